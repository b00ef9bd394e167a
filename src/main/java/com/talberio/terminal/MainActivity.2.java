package com.talberio.terminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.net.ssl.TrustManagerFactory;

/**
 * This screen holds the match score, the sets and a shot clock with pause, stop, extension and
 * interval controls.
 */
public class MainActivity extends Activity implements TextToSpeech.OnInitListener {

    /**
     * This is static and replaced by a new pool on every onCreate.
     */
    private static SoundPool soundPool;


    private int largura, altura, densidade, horizontal;

    private ImageView btn_logo_vip, btn_config, btn_extension_p1, btn_extension_p2, img_player1, img_player2;
    private ImageView btn_add_p1, btn_sub_p1, btn_add_p2, btn_sub_p2, img_res_p1, img_res_p2;
    private ImageView btn_stats, btn_expand_collapse, btn_historico, btn_limpa_historico;
    private ImageView btn_start_p1, btn_stop_p1, btn_start_p2, btn_stop_p2, btn_pause_p1, btn_pause_p2, btn_controlos_clock;
    private LinearLayout controlos_img_p1, controlos_img_p2, controlos_clock_p1, controlos_clock_p2;
    private RelativeLayout timer_digitos, topo_centro, layout_res_p1, layout_res_p2;
    private LinearLayout main_layout, topo, res_jogo, fundo;

    AlertDialog.Builder builder;
    AlertDialog alert_comecar, alert_comecar_novo_jogo;

    private ProgressBar pbar_timer;

    private CountDownTimer timer;
    /**
     * The bar value is counted in tenths of a second.
     */
    private int mProgressStatus;


    private TextView txt_res_p1, txt_res_p2, txt_set_p1, txt_set_p2, txt_raceto_jogo;
    private TextView txt_player1, txt_player2, txt_clube_cidade1, txt_clube_cidade2;
    private TextView txt_fargorate1, txt_fargorate2, txt_timer_sec, txt_timer_intervalo1, txt_timer_intervalo2, txt_tempo_jogo;
    private Button btn_intervalo1, btn_intervalo2;

    private TrustManagerFactory tmf;

    GlobalClass globalVariable;

    public Log[] registos;

    private boolean DialogShowing;

    //SOM
    public int start, stop, segundo_aviso, extension, falta, primeiro_aviso;

    /**
     * This is kept so the anonymous listeners can build dialogs and toasts.
     */
    final Context context = this;

    private boolean PRIMEIRA_TACADA = true;

    private boolean TIME_RUNNING = false;
    private boolean TIME_RUNNING_INTERVALO1 = false;
    private boolean TIME_RUNNING_INTERVALO2 = false;

    private boolean isPaused = false;

    private boolean temTTS = true;

    /**
     * TIMER_INITIAL and TIMER_EXTENSION are in seconds. TIMER_INTERVAL is the tick period in
     * milliseconds. TIMER_PAUSE and TIMER_TOTAL hold the seconds saved at pause.
     */
    private int TIMER_INITIAL = 35;
    private int TIMER_INTERVAL = 100;
    private int TIMER_EXTENSION = 25;
    private int TIMER_PAUSE = 0;
    private int TIMER_TOTAL = 0;

    // VARIÁVEIS AUXILIARES
    private boolean CALL_EXTENSION = false;


    //Resultado
    private int res_p1 = 0;
    private int res_p2 = 0;

    private int set_p1 = 0;
    private int set_p2 = 0;

    private static final int PLAYER1 = 1;
    private static final int PLAYER2 = 2;

    // -- debug
    private boolean DEBUG_MODE = false;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Alertas
        builder = new AlertDialog.Builder(this);
        // Both dialogs come from the same builder before anything is set on it, so both start
        // empty.
        alert_comecar = builder.create();

        alert_comecar_novo_jogo = builder.create();

        // Ecrã sempre ativo
        MainActivity.this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // --- Prepara audio ---
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);

        // Each load returns a sound ID kept in its field. Loading is asynchronous, so a sound
        // played immediately may not be ready yet.
        start = soundPool.load(this, R.raw.start, 1);
        stop = soundPool.load(this, R.raw.stop, 1);
        segundo_aviso = soundPool.load(this, R.raw.warning, 1);
        extension = soundPool.load(this, R.raw.extension, 1);
        falta = soundPool.load(this, R.raw.fault, 1);
        primeiro_aviso = soundPool.load(this, R.raw.time, 1);
        // ----------------------------------------------------------

        globalVariable = (GlobalClass) getApplicationContext();

        tmf = globalVariable.getTMF();

        globalVariable.verificaLigacaoInternet();
        globalVariable.ID_DEVICE = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        globalVariable.ID_HASH = getIdHash();
        registos = globalVariable.getRegistos();

        globalVariable.MAC_WIFI = Utils.getMACAddress("wlan0");
        globalVariable.MAC_ETH = Utils.getMACAddress("eth0");

        globalVariable.IP_LOCAL = Utils.getIPAddress(true);
        globalVariable.IP_EXTERNO = NetworkUtil.getIpAddress();

        globalVariable.VIP_PASS = true;

        // --- Preparação inicial ---
        CarregaPreferencias();
        preparaAtualizacao(false);

        btn_logo_vip = (ImageView) findViewById(R.id.img_logo);
        btn_controlos_clock = (ImageView) findViewById(R.id.btn_controlos_clock);

        img_player1 = (ImageView) findViewById(R.id.img_player1);
        img_player2 = (ImageView) findViewById(R.id.img_player2);
        if (globalVariable.image_p1 != null)
            img_player1.setImageBitmap(globalVariable.image_p1);
        if (globalVariable.image_p2 != null)
            img_player2.setImageBitmap(globalVariable.image_p2);

        btn_add_p1 = (ImageView) findViewById(R.id.btn_add_p1);
        btn_add_p2 = (ImageView) findViewById(R.id.btn_add_p2);
        btn_sub_p1 = (ImageView) findViewById(R.id.btn_sub_p1);
        btn_sub_p2 = (ImageView) findViewById(R.id.btn_sub_p2);

        btn_start_p1 = (ImageView) findViewById(R.id.btn_start_p1);
        btn_start_p2 = (ImageView) findViewById(R.id.btn_start_p2);
        btn_pause_p1 = (ImageView) findViewById(R.id.btn_pause_p1);
        btn_pause_p2 = (ImageView) findViewById(R.id.btn_pause_p2);
        btn_stop_p1 = (ImageView) findViewById(R.id.btn_stop_p1);
        btn_stop_p2 = (ImageView) findViewById(R.id.btn_stop_p2);

        btn_extension_p1 = (ImageView) findViewById(R.id.btn_extension_p1);
        btn_extension_p2 = (ImageView) findViewById(R.id.btn_extension_p2);

        txt_res_p1 = (TextView) findViewById(R.id.txt_res_p1);
        txt_res_p2 = (TextView) findViewById(R.id.txt_res_p2);
        img_res_p1 = (ImageView) findViewById(R.id.img_res_p1);
        img_res_p2 = (ImageView) findViewById(R.id.img_res_p2);

        txt_raceto_jogo = (TextView) findViewById(R.id.txt_raceto_partidas);
        txt_set_p1 = (TextView) findViewById(R.id.txt_set_p1);
        txt_set_p2 = (TextView) findViewById(R.id.txt_set_p2);
        txt_tempo_jogo = (TextView) findViewById(R.id.txt_tempo_jogo);

        btn_intervalo1 = (Button) findViewById(R.id.btn_intervalo1);
        btn_intervalo2 = (Button) findViewById(R.id.btn_intervalo2);

        // --- Estados iniciais ---
        PreparaSets();

        // ajustar tamanho dos objetos do resultado
        AjustaObjsResultado(120, 60);

        // ajustar o texto dos resultados
        if (!globalVariable.res_p1.isEmpty())
            txt_res_p1.setText(globalVariable.res_p1);

        if (!globalVariable.res_p2.isEmpty())
            txt_res_p2.setText(globalVariable.res_p2);

        // sets
        if (!globalVariable.set_p1.isEmpty())
            txt_set_p1.setText(globalVariable.set_p1);

        if (!globalVariable.set_p2.isEmpty())
            txt_set_p2.setText(globalVariable.set_p2);

        txt_player1 = (TextView) findViewById(R.id.txt_player1);
        txt_player2 = (TextView) findViewById(R.id.txt_player2);

        // player
        txt_player1.setText("");
        txt_player2.setText("");

        txt_clube_cidade1 = (TextView) findViewById(R.id.txt_clube_cidade1);
        txt_clube_cidade2 = (TextView) findViewById(R.id.txt_clube_cidade2);

        // clube_ou_cidade
        txt_clube_cidade1.setText("");
        txt_clube_cidade2.setText("");

        txt_fargorate1 = (TextView) findViewById(R.id.txt_fargorate1);
        txt_fargorate2 = (TextView) findViewById(R.id.txt_fargorate2);

        // fargorate
        txt_fargorate1.setText("");
        txt_fargorate2.setText("");

        controlos_img_p1 = (LinearLayout) findViewById(R.id.controlos_img_p1);
        controlos_img_p2 = (LinearLayout) findViewById(R.id.controlos_img_p2);

        btn_config = (ImageView) findViewById(R.id.btn_config);
        btn_stats = (ImageView) findViewById(R.id.btn_stats);
        btn_expand_collapse = (ImageView) findViewById(R.id.btn_expand_collapse);
        btn_historico = (ImageView) findViewById(R.id.btn_historico);
        btn_limpa_historico = (ImageView) findViewById(R.id.btn_limpa_historico);

        controlos_clock_p1 = (LinearLayout) findViewById(R.id.controlos_clock_p1);
        controlos_clock_p2 = (LinearLayout) findViewById(R.id.controlos_clock_p2);

        timer_digitos = (RelativeLayout) findViewById(R.id.timer_digitos);

        topo_centro = (RelativeLayout) findViewById(R.id.topo_centro);
        res_jogo = (LinearLayout) findViewById(R.id.res_jogo);
        layout_res_p1 = (RelativeLayout) findViewById(R.id.res_p1);
        layout_res_p2 = (RelativeLayout) findViewById(R.id.res_p2);

        main_layout = (LinearLayout) findViewById(R.id.main);
        topo = (LinearLayout) findViewById(R.id.topo);
        fundo = (LinearLayout) findViewById(R.id.fundo);

        pbar_timer = (ProgressBar) findViewById(R.id.pbar_timer);
        txt_timer_sec = (TextView) findViewById(R.id.txt_timer_sec);
        txt_timer_intervalo1 = (TextView) findViewById(R.id.txt_timer_intervalo1);
        txt_timer_intervalo2 = (TextView) findViewById(R.id.txt_timer_intervalo2);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/digital_7_mono_.ttf");
        txt_timer_sec.setTypeface(tf);
        txt_timer_intervalo1.setTypeface(tf);
        txt_timer_intervalo2.setTypeface(tf);
        txt_tempo_jogo.setTypeface(tf);

        densidade = getResources().getDisplayMetrics().densityDpi;
        largura = getResources().getDisplayMetrics().widthPixels;
        altura = getResources().getDisplayMetrics().heightPixels;

        // This is the longer screen side, whatever the orientation.
        horizontal = Math.max(largura, altura);

        toggleControlos(true);

        ArranjaOjetosDisplay();

        // TIMER_INITIAL is read here, after the preferences load. The CountDownTimer built below
        // takes its duration once, at construction. Changing TIMER_INITIAL afterwards does not
        // alter that object.
        TIMER_INITIAL = globalVariable.configuracoes.getTempoTacada(PRIMEIRA_TACADA);
        TIMER_EXTENSION = globalVariable.configuracoes.getTempoExtensao();

        // ----------------------------------------------------------------------------------------
        // Do the check data verification

        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent, 0);

            // This is set to true as soon as the check activity starts. It becomes false only when
            // starting it throws.
            globalVariable.configuracoes.temTTS = true;
        } catch (Exception e){e.printStackTrace();globalVariable.configuracoes.temTTS = false;}

        // ----------------------------------------------------------------------------------------

        timer = new CountDownTimer(TIMER_INITIAL * 1000L, TIMER_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Exceptions in a tick are printed and swallowed, so a single failing tick leaves
                // the clock running.
                try {
                    if (CALL_EXTENSION == true) {

                        // The extension flag is read and cleared by the first tick that sees it.
                        // That tick adds TIMER_EXTENSION seconds to the remaining time and resets
                        // the bar maximum to the new total in tenths of a second. For example,
                        // 7300 ms left plus 25 s gives 32300 ms and a maximum of 323.
                        long extens = 1000L * TIMER_EXTENSION;
                        millisUntilFinished += extens;

                        CALL_EXTENSION = false;
                        mProgressStatus = (int) (millisUntilFinished / 100L);
                        pbar_timer.setMax(mProgressStatus);

                    }

                    double temp = (double)(millisUntilFinished / 1000.0);

                    // Progress is counted in tenths of a second, matching the 100 ms tick. 35 s
                    // left gives 350.
                    mProgressStatus = (int) (millisUntilFinished / 100L);
                    // This pads the rounded-up seconds to two digits. 7.3 s becomes ceil 8, then
                    // "08". 35 s gives "035", then "35". A value of 100 s or more keeps only its
                    // last two digits, so 120 shows as "20".
                    String valor = "0" + Integer.toString((int) Math.ceil(temp));
                    valor = valor.substring(valor.length() - 2);

                    pbar_timer.setProgress(mProgressStatus);
                    txt_timer_sec.setText(valor);

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                txt_timer_sec.setText(R.string.zerozero);
                pbar_timer.setProgress(0);

                RegistaEntrada(Log.Jogador.PLAYER1, Log.ShotClock.FALTA);
                DesativaPlayer1();
                DesativaPlayer2();
                ativarSartPlayers();

            }
        };

        // A long press on the logo asks for the admin password. Only a password accepted by
        // VerificaPwdAdmin opens the admin configuration.
        btn_logo_vip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Get the layout inflater
                LayoutInflater inflater = LayoutInflater.from(context);
                final View textEntryView = inflater.inflate(R.layout.dialog_login, null);


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setIcon(R.drawable.ic_vip_pass_yellow);
                alertDialog.setTitle(R.string.administrador);
                alertDialog.setMessage(R.string.inserir_palavra_passe);
                alertDialog.setView(textEntryView);

                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        EditText pwd = (EditText) textEntryView.findViewById(R.id.txt_password);
                        String textoUser = pwd.getText().toString();
                        if (VerificaPwdAdmin(textoUser))
                            MostraConfigAdmin();
                        else
                            Toast.makeText(context, getResources().getString(R.string.palavra_passe_invalida), Toast.LENGTH_SHORT).show();
                    }
                });
                alertDialog.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                alertDialog.show();
                return true;

            }
        });

        btn_controlos_clock.setOnClickListener(view -> toggleControlosShotClock());

        btn_expand_collapse.setOnClickListener(v -> toggleControlos());

        // Tapping the score image always adds exactly one, while the add button uses the
        // configured step.
        img_res_p1.setOnClickListener(v -> {
            IncrementaPartida(PLAYER1, 1);

        });

        btn_add_p1.setOnClickListener(v -> IncrementaPartida(PLAYER1, globalVariable.configuracoes.getBotaoMais()));

        // Tapping the score image always adds exactly one, while the add button uses the
        // configured step.
        img_res_p2.setOnClickListener(v -> IncrementaPartida(PLAYER2, 1));

        btn_add_p2.setOnClickListener(v -> IncrementaPartida(PLAYER2, globalVariable.configuracoes.getBotaoMais()));

        btn_sub_p1.setOnClickListener(v -> DecrementaPartida(PLAYER1, globalVariable.configuracoes.getBotaoMenos()));

        btn_sub_p2.setOnClickListener(v -> DecrementaPartida(PLAYER2, globalVariable.configuracoes.getBotaoMenos()));

        btn_start_p1.setOnClickListener(view -> {
            PlayStart();

            AtivarBotoesConfig(false);
            AtivarBotoesResultado(false);
            AtivarBotoesIntervalos(false);

            // alterar botões
            btn_start_p1.setVisibility(View.GONE);
            btn_pause_p1.setVisibility(View.VISIBLE);

            btn_stop_p1.setClickable(true);
            btn_stop_p1.setImageResource(R.drawable.ic_clock_stop_blue);

            // These are set after AtivarBotoesIntervalos(false), so both interval buttons stay
            // clickable while the clock runs, whatever that call did.
            btn_intervalo1.setClickable(true);
            btn_intervalo2.setClickable(true);

            ativaPlayer1();

            toggleControlos(true);

            // A resume uses the seconds saved at pause and logs nothing. A fresh start asks for
            // the shot time and logs INICIO.
            if (isPaused == true) {
                StartTimer(TIMER_PAUSE, TIMER_INTERVAL, TIMER_TOTAL);
                isPaused = false;
            } else {
                StartTimer(globalVariable.configuracoes.getTempoTacada(PRIMEIRA_TACADA), TIMER_INTERVAL, 0);

                RegistaEntrada(Log.Jogador.PLAYER1, Log.ShotClock.INICIO);
            }
            // Any start clears the flag. From then on, getTempoTacada is called with false unless
            // something sets the flag back.
            PRIMEIRA_TACADA = false;
        });

        btn_start_p2.setOnClickListener(view -> {
            PlayStart();

            AtivarBotoesConfig(false);
            AtivarBotoesResultado(false);
            AtivarBotoesIntervalos(false);

            // alterar botões
            btn_start_p2.setVisibility(View.GONE);
            btn_pause_p2.setVisibility(View.VISIBLE);

            btn_stop_p2.setClickable(true);
            btn_stop_p2.setImageResource(R.drawable.ic_clock_stop_blue);

            // These are set after AtivarBotoesIntervalos(false), so both interval buttons stay
            // clickable while the clock runs, whatever that call did.
            btn_intervalo1.setClickable(true);
            btn_intervalo2.setClickable(true);

            ativaPlayer2();

            toggleControlos(true);

            // A resume uses the seconds saved at pause and logs nothing. A fresh start asks for
            // the shot time and logs INICIO.
            if (isPaused == true) {
                StartTimer(TIMER_PAUSE, TIMER_INTERVAL, TIMER_TOTAL);
                isPaused = false;
            } else {
                StartTimer(globalVariable.configuracoes.getTempoTacada(PRIMEIRA_TACADA), TIMER_INTERVAL, 0);

                RegistaEntrada(Log.Jogador.PLAYER2, Log.ShotClock.INICIO);
            }
            // Any start clears the flag. From then on, getTempoTacada is called with false unless
            // something sets the flag back.
            PRIMEIRA_TACADA = false;
        });

        btn_pause_p1.setOnClickListener(view -> {
            PlayStart();

            AtivarBotoesConfig(false);
            AtivarBotoesResultado(false);

            btn_start_p1.setVisibility(View.VISIBLE);
            btn_pause_p1.setVisibility(View.GONE);

            btn_stop_p1.setClickable(false);
            btn_stop_p1.setImageResource(R.drawable.ic_clock_stop_gray);

            AtualizaExtensao1(true);

            // The remaining progress is turned back into whole seconds, rounded up. A progress of
            // 123 becomes 13 and a maximum of 350 becomes 35. A later start resumes from these two
            // values.
            TIMER_PAUSE = (int) Math.ceil(pbar_timer.getProgress() / 10.0);
            TIMER_TOTAL = (int) Math.ceil(pbar_timer.getMax() / 10.0);

            timer.cancel();
            // With isPaused set, the next start on either side resumes instead of starting a new
            // shot.
            isPaused = true;
        });

        btn_pause_p2.setOnClickListener(view -> {
            PlayStart();

            AtivarBotoesConfig(false);
            AtivarBotoesResultado(false);

            btn_start_p2.setVisibility(View.VISIBLE);
            btn_pause_p2.setVisibility(View.GONE);

            btn_stop_p2.setClickable(false);
            btn_stop_p2.setImageResource(R.drawable.ic_clock_stop_gray);

            AtualizaExtensao2(true);

            TIMER_PAUSE = (int) Math.ceil(pbar_timer.getProgress() / 10.0);
            TIMER_TOTAL = (int) Math.ceil(pbar_timer.getMax() / 10.0);

            timer.cancel();
            // With isPaused set, the next start on either side resumes instead of starting a new
            // shot.
            isPaused = true;
        });

        btn_stop_p1.setOnClickListener(view -> {
            // som
            PlayStop();

            AtivarBotoesConfig(true);
            AtivarBotoesResultado(true);
            AtivarBotoesIntervalos(true);

            btn_stop_p1.setClickable(false);
            btn_stop_p1.setImageResource(R.drawable.ic_clock_stop_gray);

            resetShotClock();

            timer.cancel();
            TIME_RUNNING = false;
            // Clearing the pause means the next start begins a fresh shot with the full shot time.
            isPaused = false;

            ativarSartPlayers();

            RegistaEntrada(Log.Jogador.PLAYER1, Log.ShotClock.FIM);
        });

        btn_stop_p2.setOnClickListener(view -> {
            // som
            PlayStop();


            AtivarBotoesConfig(true);
            AtivarBotoesResultado(true);
            AtivarBotoesIntervalos(true);

            btn_stop_p2.setClickable(false);
            btn_stop_p2.setImageResource(R.drawable.ic_clock_stop_gray);

            resetShotClock();

            timer.cancel();
            TIME_RUNNING = false;
            // Clearing the pause means the next start begins a fresh shot with the full shot time.
            isPaused = false;

            ativarSartPlayers();

            RegistaEntrada(Log.Jogador.PLAYER2, Log.ShotClock.FIM);
        });

        // EXTENSÃO DO SHOT CLOCK
        btn_extension_p1.setOnClickListener(view -> {
            PlayExtension();

            // Guardar registo de extensões
            int n = globalVariable.configuracoes.getExtensoesP1();
            // The per-player extension count is kept in the configuration. It is reset only
            // through the clear-history confirmation.
            globalVariable.configuracoes.setExtensoesP1(n + 1);

            AtualizaExtensao1(false);
            // The flag is set before the cancel and restart, so the next tick applies the
            // extension and resizes the bar.
            CALL_EXTENSION = true;
            timer.cancel();

            // The extension time is read again here, so a changed setting applies to this
            // extension.
            TIMER_EXTENSION = globalVariable.configuracoes.getTempoExtensao();
            // The clock restarts from the remaining seconds, rounded up, plus the extension. A
            // progress of 73 gives 8 + 25 = 33 s.
            StartTimer((int) (Math.ceil(pbar_timer.getProgress() / 10.0) + TIMER_EXTENSION), TIMER_INTERVAL, 0);

            RegistaEntrada(Log.Jogador.PLAYER1, Log.ShotClock.EXTENSAO);

        });

        // EXTENSÃO DO SHOT CLOCK
        btn_extension_p2.setOnClickListener(view -> {
            PlayExtension();

            // Guardar registo de extensões
            int n = globalVariable.configuracoes.getExtensoesP2();
            // The per-player extension count is kept in the configuration. It is reset only
            // through the clear-history confirmation.
            globalVariable.configuracoes.setExtensoesP2(n + 1);

            AtualizaExtensao2(false);
            // The flag is set before the cancel and restart, so the next tick applies the
            // extension and resizes the bar.
            CALL_EXTENSION = true;
            timer.cancel();

            // The extension time is read again here, so a changed setting applies to this
            // extension.
            TIMER_EXTENSION = globalVariable.configuracoes.getTempoExtensao();
            StartTimer((int) (Math.ceil(pbar_timer.getProgress() / 10.0) + TIMER_EXTENSION), TIMER_INTERVAL, 0);

            RegistaEntrada(Log.Jogador.PLAYER2, Log.ShotClock.EXTENSAO);

        });

        // - Botões intervalo
        btn_intervalo1.setOnClickListener(view -> {
            // The same button ends a running interval or asks to begin one.
            if(TIME_RUNNING_INTERVALO1)
                PretendeTerminarIntervalo(1);
            else
                PretendeComecarIntervalo(1);
        });

        btn_intervalo2.setOnClickListener(view -> {
            // The same button ends a running interval or asks to begin one.
            if(TIME_RUNNING_INTERVALO2)
                PretendeTerminarIntervalo(2);
            else
                PretendeComecarIntervalo(2);
        });

        // - Botão histórico
        btn_historico.setOnClickListener(view -> MostraHistorico());

        // - Botão estatística
        btn_stats.setOnClickListener(view -> MostraEstatistica());

        // Botão limpar historico 
        btn_limpa_historico.setOnClickListener(view -> {
            // This blocks a second clear-history dialog while one is already open. Each dialog
            // button resets the flag.
            if (DialogShowing)
                return;
            DialogShowing = true;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            // Without this, dismissing the dialog with Back would leave DialogShowing true, and
            // the button would never open the dialog again.
            alertDialog.setCancelable(false);
            alertDialog.setTitle(R.string.limpar_historico);
            alertDialog.setIcon(R.drawable.ic_clean_yellow2);
            alertDialog.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogShowing = false;
                    // Extension counts are reset before the history and statistics are cleared.
                    ResetExtensoes();
                    LimpaHistoricoEstatistica();
                }
            });
            alertDialog.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogShowing = false;
                }
            });
            alertDialog.show();
        });

        // - Botão configurações
        btn_config.setOnClickListener(view -> MostraConfig());

        AtualizaExtensao1(true);
        AtualizaExtensao2(true);

        if(DEBUG_MODE)
            mostraLimitesLayouts();

    }

}
