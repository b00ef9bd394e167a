package com.talberio.terminal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener{

    /**
     * With sets enabled, score changes are refused while this is false.
     */
    private boolean JOGO_DECORRER = false;
    private boolean PRIMEIRA_TACADA = true; /* controla se houve alguma tacada jogada ou marcada pontuação */
    private boolean JOGO_ATRIBUIDO = false;

    /* Contadores */
    private CountDownTimer timer1;
    /**
     * Non-null only while that player's interval timer exists.
     */
    private CountDownTimer timer2;
    private boolean TIME_RUNNING_INTERVALO1 = false;
    private boolean TIME_RUNNING_INTERVALO2 = false;

    private int TIMER_INTERVAL = 100;

    /* Variaveis locais */
    private int res_p1=0;
    private int res_p2=0;
    private int set_p1=0;
    private int set_p2=0;

    private TextView txt_player1;
    private TextView txt_player2;

    private RelativeLayout layout_res_p1;
    private TextView txt_res_p1;
    private TextView txt_fargorate1;
    private TextView txt_set_p1;

    private RelativeLayout layout_res_p2;
    private TextView txt_res_p2;
    private TextView txt_fargorate2;
    private TextView txt_set_p2;

    private ImageView btn_config;
    private ImageView btn_expand_collapse;
    private ImageView btn_stats;
    private ImageView btn_historico;
    private ImageView btn_limpa_historico;

    private LinearLayout fundo;

    /* Mostra/Esconde Controlos ShotClock */
    private ImageView btn_controlos_clock;

    /* Startup Controlos */
    private LinearLayout controlos_img_p1;
    private LinearLayout controlos_img_p2;

    /* Shot Clock ***/
    private LinearLayout controlos_clock_p1;
    private LinearLayout controlos_clock_p2;
    private RelativeLayout timer_digitos;
    private TextView txt_timer_sec;
    private ProgressBar pbar_timer;
    private ImageView btn_start_p1;
    private ImageView btn_stop_p1;
    private ImageView btn_extension_p1;
    private TextView txt_timer_intervalo1;
    private Button btn_intervalo1;

    private ImageView btn_start_p2;
    private ImageView btn_stop_p2;
    private ImageView btn_extension_p2;
    private TextView txt_timer_intervalo2;
    private Button btn_intervalo2;

    private LinearLayout res_jogo;
    private RelativeLayout topo_centro;

    private ImageView img_player1;
    private ImageView img_player2;

    private TextView txt_clube_cidade1;
    private TextView txt_clube_cidade2;

    private TextToSpeech tts;

    GlobalClass globalVariable;


    /**
     * Puts the border drawable on every region and replaces each one's current background. Both
     * player images then look like the interval marker.
     */
    public void mostraLimitesLayouts(){
        txt_player1.setBackgroundResource(R.drawable.styleborder);
        txt_player2.setBackgroundResource(R.drawable.styleborder);

        //topo
        topo_centro.setBackgroundResource(R.drawable.styleborder);
        btn_controlos_clock.setBackgroundResource(R.drawable.styleborder);
        btn_config.setBackgroundResource(R.drawable.styleborder);
        btn_expand_collapse.setBackgroundResource(R.drawable.styleborder);
        btn_stats.setBackgroundResource(R.drawable.styleborder);
        btn_historico.setBackgroundResource(R.drawable.styleborder);
        btn_limpa_historico.setBackgroundResource(R.drawable.styleborder);

        //corpo
        res_jogo.setBackgroundResource(R.drawable.styleborder);
        layout_res_p1.setBackgroundResource(R.drawable.styleborder);
        layout_res_p2.setBackgroundResource(R.drawable.styleborder);

        img_player1.setBackgroundResource(R.drawable.styleborder);
        img_player2.setBackgroundResource(R.drawable.styleborder);

        txt_clube_cidade1.setBackgroundResource(R.drawable.styleborder);
        txt_clube_cidade2.setBackgroundResource(R.drawable.styleborder);

        txt_fargorate1.setBackgroundResource(R.drawable.styleborder);
        txt_fargorate2.setBackgroundResource(R.drawable.styleborder);

        controlos_img_p1.setBackgroundResource(R.drawable.styleborder);
        controlos_img_p2.setBackgroundResource(R.drawable.styleborder);

        txt_res_p1.setBackgroundResource(R.drawable.styleborder);
        txt_res_p2.setBackgroundResource(R.drawable.styleborder);

        controlos_clock_p1.setBackgroundResource(R.drawable.styleborder);
        controlos_clock_p2.setBackgroundResource(R.drawable.styleborder);

        timer_digitos.setBackgroundResource(R.drawable.styleborder);
        fundo.setBackgroundResource(R.drawable.styleborder);

    }

    /**
     * MINIMO shows 00 with an empty bar, and MAXIMO fills the bar with the last-shot time. Any
     * other reset type leaves the display as it is.
     */
    public void resetShotClock(){
        if (globalVariable.configuracoes.getTipoReset()==Config.TipoReset.MINIMO) {
            txt_timer_sec.setText(R.string.zerozero);
            pbar_timer.setProgress(0);
        } else if (globalVariable.configuracoes.getTipoReset()==Config.TipoReset.MAXIMO) {
            int SecUltimaTacada=globalVariable.configuracoes.getTempoTacada(false);
            txt_timer_sec.setText(Integer.toString(SecUltimaTacada));
            // The max is set before the progress, because ProgressBar clamps progress to the
            // current max.
            pbar_timer.setMax(SecUltimaTacada);
            pbar_timer.setProgress(SecUltimaTacada);
        }
    }

    //Pedido de intervalo
    public void iniciaIntervalo(int jogador) {

        //antes de mais nada verifica se existe tempo para iniciar o intervalo para o jogador
        int segundosatuais = globalVariable.configuracoes.getTempoIntervaloRestante(jogador);

        // With no interval time left, no timer starts. The interval is closed and the turn passes
        // to the opponent.
        if (segundosatuais <= 0) { //chegou ao fim do intervalo e agora passa ao adversario
            terminaIntervalo(jogador); //termina intervalo
            penalizaJogador(jogador); //passa a vez ao adversario e atualiza seu tempo de intervalo
            return;
        }

        if (jogador == 1) { // Player 1

            // A non-null timer means this player's interval is already counting, so a second
            // request is ignored. terminaIntervalo sets it back to null.
            if ( timer1 != null ) //timer diferente de null - significa que esta ocupado
                return;

        } else { // Player 2

            if ( timer2 != null ) //timer diferente de null - significa que esta ocupado
                return;
        }

        PlayStart();

        //bloqueia botões
        AtivarBotoesConfig(false);
        AtivarBotoesResultado(false);

        // esconde botoes shot clock e timers do shot Clock
        toggleControlos(true);
        escondeControlosShotClock();
        mostraTimerIntervalo(jogador);

        if (jogador == 1) {
            // This border marks the player who is on an interval. terminaIntervalo removes it with
            // setBackgroundResource(0).
            img_player1.setBackgroundResource(R.drawable.styleborder);   //assinala player amarelo.

            //regista no log
            RegistaIntervalo(Log.Jogador.PLAYER1, Log.Intervalo.INICIO);
            globalVariable.intervalo_jogador="1";

        } else {
            img_player2.setBackgroundResource(R.drawable.styleborder); //assinala player amarelo

            //regista no log
            RegistaIntervalo(Log.Jogador.PLAYER2, Log.Intervalo.INICIO);
            globalVariable.intervalo_jogador="2";

        }

        // "0" marks an interval start and terminaIntervalo writes "1" at the end. It must be set
        // before AtualizarIntervalo reads the globals.
        globalVariable.intervalo_inicio_fim="0";

        //Inicia timer
        StartTimerIntervalo(segundosatuais, TIMER_INTERVAL, jogador);

        //atualiza variaveis global para guardar na BD
        AtualizarIntervalo();

    }

    /**
     * Builds "yyyy-MM-dd HH:mm:ss" with zero-padded fields. For example, month index 2 plus 1
     * gives "03".
     */
    private String getData2BD() {

        int Ano = Calendar.getInstance().get(Calendar.YEAR);
        int Mes = Calendar.getInstance().get(Calendar.MONTH) + 1; //Janeiro =0
        int dia = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        int hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minuto = Calendar.getInstance().get(Calendar.MINUTE);
        int segundos = Calendar.getInstance().get(Calendar.SECOND);

        String data2Bd = Integer.toString(Ano) + "-"+  String.format("%02d",Mes) + "-"+ String.format("%02d",dia)  +" "+   String.format("%02d",hora)+ ":"+ String.format("%02d",minuto) + ":" + String.format("%02d",segundos);
        return data2Bd;
    }

    /**
     * Cancelling and nulling the timer lets iniciaIntervalo start a new interval for this player.
     */
    public void terminaIntervalo(int player) {

        if (player == 1) {
            TIME_RUNNING_INTERVALO1 = false;
            img_player1.setBackgroundResource(0); //limpa

            if (timer1 != null) timer1.cancel();

            timer1 = null;
            btn_intervalo1.setVisibility(View.INVISIBLE);
            txt_timer_intervalo1.setVisibility(View.INVISIBLE);

            //regista no log
            RegistaIntervalo(Log.Jogador.PLAYER1, Log.Intervalo.FIM);
            globalVariable.intervalo_jogador="1";

        } else {
            TIME_RUNNING_INTERVALO2 = false;
            img_player2.setBackgroundResource(0); //limpa

            if (timer2 != null) timer2.cancel();

            timer2 = null;
            btn_intervalo2.setVisibility(View.INVISIBLE);
            txt_timer_intervalo2.setVisibility(View.INVISIBLE);

            //regista no log
            RegistaIntervalo(Log.Jogador.PLAYER2, Log.Intervalo.FIM);
            globalVariable.intervalo_jogador="2";

        }

        //atualiza variaveis globais
        globalVariable.intervalo_inicio_fim="1";

        //desbloqueia botoes
        AtualizarIntervalo();
        // The other player's interval may still be running. Buttons are unlocked only when neither
        // interval is active.
        if (TIME_RUNNING_INTERVALO1 == false && TIME_RUNNING_INTERVALO2 == false) {
            AtivarBotoesConfig(true);
            AtivarBotoesResultado(true);
        }

    }

    /**
     * The result comes back in onActivityResult under request code id. With no camera app the
     * exception is caught and nothing starts.
     */
    public void startCamera(File imageFile, int id){

        Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {

            Uri outputFileUri = Uri.fromFile(imageFile);

            // The photo goes to the file when external storage is mounted, and otherwise to the
            // provider's content URI.
            iCamera.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Uri.fromFile(imageFile) : InternalStorageContentProvider.CONTENT_URI);
            iCamera.putExtra("return-data", true);

            startActivityForResult(iCamera, id);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a picker for any image type. The result comes back in onActivityResult under request
     * code id.
     */
    public void loadImageFromFile(int id){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent,id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This and the TTS check below run before the RESULT_OK test, so they do not depend on the
        // result code. The configuration values come from the global object, not from the intent.
        if (requestCode == 100){ // regresso da configuração
            /** carregar as variaveis não vem num intent, sao obteidas através do objeto global*/
            PreparaSets();
            ArranjaOjetosDisplay();
        }

        if(requestCode == 0) {
            // The engine reports back through this activity's OnInitListener.
            if(resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // voice data is there, so create TTS engine
                tts = new TextToSpeech(this, this);
            } else {
                // voice data is not here
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            }
        }

        // Any other request code, such as a camera or gallery id, stops here unless the result is
        // OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Ignores zero points and any call before a game is assigned. With sets enabled it also needs
     * a running game. The score is capped at the player's race target. Any stored change resets
     * both players' extensions.
     */
    public void IncrementaPartida(int player, int pontos) {

        if (pontos == 0)
            return;

        if (!JOGO_ATRIBUIDO) {
            return;
        }

        boolean FECHOU_JOGO = false;

        // Esconde controlos caso estiverem a ser mostrados e esconde botoes Start ou Stop
        toggleControlos(true);

        PRIMEIRA_TACADA = true; //acionou um botao logo houve tacada de algum jogador

        if (globalVariable.configuracoes.getUsaSets()) {
            if (JOGO_DECORRER == false) {
                //AVISA QUE ERA PRECISO HAVER JOGO ATIVO
                return;
            }
        }

        if (player == 1) {
            int partida1 = Integer.parseInt(txt_res_p1.getText().toString());

            partida1 = partida1 + pontos; //incrementa pontos

            if (partida1>globalVariable.configuracoes.getRaceToPartidas1()){
                partida1=globalVariable.configuracoes.getRaceToPartidas1();
            }

            /*Trata sets*/
            if (globalVariable.configuracoes.getUsaSets()) {
                // Since partida1 was just capped at the race target, this branch is entered when
                // player 2 already holds res_p2 at the race target. The pending set or game close
                // is then raised for player 2, and the method returns without storing this point,
                // logging it or resetting extensions.
                if ((partida1 > globalVariable.configuracoes.getRaceToPartidas1()) || (res_p2 == globalVariable.configuracoes.getRaceToPartidas2())) {
                    if (res_p2 == globalVariable.configuracoes.getRaceToPartidas2())
                        player = 2;

                    // If neither player is one set away from the match, only the set can close.
                    // Otherwise the player who is at the race target and needs one more set gets
                    // the game close.
                    if ((set_p1 + 1 < globalVariable.configuracoes.getRaceToSets()) && (set_p2 + 1 < globalVariable.configuracoes.getRaceToSets())) {
                        PretendeFecharSet(player);
                    } else {
                        if (JOGO_DECORRER) {
                            if ((res_p1 == globalVariable.configuracoes.getRaceToPartidas1()) && (set_p1 + 1 >= globalVariable.configuracoes.getRaceToSets())) {
                                PretendeFecharJogo(1);
                            } else if ((res_p2 == globalVariable.configuracoes.getRaceToPartidas2()) && (set_p2 + 1 >= globalVariable.configuracoes.getRaceToSets())) {
                                PretendeFecharJogo(2);
                            } else {
                                PretendeFecharSet(player);
                            }
                        }
                    }
                    return;
                } else if (partida1 == globalVariable.configuracoes.getRaceToPartidas1()) {
                    if (set_p1 + 1 == globalVariable.configuracoes.getRaceToSets()) {
                        if (JOGO_DECORRER) {
                            PretendeFecharJogo(player);
                            FECHOU_JOGO = true;
                        }
                    } else {
                        PretendeFecharSet(player);
                    }
                }
            }

            // In LITE, scores above 3 are not stored, and the method returns before the LIVE save
            // and the extension reset. The set handling above has already run. For example, 3 plus
            // 1 gives 4, which is dropped.
            if (globalVariable.Versao == GlobalClass.TipoVersao.LITE) {

                if (partida1 > 3)
                    return;

            }

            //registar apenas quando não se pretende fechar o jogo
            if (!FECHOU_JOGO) {

                res_p1 = partida1;

                // From 100 on the score needs the three-digit size. Tag digit_3 must hold an
                // Integer, or the cast throws.
                if (partida1 >= 100){
                    int tmn = (Integer) txt_res_p1.getTag(R.id.digit_3);
                    AlteraTamanhoTexto(txt_res_p1, tmn);
                }
                txt_res_p1.setText(Integer.toString(partida1));
                //regista variavel global para quando ocorrer mudança de colunas ter os resultados guardados
                globalVariable.res_p1=Integer.toString(partida1);

                // regista no log
                RegistaResultado(Log.Jogador.PLAYER1, res_p1, res_p2, set_p1, set_p2);
            }

        } else {

            int partida2 = Integer.parseInt(txt_res_p2.getText().toString());

            partida2 = partida2 + pontos;

            if (partida2>globalVariable.configuracoes.getRaceToPartidas2()){
                partida2=globalVariable.configuracoes.getRaceToPartidas2();
            }

            /*Trata sets*/
            if (globalVariable.configuracoes.getUsaSets()) {
                // Mirror of the player 1 branch: entered when player 1 already sits at the race
                // target, and it returns without storing this point.
                if ((partida2 > globalVariable.configuracoes.getRaceToPartidas2()) || (res_p1 == globalVariable.configuracoes.getRaceToPartidas1())) {
                    if (res_p1 == globalVariable.configuracoes.getRaceToPartidas1())
                        player = 1;

                    if ((set_p1 + 1 < globalVariable.configuracoes.getRaceToSets()) && (set_p2 + 1 < globalVariable.configuracoes.getRaceToSets())) {
                        PretendeFecharSet(player);
                    } else {
                        if (JOGO_DECORRER) {
                            if ((res_p1 == globalVariable.configuracoes.getRaceToPartidas1()) && (set_p1 + 1 >= globalVariable.configuracoes.getRaceToSets())) {
                                PretendeFecharJogo(1);
                            } else if ((res_p2 == globalVariable.configuracoes.getRaceToPartidas2()) && (set_p2 + 1 >= globalVariable.configuracoes.getRaceToSets())) {
                                PretendeFecharJogo(2);
                            } else {
                                PretendeFecharSet(player);
                            }
                        }
                    }
                    return;
                } else if (partida2 == globalVariable.configuracoes.getRaceToPartidas2()) {
                    if (set_p2 + 1 == globalVariable.configuracoes.getRaceToSets()) {
                        if (JOGO_DECORRER) {
                            PretendeFecharJogo(player);
                            FECHOU_JOGO = true;
                        }
                    } else {
                        PretendeFecharSet(player);
                    }
                }
            }

            // Same LITE limit as player 1: a score above 3 is neither stored nor saved.
            if (globalVariable.Versao == GlobalClass.TipoVersao.LITE) {

                if (partida2 > 3)
                    return;

            }

            //registar apenas quando não se pretende fechar o jogo
            if (!FECHOU_JOGO) {

                res_p2 = partida2;

                if (partida2 >= 100){
                    int tmn = (Integer) txt_res_p2.getTag(R.id.digit_3);
                    AlteraTamanhoTexto(txt_res_p2, tmn);
                }
                txt_res_p2.setText(Integer.toString(partida2));
                //regista variavel global para quando ocorrer mudança de colunas ter os resultados guardados
                globalVariable.res_p2=Integer.toString(partida2);

                // regista no log
                RegistaResultado(Log.Jogador.PLAYER2, res_p1, res_p2, set_p1, set_p2);
            }
        }

        // se LIVE
        if (globalVariable.configuracoes.getModoFuncionamento() == Config.ModoFuncionamento.LIVE) {
            // só grava quando o resultado foi registado
            if(!FECHOU_JOGO) {
                //actualiza variavel para BD
                globalVariable.configuracoes.setCodigoEstado("2");
                preparaGravacao();
            }
        }

        // reset extenções
        ResetExtensoes();

    }

    /* Decrementa pontuacao */
    public void DecrementaPartida(int player, int pontos) {

        // Unlike IncrementaPartida, a score already at 0 is left unchanged, yet the LIVE save and
        // the extension reset still run. Scores never go below 0. For example, 1 minus 3 gives 0.
        if (!JOGO_ATRIBUIDO) {
            return;
        }

        // Esconde Controlos caso estiverem a ser mostrados e esconde botoes Start ou Stop
        toggleControlos(true);

        PRIMEIRA_TACADA = true; //acionou um botao logo houve tacada de algum jogador

        if (globalVariable.configuracoes.getUsaSets()) {
            if (JOGO_DECORRER == false) {
                //AVISA QUE ERA PRECISO HAVER JOGO ATIVO
                return;
            }
        }

        if (player == 1) {

            int partida1 = Integer.parseInt(txt_res_p1.getText().toString());

            if (partida1 > 0) {

                partida1 = partida1 - pontos;
                if (partida1 < 0)
                    partida1 = 0;

                res_p1 = partida1;

                // 99 is where a decrement from 100 drops back to two digits, so the two-digit size
                // is restored.
                if (partida1==99){
                    int tmn = (Integer) txt_res_p1.getTag(R.id.digit_2);
                    AlteraTamanhoTexto(txt_res_p1, tmn);
                }
                txt_res_p1.setText(Integer.toString(partida1));
                //regista variavel global para quando ocorrer mudança de colunas ter os resultados guardados
                globalVariable.res_p1 = Integer.toString(partida1);

                // regista no log
                RegistaResultado(Log.Jogador.PLAYER1, res_p1, res_p2, set_p1, set_p2);

            }
        } else {

            int partida2 = Integer.parseInt(txt_res_p2.getText().toString());

            if (partida2 > 0) {
                partida2 = partida2 - pontos;
                if (partida2 < 0)
                    partida2 = 0;

                if (partida2==99){
                    int tmn = (Integer) txt_res_p2.getTag(R.id.digit_2);
                    AlteraTamanhoTexto(txt_res_p2, tmn);
                }

                res_p2 = partida2;
                txt_res_p2.setText(Integer.toString(partida2));
                //regista variavel global para quando ocorrer mudança de colunas ter os resultados guardados
                globalVariable.res_p2 = Integer.toString(partida2);

                // regista no log
                RegistaResultado(Log.Jogador.PLAYER2, res_p1, res_p2, set_p1, set_p2);
            }

        }

        //actualiza variavel para BD
        if (globalVariable.configuracoes.getModoFuncionamento() == Config.ModoFuncionamento.LIVE) {
            globalVariable.configuracoes.setCodigoEstado("2");
            preparaGravacao();
        }

        // reset extenções
        ResetExtensoes();

    }

    /**
     * Below Android O this sets the size from the view's tags: digit_3 for more than two
     * characters, digit_2 otherwise. From O on the size is never changed here. Both tags must hold
     * Integer values.
     */
    public void AlteraTamanhoTexto(TextView txthd){
        int sdkVersion = Build.VERSION.SDK_INT;
        if(sdkVersion < Build.VERSION_CODES.O) {
            if (txthd.getText().length() > 2)
                txthd.setTextSize((Integer) txthd.getTag(R.id.digit_3));
            else
                txthd.setTextSize((Integer) txthd.getTag(R.id.digit_2));
        }
    }

    /**
     * Follows the same rule as the overload above, based on the text currently shown.
     */
    public void AlteraTamanhoTexto(TextView txthd, int tamanho){
        int sdkVersion = Build.VERSION.SDK_INT;
        if(sdkVersion < Build.VERSION_CODES.O) {
            if (txthd.getText().length() > 2)
                txthd.setTextSize((Integer) txthd.getTag(R.id.digit_3));
            else
                txthd.setTextSize((Integer) txthd.getTag(R.id.digit_2));
        }
    }


    public void toggleControlosPlayers() {
        toggleControlosPlayers(false);
    }

    /**
     * forçaesconder hides both players' controls whatever their state. Otherwise player 2 follows
     * player 1's visibility, so both stay in step.
     */
    public void toggleControlosPlayers(boolean forçaesconder){
        /* Mostra ou esconde os controlos dos jogadores */
        int visibilidade;

        if(controlos_img_p1.getVisibility() == View.VISIBLE || forçaesconder )
            visibilidade = View.GONE;
        else
            visibilidade= View.VISIBLE;

        controlos_img_p1.setVisibility(visibilidade);
        controlos_img_p2.setVisibility(visibilidade);
    }

    public void toggleControlosShotClock() {
        /* Mostra ou esconde os controlos do shot clock */
        int visibilidadeRelogio;
        int visibilidadeBotoes;

        // fundo's visibility is the toggle state. On hide the digits become INVISIBLE and keep
        // their space, while the buttons become GONE.
        if(fundo.getVisibility() == View.VISIBLE ) {
            visibilidadeBotoes = View.GONE;
            visibilidadeRelogio = View.INVISIBLE;
            btn_controlos_clock.setImageResource(R.drawable.ic_mostra_controlos_shotclock_gray);
        }else {
            visibilidadeBotoes = View.VISIBLE;
            visibilidadeRelogio = View.VISIBLE;
            btn_controlos_clock.setImageResource(R.drawable.ic_mostra_controlos_shotclock_green);
        }

        // Interval timers are hidden on every toggle, whatever the shot clock state.
        txt_timer_intervalo1.setVisibility(View.GONE);
        txt_timer_intervalo2.setVisibility(View.GONE);

        btn_start_p1.setVisibility(visibilidadeBotoes);
        btn_stop_p1.setVisibility(visibilidadeBotoes);
        btn_extension_p1.setVisibility(visibilidadeBotoes);
        controlos_clock_p1.setVisibility(visibilidadeBotoes);

        btn_start_p2.setVisibility(visibilidadeBotoes);
        btn_stop_p2.setVisibility(visibilidadeBotoes);
        btn_extension_p2.setVisibility(visibilidadeBotoes);
        controlos_clock_p2.setVisibility(visibilidadeBotoes);

        timer_digitos.setVisibility(visibilidadeRelogio);
        fundo.setVisibility(visibilidadeBotoes);

    }


    /*Altera icon da extensão conforme o numero de extensões que o jogador ja usou**/
    public void AtualizaExtensao1(boolean bloqueianeutro) {

        // The limit depends on the current scores. Reaching it turns the icon red and disables the
        // button. bloqueianeutro below only disables clicks and keeps the icon colour.
        int numMaxExtensoes = globalVariable.configuracoes.getExtensoesPartidaAtual(res_p1, res_p2);

        if (globalVariable.configuracoes.getExtensoesP1() >= numMaxExtensoes) {
            btn_extension_p1.setClickable(false);
            btn_extension_p1.setImageResource(R.drawable.ic_clock_extension_red);
        } else {
            btn_extension_p1.setClickable(true);
            btn_extension_p1.setImageResource(R.drawable.ic_clock_extension_green);
        }

        /* como a extensão foi pressionada ou marcado ponto então esta é bloqueada */
        if (bloqueianeutro)
            btn_extension_p1.setClickable(false);

    }


    /**
     * Same rule as AtualizaExtensao1, applied to player 2's count.
     */
    public void AtualizaExtensao2(boolean bloqueianeutro) {
        int numExtensoes = globalVariable.configuracoes.getExtensoesPartidaAtual(res_p1, res_p2);

        if (globalVariable.configuracoes.getExtensoesP2() >= numExtensoes) {
            btn_extension_p2.setClickable(false);
            btn_extension_p2.setImageResource(R.drawable.ic_clock_extension_red);
        } else {
            btn_extension_p2.setClickable(true);
            btn_extension_p2.setImageResource(R.drawable.ic_clock_extension_green);
        }

        /* como a extensão foi pressionada ou marcado ponto então esta é bloqueada */
        if (bloqueianeutro)
            btn_extension_p2.setClickable(false);

    }

    /**
     * Both counts go to zero, then both buttons are refreshed with the lock on. The icon shows the
     * current limit, but neither button can be clicked until an AtualizaExtensao call passes
     * false.
     */
    public void ResetExtensoes() {
        globalVariable.configuracoes.setExtensoesP1(0);
        globalVariable.configuracoes.setExtensoesP2(0);

        AtualizaExtensao1(true);
        AtualizaExtensao2(true);

    }

    /*** SHOT CLOCK */
    public void escondeControlosShotClock() {

        escondeBotoesShotClock();

        //esconde apenas os digitos (controlos continuam visiveis)
        timer_digitos.setVisibility(View.INVISIBLE);

        fundo.setVisibility(View.GONE);
    }

    /* Mostra o timer do intervalo do jogador e o botao para o terminar */
    public void mostraTimerIntervalo(int jogador) {

        // Only the requesting player's finish button and timer are shown. The other player's
        // controls are left as they were.
        escondeBotoesShotClock();

        if (jogador == 1) {
            btn_intervalo1.setText(R.string.intervalo_finish);
            btn_intervalo1.setVisibility(View.VISIBLE);
            txt_timer_intervalo1.setVisibility(View.VISIBLE);
            controlos_clock_p1.setVisibility(View.VISIBLE);     //Faz de REFRESH aos controlos
        } else {
            btn_intervalo2.setText(R.string.intervalo_finish);
            btn_intervalo2.setVisibility(View.VISIBLE);
            txt_timer_intervalo2.setVisibility(View.VISIBLE);
            controlos_clock_p2.setVisibility(View.VISIBLE);     //Faz de REFRESH aos controlos
        }

        //desligar o relogio
        timer_digitos.setVisibility(View.INVISIBLE);
        fundo.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift.
     */
    public void escondeBotoesShotClock() {
        btn_start_p1.setVisibility(View.INVISIBLE);
        btn_stop_p1.setVisibility(View.INVISIBLE);
        btn_extension_p1.setVisibility(View.INVISIBLE);

        btn_start_p2.setVisibility(View.INVISIBLE);
        btn_stop_p2.setVisibility(View.INVISIBLE);
        btn_extension_p2.setVisibility(View.INVISIBLE);

    }

    /**
     * false uses GONE, so the set counters free their space.
     */
    public void MostraSets(boolean status){
        int v_estado;

        if (status){
            v_estado=View.VISIBLE;
        }else{
            v_estado=View.GONE;
        }
        txt_set_p1.setVisibility(v_estado);
        txt_set_p2.setVisibility(v_estado);
    }

    public void toggleControlos() {
        toggleControlos(false);
    }

}
