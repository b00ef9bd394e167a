package com.talberio.terminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Terminal screen for one match. Match data is read from the shared globalVariable, redrawn by
 * AtualizaLayout, and refreshed and saved through one-second countdowns posted on mHandler.
 */
public class MainActivity extends Activity implements TextToSpeech.OnInitListener {

    ///// ATRIBUTOS/ELEMENTOS DE PRESENTAÇÃO

    final Context context = this;

    /**
     * Shared state read on every redraw and written by the new-match dialogs.
     */
    GlobalClass globalVariable;

    private int densidade;

    //layouts e componentnes
    private LinearLayout main_layout;

    ///// ATRIBUTOS

    // JOGO
    private TextView txt_player1;
    private TextView txt_player2;


    // EQUIPAS
    private TextView txt_clube_cidade1;
    private TextView txt_clube_cidade2;


    // FARGORATE ou POINTS RATE
    private TextView txt_fargorate1;
    private TextView txt_fargorate2;


    //RESULTADO
    private TextView txt_res_p1;
    private TextView txt_res_p2;

    //RACE TO
    private TextView txt_raceto_jogo;
    /**
     * Targets from the current match configuration. They stay 0 until a match is assigned.
     */
    private int RACE_TO_SETS;
    private int RACE_TO_PARTIDAS;
    private int RACE_TO_PARTIDAS1;
    private int RACE_TO_PARTIDAS2;

   //FOTOGRAFIAS
    private ImageView img_player1;
    private ImageView img_player2;

    //TEMPO JOGO
    private TextView txt_tempo_jogo;

    private boolean JOGO_DECORRER = false;
    private boolean JOGO_ATRIBUIDO = false;

    // INTERVALOS
    private Button btn_intervalo1;
    private Button btn_intervalo2;

    // temporizadores para os intervalos
    private CountDownTimer timer1;
    private CountDownTimer timer2;

    // Pergunta se pretende comecar o jogo
    AlertDialog alert_comecar;
    AlertDialog alert_comecar_novo_jogo;


    ///// REFRESH TIME

    private boolean _ON_REFRESH_ = false;
    private int contagemAtualizar = 0;

    /////  UPDATE TIME

    private boolean _ON_UPDATE_ = false;
    private int contagemGravar = 0;




    // VARIÁVEL EVENTO

    private int res_p1 = 0;
    private int res_p2 = 0;
    private int set_p1 = 0;
    private int set_p2 = 0;
    private boolean TIME_RUNNING = false;

    // INTERVALOS
    private boolean TIME_RUNNING_INTERVALO1 = false;
    private boolean TIME_RUNNING_INTERVALO2 = false;








private boolean _ON_NEW_MATCH_ = false;

private boolean DialogShowing = false;


    // ATUALIZAR DO JOGO EM CADA X SEGUNDOS
    Handler mHandler = new Handler();
    Runnable match_time;
    Runnable refresh;
    Runnable save;

    // TEMPO DE JOGO
    private long contagemTempoJogo = 0;
    private boolean TIME_JOGO_RUNNING =false;

    /**
     * Last state code seen, reset to "0" when no match is assigned.
     */
    String estado_jogo="0";

    // FALSO QUANDO O ESTADO E O CODIGO DO JOGO NAO MUDARAM DESDE A ULTIMA ATUALIZACAO
    private boolean executa_uma_vez = true;

    private String codigo_jogo = "";


    // MÉTODOS

    public void AtualizaLayout(String resultado){

        if(resultado.equals("OK")){

            // In mode "0", a new-match dialog still open is closed once the server reports a
            // match.
            if(alert_comecar_novo_jogo.isShowing() && globalVariable.configuracoes.getModo().equals("0")){
                alert_comecar_novo_jogo.dismiss();
                DialogShowing = false;
            }

            String bota_comecar_jogo = globalVariable.bota_comecar_jogo;
            String codigoEstado = globalVariable.configuracoes.getCodigoEstado();

            // Offers the start dialog only on the transition into state "1". estado_jogo still
            // holds the previous state here, so later refreshes in state "1" do not reopen it.
            if(bota_comecar_jogo.equals("1") && codigoEstado.equals("1") && !codigoEstado.equals(estado_jogo)){
                TIME_JOGO_RUNNING = false;
                mHandler.removeCallbacks(match_time);
                txt_tempo_jogo.setText(R.string.tempo_zero);
                PretendeComecarJogo();
            }
            else if(codigoEstado.equals("2")){
                if(alert_comecar.isShowing())
                    alert_comecar.cancel();

                // Loads the elapsed time and starts the clock only once. Repeated refreshes in
                // state "2" leave a running clock alone instead of resetting it.
                if(!TIME_JOGO_RUNNING){
                    contagemTempoJogo = globalVariable.configuracoes.getTempoJogo();
                    StartTimerJogo();
                }
            }
            else{
                TIME_JOGO_RUNNING = false;
                mHandler.removeCallbacks(match_time);
                txt_tempo_jogo.setText(R.string.tempo_zero);
            }

            // Must run before estado_jogo and codigo_jogo are overwritten below. It is true only
            // when the state or the match code changed since the last call, and it is passed on to
            // SetImagemJogador.
            if(codigoEstado.equals(estado_jogo) && globalVariable.configuracoes.getCodigoJogo().equals(codigo_jogo))
                executa_uma_vez = false;
            else
                executa_uma_vez = true;

            estado_jogo = codigoEstado;
            codigo_jogo = globalVariable.configuracoes.getCodigoJogo();

            // FUNDO DO TERMINAL
            switch (Integer.parseInt(globalVariable.estilo_terminal)){
                case 1:
                    main_layout.setBackgroundResource(R.drawable.fundo2_preview);
                    break;
                case 2:
                    main_layout.setBackgroundResource(R.drawable.fundo4_preview);
                    break;
                case 3:
                    main_layout.setBackgroundResource(R.drawable.fundo6_preview);
                    break;
                case 4:
                    main_layout.setBackgroundResource(R.drawable.fundo7_preview);
                    break;
                default:
                    main_layout.setBackgroundResource(0);
                    break;
            }

            if(!globalVariable.name_p1.isEmpty() && !globalVariable.name_p2.isEmpty()){

                String torneio = "_torneio_" + globalVariable.configuracoes.getTorneio();
                String gestor = "_gestor_" + globalVariable.configuracoes.getGestor();

                globalVariable.SetImagemJogador(img_player1, globalVariable.fb_id1, globalVariable.name_p1, densidade, torneio, gestor, executa_uma_vez);
                globalVariable.SetImagemJogador(img_player2, globalVariable.fb_id2, globalVariable.name_p2, densidade, torneio, gestor, executa_uma_vez);

                // History is cleared only when a match is first assigned, so refreshes of the same
                // match keep it.
                if(!JOGO_ATRIBUIDO)
                    LimpaHistoricoEstatistica();

                JOGO_ATRIBUIDO = true;
                JOGO_DECORRER = true;

                txt_player1.setText(globalVariable.name_p1);
                txt_player2.setText(globalVariable.name_p2);

                // EQUIPAS OU CIDADES
                if(globalVariable.tem_equipas.equals("1")){
                    txt_clube_cidade1.setText(globalVariable.equipa1);
                    txt_clube_cidade2.setText(globalVariable.equipa2);
                    txt_clube_cidade1.setVisibility(View.VISIBLE);
                    txt_clube_cidade2.setVisibility(View.VISIBLE);
                }
                else if(globalVariable.tem_cidades.equals("1")){
                    txt_clube_cidade1.setText(globalVariable.cidade1);
                    txt_clube_cidade2.setText(globalVariable.cidade2);
                    txt_clube_cidade1.setVisibility(View.VISIBLE);
                    txt_clube_cidade2.setVisibility(View.VISIBLE);
                }
                else{
                    txt_clube_cidade1.setText("");
                    txt_clube_cidade2.setText("");
                    txt_clube_cidade1.setVisibility(View.GONE);
                    txt_clube_cidade2.setVisibility(View.GONE);
                }

                // FARGORATE ou POINTS RATE
                if(globalVariable.tem_fargorate != 1 && globalVariable.tem_ptrate != 1){
                    txt_fargorate1.setText("");
                    txt_fargorate2.setText("");
                    txt_fargorate1.setVisibility(View.GONE);
                    txt_fargorate2.setVisibility(View.GONE);
                }
                else{
                    if(globalVariable.tem_ptrate == 1){
                        txt_fargorate1.setText(globalVariable.ptrate1);
                        txt_fargorate2.setText(globalVariable.ptrate2);
                        txt_fargorate1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.logo_ptrate_foreground, 0, 0, 0);
                        txt_fargorate2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.logo_ptrate_foreground, 0, 0, 0);
                        txt_fargorate1.setTextColor(Color.parseColor("#FFFFFF"));
                        txt_fargorate2.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    else{
                        txt_fargorate1.setText(globalVariable.fargorate1);
                        txt_fargorate2.setText(globalVariable.fargorate2);
                        txt_fargorate1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.logo_fargorate_foreground, 0, 0, 0);
                        txt_fargorate2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.logo_fargorate_foreground, 0, 0, 0);
                    }

                    // SEM INTERVALOS O RATE FICA ALINHADO EM BAIXO
                    if(globalVariable.tem_intervalos.equals("0")){
                        // With no intervals, the rate views are pinned to the bottom. Nothing in
                        // this class removes this rule again.
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) txt_fargorate1.getLayoutParams();
                        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                        txt_fargorate1.setLayoutParams(params1);
                        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) txt_fargorate2.getLayoutParams();
                        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                        txt_fargorate2.setLayoutParams(params2);
                    }
                    txt_fargorate1.setVisibility(View.VISIBLE);
                    txt_fargorate2.setVisibility(View.VISIBLE);
                }

                // INTERVALOS
                if(globalVariable.tem_intervalos.equals("1")){

                    if(globalVariable.intervalo_estado1.equals("0")){
                        btn_intervalo1.setEnabled(true);
                        btn_intervalo1.setText(R.string.intervalo);
                        btn_intervalo1.setVisibility(View.VISIBLE);
                    }
                    else if(globalVariable.intervalo_estado1.equals("1")){
                        // The old countdown is cancelled before iniciaIntervalo so that two timers
                        // never run for the same button.
                        if(timer1!=null)
                            timer1.cancel();
                        timer1=null;
                        iniciaIntervalo(1);
                        btn_intervalo1.setText(R.string.intervalo_finish);
                    }
                    else{
                        btn_intervalo1.setEnabled(false);
                        btn_intervalo1.setText(R.string.intervalo);
                        btn_intervalo1.setVisibility(View.INVISIBLE);
                    }

                    if(globalVariable.intervalo_estado2.equals("0")){
                        btn_intervalo2.setEnabled(true);
                        btn_intervalo2.setText(R.string.intervalo);
                        btn_intervalo2.setVisibility(View.VISIBLE);
                    }
                    else if(globalVariable.intervalo_estado2.equals("1")){
                        if(timer2!=null)
                            timer2.cancel();
                        timer2=null;
                        iniciaIntervalo(2);
                        btn_intervalo2.setText(R.string.intervalo_finish);
                    }
                    else{
                        btn_intervalo2.setEnabled(false);
                        btn_intervalo2.setText(R.string.intervalo);
                        btn_intervalo2.setVisibility(View.INVISIBLE);
                    }
                }
                else{
                    btn_intervalo2.setVisibility(View.GONE);
                    btn_intervalo1.setVisibility(View.GONE);
                }

                //RESULTADO
                res_p1 = Integer.parseInt(globalVariable.res_p1);
                res_p2 = Integer.parseInt(globalVariable.res_p2);

                // RESULTADOS COM 3 DIGITOS
                if(res_p1>=100){
                    int tamanho = (int)txt_res_p1.getTag(R.id.digit_3);
                    AlteraTamanhoTexto(txt_res_p1, tamanho);
                }
                txt_res_p1.setText(globalVariable.res_p1);

                if(res_p2>=100){
                    int tamanho = (int)txt_res_p2.getTag(R.id.digit_3);
                    AlteraTamanhoTexto(txt_res_p2, tamanho);
                }
                txt_res_p2.setText(globalVariable.res_p2);

                set_p1 = 0;
                set_p2 = 0;

                //RACE TO
                if(globalVariable.configuracoes.getRaceToPartidas1() != globalVariable.configuracoes.getRaceToPartidas2())
                    txt_raceto_jogo.setText(globalVariable.configuracoes.getRaceToPartidas1() + " | " + globalVariable.configuracoes.getRaceToPartidas2());
                else
                    txt_raceto_jogo.setText(Integer.toString(globalVariable.configuracoes.getRaceToPartidas1()));

                RACE_TO_SETS = globalVariable.configuracoes.getRaceToSets();
                RACE_TO_PARTIDAS = globalVariable.configuracoes.getRaceToPartidas();
                RACE_TO_PARTIDAS1 = globalVariable.configuracoes.getRaceToPartidas1();
                RACE_TO_PARTIDAS2 = globalVariable.configuracoes.getRaceToPartidas2();
            }
            else{
                JOGO_ATRIBUIDO = false;
                JOGO_DECORRER = false;
                LimpaHistoricoEstatistica();
            }
        }
        else{
            JOGO_ATRIBUIDO = false;
            JOGO_DECORRER = false;
            LimpaHistoricoEstatistica();

            // In mode "1", a terminal with no match offers to start one locally. Other modes only
            // close a dialog left open.
            if(globalVariable.configuracoes.getModo().equals("1")){
                PretendeComecarNovoJogo();
            }
            else if(alert_comecar_novo_jogo.isShowing()){
                alert_comecar_novo_jogo.dismiss();
                DialogShowing = false;
            }
        }

        // With no match, every field returns to its default and the match clock stops.
        if(JOGO_ATRIBUIDO){
            txt_raceto_jogo.setVisibility(View.VISIBLE);
        }
        else{
            txt_raceto_jogo.setVisibility(View.INVISIBLE);
            txt_player1.setText("");
            txt_player2.setText("");
            txt_clube_cidade1.setText("");
            txt_clube_cidade2.setText("");
            txt_fargorate1.setText("");
            txt_fargorate2.setText("");
            txt_res_p1.setText(R.string.zero);
            txt_res_p2.setText(R.string.zero);
            img_player1.setImageResource(R.drawable.ic_imagem_player_amarelo);
            img_player2.setImageResource(R.drawable.ic_imagem_player_amarelo);
            estado_jogo = "0";

            if(alert_comecar.isShowing())
                alert_comecar.cancel();

            TIME_JOGO_RUNNING = false;
            mHandler.removeCallbacks(match_time);
            txt_tempo_jogo.setText(R.string.tempo_zero);
        }

        AtualizaControlosShotClock();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // Interval timers and the refresh loop are stopped when leaving.
        super.onBackPressed();

        if(timer1!=null)
            timer1.cancel();

        if(timer2!=null)
            timer2.cancel();

        timer1=null;
        timer2=null;

        mHandler.removeCallbacks(refresh);
    }



    /**
     * Chooses the polling interval. The start interval is used when either score is empty, both
     * are zero or less, or either player has reached their race-to target. Otherwise the
     * in-progress interval is used. The empty-string checks come first so that short-circuiting
     * keeps parseInt from seeing an empty score.
     */
    public void atualizaRefreshTime(){

        //JOGO A DECORRER

        if((globalVariable.res_p1.equals("") || globalVariable.res_p2.equals("")) || (Integer.parseInt(globalVariable.res_p1)<=0 && Integer.parseInt(globalVariable.res_p2)<=0) || (Integer.parseInt(globalVariable.res_p1)==RACE_TO_PARTIDAS1 || Integer.parseInt(globalVariable.res_p2)==RACE_TO_PARTIDAS2)){

            globalVariable._REFRESH_TIME_ = globalVariable._REFRESH_TIME_INICIO_;
        }
        else{

            globalVariable._REFRESH_TIME_ = globalVariable._REFRESH_TIME_DECORRER_;
        }


    }

    public void preparaAtualizacao(boolean atualizar_tempo){

        atualizaRefreshTime();


        // The interval is in milliseconds and the counter ticks once per second. For example, 5000
        // ms gives 5, and the fetch happens on the sixth run, about 5 s later.
        if(atualizar_tempo)
            contagemAtualizar = globalVariable._REFRESH_TIME_/1000;
        else
            contagemAtualizar=0;



        // Starts a new loop only when nothing else is active. Otherwise only the counter is reset,
        // and any loop still running picks up the new value.
        if(_ON_REFRESH_==false && _ON_UPDATE_==false  && TIME_RUNNING_INTERVALO1==false && TIME_RUNNING_INTERVALO2== false && TIME_RUNNING==false)
            contageDecresccenteParaAtualizar();

    }



    public void contageDecresccenteParaAtualizar(){

        _ON_REFRESH_=true;
        System.out.println("dev: contageDecresccenteParaAtualizar()");

        // CONTAGEM DECRESCENTE EM SEGUNDOS ATE PEDIR A INFORMACAO DO JOGO
        refresh = new Runnable() {
            @Override
            public void run() {
                // If a save, an interval or TIME_RUNNING is active, the runnable returns without
                // reposting, so the countdown ends here.
                if(!_ON_UPDATE_ && !TIME_RUNNING_INTERVALO1 && !TIME_RUNNING_INTERVALO2 && !TIME_RUNNING) {
                    System.out.println("dev: ATUALIZAR em " + contagemAtualizar);

                    // At zero it fetches and does not repost, so the next countdown has to be
                    // started again.
                    if(contagemAtualizar==0) {
                        getInfoJogo();
                    }
                    else {
                        // While new-match dialogs are open, the countdown holds at its value but
                        // keeps ticking every second.
                        if(!_ON_NEW_MATCH_)
                            contagemAtualizar--;
                        mHandler.postDelayed(refresh, 1000);
                    }
                }
            }
        };

            mHandler.postDelayed(refresh, 0);


    }

    public void preparaGravacao(){

        // Each call resets the countdown to 3. A burst of changes, such as repeated score taps, is
        // sent once, about 3 s after the last one.
        contagemGravar = 3;

        if(_ON_UPDATE_ ==false)
            contageDecresccenteParaGravar();
    }

    public void contageDecresccenteParaGravar(){

        // While a save is pending, the refresh loop sees _ON_UPDATE_ and stops reposting itself.
        _ON_UPDATE_=true;
        _ON_REFRESH_=false;
        System.out.println("dev: contageDecresccenteParaGravar()");

        // CONTAGEM DECRESCENTE EM SEGUNDOS ATE GRAVAR O JOGO
        save = new Runnable() {
            @Override
            public void run() {
                System.out.println("dev: GRAVAR em " + contagemGravar);

                if(contagemGravar==0)
                    AtualizarJogo();
                else {
                    contagemGravar--;
                    mHandler.postDelayed(save, 1000);
                }
            }
        };

        mHandler.postDelayed(save, 0);
    }




    public void AtualizarJogo(){

        String url = globalVariable.configuracoes.getUrlEnvio();


        // Runs on the thread pool so the request is not queued behind other tasks on the serial
        // default executor.
        new AtualizaJogo(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



    }

    public void AtualizarIntervalo(){

        String url = globalVariable.configuracoes.getUrlIntervalo();

            new AtualizaIntervalo(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



    }




    public void PretendeComecarJogo() {

        txt_tempo_jogo.setText(R.string.tempo_zero);

        // Not cancellable, so only the button closes the dialog and starts the match.
        alert_comecar.setCancelable(false);

        alert_comecar.setButton(DialogInterface.BUTTON_NEUTRAL,
                getString(R.string.comecar_jogo),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DialogShowing = false;
                        ComecarJogo();
                    }
                });

        alert_comecar.show();

    }



    public void ComecarJogo() {

        String url = globalVariable.configuracoes.getUrlEstadojogo();

        new ComecaJogo(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    public void PretendeComecarNovoJogo() {

        // Keeps refreshes from stacking new-match dialogs while one is open.
        if(DialogShowing)
            return;

        txt_tempo_jogo.setText(R.string.tempo_zero);

        alert_comecar_novo_jogo.setCancelable(false);

        alert_comecar_novo_jogo.setIcon(R.drawable.ic_clock_start_branco);
        alert_comecar_novo_jogo.setTitle(getString(R.string.novo_jogo));


        alert_comecar_novo_jogo.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.comecar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DialogShowing = false;
                        PerguntarNomeJogador(1);
                    }
                });





        alert_comecar_novo_jogo.show();

    }


    public void PerguntarNomeJogador(final int player) {

        if(DialogShowing)
            return;

        // Set before show so that a repeated call returns at the guard above.
        DialogShowing = true;

        // Holds the refresh countdown while the names and race-to are entered. Cancel clears it.
        _ON_NEW_MATCH_ = true;

        // Built fresh on each call, so every dialog has its own EditText.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_imagem_player_blue);
       if(player==1)
           builder.setTitle(R.string.nome_player1);
       else
           builder.setTitle(R.string.nome_player2);

        // Set up the input
        final EditText input = new EditText(this.context);

        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Editable nomeJogador = input.getText();
                // An empty name falls back to the dialog title text for that player.
                if (nomeJogador.length()==0){

                    if(player==1){
                        globalVariable.name_p1 = getText(R.string.nome_player1).toString();
                        DialogShowing=false;
                        // DialogShowing must be false before chaining, or the guard in the next
                        // dialog would return at once.
                        PerguntarNomeJogador(2);
                    }
                    else {
                        globalVariable.name_p2 = getText(R.string.nome_player2).toString();
                        DialogShowing=false;
                        PerguntarRaceTo();
                    }
                }
                else{
                    if(player==1){
                        globalVariable.name_p1 = nomeJogador.toString();
                        DialogShowing=false;
                        PerguntarNomeJogador(2);
                    }
                    else {
                        globalVariable.name_p2 = nomeJogador.toString();
                        DialogShowing=false;
                        PerguntarRaceTo();
                    }
                }

            }
        });

        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            DialogShowing=false;
                _ON_NEW_MATCH_ = false;
            }
        });

        builder.show();


    }

    public void PerguntarRaceTo() {

        if(DialogShowing)
            return;

        DialogShowing = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_zerozero);
        builder.setTitle(R.string.race_to);

        // Set up the input
        final EditText input = new EditText(this.context);



        // Specify the type of input expected
         input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String race_to_string = input.getText().toString();
                // Only a non-empty value is stored and starts the new match.
                if (race_to_string.length()>0){

                    globalVariable.configuracoes.setRaceToPartidas(Integer.parseInt(race_to_string));
                    DialogShowing=false;
                    ComecarNovoJogo();

                }

            }
        });

        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogShowing=false;
                _ON_NEW_MATCH_ = false;

            }
        });

        builder.show();


    }


}
