package com.talberio.terminal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener {
    private static final int PLAYER1 = 1;
    private static final int PLAYER2 = 2;
    private int RACE_TO_PARTIDAS;
    private int RACE_TO_PARTIDAS1;
    private int RACE_TO_PARTIDAS2;
    private int RACE_TO_SETS;
    private ImageView btn_add_p1;
    private ImageView btn_add_p2;
    private ImageView btn_config;
    private ImageView btn_controlos_clock;
    private ImageView btn_expand_collapse;
    private ImageView btn_historico;
    private Button btn_intervalo1;
    private Button btn_intervalo2;
    private ImageView btn_limpa_historico;
    private ImageView btn_pause_p1;
    private ImageView btn_pause_p2;
    private ImageView btn_start_p1;
    private ImageView btn_start_p2;
    private ImageView btn_stats;
    private ImageView btn_stop_p1;
    private ImageView btn_stop_p2;
    private ImageView btn_sub_p1;
    private ImageView btn_sub_p2;
    GlobalClass globalVariable;
    private ImageView img_player1;
    private ImageView img_player2;
    private ImageView img_res_p1;
    private ImageView img_res_p2;
    public Log.Jogador jogador_ativo;
    private int mProgressStatus;
    Runnable match_time;
    private ProgressBar pbar_timer;
    private SharedPreferences prefs;
    public Log[] registos;
    public int start;
    private CountDownTimer timer;
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    private TextView txt_player1;
    private TextView txt_player2;
    private TextView txt_res_p1;
    private TextView txt_res_p2;
    private TextView txt_tempo_jogo;
    private TextView txt_timer_intervalo1;
    private TextView txt_timer_intervalo2;
    private TextView txt_timer_sec;
    private boolean PRIMEIRA_TACADA = true;
    private boolean TIME_RUNNING = false;
    private boolean TIME_RUNNING_INTERVALO1 = false;
    private boolean TIME_RUNNING_INTERVALO2 = false;
    private boolean TIME_JOGO_RUNNING = false;
    private int res_p1 = 0;
    private int res_p2 = 0;
    Handler mHandler = new Handler();
    private long contagemTempoJogo = 0L;

public void toggleControlos(boolean mostrar)
{
    //Mostra ou esconde os botões de controlo
    int visibilidade = View.VISIBLE;
    // Controls become VISIBLE only when they are already hidden and mostrar is false. In every
    // other case, including mostrar true, they are hidden and the expand button is shown with the
    // expand icon.
    if (btn_config.getVisibility() != View.VISIBLE && !mostrar) {
        btn_expand_collapse.setVisibility(View.GONE);
    }
    else {
        btn_expand_collapse.setImageResource(R.drawable.ic_expandir);
        btn_expand_collapse.setVisibility(View.VISIBLE);
        visibilidade = View.GONE;
    }

    btn_controlos_clock.setVisibility(visibilidade);
    btn_config.setVisibility(visibilidade);
    btn_stats.setVisibility(visibilidade);
    btn_historico.setVisibility(visibilidade);
    btn_limpa_historico.setVisibility(visibilidade);
}

public void iniciaTimer()
{
    // Progress and max get the same value, so the bar starts full. For example, a 35 s shot gives
    // 350 tenths. This restarts the existing timer, which is only assigned in StartTimer, so
    // StartTimer must have run at least once.
    mProgressStatus = globalVariable.configuracoes.getTempoTacada(PRIMEIRA_TACADA) * 10; //Tempo em décimos de segundo
    pbar_timer.setProgress(mProgressStatus);
    pbar_timer.setMax(mProgressStatus);
    timer.start();
}

public void ativaPlayer1()
{
    jogador_ativo = Log.Jogador.PLAYER1;
    img_player1.setBackgroundResource(R.drawable.styleborder);
    img_player2.setBackgroundResource(0);

    //DESATIVA O BOTÃO PLAYER2
    btn_start_p2.setClickable(false);
    btn_start_p2.setImageResource(R.drawable.ic_clock_play_gray);
    btn_stop_p2.setClickable(false);
    btn_stop_p2.setImageResource(R.drawable.ic_clock_stop_gray);

    AtualizaExtensao1(false);
    AtualizaExtensao2(true);
}

public void ativaPlayer2()
{
    jogador_ativo = Log.Jogador.PLAYER2;
    img_player2.setBackgroundResource(R.drawable.styleborder);
    img_player1.setBackgroundResource(0);

    //DESATIVA O BOTÃO PLAYER1
    btn_start_p1.setClickable(false);
    btn_start_p1.setImageResource(R.drawable.ic_clock_play_gray);
    btn_stop_p1.setClickable(false);
    btn_stop_p1.setImageResource(R.drawable.ic_clock_stop_gray);


    AtualizaExtensao2(false);
    AtualizaExtensao1(true);
}

public void DesativaPlayer1()
{
    btn_start_p1.setClickable(false);
    btn_start_p1.setImageResource(R.drawable.ic_clock_play_gray);
    btn_stop_p1.setClickable(false);
    btn_stop_p1.setImageResource(R.drawable.ic_clock_stop_gray);

    AtualizaExtensao1(true);
}

public void DesativaPlayer2()
{
    btn_start_p2.setClickable(false);
    btn_start_p2.setImageResource(R.drawable.ic_clock_play_gray);
    btn_stop_p2.setClickable(false);
    btn_stop_p2.setImageResource(R.drawable.ic_clock_stop_gray);

    AtualizaExtensao2(true);
}

public void ativarSartPlayers()
{
    btn_pause_p1.setVisibility(View.GONE);
    btn_pause_p2.setVisibility(View.GONE);

    btn_start_p1.setVisibility(View.VISIBLE);
    btn_start_p1.setClickable(true);
    btn_start_p1.setImageResource(R.drawable.ic_clock_play_blue);
    btn_start_p2.setVisibility(View.VISIBLE);
    btn_start_p2.setClickable(true);
    btn_start_p2.setImageResource(R.drawable.ic_clock_play_blue);

    AtualizaExtensao1(true);
    AtualizaExtensao2(true);
}

public void AtivarBotoesConfig(boolean estado)
{
    btn_controlos_clock.setClickable(estado);
    btn_config.setClickable(estado);
    btn_stats.setClickable(estado);
    btn_expand_collapse.setClickable(estado);
    btn_historico.setClickable(estado);
    btn_limpa_historico.setClickable(estado);
}

public void AtivarBotoesResultado(boolean estado)
{
    txt_res_p1.setClickable(estado);
    txt_res_p2.setClickable(estado);
    btn_add_p1.setClickable(estado);
    btn_add_p2.setClickable(estado);
    btn_sub_p1.setClickable(estado);
    btn_sub_p2.setClickable(estado);
    img_res_p1.setClickable(estado);
    img_res_p2.setClickable(estado);
}

public void AtivarBotoesIntervalos(boolean estado)
{
    btn_intervalo1.setClickable(estado);
    btn_intervalo2.setClickable(estado);
}

public void StartTimerJogo() {
    // Guard so only one match_time chain exists. A second chain would make the clock count twice
    // per second.
    if (TIME_JOGO_RUNNING) return;
    TIME_JOGO_RUNNING = true;

    match_time = new Runnable() {

        @Override
        public void run() {

            try {
                // contagemTempoJogo counts seconds and is converted to milliseconds for display,
                // so 75 becomes 75000.
                String hms = Utils.MillisecondsConverter(contagemTempoJogo * 1000);
                txt_tempo_jogo.setText(hms);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Incremented after display, so the first text shown is zero. The runnable reposts
            // itself every 1000 ms after its own work, so this counts ticks rather than exact wall
            // time. It stops only through mHandler.removeCallbacks(match_time).
            contagemTempoJogo++;
            mHandler.postDelayed(match_time, 1000);

        }
    };

    mHandler.postDelayed(match_time, 0);

}

public void StartTimer(int tempo_jogo_seg, int intervalo_seg, int GUIrestante)
{
    TIME_RUNNING = true;
    // Progress is kept in tenths of a second.
    mProgressStatus = tempo_jogo_seg * 10; //Tempo em décimos de segundo
    pbar_timer.setProgress(mProgressStatus);

    // A positive GUIrestante sets the bar's full scale separately from the time left. For example,
    // resuming with 20 s of a 35 s shot gives progress 200 against max 350.
    if (GUIrestante > 0){
        int barra_restante = GUIrestante * 10; //Um décimo de segundo
        pbar_timer.setMax(barra_restante);
    }
    else{
        pbar_timer.setMax(mProgressStatus);
    }


    // The second argument is the tick interval in milliseconds, whatever the parameter name
    // suggests.
    timer = new CountDownTimer(tempo_jogo_seg * 1000, intervalo_seg) {
        // Starts at 0, so the first tick never fires a warning. Warnings fire only when the
        // whole-second value drops, once per second, even with faster ticks.
        int last_sec;

        @Override
        public void onTick(long millisUntilFinished) {

            String hms="";
            double tmp = (double)millisUntilFinished / 1000;
            Double DoubsTempoSec = tmp;

            try {

                // Tenths remaining, for example 12345 ms gives 123.
                mProgressStatus = (int)(millisUntilFinished/100);

                    // Rounded up, so 12.3 s shows 13 and the text never reads 0 before onFinish.
                    int tempo = (int) Math.ceil(DoubsTempoSec);
                    String tempo_final = Integer.toString(tempo);
                    // Pads to two digits by keeping the last two characters, so 5 gives "05" and
                    // 125 gives "25".
                    tempo_final = "0" + tempo_final;
                    tempo_final = tempo_final.substring(tempo_final.length() - 2);

                    hms = tempo_final;
                    pbar_timer.setProgress(mProgressStatus);
                    txt_timer_sec.setText(hms);

                    if (last_sec > tempo)
                    {
                        // The first warning takes priority, then an exact second-warning match. In
                        // CONTINUO mode the second warning then repeats every second below its
                        // threshold. With defaults 10 and 5, warnings play at 10, 5, 4, 3, 2 and
                        // 1.
                        if (tempo == globalVariable.configuracoes.getTempoPrimeiroAviso()) PlayPrimeiroAviso();
                        else if (tempo == globalVariable.configuracoes.getTempoSegundoAviso()) PlaySegundoAviso(tempo);
                        else if (globalVariable.configuracoes.getModoSegundoAviso() == Config.TipoAviso.CONTINUO && tempo < globalVariable.configuracoes.getTempoSegundoAviso()) PlaySegundoAviso(tempo);
                    }

                    last_sec = tempo;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

            txt_timer_sec.setText(R.string.zerozero);
            pbar_timer.setProgress(0);
            // The foul is logged against jogador_ativo before both players are disabled.
            // TIME_RUNNING is cleared only after the UI is reset.
            RegistaEntrada(jogador_ativo , Log.ShotClock.FALTA);
            DesativaPlayer1();
            DesativaPlayer2();

            AtivarBotoesConfig(true);
            AtivarBotoesResultado(true);

            PlayFalta(); //Toca o som de falta
            ativarSartPlayers();
            TIME_RUNNING = false;
        }
    };
    timer.start();
}

public void StartTimerIntervalo(int segundos, int intervalo_seg, int jogador)
{
    // Despite the name, this holds milliseconds.
    int tempo_jogo_seg = segundos * 1000;


    if (jogador == 1)
    {
        TIME_RUNNING_INTERVALO1 = true;

        timer1 = new CountDownTimer(tempo_jogo_seg, intervalo_seg) {

            @Override
            public void onTick(long millisUntilFinished) {

                String hms="";

                try {

                    // Integer division gives mm:ss, so 125400 ms shows "02:05". Minutes above 99
                    // keep only their last two digits.
                    Double seconds = (double)((millisUntilFinished / 1000) % 60);
                    Double minutes = (double)((millisUntilFinished / 1000) / 60);

                    String minutos = Long.toString((long)minutes.longValue());
                    minutos = "0" + minutos;
                    minutos = minutos.substring(minutos.length() - 2);

                    String segundos = Long.toString((long)seconds.longValue());
                    segundos = "0" + segundos;
                    segundos = segundos.substring(segundos.length() - 2);

                    hms = minutos + ":" + segundos;

                    txt_timer_intervalo1.setText(hms);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                txt_timer_intervalo1.setText(R.string.tempo_zero);
                AtivarBotoesConfig(true);
                AtivarBotoesResultado(true);
                PlayFalta(); //Toca o som de falta
                terminaIntervalo(jogador);
                // This branch only runs for jogador 1, so the fixed PLAYER1 matches.
                RegistaIntervalo(Log.Jogador.PLAYER1 , Log.Intervalo.FALTA);
                // The player whose interval ran out is passed in; penalizaJogador awards frames to
                // the opponent.
                penalizaJogador(jogador);
                TIME_RUNNING_INTERVALO1 = false;
            }
        }.start();
    }
    else {
        TIME_RUNNING_INTERVALO2 = true;
        timer2 = new CountDownTimer(tempo_jogo_seg, intervalo_seg) {

            @Override
            public void onTick(long millisUntilFinished) {

                String hms="";

                try {

                    Double seconds = (double)((millisUntilFinished / 1000) % 60);
                    Double minutes = (double)((millisUntilFinished / 1000) / 60);

                    String minutos = Long.toString((long)minutes.longValue());
                    minutos = "0" + minutos;
                    minutos = minutos.substring(minutos.length() - 2);

                    String segundos = Long.toString((long)seconds.longValue());
                    segundos = "0" + segundos;
                    segundos = segundos.substring(segundos.length() - 2);

                    hms = minutos + ":" + segundos;

                    txt_timer_intervalo2.setText(hms);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                txt_timer_intervalo2.setText(R.string.tempo_zero);
                AtivarBotoesConfig(true);
                AtivarBotoesResultado(true);
                PlayFalta(); //Toca o som de falta
                terminaIntervalo(jogador);
                RegistaIntervalo(Log.Jogador.PLAYER2 , Log.Intervalo.FALTA);
                penalizaJogador(jogador);
                TIME_RUNNING_INTERVALO2 = false;
            }
        }.start();
    }
}

public void penalizaJogador(int jogador)
{
    // The penalty is stored as a string. "0" and "" mean no penalty. Any other non-numeric text
    // makes parseInt throw NumberFormatException.
    if (!globalVariable.intervalo_penalizacao.equals("0") && !globalVariable.intervalo_penalizacao.equals(""))
    {
        int penalizacao = Integer.parseInt(globalVariable.intervalo_penalizacao);
        int numero_frames = 0;
        // Negative values are also ignored here.
        if (penalizacao > 0) //HÁ PENALIZAÇÃO ASSIGNADA
        {
            if (jogador == 1) //PENALIZA PLAYER 2
            {
                // Awards at most the frames the opponent still needs. For example, race 7, score 5
                // and penalty 3 give min(2, 3) = 2. The score is read from globalVariable.res_p2,
                // not the res_p2 field. A score already past the race yields a negative count,
                // which is still passed on, but AtualizarJogo is skipped.
                numero_frames = Math.min(globalVariable.configuracoes.getRaceToPartidas2() - Integer.parseInt(globalVariable.res_p2),penalizacao); //Decide o numero máximo de penalizações, pois Math.min devolve o menor dos dois
                IncrementaPartida(2, numero_frames);
            }
            else
            {
                numero_frames = Math.min(globalVariable.configuracoes.getRaceToPartidas1() - Integer.parseInt(globalVariable.res_p1),penalizacao); //Decide o numero màximo de penalizações
                IncrementaPartida(1, numero_frames);
            }

            if (numero_frames > 0)
                AtualizarJogo();
        }
    }
}

public String getResultado()
{
    return Integer.toString(res_p1) + " - " + Integer.toString(res_p2);
}

public void RegistaResultado(Log.Jogador ganhador, int res_j1, int res_j2, int sets1, int sets2)
{
    // Every log entry copies the whole array to grow it by one, so appending costs time
    // proportional to the log length.
    CriaNovoRegisto(); //Aumenta o array dos registos em mais uma posição
    registos[registos.length - 1] = new Log(ganhador, res_j1, res_j2, sets1, sets2);
}

public void RegistaSet(Log.Jogador ganhador, int sets1, int sets2)
{
    CriaNovoRegisto(); //Aumenta o array dos registos em mais uma posição
    registos[registos.length - 1] = new Log(ganhador, 0, 0, sets1, sets2);
}

public void RegistaEntrada(Log.Jogador entrada, Log.ShotClock clockf)
{
    CriaNovoRegisto(); //Aumenta o array dos registos em mais uma posição
    registos[registos.length - 1] = new Log(entrada, clockf);
}

public void RegistaIntervalo(Log.Jogador entrada, Log.Intervalo intervalo_flag)
{
    CriaNovoRegisto(); //Aumenta o array dos registos em mais uma posição
    registos[registos.length - 1] = new Log(entrada, intervalo_flag);
}

public void CriaNovoRegisto()
{
    // registos.length is read first, so registos must already be non-null when this is called.
    final Log[] tempArray = new Log[registos.length + 1];

    if (registos != null) {
        System.arraycopy(registos, 0, tempArray, 0, registos.length);
    }

    registos = tempArray;
}

public void MostraHistorico()
{
    // The log array is shared through globalVariable rather than the Intent. Only the player names
    // travel as extras.
    globalVariable.setRegistos(registos);

    Intent i = new Intent(this, HistoryActivity.class);

    String Nomeplayer1 = txt_player1.getText().toString();
    String Nomeplayer2 = txt_player2.getText().toString();

    i.putExtra("P1", Nomeplayer1);
    i.putExtra("P2", Nomeplayer2);
    startActivity(i);
}

public void MostraEstatistica()
{
    globalVariable.setRegistos(registos);

    Intent i = new Intent(this, StatsActivity.class);

    String Nomeplayer1 = txt_player1.getText().toString();
    String Nomeplayer2 = txt_player2.getText().toString();

    i.putExtra("P1", Nomeplayer1);
    i.putExtra("P2", Nomeplayer2);
    startActivity(i);
}

public void LimpaHistoricoEstatistica()
{
    img_player1.setBackgroundResource(0);
    img_player2.setBackgroundResource(0);

    AtualizaControlosShotClock();

    // The reset leaves a one-slot array holding null. New entries are appended after it, so index
    // 0 stays null and readers must tolerate null entries.
    registos = new Log[1];
    globalVariable.setRegistos(registos);
}

public void MostraConfig()
{
    Intent i = new Intent(this, ConfigActivity.class);
    // Keeps the race-to values in force before ConfigActivity opens. Its result returns with
    // request code 100.
    RACE_TO_SETS = globalVariable.configuracoes.getRaceToSets();
    RACE_TO_PARTIDAS = globalVariable.configuracoes.getRaceToPartidas();
    RACE_TO_PARTIDAS1 = globalVariable.configuracoes.getRaceToPartidas1();
    RACE_TO_PARTIDAS2 = globalVariable.configuracoes.getRaceToPartidas2();
    this.startActivityForResult(i, 100);
}

public void MostraConfigAdmin()
{
    Intent i = new Intent(this, AdminActivity.class);
    startActivity(i);
}

/*Preferences*/
private void CarregaPreferencias()
{
    // Mode 0 is Context.MODE_PRIVATE. The defaults below are a 35 s shot, a 25 s extension, and
    // warnings at 10 s and 5 s.
    prefs = getSharedPreferences("config", 0);

    globalVariable.configuracoes.setTempoTacada(prefs.getInt("tempo_tacada", 35));
    globalVariable.configuracoes.setTempoExtensao(prefs.getInt("tempo_extensao", 25));
    globalVariable.configuracoes.setTempoPrimeiroAviso(prefs.getInt("tempo_primeiro_aviso",10));
    globalVariable.configuracoes.setTempoSegundoAviso(prefs.getInt("tempo_segundo_aviso",5));
    globalVariable.configuracoes.setAvisoStart(prefs.getBoolean("aviso_start",true));
    globalVariable.configuracoes.setAvisoStop(prefs.getBoolean("aviso_stop",true));
    globalVariable.configuracoes.setAvisoExtensao(prefs.getBoolean("aviso_extensao",true));
    globalVariable.configuracoes.setPrimeiroAviso(prefs.getBoolean("aviso_primeiro",true));
    globalVariable.configuracoes.setSegundoAviso(prefs.getBoolean("aviso_segundo",true));
    globalVariable.configuracoes.setAvisofalta(prefs.getBoolean("aviso_falta",true));

    // Audio flags map 0 to SOM and any other value to VOZ. Defaults differ per key: start, stop
    // and second warning default to SOM, while extension, foul and first warning default to VOZ.
    if (prefs.getInt("audio_aviso_start", 0) == 0) globalVariable.configuracoes.setTipoAvisoStart(Config.AudioAviso.SOM);
    else globalVariable.configuracoes.setTipoAvisoStart(Config.AudioAviso.VOZ);

    if (prefs.getInt("audio_aviso_stop", 0) == 0) globalVariable.configuracoes.setTipoAvisoStop(Config.AudioAviso.SOM);
    else globalVariable.configuracoes.setTipoAvisoStop(Config.AudioAviso.VOZ);

    if (prefs.getInt("audio_aviso_extensao", 1) == 0) globalVariable.configuracoes.setTipoAvisoExtensao(Config.AudioAviso.SOM);
    else globalVariable.configuracoes.setTipoAvisoExtensao(Config.AudioAviso.VOZ);

    if (prefs.getInt("audio_aviso_falta", 1) == 0) globalVariable.configuracoes.setTipoAvisoFalta(Config.AudioAviso.SOM);
    else globalVariable.configuracoes.setTipoAvisoFalta(Config.AudioAviso.VOZ);

    if (prefs.getInt("audio_aviso_primeiro", 1) == 0) globalVariable.configuracoes.setTipoPrimeiroAviso(Config.AudioAviso.SOM);
    else globalVariable.configuracoes.setTipoPrimeiroAviso(Config.AudioAviso.VOZ);

    if (prefs.getInt("audio_aviso_segundo",0) == 0) globalVariable.configuracoes.setTipoSegundoAviso(Config.AudioAviso.SOM);
    else globalVariable.configuracoes.setTipoSegundoAviso(Config.AudioAviso.VOZ);

    // The default 1 makes the second warning CONTINUO when the key is absent.
    if (prefs.getInt("tipo_aviso_segundo", 1) == 0) globalVariable.configuracoes.setModoSegundoAviso(Config.TipoAviso.UNICO);
    else globalVariable.configuracoes.setModoSegundoAviso(Config.TipoAviso.CONTINUO);

    //Carregar texto aviso TTS
    globalVariable.configuracoes.setTextStart(prefs.getString("TTS_start", getResources().getString(R.string.inicio)));
    globalVariable.configuracoes.setTextStop(prefs.getString("TTS_stop", getResources().getString(R.string.fim)));
    globalVariable.configuracoes.setTextExtension(prefs.getString("TTS_extensao", getResources().getString(R.string.extensao)));
    globalVariable.configuracoes.setTextPrimeiroAviso(prefs.getString("TTS_primeiro", getResources().getString(R.string.tempo)));
    globalVariable.configuracoes.setTextSegundoAviso(prefs.getString("TTS_segundo", getResources().getString(R.string.tempo)));
    globalVariable.configuracoes.setTextFalta(prefs.getString("TTS_falta", getResources().getString(R.string.falta)));

    //Carregar configuracoes scripts envio/rececao resultados
    if (prefs.getInt("script_envio_metodo", 0) == 0){
        globalVariable.configuracoes.setMetodoEnvio(Config.MetodoAcesso.GET);
        globalVariable.configuracoes.setUrlEnvio(globalVariable.URL_BASE + "terminal_atualiza_jogo_get.php");
        globalVariable.configuracoes.setUrlIntervalo(globalVariable.URL_BASE + "terminal_atualiza_intervalo_get.php");
    }
    else {
        globalVariable.configuracoes.setMetodoEnvio(Config.MetodoAcesso.POST);
        globalVariable.configuracoes.setUrlEnvio(globalVariable.URL_BASE + "terminal_atualiza_jogo_post.php");
        globalVariable.configuracoes.setUrlIntervalo(globalVariable.URL_BASE + "terminal_atualiza_intervalo_post.php");
    }

    if (prefs.getInt("script_rececao_metodo", 0) == 0){
        globalVariable.configuracoes.setMetodoRececao(Config.MetodoAcesso.GET);
        globalVariable.configuracoes.setUrlRececao(globalVariable.URL_BASE + "terminal_get_info_jogo_get.php");
    }
    else {
        globalVariable.configuracoes.setMetodoRececao(Config.MetodoAcesso.POST);
        globalVariable.configuracoes.setUrlRececao(globalVariable.URL_BASE + "terminal_get_info_jogo_post.php");
    }
}

/**
 * Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed here, so
 * the caller owns both.
 */
public static void copyStream(InputStream input, OutputStream output)
        throws IOException {

    int read = 0;
    byte[] buffer = new byte[1024];
    while ((read = input.read(buffer)) != -1) {
        output.write(buffer, 0, read);
    }

}
}
