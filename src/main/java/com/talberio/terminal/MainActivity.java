/*
 * Runs the scoreboard screen for one two-player match: frame and set counters, a per-shot
 * countdown with pause, stop and extension, timed intervals for each player, and a running match
 * clock. Server data flows in a loop on mHandler: a refresh countdown calls getInfoJogo, InfoJogo
 * copies configured JSON fields into globalVariable through setValorVar, and AtualizaLayout
 * redraws from those globals before preparaAtualizacao re-arms the countdown. Score changes in
 * LIVE mode go the other way: preparaGravacao waits three seconds and sends AtualizaJogo, whose
 * reply re-arms the refresh. The flags _ON_REFRESH_, _ON_UPDATE_, _ON_NEW_MATCH_ and the clock
 * running flags keep these countdowns from overlapping with each other or with a running clock.
 * Score, set, shot-clock and interval events are appended to registos, which the history and
 * statistics screens read through globalVariable.
 */
package com.talberio.terminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.TrustManagerFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Terminal screen for one match. Match data is read from the shared globalVariable, redrawn by
 * AtualizaLayout, and refreshed and saved through one-second countdowns posted on mHandler.
 * This screen holds the match score, the sets and a shot clock with pause, stop, extension and
 * interval controls.
 * Implemented so this activity can be handed to TextToSpeech as the listener for its
 * initialisation result.
 */
public class MainActivity extends Activity implements TextToSpeech.OnInitListener {
	// Codigos para intents
	private static final int MY_CHECK_CODE = 0;
	/**
	 * Request code for ConfigActivity; when it returns, onActivityResult reapplies sets and layout
	 * sizes from the shared configuration, whatever the result code.
	 */
	private static final int REQUEST_CODE_RACE_TO = 100;
	// Auxiliar para promover a identificacao do jogador
	private static final int PLAYER1 = 1;
	/**
	 * In the score, set and interval methods the checks are written as if PLAYER1 else, so any
	 * jogador value other than PLAYER1 takes the player 2 branch.
	 */
	private static final int PLAYER2 = 2;
	public static final String TEMP_PHOTO_FILE_NAME_P1 = "player1.jpg";
	public static final String TEMP_PHOTO_FILE_NAME_P2 = "player2.jpg";

	/**
	 * View references filled by findViewById in onCreate; the methods below that touch them assume
	 * onCreate has already run.
	 */
	private LinearLayout main_layout, topo, res_jogo, controlos_img_p1,
			controlos_img_p2, controlos_clock_p1, controlos_clock_p2, fundo;
	private RelativeLayout topo_centro, layout_res_p1,
			layout_res_p2, timer_digitos;
	private TextView txt_set_p1, txt_res_p1, txt_set_p2, txt_res_p2, txt_player1, txt_player2,
			txt_timer_sec, txt_clube_cidade1, txt_fargorate1, txt_clube_cidade2, txt_fargorate2,
			txt_timer_intervalo1, txt_timer_intervalo2;
	private ProgressBar pbar_timer;
	private ImageView img_player1, img_player2, img_res_p1, img_res_p2, btn_start_p1, btn_start_p2,
			btn_pause_p1, btn_pause_p2, btn_stop_p1, btn_stop_p2, btn_add_p1, btn_add_p2, btn_logo_vip,
			btn_extension_p1, btn_extension_p2, btn_config, btn_expand_collapse,
			btn_controlos_clock, btn_sub_p1, btn_sub_p2, btn_limpa_historico, btn_historico, btn_stats;
	private Button btn_intervalo1, btn_intervalo2;

	/**
	 * Shot clock position in tenths of a second, written to pbar_timer as progress and, at a fresh
	 * start, as maximum too; a 35 second shot is 350.
	 */
	private int mProgressStatus = 0;
	// ATUALIZAR DO JOGO EM CADA X SEGUNDOS
	Handler mHandler = new Handler();
	/**
	 * Each Runnable reposts itself on mHandler every second: refresh counts contagemAtualizar down
	 * to a server fetch, match_time advances contagemTempoJogo, save counts contagemGravar down to
	 * a save. The field is reassigned when its countdown starts again, so removeCallbacks only
	 * finds the instance currently stored.
	 */
	Runnable refresh, match_time, save;
	/**
	 * timer1 and timer2 (temporizadores para os intervalos) are non-null only while that player's
	 * interval timer exists.
	 */
	private CountDownTimer timer, timer1, timer2, timer_jogo;
	/**
	 * Shot clock values in seconds, except TIMER_INTERVAL, which is the CountDownTimer tick in
	 * milliseconds, so 100 gives ten ticks a second. TIMER_PAUSE and TIMER_TOTAL hold the seconds
	 * left and the full bar length, rounded up, captured by a pause button and used by the next
	 * start.
	 */
	private int TIMER_INITIAL = 35, TIMER_INTERVAL = 100, TIMER_EXTENSION = 25,
			TIMER_PAUSE=0, TIMER_TOTAL = 0, TIMER_JOGO = 1000;
	/**
	 * Snapshot of the race-to values last applied to the screen; PreparaSets resets sets or scores
	 * only when the configuration differs from it, and atualizaRefreshTime compares the scores
	 * with RACE_TO_PARTIDAS1 and RACE_TO_PARTIDAS2.
	 */
	private int RACE_TO_PARTIDAS, RACE_TO_PARTIDAS1, RACE_TO_PARTIDAS2, RACE_TO_SETS;
	// VARIÁVEIS AUXILIARES
	private boolean CALL_EXTENSION = false;
	/**
	 * In-memory scores and sets. The text views and the String copies in globalVariable carry the
	 * same values; IncrementaPartida and DecrementaPartida read the current score back from the
	 * text view rather than from res_p1 or res_p2.
	 */
	private int res_p1 = 0, res_p2 = 0, set_p1 = 0, set_p2 = 0;
	/**
	 * DialogShowing: variavel para dar a conhecer que ja esta dialog a ser mostrada.
	 * JOGO_DECORRER: with sets enabled, score changes are refused while this is false.
	 * PRIMEIRA_TACADA: controla se houve alguma tacada jogada ou marcada pontuação.
	 * _ON_UPDATE_: true from the start of an AtualizaJogo or AtualizaIntervalo request until its
	 * result has been handled on the UI thread.
	 * _ON_NEW_MATCH_: true from the start of a ComecaNovoJogo request until it succeeds.
	 * JOGO_ATRIBUIDO: inicialmente nao existe jogo atribuido.
	 */
	private boolean DialogShowing, JOGO_DECORRER = false, PRIMEIRA_TACADA = true, 
			_ON_REFRESH_, _ON_UPDATE_, _ON_NEW_MATCH_, JOGO_ATRIBUIDO = false;
	/**
	 * TIME_RUNNING is true while the shot clock counts, the two interval flags while an interval
	 * counts, and any of the three stops the refresh countdown. TIME_JOGO_RUNNING keeps
	 * StartTimerJogo from starting a second match clock loop.
	 */
	private boolean TIME_RUNNING = false, TIME_RUNNING_INTERVALO1 = false, TIME_RUNNING_INTERVALO2 = false, TIME_JOGO_RUNNING = false;
	/**
	 * Set by either pause button so the next start resumes from TIMER_PAUSE instead of a full
	 * shot; the stop buttons and the resume itself clear it.
	 */
	private boolean isPaused = false;

	// pop ups:
	// Pergunta se pretende comecar o jogo
	AlertDialog.Builder builder;
	/**
	 * Both dialogs are created once in onCreate and reused; AtualizaLayout checks isShowing on
	 * them to dismiss or cancel them as the server state changes.
	 */
	AlertDialog alert_comecar, alert_comecar_novo_jogo;

	//SOM
	public int start, stop, primeiro_aviso, segundo_aviso, falta, extension;

	// Iniciar Jogador
	public Log.Jogador jogador_ativo;

	// Registos
	public Log[] registos;

	/**
	 * Static, so one pool is shared by every instance of this activity and outlives any single
	 * one. This is static and replaced by a new pool on every onCreate.
	 */
	private static SoundPool soundPool;

	//resolucao horizontal e densidade do ecran
	private int altura, largura, horizontal, densidade;

	/**
	 * Holds this activity, for calls that need a Context. This is kept so the anonymous listeners
	 * can build dialogs and toasts.
	 */
	final Context context = this;
	/**
	 * The application object, cast in onCreate; it holds the configuration, the match data
	 * exchanged with the server and the log array, so they outlive this activity.
	 */
	GlobalClass globalVariable;
	// JSON Parser
	JSONParser jParser = new JSONParser();
	/**
	 * The "config" preferences, reassigned by each method that reads or writes them.
	 */
	private SharedPreferences prefs;
	/**
	 * Trust manager factory taken from the application object and passed with every JSONParser
	 * request made here.
	 */
	private TrustManagerFactory tmf;
	private int emGravacao = 0;
	// TEMPO DE JOGO
	private long contagemTempoJogo = 0L;
	/**
	 * State code seen on the previous AtualizaLayout; the start-match prompt appears only on the
	 * change into "1", and ComecaJogo sets it to "2" on success.
	 */
	String estado_jogo = "0";
	/**
	 * When true, onCreate outlines the main views with styleborder through mostraLimitesLayouts.
	 */
	private boolean DEBUG_MODE = false;
	// FALSO QUANDO O ESTADO E O CODIGO DO JOGO NAO MUDARAM DESDE A ULTIMA ATUALIZACAO
	private boolean executa_uma_vez = true;
	/**
	 * Match code from the previous AtualizaLayout; with estado_jogo it decides executa_uma_vez,
	 * which is handed to SetImagemJogador.
	 */
	private String codigo_jogo = "";
	// controlos para jogos:
	private TextView txt_tempo_jogo, txt_raceto_jogo;
	// Variaveis para TTS
	private TextToSpeech tts;
	// REFRESH TIME e UPDATE TIME
	private int contagemGravar, contagemAtualizar;
	private boolean temTTS = true;

	/**
	 * Removes the pending countdowns so no refresh, match clock or save Runnable runs against a
	 * destroyed activity; the last call clears every callback and message still queued on
	 * mHandler, the save countdown included.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(refresh);
		mHandler.removeCallbacks(match_time);
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onActivityReenter(int resultCode, Intent data) {
		super.onActivityReenter(resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Setup order matters: sounds and licence state first, then preferences and the first
        // refresh countdown, then the view lookups, layout sizing, the TTS check, the initial shot
        // clock and every listener. preparaAtualizacao runs before the views are looked up, which
        // works because it only posts refresh on mHandler, and that Runnable runs after onCreate
        // returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Alertas
        builder = new AlertDialog.Builder(this);
        // Both dialogs come from the same builder with no title or buttons yet;
        // PretendeComecarJogo and PretendeComecarNovoJogo add those when they show them.
        alert_comecar = builder.create();

        alert_comecar_novo_jogo = builder.create();

        // Ecrã sempre ativo
        MainActivity.this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // --- Prepara audio ---
        if (soundPool != null) soundPool.release();
        // A pool with one stream at a time, so starting a sound can stop the one still playing;
        // the pool left by an earlier instance was released just above.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);

        // Sound ids from load; loading finishes later, and PlayStart, PlayStop and
        // PlaySegundoAviso fall back to another of these ids when play returns 0.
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
        // ID_HASH is the SHA-1 hex of the device id reversed and placed between the two CODIGO_ID
        // constants; VerificaCodigoCompra rebuilds the same value to check a purchase code, so the
        // licence result depends on ID_DEVICE being set on the line above.
        globalVariable.ID_HASH = getIdHash();
        // licenca: so passa a PRO com o codigo de compra e o de desbloqueio validos
        globalVariable.Versao = VerificaLicenca() ? GlobalClass.TipoVersao.PRO : GlobalClass.TipoVersao.LITE;
        // Takes the log array held by the application object, so the history carries over when
        // this activity is created again.
        registos = globalVariable.getRegistos();

        // Network addresses kept in the application object; AtualizarDispositivo is what sends
        // them.
        globalVariable.MAC_WIFI = Utils.getMACAddress("wlan0");
        globalVariable.MAC_ETH = Utils.getMACAddress("eth0");

        globalVariable.IP_LOCAL = Utils.getIPAddress(true);
        globalVariable.IP_EXTERNO = NetworkUtil.getIpAddress();

        globalVariable.VIP_PASS = true;

        // --- Preparação inicial ---
        CarregaPreferencias();
        // preparaAtualizacao(false) sets the refresh count to 0, so the first server fetch happens
        // on the first pass of the refresh Runnable after onCreate.
        preparaAtualizacao(false);

        btn_logo_vip = (ImageView) findViewById(R.id.img_logo);
        btn_controlos_clock = (ImageView) findViewById(R.id.btn_controlos_clock);

        img_player1 = (ImageView) findViewById(R.id.img_player1);
        img_player2 = (ImageView) findViewById(R.id.img_player2);
        // Player photos kept in the application object are put back on the views; without one, the
        // layout's own image stays.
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

        // Scores and sets are restored from the Strings in globalVariable; an empty String, as
        // InfoJogo leaves after a failed reply, keeps the text the layout starts with.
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

        // The digital font asset is applied to the four timer displays: shot clock, both interval
        // countdowns and the match clock.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/digital_7_mono_.ttf");
        txt_timer_sec.setTypeface(tf);
        txt_timer_intervalo1.setTypeface(tf);
        txt_timer_intervalo2.setTypeface(tf);
        txt_tempo_jogo.setTypeface(tf);

        // densityDpi is later matched exactly against the DisplayMetrics constants in
        // ArranjaOjetosDisplay, so a value between the listed buckets falls to its default branch.
        densidade = getResources().getDisplayMetrics().densityDpi;
        largura = getResources().getDisplayMetrics().widthPixels;
        altura = getResources().getDisplayMetrics().heightPixels;

        // The longer side is used as the horizontal resolution, so the size choice in
        // ArranjaOjetosDisplay is the same in portrait and landscape.
        horizontal = Math.max(largura, altura);

        // Passing true starts the screen with the top bar buttons hidden and only the expand
        // button visible.
        toggleControlos(true);

        ArranjaOjetosDisplay();

        // PRIMEIRA_TACADA is still true here, so the first shot time is requested from
        // getTempoTacada.
        TIMER_INITIAL = globalVariable.configuracoes.getTempoTacada(PRIMEIRA_TACADA);
        TIMER_EXTENSION = globalVariable.configuracoes.getTempoExtensao();

        // ----------------------------------------------------------------------------------------
        // Do the check data verification

        try {
            // Asks the TTS engine to check its voice data; the answer comes to onActivityResult
            // with MY_CHECK_CODE, where the engine is created or the install screen opened. If no
            // activity answers the intent, the exception marks TTS as unavailable in the
            // configuration.
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent, MY_CHECK_CODE);

            globalVariable.configuracoes.temTTS = true;
        } catch (Exception e){e.printStackTrace();globalVariable.configuracoes.temTTS = false;}

        // ----------------------------------------------------------------------------------------

        timer = new CountDownTimer(TIMER_INITIAL * 1000L, TIMER_INTERVAL) {

            // This first timer is built but not started here; the start buttons call StartTimer,
            // which replaces it, and iniciaTimer is the method in this class that starts this
            // instance.
            @Override
            public void onTick(long millisUntilFinished) {

                try {
                    // While CALL_EXTENSION is set, the remaining time is raised by TIMER_EXTENSION
                    // seconds and the bar maximum reset to that new total, then the flag is
                    // cleared so it applies to one tick only. With 10 s left and a 25 s extension
                    // the bar becomes 350 tenths long.
                    if (CALL_EXTENSION == true) {

                        long extens = 1000L * TIMER_EXTENSION;
                        millisUntilFinished += extens;

                        CALL_EXTENSION = false;
                        mProgressStatus = (int) (millisUntilFinished / 100L);
                        pbar_timer.setMax(mProgressStatus);

                    }

                    // Seconds are rounded up and padded to two digits by keeping the last two
                    // characters: 4.2 s shows 05 and 12.0 s shows 12; a value of 100 or more keeps
                    // only its last two digits.
                    double temp = (double)(millisUntilFinished / 1000.0);

                    mProgressStatus = (int) (millisUntilFinished / 100L);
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
                // At zero a foul is logged for jogador_ativo, both players' start and stop buttons
                // are greyed and blocked, and ativarSartPlayers then makes both start buttons
                // clickable again.
                txt_timer_sec.setText(R.string.zerozero);
                pbar_timer.setProgress(0);

                RegistaEntrada(jogador_ativo, Log.ShotClock.FALTA);
                DesativaPlayer1();
                DesativaPlayer2();
                ativarSartPlayers();

            }
        };

        // A long press on the logo asks for the admin password; VerificaPwdAdmin compares it with
        // the configured one ignoring case, and a match opens AdminActivity, otherwise a toast
        // reports it as invalid.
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

        // Tapping a score image adds one frame; the plus buttons add the configured getBotaoMais
        // step and the minus buttons subtract getBotaoMenos, all through the same score methods
        // and their guards.
        img_res_p1.setOnClickListener(v -> {
            IncrementaPartida(PLAYER1, 1);

        });

        btn_add_p1.setOnClickListener(v -> IncrementaPartida(PLAYER1, globalVariable.configuracoes.getBotaoMais()));

        img_res_p2.setOnClickListener(v -> IncrementaPartida(PLAYER2, 1));

        btn_add_p2.setOnClickListener(v -> IncrementaPartida(PLAYER2, globalVariable.configuracoes.getBotaoMais()));

        btn_sub_p1.setOnClickListener(v -> DecrementaPartida(PLAYER1, globalVariable.configuracoes.getBotaoMenos()));

        btn_sub_p2.setOnClickListener(v -> DecrementaPartida(PLAYER2, globalVariable.configuracoes.getBotaoMenos()));

        // Starting the shot clock locks the config, score and interval buttons until stop or time
        // runs out, swaps start for pause and marks player 1 as the shooter. After a pause it
        // resumes from TIMER_PAUSE seconds with the bar maximum at TIMER_TOTAL, so the bar keeps
        // its earlier proportion; a fresh start uses the shot time and logs INICIO.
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

            btn_intervalo1.setClickable(true);
            btn_intervalo2.setClickable(true);

            ativaPlayer1();

            toggleControlos(true);

            if (isPaused == true) {
                StartTimer(TIMER_PAUSE, TIMER_INTERVAL, TIMER_TOTAL);
                isPaused = false;
            } else {
                StartTimer(globalVariable.configuracoes.getTempoTacada(PRIMEIRA_TACADA), TIMER_INTERVAL, 0);

                RegistaEntrada(Log.Jogador.PLAYER1, Log.ShotClock.INICIO);
            }
            // From here getTempoTacada is asked with false until a score change sets
            // PRIMEIRA_TACADA back to true.
            PRIMEIRA_TACADA = false;
        });

        // Same as the player 1 start button, with player 2 as the shooter and player 1's clock
        // buttons greyed by ativaPlayer2.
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

            btn_intervalo1.setClickable(true);
            btn_intervalo2.setClickable(true);

            ativaPlayer2();

            toggleControlos(true);

            if (isPaused == true) {
                StartTimer(TIMER_PAUSE, TIMER_INTERVAL, TIMER_TOTAL);
                isPaused = false;
            } else {
                StartTimer(globalVariable.configuracoes.getTempoTacada(PRIMEIRA_TACADA), TIMER_INTERVAL, 0);

                RegistaEntrada(Log.Jogador.PLAYER2, Log.ShotClock.INICIO);
            }
            PRIMEIRA_TACADA = false;
        });

        // Pausing keeps the display as it is, cancels the countdown and remembers where it
        // stopped, so the start button, made visible again, can resume it. The stop button is
        // greyed because a paused clock is resumed, not stopped.
        btn_pause_p1.setOnClickListener(view -> {
            PlayStart();

            AtivarBotoesConfig(false);
            AtivarBotoesResultado(false);

            btn_start_p1.setVisibility(View.VISIBLE);
            btn_pause_p1.setVisibility(View.GONE);

            btn_stop_p1.setClickable(false);
            btn_stop_p1.setImageResource(R.drawable.ic_clock_stop_gray);

            // The extension button is blocked while the clock is paused.
            AtualizaExtensao1(true);

            // The bar, in tenths, is turned into whole seconds rounded up: progress 123 gives
            // TIMER_PAUSE 13, and a maximum of 350 gives TIMER_TOTAL 35.
            TIMER_PAUSE = (int) Math.ceil(pbar_timer.getProgress() / 10.0);
            TIMER_TOTAL = (int) Math.ceil(pbar_timer.getMax() / 10.0);

            timer.cancel();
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
            isPaused = true;
        });

        // Stopping unlocks the other buttons, applies the configured reset to the display, cancels
        // the countdown and clears the pause, so the next start is a fresh shot logged as INICIO;
        // the FIM entry is logged last.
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
            isPaused = false;

            ativarSartPlayers();

            RegistaEntrada(Log.Jogador.PLAYER2, Log.ShotClock.FIM);
        });

        // EXTENSÃO DO SHOT CLOCK
        btn_extension_p1.setOnClickListener(view -> {
            // An extension counts one use for player 1 and refreshes the icon from that count, so
            // reaching the allowed number turns the button red and unclickable. The countdown is
            // then restarted through StartTimer rather than carried on.
            PlayExtension();

            // Guardar registo de extensões
            int n = globalVariable.configuracoes.getExtensoesP1();
            globalVariable.configuracoes.setExtensoesP1(n + 1);

            AtualizaExtensao1(false);
            CALL_EXTENSION = true;
            timer.cancel();

            TIMER_EXTENSION = globalVariable.configuracoes.getTempoExtensao();
            // New length is the seconds left, rounded up, plus the configured extension: progress
            // 83 (8.3 s) with 25 s gives 9 + 25 = 34 s. GUIrestante is 0, so the bar maximum
            // becomes that new total.
            StartTimer((int) (Math.ceil(pbar_timer.getProgress() / 10.0) + TIMER_EXTENSION), TIMER_INTERVAL, 0);

            RegistaEntrada(Log.Jogador.PLAYER1, Log.ShotClock.EXTENSAO);

        });

        // EXTENSÃO DO SHOT CLOCK
        btn_extension_p2.setOnClickListener(view -> {
            // Same as the player 1 extension, counting the use against player 2.
            PlayExtension();

            // Guardar registo de extensões
            int n = globalVariable.configuracoes.getExtensoesP2();
            globalVariable.configuracoes.setExtensoesP2(n + 1);

            AtualizaExtensao2(false);
            CALL_EXTENSION = true;
            timer.cancel();

            TIMER_EXTENSION = globalVariable.configuracoes.getTempoExtensao();
            StartTimer((int) (Math.ceil(pbar_timer.getProgress() / 10.0) + TIMER_EXTENSION), TIMER_INTERVAL, 0);

            RegistaEntrada(Log.Jogador.PLAYER2, Log.ShotClock.EXTENSAO);

        });

        // - Botões intervalo
        btn_intervalo1.setOnClickListener(view -> {
            // The button acts as a toggle: while player 1's interval runs it asks to end it,
            // otherwise it asks to start one; both paths go through a confirmation dialog first.
            if(TIME_RUNNING_INTERVALO1)
                PretendeTerminarIntervalo(PLAYER1);
            else
                PretendeComecarIntervalo(PLAYER1);
        });

        btn_intervalo2.setOnClickListener(view -> {
            if(TIME_RUNNING_INTERVALO2)
                PretendeTerminarIntervalo(PLAYER2);
            else
                PretendeComecarIntervalo(PLAYER2);
        });

        // - Botão histórico
        btn_historico.setOnClickListener(view -> MostraHistorico());

        // - Botão estatística
        btn_stats.setOnClickListener(view -> MostraEstatistica());

        // Botão limpar historico 
        btn_limpa_historico.setOnClickListener(view -> {
            // DialogShowing keeps this dialog from opening over another one, and each of its
            // buttons clears it again; confirming resets the extension counts and empties the
            // history.
            if (DialogShowing)
                return;
            DialogShowing = true;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setCancelable(false);
            alertDialog.setTitle(R.string.limpar_historico);
            alertDialog.setIcon(R.drawable.ic_clean_yellow2);
            alertDialog.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogShowing = false;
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

        // Both extension buttons start blocked; a start button unblocks the shooter's one if
        // extensions remain.
        AtualizaExtensao1(true);
        AtualizaExtensao2(true);

        if(DEBUG_MODE)
            mostraLimitesLayouts();

    }

    /**
     * Outlines the main views with the styleborder drawable so their bounds can be seen on screen;
     * onCreate calls it when DEBUG_MODE is true.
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
     * MINIMO shows 00 with an empty bar; MAXIMO shows the later-shot time with a full bar, since
     * max and progress are set to the same number. Any other reset type leaves the display as it
     * was.
     */
    public void resetShotClock(){
        if (globalVariable.configuracoes.getTipoReset()==Config.TipoReset.MINIMO) {
            txt_timer_sec.setText(R.string.zerozero);
            pbar_timer.setProgress(0);
        } else if (globalVariable.configuracoes.getTipoReset()==Config.TipoReset.MAXIMO) {
            int SecUltimaTacada=globalVariable.configuracoes.getTempoTacada(false);
            txt_timer_sec.setText(Integer.toString(SecUltimaTacada));
            pbar_timer.setMax(SecUltimaTacada);
            pbar_timer.setProgress(SecUltimaTacada);
        }
    }

    //Pedido de intervalo
    public void iniciaIntervalo(int jogador) {

        //antes de mais nada verifica se existe tempo para iniciar o intervalo para o jogador
        int segundosatuais = globalVariable.configuracoes.getTempoIntervaloRestante(jogador);

        if (segundosatuais <= 0) { //chegou ao fim do intervalo e agora passa ao adversario
            terminaIntervalo(jogador); //termina intervalo
            penalizaJogador(jogador); //passa a vez ao adversario e atualiza seu tempo de intervalo
            return;
        }

        if (jogador == PLAYER1) { // Player 1

            if ( timer1 != null ) //timer diferente de null - significa que esta ocupado
                return;

        } else { // Player 2

            if ( timer2 != null ) //timer diferente de null - significa que esta ocupado
                return;
        }

        // From here this player's interval countdown takes the place of the shot clock controls;
        // config and score buttons stay locked until terminaIntervalo finds no interval running,
        // or the countdown's onFinish unlocks them.
        PlayStart();

        //bloqueia botões
        AtivarBotoesConfig(false);
        AtivarBotoesResultado(false);

        // esconde botoes shot clock e timers do shot Clock
        toggleControlos(true);
        escondeControlosShotClock();
        mostraTimerIntervalo(jogador);

        if (jogador == PLAYER1) {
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

        // intervalo_inicio_fim "0" marks a start and terminaIntervalo sets "1" for an end;
        // AtualizarIntervalo sends it with intervalo_jogador through the getValorParamEnvio slots.
        globalVariable.intervalo_inicio_fim="0";

        //Inicia timer
        StartTimerIntervalo(segundosatuais, TIMER_INTERVAL, jogador);

        //atualiza variaveis global para guardar na BD
        AtualizarIntervalo();

    }

    private String getData2BD() {

        // One instant for every field, so a second or midnight boundary cannot mix two.
        Calendar agora = Calendar.getInstance();
        int Ano = agora.get(Calendar.YEAR);
        int Mes = agora.get(Calendar.MONTH) + 1; //Janeiro =0
        int dia = agora.get(Calendar.DAY_OF_MONTH);

        int hora = agora.get(Calendar.HOUR_OF_DAY);
        int minuto = agora.get(Calendar.MINUTE);
        int segundos = agora.get(Calendar.SECOND);

        // Builds year-month-day hour:minute:second, with each field after the year padded to two
        // digits, so a single-digit month, hour or second gains a leading zero.
        String data2Bd = Integer.toString(Ano) + "-"+  String.format("%02d",Mes) + "-"+ String.format("%02d",dia)  +" "+   String.format("%02d",hora)+ ":"+ String.format("%02d",minuto) + ":" + String.format("%02d",segundos);
        return data2Bd;
    }

    /**
     * Ends one player's interval: cancels and drops its timer, hides its button and countdown,
     * logs FIM and sends the change. The config and score buttons are unlocked only when neither
     * interval flag is still set.
     */
    public void terminaIntervalo(int player) {

        if (player == PLAYER1) {
            TIME_RUNNING_INTERVALO1 = false;
            img_player1.setBackgroundResource(0); //limpa

            if (timer1 != null) timer1.cancel();

            // Clearing the field is what lets iniciaIntervalo start a new interval for this
            // player, since it treats a non-null timer as busy.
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
        if (TIME_RUNNING_INTERVALO1 == false && TIME_RUNNING_INTERVALO2 == false) {
            AtivarBotoesConfig(true);
            AtivarBotoesResultado(true);
        }

    }

    /**
     * Asks a camera app to write the photo to imageFile when external storage is mounted, or to
     * InternalStorageContentProvider's URI otherwise; the result returns to onActivityResult with
     * id as request code, and with no camera app the exception is only printed.
     */
    public void startCamera(File imageFile, int id){

        Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {

            iCamera.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Uri.fromFile(imageFile) : InternalStorageContentProvider.CONTENT_URI);
            iCamera.putExtra("return-data", true);

            startActivityForResult(iCamera, id);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a picker for any image type; the choice returns to onActivityResult with id as its
     * request code.
     */
    public void loadImageFromFile(int id){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent,id);
    }

    /**
     * The config and TTS cases are handled before the result code is checked, so returning from
     * ConfigActivity with any result still reruns PreparaSets and ArranjaOjetosDisplay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_RACE_TO){ // regresso da configuração
            /** carregar as variaveis não vem num intent, sao obteidas através do objeto global*/
            PreparaSets();
            ArranjaOjetosDisplay();
        }

        if(requestCode == MY_CHECK_CODE) {
            // With voice data present, the engine is created with this activity as listener, which
            // leads to onInit; otherwise the platform screen for installing voice data is opened.
            if(resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // voice data is there, so create TTS engine
                tts = new TextToSpeech(this, this);
            } else {
                // voice data is not here
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installTTSIntent);
            }
        }

        // The superclass call is made only for RESULT_OK results.
        if (resultCode != RESULT_OK) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Adds pontos frames to one player, capped at that player's race-to, and with sets enabled may
     * open the close-set or close-match dialog. A stored score goes to res_p1 or res_p2, the text
     * view and globalVariable, is logged and, in LIVE mode, queued for saving before the extension
     * counts reset.
     */
    public void IncrementaPartida(int player, int pontos) {

        // penalizaJogador can pass 0 frames when the opponent already sits at race-to; this makes
        // that call do nothing.
        if (pontos == 0)
            return;

        // Without a match from the server or the new-match flow, JOGO_ATRIBUIDO is false and the
        // score buttons have no effect.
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

        if (player == PLAYER1) {
            // The text view is the source of the current score, so it must hold a plain integer
            // for parseInt.
            int partida1 = Integer.parseInt(txt_res_p1.getText().toString());

            partida1 = partida1 + pontos; //incrementa pontos

            // With race-to 7, a score of 6 plus a step of 3 becomes 7, which then takes the
            // race-to branch below when sets are used.
            if (partida1>globalVariable.configuracoes.getRaceToPartidas1()){
                partida1=globalVariable.configuracoes.getRaceToPartidas1();
            }

            /*Trata sets*/
            if (globalVariable.configuracoes.getUsaSets()) {
                // Entered when player 2 already sits at race-to: player becomes 2, and while both
                // players still need more than one set the set is offered to player 2; otherwise
                // the match goes to whichever player is at race-to and one set from the target.
                // This path returns without storing player 1's new score.
                if ((partida1 > globalVariable.configuracoes.getRaceToPartidas1()) || (res_p2 == globalVariable.configuracoes.getRaceToPartidas2())) {
                    if (res_p2 == globalVariable.configuracoes.getRaceToPartidas2())
                        player = 2;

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
                    // Reaching race-to one set short of the target ends the match if play is on:
                    // with 2 sets to win and set_p1 at 1, 1 + 1 equals 2, so PretendeFecharJogo.
                    // Otherwise only the close-set dialog opens and the score is still stored
                    // below; FecharSet zeroes both scores if it is confirmed.
                    if (set_p1 + 1 == globalVariable.configuracoes.getRaceToSets()) {
                        if (JOGO_DECORRER) {
                            PretendeFecharJogo(player);
                            // FECHOU_JOGO keeps this score from being stored or saved here; the
                            // confirm button of PretendeFecharJogo writes race-to as the score and
                            // saves it.
                            FECHOU_JOGO = true;
                        }
                    } else {
                        PretendeFecharSet(player);
                    }
                }
            }

            // In LITE, scores above 3 are not stored, and the method shows the LITE limit message
            // and returns before the LIVE save and the extension reset. The set handling above has
            // already run. For example, 3 plus 1 gives 4, which is dropped.
            if (globalVariable.Versao == GlobalClass.TipoVersao.LITE) {

                if (partida1 > 3) {
                    MostraVersaoPRO();
                    return;
                }

            }

            //registar apenas quando não se pretende fechar o jogo
            if (!FECHOU_JOGO) {

                // res_p1 is updated before the log entry, so RegistaResultado records the new
                // score.
                res_p1 = partida1;

                // A score of 100 or more switches the view to the smaller three-digit size stored
                // in its digit_3 tag before the new text is set.
                if (partida1 >= 100){
                    int tamanho = (Integer) txt_res_p1.getTag(R.id.digit_3);
                    AlteraTamanhoTexto(txt_res_p1, tamanho);
                }
                txt_res_p1.setText(Integer.toString(partida1));
                //regista variavel global para quando ocorrer mudança de colunas ter os resultados guardados
                globalVariable.res_p1=Integer.toString(partida1);

                // regista no log
                RegistaResultado(Log.Jogador.PLAYER1, res_p1, res_p2, set_p1, set_p2);
            }

        } else {

            // Player 2 follows the same steps as player 1 with the two players' roles swapped.
            int partida2 = Integer.parseInt(txt_res_p2.getText().toString());

            partida2 = partida2 + pontos;

            if (partida2>globalVariable.configuracoes.getRaceToPartidas2()){
                partida2=globalVariable.configuracoes.getRaceToPartidas2();
            }

            /*Trata sets*/
            if (globalVariable.configuracoes.getUsaSets()) {
                // Entered when player 1 already sits at race-to: player becomes 1 and the same set
                // or match choice is made for that player, returning without storing player 2's
                // new score.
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

            // Same LITE limit as player 1: a score above 3 is neither stored nor saved, and the
            // LITE limit message is shown.
            if (globalVariable.Versao == GlobalClass.TipoVersao.LITE) {

                if (partida2 > 3) {
                    MostraVersaoPRO();
                    return;
                }

            }

            //registar apenas quando não se pretende fechar o jogo
            if (!FECHOU_JOGO) {

                res_p2 = partida2;

                if (partida2 >= 100){
                    int tamanho = (Integer) txt_res_p2.getTag(R.id.digit_3);
                    AlteraTamanhoTexto(txt_res_p2, tamanho);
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
                // State code "2" goes with the save; preparaGravacao resets the three-second
                // count, so several quick taps while the countdown runs lead to one request.
                preparaGravacao();
            }
        }

        // reset extenções
        ResetExtensoes();

    }

    /* Decrementa pontuacao */
    public void DecrementaPartida(int player, int pontos) {

        // Subtracts pontos from one player, floored at 0, behind the same match and sets guards as
        // IncrementaPartida; a score already at 0 is left alone and nothing is logged. In LIVE
        // mode a save is queued after any call that passes the guards.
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

        if (player == PLAYER1) {

            int partida1 = Integer.parseInt(txt_res_p1.getText().toString());

            if (partida1 > 0) {

                // For example 2 minus a step of 3 gives -1, which is clamped to 0.
                partida1 = partida1 - pontos;
                if (partida1 < 0)
                    partida1 = 0;

                res_p1 = partida1;

                // Dropping to exactly 99 switches the view back to the two-digit size stored in
                // its digit_2 tag.
                if (partida1==99){
                    int tamanho = (Integer) txt_res_p1.getTag(R.id.digit_2);
                    AlteraTamanhoTexto(txt_res_p1, tamanho);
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
                    int tamanho = (Integer) txt_res_p2.getTag(R.id.digit_2);
                    AlteraTamanhoTexto(txt_res_p2, tamanho);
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
     * Below Android O picks the digit_3 size for text longer than two characters and the digit_2
     * size otherwise; from Android O on it changes nothing.
     */
    public void AlteraTamanhoTexto(TextView txt){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (txt.getText().length() > 2)
                txt.setTextSize((Integer) txt.getTag(R.id.digit_3));
            else
                txt.setTextSize((Integer) txt.getTag(R.id.digit_2));
        }
    }

    /**
     * Below Android O this sets the size that the caller chose for the score about to be shown.
     */
    public void AlteraTamanhoTexto(TextView txt, int tamanho){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            txt.setTextSize(tamanho);
        }
    }


    public void toggleControlosPlayers() {
        toggleControlosPlayers(false);
    }

    /**
     * With forçaesconder true both player panels are hidden; otherwise they are toggled together.
     */
    public void toggleControlosPlayers(boolean forçaesconder){
        /* Mostra ou esconde os controlos dos jogadores */
        int visibilidade;

        // Player 1's panel decides the direction, so player 2's panel follows it even if the two
        // had different visibility.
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

        // The visibility of the bottom bar decides the direction. The digits become INVISIBLE
        // rather than GONE, so the centre keeps its space, while the buttons and bar become GONE.
        if(fundo.getVisibility() == View.VISIBLE ) {
            visibilidadeBotoes = View.GONE;
            visibilidadeRelogio = View.INVISIBLE;
            btn_controlos_clock.setImageResource(R.drawable.ic_mostra_controlos_shotclock_gray);
        }else {
            visibilidadeBotoes = View.VISIBLE;
            visibilidadeRelogio = View.VISIBLE;
            btn_controlos_clock.setImageResource(R.drawable.ic_mostra_controlos_shotclock_green);
        }

        // Interval countdowns are removed whichever way the toggle goes.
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

        // The allowed number of extensions depends on the current scores through
        // getExtensoesPartidaAtual; at or above it the button turns red and unclickable, below it
        // green and clickable.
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
     * Same as AtualizaExtensao1, using player 2's extension count.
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
     * Zeroes both extension counts and blocks both buttons; it runs after each score change that
     * passes the guards, when PreparaSets applies a configuration and when the history is cleared.
     */
    public void ResetExtensoes() {
        globalVariable.configuracoes.setExtensoesP1(0);
        globalVariable.configuracoes.setExtensoesP2(0);

        AtualizaExtensao1(true);
        AtualizaExtensao2(true);

    }

    /*** SHOT CLOCK */
    public void escondeControlosShotClock() {

        // Hides the six shot clock buttons, the digits and the bottom bar while an interval is
        // shown.
        escondeBotoesShotClock();

        //esconde apenas os digitos (controlos continuam visiveis)
        timer_digitos.setVisibility(View.INVISIBLE);

        fundo.setVisibility(View.GONE);
    }

    /* Mostra o timer do intervalo do jogador e o botao para o terminar */
    public void mostraTimerIntervalo(int jogador) {

        // Shows one player's interval countdown and finish button in place of the shot clock; the
        // clock panel is made visible again in case toggleControlosShotClock left it GONE.
        escondeBotoesShotClock();

        if (jogador == PLAYER1) {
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
     * INVISIBLE keeps the buttons' space, so the layout does not shift; the pause buttons are not
     * touched here.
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
     * Shows both set counters, or removes them with GONE so they take no space.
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

/**
 * With mostrar false it toggles: hidden config buttons are shown and the expand button removed,
 * visible ones are hidden behind the expand button. With mostrar true it hides the config buttons
 * and shows the expand button whatever their state.
 */
public void toggleControlos(boolean mostrar)
{
    //Mostra ou esconde os botões de controlo
    int visibilidade = View.VISIBLE;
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

/**
 * Fills the bar for a full shot in tenths, with maximum equal to progress, and starts the timer
 * built in onCreate.
 */
public void iniciaTimer()
{
    mProgressStatus = globalVariable.configuracoes.getTempoTacada(PRIMEIRA_TACADA) * 10; //Tempo em décimos de segundo
    pbar_timer.setProgress(mProgressStatus);
    pbar_timer.setMax(mProgressStatus);
    timer.start();
}

/**
 * Marks player 1 as shooter: jogador_ativo is what the clock's onFinish logs the foul against,
 * player 1's photo gets the border and player 2's clock buttons are greyed. Player 1's extension
 * becomes usable if any remain.
 */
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

/**
 * Same as ativaPlayer1 with player 2 as shooter.
 */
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

/**
 * Greys and blocks one player's start and stop and blocks the extension; the shot clock's onFinish
 * calls it for both players.
 */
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

/**
 * Returns both players to the idle clock state: pause hidden, both start buttons visible, blue and
 * clickable, extensions blocked; the stop buttons are not changed here.
 */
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

/**
 * The score text views are locked along with the plus, minus and image controls.
 */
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
    // Only one match clock loop runs at a time; to stop it a caller clears TIME_JOGO_RUNNING and
    // removes match_time, as AtualizaLayout does, before it can be started again.
    if (TIME_JOGO_RUNNING) return;
    TIME_JOGO_RUNNING = true;

    match_time = new Runnable() {

        @Override
        public void run() {

            try {
                String hms = Utils.MillisecondsConverter(contagemTempoJogo * 1000);
                txt_tempo_jogo.setText(hms);
            } catch (Exception e) {
                e.printStackTrace();
            }

            contagemTempoJogo++;
            // The display shows contagemTempoJogo seconds before adding one, so it starts at the
            // value the caller set, such as the elapsed time sent by the server. Posting the field
            // lets removeCallbacks(match_time) end the loop.
            mHandler.postDelayed(match_time, 1000);

        }
    };

    mHandler.postDelayed(match_time, 0);

}

/**
 * Replaces the shot clock with a countdown of tempo_jogo_seg seconds ticking every intervalo_seg
 * ms. With GUIrestante 0 the bar maximum equals the start, a full bar; with GUIrestante set, as on
 * resume, the maximum is the earlier total, so 13 s of 35 s gives 130 of 350.
 */
public void StartTimer(int tempo_jogo_seg, int intervalo_seg, int GUIrestante)
{
    TIME_RUNNING = true;
    mProgressStatus = tempo_jogo_seg * 10; //Tempo em décimos de segundo
    pbar_timer.setProgress(mProgressStatus);

    if (GUIrestante > 0){
        int barra_restante = GUIrestante * 10; //Um décimo de segundo
        pbar_timer.setMax(barra_restante);
    }
    else{
        pbar_timer.setMax(mProgressStatus);
    }


    // The previous timer is not cancelled here; this only replaces the field, so callers cancel a
    // running one first, as the extension buttons do.
    timer = new CountDownTimer(tempo_jogo_seg * 1000, intervalo_seg) {
        // last_sec starts at 0, so the first tick plays no warning; later ticks play at most one,
        // and only when the shown second drops.
        int last_sec;

        @Override
        public void onTick(long millisUntilFinished) {

            String hms="";
            double tmp = (double)millisUntilFinished / 1000;

            try {

                mProgressStatus = (int)(millisUntilFinished/100);

                    int tempo = (int) Math.ceil(tmp);
                    String tempo_final = Integer.toString(tempo);
                    tempo_final = "0" + tempo_final;
                    tempo_final = tempo_final.substring(tempo_final.length() - 2);

                    hms = tempo_final;
                    pbar_timer.setProgress(mProgressStatus);
                    txt_timer_sec.setText(hms);

                    // The first warning plays when the shown second equals getTempoPrimeiroAviso,
                    // the second when it equals getTempoSegundoAviso, and in CONTINUO mode at
                    // every second below that. With 10 and 5 in CONTINUO mode, 10 plays the first
                    // sound and 5, 4, 3, 2 and 1 each play the second.
                    if (last_sec > tempo)
                    {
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

            // At zero a foul is logged for jogador_ativo, both players' clock buttons are greyed,
            // the config and score buttons unlocked, the foul sound played and both start buttons
            // offered again; TIME_RUNNING is cleared last.
            txt_timer_sec.setText(R.string.zerozero);
            pbar_timer.setProgress(0);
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

/**
 * Starts one player's interval countdown, shown as mm:ss, and keeps it in timer1 or timer2, where
 * a non-null value blocks a second start. When it runs out, terminaIntervalo logs FIM, a FALTA
 * entry follows and the opponent may receive penalty frames.
 */
public void StartTimerIntervalo(int segundos, int intervalo_seg, int jogador)
{
    int tempo_jogo_seg = segundos * 1000;


    if (jogador == PLAYER1)
    {
        TIME_RUNNING_INTERVALO1 = true;

        timer1 = new CountDownTimer(tempo_jogo_seg, intervalo_seg) {

            @Override
            public void onTick(long millisUntilFinished) {

                String hms="";

                try {

                    // Whole seconds split into minutes and seconds: 125400 ms gives 2 and 5, shown
                    // as 02:05; 100 minutes or more would keep only the last two digits.
                    long seconds = (millisUntilFinished / 1000) % 60;
                    long minutes = (millisUntilFinished / 1000) / 60;

                    String minutos = Long.toString(minutes);
                    minutos = "0" + minutos;
                    minutos = minutos.substring(minutos.length() - 2);

                    String segundos = Long.toString(seconds);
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
                RegistaIntervalo(Log.Jogador.PLAYER1 , Log.Intervalo.FALTA);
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

                    long seconds = (millisUntilFinished / 1000) % 60;
                    long minutes = (millisUntilFinished / 1000) / 60;

                    String minutos = Long.toString(minutes);
                    minutos = "0" + minutos;
                    minutos = minutos.substring(minutos.length() - 2);

                    String segundos = Long.toString(seconds);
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

/**
 * Gives the interval penalty from the server to the opponent of jogador, capped by what that
 * opponent still needs: penalty 2 with the opponent at 6 of race-to 7 gives 1 frame.
 * intervalo_penalizacao must be "0", empty or an integer, and the opponent's score String an
 * integer. A save is sent at once when any frame was added.
 */
public void penalizaJogador(int jogador)
{
    if (!globalVariable.intervalo_penalizacao.equals("0") && !globalVariable.intervalo_penalizacao.equals(""))
    {
        int penalizacao = Integer.parseInt(globalVariable.intervalo_penalizacao);
        int numero_frames = 0;
        if (penalizacao > 0) //HÁ PENALIZAÇÃO ASSIGNADA
        {
            if (jogador == PLAYER1) //PENALIZA PLAYER 2
            {
                numero_frames = Math.min(globalVariable.configuracoes.getRaceToPartidas2() - Integer.parseInt(globalVariable.res_p2),penalizacao); //Decide o numero máximo de penalizações, pois Math.min devolve o menor dos dois
                IncrementaPartida(PLAYER2, numero_frames);
            }
            else
            {
                numero_frames = Math.min(globalVariable.configuracoes.getRaceToPartidas1() - Integer.parseInt(globalVariable.res_p1),penalizacao); //Decide o numero màximo de penalizações
                IncrementaPartida(PLAYER1, numero_frames);
            }

            if (numero_frames > 0)
                AtualizarJogo();
        }
    }
}

/**
 * Formats the in-memory scores as "p1 - p2", for example 3 - 5.
 */
public String getResultado()
{
    return Integer.toString(res_p1) + " - " + Integer.toString(res_p2);
}

/**
 * Each Registo method grows registos by one through CriaNovoRegisto and fills the new last slot,
 * so every event copies the whole log once.
 */
public void RegistaResultado(Log.Jogador ganhador, int res_j1, int res_j2, int sets1, int sets2)
{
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

/**
 * Allocates an array one slot longer, copies the old entries to the front and swaps it in, leaving
 * the last slot for the caller to fill.
 */
public void CriaNovoRegisto()
{
    final Log[] tempArray = new Log[registos.length + 1];

    if (registos != null) {
        System.arraycopy(registos, 0, tempArray, 0, registos.length);
    }

    registos = tempArray;
}

/**
 * Publishes the log to the application object before opening the history; each new entry replaces
 * the registos array, so the application object would otherwise hold an older one. Player names go
 * as the extras P1 and P2.
 */
public void MostraHistorico()
{
    globalVariable.setRegistos(registos);

    Intent i = new Intent(this, HistoryActivity.class);

    String Nomeplayer1 = txt_player1.getText().toString();
    String Nomeplayer2 = txt_player2.getText().toString();

    i.putExtra("P1", Nomeplayer1);
    i.putExtra("P2", Nomeplayer2);
    startActivity(i);
}

/**
 * Same as MostraHistorico, opening the statistics screen instead.
 */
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

/**
 * Clears both photo borders, refreshes the clock buttons and replaces the log with a new array of
 * length one, shared with the application object.
 */
public void LimpaHistoricoEstatistica()
{
    img_player1.setBackgroundResource(0);
    img_player2.setBackgroundResource(0);

    AtualizaControlosShotClock();

    registos = new Log[1];
    globalVariable.setRegistos(registos);
}

public void MostraConfig()
{
    Intent i = new Intent(this, ConfigActivity.class);
    // Keeps the race-to values in force before ConfigActivity opens. Its result returns with
    // REQUEST_CODE_RACE_TO.
    RACE_TO_SETS = globalVariable.configuracoes.getRaceToSets();
    RACE_TO_PARTIDAS = globalVariable.configuracoes.getRaceToPartidas();
    RACE_TO_PARTIDAS1 = globalVariable.configuracoes.getRaceToPartidas1();
    RACE_TO_PARTIDAS2 = globalVariable.configuracoes.getRaceToPartidas2();
    this.startActivityForResult(i, REQUEST_CODE_RACE_TO);
}

public void MostraConfigAdmin()
{
    Intent i = new Intent(this, AdminActivity.class);
    startActivity(i);
}

/*Preferences*/
private void CarregaPreferencias()
{
    // Copies the saved settings into globalVariable.configuracoes, with the defaults given here
    // for any key never saved: 35 s shot, 25 s extension, warnings at 10 and 5 s. For the audio
    // keys 0 means SOM and any other value VOZ; with their own defaults, start, stop and the
    // second warning use sound and the others voice.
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

    // The default 1 makes the second warning CONTINUO, repeating every second below its threshold.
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
        // Setting 0, also the default, chooses GET scripts and any other value POST, for both the
        // score and interval sends; the receive script is chosen on its own below.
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
 * Copies input to output in 1 KB chunks until read returns -1; neither stream is flushed or closed
 * here.
 */
public static void copyStream(InputStream input, OutputStream output)
        throws IOException {

    int read = 0;
    byte[] buffer = new byte[1024];
    while ((read = input.read(buffer)) != -1) {
        output.write(buffer, 0, read);
    }

}

	/**
	 * Called by TextToSpeech when the engine created in onActivityResult is ready or has failed; a
	 * failure only shows a toast.
	 */
	@SuppressWarnings("deprecation")
	public void onInit(int status) {

	    if (status != TextToSpeech.SUCCESS) {
	    	Toast.makeText(this, getResources().getString(R.string.erro_tts), Toast.LENGTH_SHORT).show();
    	}
	} 
	
	//Sons START e STOP
	@SuppressWarnings("deprecation")
	public void PlayStart(){
		
			//Som avisarStart
			if (globalVariable.configuracoes.getAvisoStart() == true) {
				// Sound mode tries the start sound, then stop, then the second warning, moving on
				// while play returns 0, which it does when a sound is not loaded yet. Voice mode
				// speaks the configured text with QUEUE_FLUSH, replacing anything queued.
				// Exceptions, including a call while tts is still null, are printed and ignored.
				try {
					if (globalVariable.configuracoes.getTipoAvisoStart() == Config.AudioAviso.SOM) {
						//se o som nao tocar tenta os outros sons carregados
						int stream_id = soundPool.play(start, 1, 1, 1, 0, 1);
						if(stream_id == 0) { stream_id = soundPool.play(stop, 1, 1, 1, 0, 1); }
						if(stream_id == 0) { soundPool.play(segundo_aviso, 1, 1, 1, 0, 1); }
						
					} else {
						tts.speak(globalVariable.configuracoes.getTextStart(),TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
	}
	
	@SuppressWarnings("deprecation")
	public void PlayStop(){
		
			//SOM AVISAR STOP
			if (globalVariable.configuracoes.getAvisoStop() == true) {
				// Same fallback as PlayStart, with the stop sound tried first.
				try {
					if (globalVariable.configuracoes.getTipoAvisoStop() == Config.AudioAviso.SOM) {
						int stream_id = soundPool.play(stop, 1, 1, 1, 0, 1);
						if(stream_id == 0) { stream_id = soundPool.play(start, 1, 1, 1, 0, 1); }
						if(stream_id == 0) { soundPool.play(segundo_aviso, 1, 1, 1, 0, 1); }
						
					} else {
						tts.speak(globalVariable.configuracoes.getTextStop(),TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		 	
	}
	
	@SuppressWarnings("deprecation")
	public void PlayExtension(){
		
			//Som avisarExtensão
			if (globalVariable.configuracoes.getAvisoExtensao() == true) {
				try {
					// The extension sound is tried once, with no fallback to another sound.
					if (globalVariable.configuracoes.getTipoAvisoExtensao() == Config.AudioAviso.SOM) {
						soundPool.play(extension, 1, 1, 1, 0, 1);
						} else {
						tts.speak(globalVariable.configuracoes.getTextExtension(), TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
	}
	
	@SuppressWarnings("deprecation")
	public void PlayFalta()
	{
			//Som avisar falta
			if (globalVariable.configuracoes.getAvisofalta() == true) {
				try {
					if (globalVariable.configuracoes.getTipoAvisoFalta() == Config.AudioAviso.SOM) {
						soundPool.play(falta, 1, 1, 1, 0, 1);
					} else {
						tts.speak(globalVariable.configuracoes.getTextFalta(), TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
						
			}
		
	}
	
	
	@SuppressWarnings("deprecation")
	public void PlayPrimeiroAviso(){
		
			// Plays only when the first warning is enabled, as sound or spoken text.
			if (globalVariable.configuracoes.getPrimeiroAviso() == true) {
				//ativo o aviso do primeiro tempo
				try {
					if (globalVariable.configuracoes.getTipoPrimeiroAviso() == Config.AudioAviso.SOM) {
						soundPool.play(primeiro_aviso, 1, 1, 1, 0, 1);
					} else {
						tts.speak(globalVariable.configuracoes.getTextPrimeiroAviso(),TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
	}
	
	
	@SuppressWarnings("deprecation")
	public void PlaySegundoAviso(int tempoAtual){
		//-----------------------------------------------------------------
		
			//ativo o aviso do segundo tempo
			if (globalVariable.configuracoes.getSegundoAviso() == true) {
				// In CONTINUO mode the sound variant plays on every call with the same fallback as
				// PlayStart, while the voice variant says the configured text at the threshold and
				// the number of seconds below it, such as "4". In UNICO mode it acts only at the
				// threshold itself.
				try {
					if (globalVariable.configuracoes.getModoSegundoAviso() == Config.TipoAviso.CONTINUO){
						
						if (globalVariable.configuracoes.getTipoSegundoAviso() == Config.AudioAviso.SOM) {
							//segundo_aviso
							int unic = soundPool.play(segundo_aviso, 1, 1, 1, 0, 1);
							if(unic == 0) { unic = soundPool.play(start, 1, 1, 1, 0, 1); }
							if(unic == 0) { soundPool.play(stop, 1, 1, 1, 0, 1); }
						} else {
							if(tempoAtual == globalVariable.configuracoes.getTempoSegundoAviso()) {
								//aviso sonoro para o segundo tempo
								tts.speak(globalVariable.configuracoes.getTextSegundoAviso(),TextToSpeech.QUEUE_FLUSH, null);

								} else {
								//diz os segundos que faltam
								tts.speak(Integer.toString(tempoAtual),TextToSpeech.QUEUE_FLUSH, null);
								}
							  }
								
						} else {
							//TIPO DE SEGUNDO AVISO É ÚNICO
							if(tempoAtual == globalVariable.configuracoes.getTempoSegundoAviso()) {
								//aviso sonoro para o segundo tempo
								if (globalVariable.configuracoes.getTipoSegundoAviso() == Config.AudioAviso.SOM) {
									//segundo_aviso
									int unic = soundPool.play(segundo_aviso, 1, 1, 1, 0, 1);
									if(unic == 0) { unic = soundPool.play(start, 1, 1, 1, 0, 1); }
									if(unic == 0) { soundPool.play(stop, 1, 1, 1, 0, 1); }
								} else { 
									tts.speak(globalVariable.configuracoes.getTextSegundoAviso(),TextToSpeech.QUEUE_FLUSH, null);
								}
							}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
	
	/**
	 * Shows the LITE limit dialog unless another dialog is flagged; neither back nor an outside
	 * tap closes it, and both buttons clear DialogShowing.
	 */
	public void MostraVersaoPRO(){
		
			if(DialogShowing) return;
			
	    	DialogShowing = true;
	    	
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
	    	builder.setCancelable(false);
		    
			builder.setIcon(R.drawable.ic_error_red);
    		builder.setTitle(R.string.limitacao_versao_lite);
		    builder.setMessage(R.string.atingiu_limite_partidas_lite);
    		
	    	builder.setPositiveButton(R.string.get_pro, new DialogInterface.OnClickListener() {
		    	
			    public void onClick(DialogInterface dialog, int id) {
				
					DialogShowing = false;
				
					Intent send_intent = new Intent(Intent.ACTION_VIEW);
					startActivity(send_intent);
				
				}
				
	    	});
		
	    	builder.setNegativeButton(R.string.agora_nao, new DialogInterface.OnClickListener() {
		    
			    public void onClick(DialogInterface dialog, int id) {
    				DialogShowing = false;
				}
	    		
    		});
	    	
		    AlertDialog dialog = builder.create();
		    dialog.show();
	
    
    }
	
	
	//ajusta os objectos de acordo com a densidade e a resolucao horizontal do ecran
	public void ArranjaOjetosDisplay() 
	{
		    // Sizes are raw pixel values chosen by density bucket and the longer screen side. A
		    // 160 dpi screen 1280 px long takes the last MEDIUM branch: 100 px top bar, 80 px
		    // bottom bar and score size 240. Text sizes apply only below Android O, heights and
		    // widths on every version; LOW density keeps the inflated layout.
		    switch (densidade) {
			
		    case DisplayMetrics.DENSITY_LOW: //densidade 120
			    break;
		
			case DisplayMetrics.DENSITY_MEDIUM: //densidade 160
				if (horizontal < 500) {
					AjustaObjsControlo(30, false);
					AjustaObjsTempo(0, 5);
					AjustaObjsResultado(80, 50);
				} else if (horizontal < 1000) {
					topo.getLayoutParams().height = 80;
					fundo.getLayoutParams().height = 70;
					AjustaObjsTempo(0, 20);
					AjustaObjsNomes(30);
					AjustaObjsResultado(150, 100);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
						txt_timer_sec.setTextSize(100);
					}
				} else if (horizontal < 1200) {
					topo.getLayoutParams().height = 80;
					fundo.getLayoutParams().height = 70;
					AjustaObjsTempo(60, 40);
					AjustaObjsNomes(35);
					AjustaObjsResultado(190, 130);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
						txt_timer_sec.setTextSize(130);
					}
				} else {
					topo.getLayoutParams().height = 100;
					fundo.getLayoutParams().height = 80;
					AjustaObjsNomes(40);
					AjustaObjsControlo(70, true);
					AjustaObjsTempo(80, 40);
					AjustaObjsResultado(240, 160);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
						txt_timer_sec.setTextSize(170);
					}
				}
			   break;				
			  
			case DisplayMetrics.DENSITY_TV: //densidade 213
				topo.getLayoutParams().height = 90;
				fundo.getLayoutParams().height = 70;
				AjustaObjsControlo(70, false);
				AjustaObjsNomes(30);
				AjustaObjsTempo(80, 40);
				AjustaObjsResultado(180, 120);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
					txt_timer_sec.setTextSize(120);
				}
			   break;
			  
			case DisplayMetrics.DENSITY_HIGH: //densidade 240
				if (horizontal < 1000) {
					AjustaObjsControlo(50, false);
					AjustaObjsTempo(0, 10);
				}
			   break;
				
		    case DisplayMetrics.DENSITY_XHIGH:  //densidade 320
				// Longer sides from 1200 to 1300 px fall to the last branch of this bucket, which
				// only resizes the clock buttons' width through AjustaObjsTempo when its first
				// argument is positive.
				if (horizontal < 1200) {
					AjustaObjsControlo(60, false);
					AjustaObjsTempo(0, 20);
				} else if (horizontal > 1300) {
					topo.getLayoutParams().height = 120;
					fundo.getLayoutParams().height = 80;
					AjustaObjsNomes(50);
					AjustaObjsControlo(80, true);
					AjustaObjsTempo(100, 40);
					AjustaObjsResultado(250, 170);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
						txt_timer_sec.setTextSize(170);
					}
				} else {
					AjustaObjsTempo(0, 60);
				}
			   break;
			  
		    case DisplayMetrics.DENSITY_XXHIGH: //densidade 480
				if (horizontal > 1900) {
					AjustaObjsControlo(150, true);
					AjustaObjsTempo(0, 20);
				}
			   break;

		    default:
			    AjustaObjsTempo(0, 20);
			    break;
					   
	    }
	}

	/**
	 * Sets the pixel width of the top bar buttons; the expand button only changes when expand is
	 * true.
	 */
	public void AjustaObjsControlo(int tamanho_btn,boolean expand) 
	{
		
		// Tamanh alterado em codigo
		btn_controlos_clock.getLayoutParams().width = tamanho_btn;
		btn_config.getLayoutParams().width = tamanho_btn;
		if (expand == true) {
				btn_expand_collapse.getLayoutParams().width = tamanho_btn;
			}
		btn_stats.getLayoutParams().width = tamanho_btn;
		btn_historico.getLayoutParams().width = tamanho_btn;
		btn_limpa_historico.getLayoutParams().width = tamanho_btn;
		  		   
	}
	
	public void AjustaObjsTempo(int menu_ancho,int menu_alto) 
	{
		// Only a positive width changes the eight clock buttons, so calls with 0 leave them as
		// inflated.
		if (menu_ancho > 0) {
	    		   btn_start_p1.getLayoutParams().width = menu_ancho;
	    		   btn_start_p2.getLayoutParams().width = menu_ancho;
	    		   btn_pause_p1.getLayoutParams().width = menu_ancho;
	    		   btn_pause_p2.getLayoutParams().width = menu_ancho;
	    		   btn_stop_p1.getLayoutParams().width = menu_ancho;
	    		   btn_stop_p2.getLayoutParams().width = menu_ancho;
	    		   btn_extension_p1.getLayoutParams().width = menu_ancho;
	    		   btn_extension_p2.getLayoutParams().width = menu_ancho;		   		   	
		}
		
	}
	
	
	public void AjustaObjsNomes(int taman_font) 
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				txt_player1.setTextSize(taman_font);
    			txt_player2.setTextSize(taman_font);
		}
	}
	
	public void AjustaObjsResultado(int tamanho_segundalinha,int tamanho_segundosec) 
	{
		// Below Android O sets the two-digit score size and stores both sizes as the digit_2 and
		// digit_3 tags that the score methods read when a score crosses 100; the match clock is
		// set to 15 sp.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				txt_res_p1.setTextSize(tamanho_segundalinha);
    			txt_res_p2.setTextSize(tamanho_segundalinha);
			
				txt_res_p1.setTag(R.id.digit_2,tamanho_segundalinha);
				txt_res_p2.setTag(R.id.digit_2,tamanho_segundalinha);
				txt_res_p1.setTag(R.id.digit_3,tamanho_segundosec);
				txt_res_p2.setTag(R.id.digit_3,tamanho_segundosec);
			
				txt_tempo_jogo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}
	}
	
	//VERSÃO COMPRADA
	public boolean VerificaLicenca(){
			// PRO needs a purchase code equal to the device hash and a lock code equal to the hash
			// built with "0" appended; an empty purchase code, a mismatch or any exception gives
			// false, and onCreate then sets LITE.
			try {
				prefs = getSharedPreferences("config", 0);
				String codigo_compra = prefs.getString("codigo_compra", "");
				String codigo_bloqueado = prefs.getString("codigo_bloqueado", ""); //para verificar
			
				//se a versão ainda não foi comprada
				if (codigo_compra.equals("")) return false;
			
				//verifica se foi comprada
				if (!VerificaCodigoCompra(codigo_compra)) return false;
				//se o código de bloqueado está correto
				if (VerificaCodigoBloqueio(codigo_bloqueado)) { 
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
				}
	}
		
	//VALIDADE VERSÃO COMPRADA
	public boolean VersaoComprada() {
			// Same purchase check as VerificaLicenca without looking at the lock code.
			try {
				prefs = getSharedPreferences("config", 0);
				String codigo_compra = prefs.getString("codigo_compra", "");
			
				//se a versão ainda não foi comprada
				if (codigo_compra.equals("")) return false;
			
				//verifica se foi comprada
				if (!VerificaCodigoCompra(codigo_compra)) return false;
			
				return true;
			
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
	}
		
	    /**
	     * Case-insensitive comparison with the configured admin password; a null pwd throws inside
	     * the try and gives false.
	     */
	    public boolean VerificaPwdAdmin(String pwd) {
	    
    		try {
    		
    			if (pwd.equalsIgnoreCase(globalVariable.configuracoes.getPwdAdmin()) == true) {
    			
	    			return true;
				
    			}
   
		    } catch (Exception e) {
    			

					e.printStackTrace();
			
		    }
		
		    return false;
		
	    }
	    	    
	    /**
	     * Recomputes the expected code from the device id, reversed and placed between the two
	     * CODIGO_ID constants, hashes it with encrypt2 and compares exactly, so the stored code
	     * must be in lower-case hex.
	     */
	    public boolean VerificaCodigoCompra(String cod_compra) {
		
	    	try {
    		
				String codigo_de_compra = encrypt2(GlobalClass.CODIGO_ID_INI + new StringBuilder(globalVariable.ID_DEVICE).reverse().toString() + GlobalClass.CODIGO_ID_FIM);
				
		        if (cod_compra.equals(codigo_de_compra)) return true;

			} catch (Exception e) {
				
				
				e.printStackTrace();
		    }
 
    		
    		return false;
		
	}
	    
	    /**
	     * The same hash VerificaCodigoCompra expects, stored as ID_HASH; if hashing throws, for
	     * example with ID_DEVICE null, it returns an empty String.
	     */
	    public String getIdHash() {
	    	
	        try {
								
				return encrypt2(GlobalClass.CODIGO_ID_INI + new StringBuilder(globalVariable.ID_DEVICE).reverse().toString() + GlobalClass.CODIGO_ID_FIM);
			
			
			} catch (Exception e) {
				
    		
				e.printStackTrace();
		
    		}
	        
	        return "";
	    	
	    }
	    
	    /**
	     * Appends "1" when locked or "0" when not before hashing; VerificaCodigoBloqueio accepts
	     * only the "0" form, so storing the locked code makes VerificaLicenca return false at its
	     * next call.
	     */
	    public String getCodigoBloqueado(boolean bloqueado) {
	    	
	        try {
		    String bloqueado_int = "0";
	    		
		        if (bloqueado == true) bloqueado_int = "1";
		   
				return encrypt2(GlobalClass.CODIGO_ID_INI + new StringBuilder(globalVariable.ID_DEVICE).reverse().toString() + GlobalClass.CODIGO_ID_FIM + bloqueado_int);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
	        return "";
	    	
	    }
	    	    
	    public boolean VerificaCodigoBloqueio(String cod_bloqueio) {
	    	try {
	    	
	    		if (cod_bloqueio.equals(encrypt2(GlobalClass.CODIGO_ID_INI + new StringBuilder(globalVariable.ID_DEVICE).reverse().toString() + GlobalClass.CODIGO_ID_FIM + "0"))) return true;
	    	
			} catch (Exception e) {
				
    		
				e.printStackTrace();
		
			}
		
	    	return false;
	    }
	    

	    
	    //Envia email de Log
	    public void SendEmail(String[] destinatario,String assunto_email,String corpo) {
	        // Recipients, subject and body travel as extras; setType clears the mailto data set
	        // just before, so the message/rfc822 type alone picks the apps offered in the chooser.
	        Intent email = new Intent(Intent.ACTION_SEND);
	        email.setData(Uri.parse("mailto:"));
	        email.putExtra(Intent.EXTRA_EMAIL, destinatario);
	        email.putExtra(Intent.EXTRA_SUBJECT, assunto_email); 
	        email.putExtra(Intent.EXTRA_TEXT, corpo);

	        //need this to prompts email client only
	        email.setType("message/rfc822");

	        startActivity(Intent.createChooser(email, "Email"));
	    }   
	
		/**
		 * Returns the raw 20-byte SHA-1 digest of the text, encoded with the platform default
		 * charset.
		 */
		public static byte[] encrypt(String text) throws Exception {
			MessageDigest md;
			md = MessageDigest.getInstance("SHA-1");
			md.reset();
			md.update(text.getBytes());
			byte[] shadigest2 = md.digest();
			return shadigest2;
			
		}
		
		/**
		 * BigInteger drops leading zero digits, so the hex is padded on the left to two characters
		 * per byte: a 20-byte digest whose first byte is 0x0A gives 39 characters, padded with one
		 * zero to 40.
		 */
		private static String toHex(byte[] hash)
		{
			BigInteger bi = new BigInteger(1, hash);
			String hex = bi.toString(16);
			//completa com zeros a esquerda ate ter 2 digitos por byte
			int paddingLength = (hash.length * 2) - hex.length();
			if(paddingLength > 0)
			{
				return String.format("%0"  +paddingLength + "d", 0) + hex;
			}else{
				return hex;
			}
		}
		
		/**
		 * Lower-case, 40-character hex SHA-1 of the text, used for the device hash and both
		 * licence codes.
		 */
		public static String encrypt2(String text) throws Exception {
			MessageDigest md;
			md = MessageDigest.getInstance("SHA-1");
			md.reset();
			md.update(text.getBytes());
			byte[] shadigest = md.digest();
			String result = toHex(shadigest);
			
			return result;
			
		}
		
		/**
		 * Writes the VIP password with commit, which saves synchronously, and confirms with a
		 * toast; returns false when the commit fails.
		 */
		public boolean GravaPasseVIP(String password_atribuida)
		{	
			prefs = getSharedPreferences("config", 0);
        	SharedPreferences.Editor editorP = prefs.edit();
        	editorP.putString("vip_pass", password_atribuida); // value to store
        	
            if (editorP.commit()) { 	       	
	       	 	
	       	 	Toast.makeText(context, getResources().getString(R.string.passe_vip_guardado) , Toast.LENGTH_LONG).show();
	       	 	return true;
	       	 	
            }
			
			return false;
		}
	    

	    /**
	     * Confirmation before iniciaIntervalo, titled with the player's shown name; it is skipped
	     * while another dialog is flagged, and both buttons clear the flag.
	     */
	    public void PretendeComecarIntervalo(final int jogador) {
	       
	    	if(DialogShowing) return;
							
			DialogShowing = true;
			
			String nomeJogador = "";
			
			if (jogador == PLAYER1) { 
				nomeJogador = txt_player1.getText().toString();
			} else {
				nomeJogador = txt_player2.getText().toString();
			}
	    
			final String nome_jogador = nomeJogador;
	    	
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	
	    	builder.setCancelable(false);
		    
			builder.setIcon(R.drawable.ic_mostra_controlo_shotclock);
			
	    	builder.setTitle(getString(R.string.pretende_comecar_intervalo) + " " + nome_jogador + "?");
			
	    	builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
		    	
			    public void onClick(DialogInterface dialog, int id) {
				
					DialogShowing = false;
					
					iniciaIntervalo(jogador);
				
				}
				
	    	});
					
		    builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
		    
		    public void onClick(DialogInterface dialog, int id) {
    				DialogShowing = false;
	    		}
    		
    		});
	    	
		    AlertDialog dialog = builder.create();
		    dialog.show();
			
		} 
	 
	 /**
	  * Confirmation before terminaIntervalo, with the same DialogShowing handling as
	  * PretendeComecarIntervalo.
	  */
	 public void PretendeTerminarIntervalo(final int jogador) {
	       
	    	if(DialogShowing) return;
							
			DialogShowing = true;
			
			String nomeJogador = "";
			
			if (jogador == PLAYER1) { 
				nomeJogador = txt_player1.getText().toString();
			} else {
				nomeJogador = txt_player2.getText().toString();
			}
	    
			final String nome_jogador = nomeJogador;
	    	
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	
	    	builder.setCancelable(false);
		    
			builder.setIcon(R.drawable.ic_mostra_controlo_shotclock);
			
	    	builder.setTitle(getString(R.string.pretende_terminar_intervalo) + " " + nome_jogador + "?");
			
	    	builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
		    	
			    public void onClick(DialogInterface dialog, int id) {
				
					DialogShowing = false;
					
					terminaIntervalo(jogador);
				
				}
				
	    	});
					
		    builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
		    
		    public void onClick(DialogInterface dialog, int id) {
    				DialogShowing = false;
	    		}
    		
    		});
	    	
		    AlertDialog dialog = builder.create();
		    dialog.show();
			
		} 
	  
	public void PreparaSets() {
										
			//RESETA O NR DE EXTENSOES NO INICIO DE UM JOGO
			ResetExtensoes();
			
			//**********************************
			// VERIFICA SE EXISTE MAIS DE 1 SET
			//**********************************
			if (globalVariable.configuracoes.getUsaSets()) {
	    			
	    		// Sets are zeroed only when the target changed since the last snapshot, so
	    		// reopening config without changes keeps them; the first call differs from the
	    		// initial 0 and resets.
	    		if (RACE_TO_SETS != globalVariable.configuracoes.getRaceToSets()) {
	    				//apenas reseta os sets quando é efectuada uma mudança dos mesmos
	    				set_p1 = 0;
	    				set_p2 = 0;
	    				
	    				//reinicia o texto
	    				txt_set_p1.setText(R.string.zero);
	    				txt_set_p2.setText(R.string.zero);
    					RACE_TO_SETS = globalVariable.configuracoes.getRaceToSets();
	    			}
	    			
	    		// Scores are reset and the race-to label rewritten only when the race-to snapshot
	    		// differs from the configuration, after which the snapshot is refreshed.
	    		if (RACE_TO_PARTIDAS != globalVariable.configuracoes.getRaceToPartidas()) {	
    					// Unequal race-to values show as "p1 | p2", such as "7 | 5"; equal ones as
    					// a single number.
    					if (globalVariable.configuracoes.getRaceToPartidas1() != globalVariable.configuracoes.getRaceToPartidas2()) {
    						txt_raceto_jogo.setText(globalVariable.configuracoes.getRaceToPartidas1() + " | " + globalVariable.configuracoes.getRaceToPartidas2());
    					} else {
	    					txt_raceto_jogo.setText(Integer.toString(globalVariable.configuracoes.getRaceToPartidas1()));
	    				}
    	
	    				res_p1 = 0;
	    				res_p2 = 0;
	    				
	    				//reinicia o texto
	    				txt_res_p1.setText(R.string.zero);
	    				txt_res_p2.setText(R.string.zero);
	    				
						//apenas reseta os resultados quando é efectuada uma mudança dos mesmos
    					RACE_TO_PARTIDAS = globalVariable.configuracoes.getRaceToPartidas();
    					RACE_TO_PARTIDAS1 = globalVariable.configuracoes.getRaceToPartidas1();
    					RACE_TO_PARTIDAS2 = globalVariable.configuracoes.getRaceToPartidas2();
	    				
	    		}
    			
	    			
	    		// The set counters are shown only for a target of 2 or more sets.
	    		if (RACE_TO_SETS > 1) { //TEM DE SER PELO MENOS 2 PARA SER VALIDO
					MostraSets(true);
				} else {
					MostraSets(false);
				}

    		} else {
    			//--------------------------------------------------
    			//NÃO EXISTE SETS APENAS MOSTRA OS RESULTADOS!	
				MostraSets(false);
			}
	    		    		
	    	// The race-to label stays hidden until a match has been assigned.
	    	if (JOGO_ATRIBUIDO) {
		    		txt_raceto_jogo.setVisibility(View.VISIBLE);
	    	} else {
		    		txt_raceto_jogo.setVisibility(View.INVISIBLE);
	    	}
							
		}

	    /**
	     * Confirmation before FecharSet for jogador; answering no leaves the score as it was
	     * stored.
	     */
	    public void PretendeFecharSet(final int jogador) {
	        
    	
	    	if(DialogShowing) return;
							
			DialogShowing = true;
	    	
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	
	    	builder.setCancelable(false);
		    
			builder.setIcon(R.drawable.ic_exit_red);
			
	    	builder.setTitle(getString(R.string.fechar_set) + "?");
			
	    	builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
		    	
			    public void onClick(DialogInterface dialog, int id) {
				
					DialogShowing = false;
				
					FecharSet(jogador);
				
				}
				
	    	});
					
		    builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
		    
		    public void onClick(DialogInterface dialog, int id) {
    				DialogShowing = false;
	    		}
    		
    		});
	    	
		    AlertDialog dialog = builder.create();
		    dialog.show();
			
		}

    /**
     * Confirmation before closing the match. Yes ends play, so with sets enabled score changes are
     * refused, adds the set, writes race-to as the winner's score, logs it and queues a save, then
     * opens the winner dialog whose button calls FecharJogo.
     */
    public void PretendeFecharJogo(int jogador) {

        if (DialogShowing)
            return;

        DialogShowing = true;

        final String nome;
        final int player = jogador;

        if (jogador == PLAYER1) {
            nome = txt_player1.getText().toString();
        } else {
            nome = txt_player2.getText().toString();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(false);

        builder.setIcon(R.drawable.ic_exit_red);

        builder.setTitle(getString(R.string.fechar_jogo) + " " + nome + "?");

        builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                JOGO_DECORRER = false;
                // DialogShowing is cleared before MostrarVencedor, which returns at once while the
                // flag is set.
                DialogShowing = false;

                // With JOGO_DECORRER already false, AtualizaControlosShotClock greys both start
                // buttons after the set is added.
                IncrementaSet(player);

                AtualizaControlosShotClock();

                if (player==PLAYER1) {
                    int raceToPartidas = globalVariable.configuracoes.getRaceToPartidas1();
                    res_p1 = raceToPartidas;
                    if (raceToPartidas>=100) {
                        int digito = (int) txt_res_p1.getTag(R.id.digit_3);
                        AlteraTamanhoTexto(txt_res_p1, digito);
                    }
                    txt_res_p1.setText(Integer.toString(raceToPartidas));
                    globalVariable.res_p1 = Integer.toString(raceToPartidas);
                    RegistaResultado(Log.Jogador.PLAYER1, res_p1, res_p2, set_p1, set_p2);
                } else {
                    int raceToPartidas = globalVariable.configuracoes.getRaceToPartidas2();
                    res_p2 = raceToPartidas;
                    if (raceToPartidas>=100) {
                        int digito = (int) txt_res_p2.getTag(R.id.digit_3);
                        AlteraTamanhoTexto(txt_res_p2, digito);
                    }
                    txt_res_p2.setText(Integer.toString(raceToPartidas));
                    globalVariable.res_p2 = Integer.toString(raceToPartidas);
                    RegistaResultado(Log.Jogador.PLAYER2, res_p1, res_p2, set_p1, set_p2);
                }

                //Grava estado do jogo
                preparaGravacao();

                // mostra o vencedor; o seu botao fecha o jogo
                MostrarVencedor(player);
            }
        });
        builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogShowing = false;
            }
        });
        // Display the alert dialog on interface
        builder.show();
    }

    /**
     * Starts the next set: both scores back to zero on screen and in memory, the set given to
     * jogador, and both photo borders cleared.
     */
    public void FecharSet(int jogador) {
        res_p1 = 0;
        res_p2 = 0;
        txt_res_p1.setText(R.string.zero);
        txt_res_p2.setText(R.string.zero);
        IncrementaSet(jogador);
        img_player1.setBackgroundResource(0);
        img_player2.setBackgroundResource(0);
    }

	/**
	 * Clears scores, sets and both match flags, greys the clock buttons and, in LIVE mode, saves
	 * with state code "3".
	 */
	public void FecharJogo() {
        res_p1 = 0;
        res_p2 = 0;
        txt_res_p1.setText(R.string.zero);
        txt_res_p2.setText(R.string.zero);

        set_p1 = 0;
        set_p2 = 0;
        txt_set_p1.setText(R.string.zero);
        txt_set_p2.setText(R.string.zero);

        JOGO_DECORRER = false;
		JOGO_ATRIBUIDO = false;

		AtualizaControlosShotClock();

		if (globalVariable.configuracoes.getModoFuncionamento() == Config.ModoFuncionamento.LIVE){
			//Grava estado do jogo
			globalVariable.configuracoes.setCodigoEstado("3");
			preparaGravacao();
		}
    }

	/**
	 * Adds one set from the text view's value; a result above the target is dropped, while a
	 * result equal to or below it is stored and logged the same way. With a target of 3, a view at
	 * 2 stores 3 and a view at 3 returns unchanged.
	 */
	public void IncrementaSet(int jogador){
		int score;
		int raceToSets;
		if (jogador == PLAYER1) {
			score = Integer.parseInt(txt_set_p1.getText().toString()) + 1;
			raceToSets = globalVariable.configuracoes.getRaceToSets();
			//Se o set é igual ao estabelecido passa a ser Vencedor
			if (score  == raceToSets) {
				set_p1 = score ;
			} else {
				//Se jogador excede o limite a pontuação não é alterada
				if (score  > raceToSets)
					return;
                set_p1 = score ;
			}
			txt_set_p1.setText(Integer.toString(score));
			globalVariable.set_p1 = Integer.toString(score);
            RegistaSet(Log.Jogador.PLAYER1, set_p1, set_p2);
		} else {
			score = Integer.parseInt(txt_set_p2.getText().toString()) + 1;
			raceToSets = globalVariable.configuracoes.getRaceToSets();

			//Se o set é igual ao estabelecido passa a ser Vencedor
			if (score  == raceToSets) {
				set_p2 = score;
			} else {
				//Se jogador excede o limite a pontuação não é alterada
				if (score  > raceToSets)
					return;
                set_p2 = score;
			}
			txt_set_p2.setText(Integer.toString(score));
			globalVariable.set_p2 = Integer.toString(score);
            RegistaSet(Log.Jogador.PLAYER2, set_p1, set_p2);
		}

	}

   /**
    * Shows the winner's name in capitals with a trophy image and one button that calls FecharJogo.
    * The title and message views are looked up after show, once the dialog has been built, and
    * centred.
    */
   public void MostrarVencedor(int jogador) {

       if (DialogShowing)
           return;

       DialogShowing = true;

       String jogador_vencedor = null;

        if(set_p1 >= globalVariable.configuracoes.getRaceToSets()) {
            jogador_vencedor = txt_player1.getText().toString().toUpperCase();
        } else {
            jogador_vencedor = txt_player2.getText().toString().toUpperCase();
        }

        // Create custom dialog object
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(false);

        builder.setTitle(R.string.parabens_vencedor);

        builder.setMessage(jogador_vencedor);

        ImageView img_trofeu=new ImageView(this);
        img_trofeu.setImageResource(R.drawable.ic_trofeu_taca_green);
        builder.setView(img_trofeu);

        builder.setPositiveButton(R.string.fechar_jogo, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                DialogShowing = false;

                FecharJogo();

            }
        });
        // Display the alert dialog on interface
        AlertDialog dialog = builder.show();

        //TextView de titulo
        int dividerId = getResources().getIdentifier("alertTitle", "id", "android");
        TextView title = (TextView)dialog.findViewById(dividerId);

        //TextView de mensagem
        TextView message = (TextView)dialog.findViewById(android.R.id.message);

        title.setGravity(Gravity.CENTER);
        message.setGravity(Gravity.CENTER);

    }

    /**
     * While the shot clock runs nothing changes. Otherwise both stop buttons are greyed and
     * blocked, and both start buttons are blue and clickable during a match or grey and blocked
     * outside one.
     */
    public void AtualizaControlosShotClock() {
        if (TIME_RUNNING)
            return;

        if (JOGO_DECORRER == true) {
            //Ativa botoes START
            btn_start_p1.setClickable(true);
            btn_start_p2.setClickable(true);
            btn_start_p1.setImageResource(R.drawable.ic_clock_play_blue);
            btn_start_p2.setImageResource(R.drawable.ic_clock_play_blue);
            //Desativa STOP do relogio
            btn_stop_p1.setClickable(false);
            btn_stop_p2.setClickable(false);
            btn_stop_p1.setImageResource(R.drawable.ic_clock_stop_gray);
            btn_stop_p2.setImageResource(R.drawable.ic_clock_stop_gray);
        } else {
            //Desativa botoes START
            btn_start_p1.setClickable(false);
            btn_start_p2.setClickable(false);
            btn_start_p1.setImageResource(R.drawable.ic_clock_play_gray);
            btn_start_p2.setImageResource(R.drawable.ic_clock_play_gray);

            //Desativa STOP do relogio
            btn_stop_p1.setClickable(false);
            btn_stop_p2.setClickable(false);
            btn_stop_p1.setImageResource(R.drawable.ic_clock_stop_gray);
            btn_stop_p2.setImageResource(R.drawable.ic_clock_stop_gray);
        }

        AtualizaExtensao1(true);
        AtualizaExtensao2(true);
    }

    /**
     * Turns the bloqueado answer into a stored lock code: "0" stores the unlocked hash, any other
     * non-empty value the locked one, and an empty answer, as from a failed request, stores
     * nothing.
     */
    public void AtualizaCodigoBloqueio(String estalinha) {
        if (!estalinha.equals("")) {
            if (estalinha.equals("0")) {
                //não está a ser usada a função de bloqueio e desbloqueio
                GravaCodigoBloqueio(getCodigoBloqueado(false));
            } else {
                //está a ser usada a função de bloqueio e desbloqueio
                GravaCodigoBloqueio(getCodigoBloqueado(true));
            }

        }
    }

    //Grava Código JSON do Bloqueio e Desbloqueio
    protected void GravaCodigoBloqueio(String codigo_json) {
        //Get access to shared preferences
        prefs = getSharedPreferences("config", MODE_PRIVATE);

        //Create an editor for the preferences
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("codigo_bloqueado", codigo_json);

        // The code is kept in the configuration as well as the preferences; commit writes it
        // synchronously.
        globalVariable.configuracoes.setCodigoBloqueado(codigo_json);

        editor.commit();
    }

	/**
	 * The request runs on the thread pool rather than AsyncTask's default serial executor, so it
	 * does not queue behind the other tasks.
	 */
	public void getInfoJogo() {

		final String url = globalVariable.configuracoes.getUrlRececao();

        new InfoJogo(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

    //TAB: Variaveis parametro rececao
    public String getValorParamRececao(int idVariavel) {
        // Maps a configured slot number to the value sent as a receive parameter; an unknown
        // number gives an empty value, which InfoJogo leaves out.
        String retorno = "";
        switch (idVariavel){
            case 0: retorno = globalVariable.configuracoes.getTorneio(); break;
            case 1: retorno = globalVariable.configuracoes.getChave(); break;
            case 2: retorno = globalVariable.configuracoes.getMesa(); break;
            case 3: retorno = globalVariable.configuracoes.getMesa(); break;
            default: retorno = "";break;
        }
        return retorno;
    }

    //TAB: Variaveis guardadas para envio
    public String getValorParamEnvio(int idVariavel) {
        // Slot numbers 0 to 7 pick the value sent; the save, start-match and interval requests
        // share this numbering, and an unknown number sends an empty value as long as the
        // parameter name is set.
        String retorno = "";

        switch (idVariavel){
            case 0: retorno = globalVariable.configuracoes.getChave(); break;
            case 1: retorno = globalVariable.configuracoes.getCodigoJogo(); break;
            case 2: retorno = globalVariable.res_p1; break;
            case 3: retorno = globalVariable.res_p2; break;
            case 4: retorno = globalVariable.configuracoes.getCodigoEstado(); break;
            case 5: retorno = globalVariable.intervalo_jogador; break;
            case 6: retorno = globalVariable.intervalo_timestamp; break;
            case 7: retorno = globalVariable.intervalo_inicio_fim; break;
            default: retorno = "";break;
        }
        return retorno;
    }

    //Variaveis globais
    public String setValorVar(int idVariavel, String valor) {
        // Stores one server value in the slot chosen by idVariavel, 0 to 42, and returns it
        // unchanged; an unknown slot stores nothing. Slots 21, 29 to 33 and 38 to 40 parse an
        // integer, so the server must send digits there.
        switch (idVariavel){
            case 0: globalVariable.configuracoes.setCodigoJogo(valor); break;
            case 1: globalVariable.configuracoes.setCodigoEstado(valor); break;
            case 2: globalVariable.configuracoes.setRaceToPartidas(valor); break;
            case 3: globalVariable.res_p1 = valor; break;
            case 4: globalVariable.res_p2 = valor; break;
            case 5: globalVariable.name_p1 = valor; break;
            case 6: globalVariable.name_p2 = valor; break;
            case 7: globalVariable.fb_id1 = valor; break;
            case 8: globalVariable.fb_id2 = valor; break;
            case 9: globalVariable.configuracoes.setRaceToPartidas1(valor); break;
            case 10: globalVariable.configuracoes.setRaceToPartidas2(valor); break;
            case 11: globalVariable.configuracoes.setBotaoMais(valor); break;
            case 12: globalVariable.configuracoes.setBotaoMenos(valor); break;
            case 13: globalVariable.configuracoes.setGestor(valor); break;
            case 14: globalVariable.tem_equipas = valor; break;
            case 15: globalVariable.tem_cidades = valor; break;
            case 16: globalVariable.equipa1 = valor; break;
            case 17: globalVariable.equipa2 = valor; break;
            case 18: globalVariable.cidade1 = valor; break;
            case 19: globalVariable.cidade2 = valor; break;
            case 20: globalVariable.tem_intervalos = valor; break;
            case 21: globalVariable.configuracoes.setTempoIntervalo(Integer.parseInt(valor)); break;
            case 22: globalVariable.intervalo_penalizacao = valor; break;
            case 23: globalVariable.intervalo_estado1 = valor; break;
            case 24: globalVariable.intervalo_estado2 = valor; break;
            case 25: globalVariable.intervalo_inicio1 = valor; break;
            case 26: globalVariable.intervalo_inicio2 = valor; break;
            case 27: globalVariable.intervalo_fim1 = valor; break;
            case 28: globalVariable.intervalo_fim2 = valor; break;
            case 29: globalVariable.configuracoes.setTempoRestanteIntervalo1(Integer.parseInt(valor)); break;
            case 30: globalVariable.configuracoes.setTempoRestanteIntervalo2(Integer.parseInt(valor)); break;
            case 31: globalVariable.kot = Integer.parseInt(valor); break;
            case 32: globalVariable.kot_tempo_muda_jogo = Integer.parseInt(valor); break;
            case 33: globalVariable.tem_fargorate = Integer.parseInt(valor); break;
            case 34: globalVariable.fargorate1 = valor; break;
            case 35: globalVariable.fargorate2 = valor; break;
            case 36: globalVariable.bota_comecar_jogo = valor; break;
            case 37: globalVariable.estilo_terminal = valor; break;
            case 38: globalVariable.configuracoes.setTempoJogo(Integer.parseInt(valor)); break;
            case 39: globalVariable.override_cache = Integer.parseInt(valor); break;
            case 40: globalVariable.tem_ptrate = Integer.parseInt(valor); break;
            case 41: globalVariable.ptrate1 = valor; break;
            case 42: globalVariable.ptrate2 = valor; break;
            default: break;
        }
        return valor;
    }

    // MÉTODOS

    public void AtualizaLayout(String resultado){

        // Redraws from the globals InfoJogo just filled. "OK" with both names present means a
        // match is assigned: names, clubs or cities, ratings, intervals, scores and race-to are
        // shown and both match flags set. Any other result, or a missing name, clears the match
        // and the history.
        if(resultado.equals("OK")){

            // In mode "0" an open new-match prompt is closed once the server answers.
            if(alert_comecar_novo_jogo.isShowing() && globalVariable.configuracoes.getModo().equals("0")){
                alert_comecar_novo_jogo.dismiss();
                DialogShowing = false;
            }

            String bota_comecar_jogo = globalVariable.bota_comecar_jogo;
            String codigoEstado = globalVariable.configuracoes.getCodigoEstado();

            // State "1" with bota_comecar_jogo "1" asks to start the match only on the change into
            // "1", since estado_jogo holds the previous code. State "2" starts the match clock
            // from the server's elapsed time if it is not running; any other state stops it and
            // shows zero.
            if(bota_comecar_jogo.equals("1") && codigoEstado.equals("1") && !codigoEstado.equals(estado_jogo)){
                TIME_JOGO_RUNNING = false;
                mHandler.removeCallbacks(match_time);
                txt_tempo_jogo.setText(R.string.tempo_zero);
                PretendeComecarJogo();
            }
            else if(codigoEstado.equals("2")){
                if(alert_comecar.isShowing())
                    alert_comecar.cancel();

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

            // executa_uma_vez is false only when both the state and the match code are unchanged
            // since the last reply.
            if(codigoEstado.equals(estado_jogo) && globalVariable.configuracoes.getCodigoJogo().equals(codigo_jogo))
                executa_uma_vez = false;
            else
                executa_uma_vez = true;

            estado_jogo = codigoEstado;
            codigo_jogo = globalVariable.configuracoes.getCodigoJogo();

            // FUNDO DO TERMINAL
            switch (Integer.parseInt(globalVariable.estilo_terminal)){
                // estilo_terminal must parse as an integer; 1 to 4 pick a background and any other
                // number clears it.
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

            // Both names must be non-empty for the reply to count as an assigned match.
            if(!globalVariable.name_p1.isEmpty() && !globalVariable.name_p2.isEmpty()){

                String torneio = "_torneio_" + globalVariable.configuracoes.getTorneio();
                String gestor = "_gestor_" + globalVariable.configuracoes.getGestor();

                globalVariable.SetImagemJogador(img_player1, globalVariable.fb_id1, globalVariable.name_p1, densidade, torneio, gestor, executa_uma_vez);
                globalVariable.SetImagemJogador(img_player2, globalVariable.fb_id2, globalVariable.name_p2, densidade, torneio, gestor, executa_uma_vez);

                // The history is cleared only on the change from no match to a match, so later
                // refreshes of the same match keep it.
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
                    // When both rating flags are 1 the points rate is shown, with its own icon and
                    // white text.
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
                        // Without intervals the ratings are moved to the bottom edge of their
                        // parent.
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

                    // Interval state "0" offers the button, "1" restarts this player's interval
                    // locally from the remaining seconds sent by the server, and any other value
                    // hides the button. Cancelling and clearing timer1 first lets iniciaIntervalo
                    // past its busy check.
                    if(globalVariable.intervalo_estado1.equals("0")){
                        btn_intervalo1.setEnabled(true);
                        btn_intervalo1.setText(R.string.intervalo);
                        btn_intervalo1.setVisibility(View.VISIBLE);
                    }
                    else if(globalVariable.intervalo_estado1.equals("1")){
                        if(timer1!=null)
                            timer1.cancel();
                        timer1=null;
                        iniciaIntervalo(PLAYER1);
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
                        iniciaIntervalo(PLAYER2);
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

                // The race-to snapshot is refreshed, so PreparaSets after config resets these
                // scores only if the values change.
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

            // Without a match, mode "1" offers to create one on this terminal; in other modes an
            // open new-match prompt is closed.
            if(globalVariable.configuracoes.getModo().equals("1")){
                PretendeComecarNovoJogo();
            }
            else if(alert_comecar_novo_jogo.isShowing()){
                alert_comecar_novo_jogo.dismiss();
                DialogShowing = false;
            }
        }

        // Without a match every player field is cleared, the state code forgotten, the start
        // prompt cancelled and the match clock stopped.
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

        super.onBackPressed();

        // After the superclass handles back, both interval timers are cancelled and dropped and
        // the refresh countdown removed; onDestroy later clears the other Runnables on mHandler.
        if(timer1!=null)
            timer1.cancel();

        if(timer2!=null)
            timer2.cancel();

        timer1=null;
        timer2=null;

        mHandler.removeCallbacks(refresh);
    }



    /**
     * Picks _REFRESH_TIME_INICIO_ when a score String is empty, both scores are 0 or less, or
     * either player sits at the race-to snapshot, and _REFRESH_TIME_DECORRER_ otherwise, such as 3
     * - 2 in a race to 7. Non-empty score Strings must be integers.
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

    /**
     * Sets the seconds to wait before the next server fetch: 0 for the next tick, or the refresh
     * period in seconds, so 5000 ms gives 5.
     */
    public void preparaAtualizacao(boolean atualizar_tempo){

        atualizaRefreshTime();


        if(atualizar_tempo)
            contagemAtualizar = globalVariable._REFRESH_TIME_/1000;
        else
            contagemAtualizar=0;



        // A new countdown starts only when no refresh, save or clock is active; otherwise only
        // contagemAtualizar changes, and a countdown already running picks it up.
        if(_ON_REFRESH_==false && _ON_UPDATE_==false  && TIME_RUNNING_INTERVALO1==false && TIME_RUNNING_INTERVALO2== false && TIME_RUNNING==false)
            contageDecresccenteParaAtualizar();

    }



    /**
     * Posts refresh, which ticks once a second and calls getInfoJogo at 0; InfoJogo's reply
     * restarts the cycle through preparaAtualizacao. If a save or a clock is active when it runs,
     * it returns without reposting, and contageDecresccenteParaGravar clears _ON_REFRESH_ so the
     * save's reply can start a new countdown.
     */
    public void contageDecresccenteParaAtualizar(){

        _ON_REFRESH_=true;
        System.out.println("dev: contageDecresccenteParaAtualizar()");

        // CONTAGEM DECRESCENTE EM SEGUNDOS ATE PEDIR A INFORMACAO DO JOGO
        refresh = new Runnable() {
            @Override
            public void run() {
                if(!_ON_UPDATE_ && !TIME_RUNNING_INTERVALO1 && !TIME_RUNNING_INTERVALO2 && !TIME_RUNNING) {
                    System.out.println("dev: ATUALIZAR em " + contagemAtualizar);

                    // getInfoJogo is called without reposting; the countdown resumes only from
                    // InfoJogo's onPostExecute.
                    if(contagemAtualizar==0) {
                        getInfoJogo();
                    }
                    else {
                        // While a new match is being created the count holds; ComecaNovoJogo's
                        // success sets it to 0 for a fetch on the next tick.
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

        // Three ticks of one second, then the request on the fourth run of save.
        contagemGravar = 3;

        // While a save countdown or request is pending only the count is reset, so no second
        // countdown starts.
        if(_ON_UPDATE_ ==false)
            contageDecresccenteParaGravar();
    }

    /**
     * Marks a save in progress and clears _ON_REFRESH_, so the refresh Runnable stops at its next
     * tick and a new refresh cycle can begin after AtualizaJogo replies.
     */
    public void contageDecresccenteParaGravar(){

        _ON_UPDATE_=true;
        _ON_REFRESH_=false;
        System.out.println("dev: contageDecresccenteParaGravar()");

        // CONTAGEM DECRESCENTE EM SEGUNDOS ATE GRAVAR O JOGO
        save = new Runnable() {
            @Override
            public void run() {
                System.out.println("dev: GRAVAR em " + contagemGravar);

                // At 0 the request is sent without reposting; _ON_UPDATE_ stays true until
                // AtualizaJogo's onPostExecute clears it.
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




    /**
     * Sends the scores and state through AtualizaJogo; penalizaJogador calls this directly,
     * without the three-second countdown.
     */
    public void AtualizarJogo(){

        String url = globalVariable.configuracoes.getUrlEnvio();


        new AtualizaJogo(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



    }

    /**
     * Sends the interval start or end that iniciaIntervalo or terminaIntervalo just recorded in
     * globalVariable.
     */
    public void AtualizarIntervalo(){

        String url = globalVariable.configuracoes.getUrlIntervalo();

            new AtualizaIntervalo(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



    }




    public void PretendeComecarJogo() {

        txt_tempo_jogo.setText(R.string.tempo_zero);

        alert_comecar.setCancelable(false);

        // One neutral button sends ComecaJogo; the dialog is not cancelable, and showing it does
        // not set DialogShowing.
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



    /**
     * Sends the start-match request on the thread pool to the configured match-state URL.
     */
    public void ComecarJogo() {

        String url = globalVariable.configuracoes.getUrlEstadojogo();

        new ComecaJogo(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Offers to create a match on this terminal: its button leads to the two name prompts, then
     * race-to, then ComecaNovoJogo. Nothing opens while another dialog is flagged.
     */
    public void PretendeComecarNovoJogo() {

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
                        PerguntarNomeJogador(PLAYER1);
                    }
                });





        alert_comecar_novo_jogo.show();

    }


    public void PerguntarNomeJogador(final int player) {

        if(DialogShowing)
            return;

        DialogShowing = true;

        // Opening the name prompt freezes the refresh count; Cancel at either name or at race-to
        // clears the flag again.
        _ON_NEW_MATCH_ = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_imagem_player_blue);
       if(player==PLAYER1)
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
                // An empty entry stores the default label text for that player; either way player
                // 1 leads to player 2 and player 2 to the race-to prompt.
                if (nomeJogador.length()==0){

                    if(player==PLAYER1){
                        globalVariable.name_p1 = getText(R.string.nome_player1).toString();
                        DialogShowing=false;
                        PerguntarNomeJogador(PLAYER2);
                    }
                    else {
                        globalVariable.name_p2 = getText(R.string.nome_player2).toString();
                        DialogShowing=false;
                        PerguntarRaceTo();
                    }
                }
                else{
                    if(player==PLAYER1){
                        globalVariable.name_p1 = nomeJogador.toString();
                        DialogShowing=false;
                        PerguntarNomeJogador(PLAYER2);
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
        // The numeric input type asks for digits only, which is what parseInt expects below.
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String race_to_string = input.getText().toString();
                // Only a non-empty value is stored and starts the new match; an empty one asks again.
                if (race_to_string.length()>0){

                    globalVariable.configuracoes.setRaceToPartidas(Integer.parseInt(race_to_string));
                    DialogShowing=false;
                    ComecarNovoJogo();

                }
                else {
                    DialogShowing=false;
                    PerguntarRaceTo();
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

/**
 * Sends the names and race-to entered on this terminal through ComecaNovoJogo.
 */
public void ComecarNovoJogo(){
	String url_to_send_reply = globalVariable.configuracoes.getUrlNovoJogo();
	new ComecaNovoJogo(url_to_send_reply).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
}

/**
 * Fetches the match assigned to this terminal. Up to three receive parameters are sent when both
 * name and value are non-empty; on success 1 each of the 43 configured response fields with a
 * non-empty name is copied through setValorVar and "OK" returned. Any other outcome empties both
 * score Strings and returns an empty String.
 */
class InfoJogo extends AsyncTask<String, String, String> {
	String url;

	public InfoJogo(String url) {
		this.url = url;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//Verifica Internet
		globalVariable.verificaLigacaoInternet();
		// Both flags are set before the request, so preparaAtualizacao and preparaGravacao do not
		// start another countdown while it runs.
		_ON_UPDATE_ = true;
		_ON_REFRESH_ = true;

	}

	@Override
	protected String doInBackground(String... args) {

		// Building Parameters
		List<NameValuePair> params = new ArrayList<>();

		String nome_param1 = globalVariable.configuracoes.getNomeParamRececao1();
		String valor_param1 = getValorParamRececao(globalVariable.configuracoes.getValorParamRececao1());
		if (!nome_param1.equals("") && !valor_param1.equals(""))
			params.add(new BasicNameValuePair(nome_param1, valor_param1));

		String nome_param2 = globalVariable.configuracoes.getNomeParamRececao2();
		String valor_param2 = getValorParamRececao(globalVariable.configuracoes.getValorParamRececao2());
		if (!nome_param2.equals("") && !valor_param2.equals(""))
			params.add(new BasicNameValuePair(nome_param2, valor_param2));

		String nome_param3 = globalVariable.configuracoes.getNomeParamRececao3();
		String valor_param3 = getValorParamRececao(globalVariable.configuracoes.getValorParamRececao3());
		if (!nome_param3.equals("") && !valor_param3.equals(""))
			params.add(new BasicNameValuePair(nome_param3, valor_param3));

		// getting the game state by making HTTP request
		JSONObject json = jParser.makeHttpRequestVolley(url,params,MainActivity.this, tmf);

		// A null reply returns an empty String with the flags still set; onPostExecute clears them
		// and re-arms the refresh.
		if (json == null)
			return "";

		try {
			int success = json.getInt("success");

			// modo and quadro are read before success is checked, so a reply without them throws
			// JSONException and takes the failure path.
			globalVariable.configuracoes.setModo(json.getString("modo"));
			globalVariable.configuracoes.setQuadro(json.getString("quadro"));

			if (success == 1) {
				String nome_var1 = globalVariable.configuracoes.getNomeVarRececao1();
				if (!nome_var1.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao1(), json.getString(nome_var1));

				String nome_var2 = globalVariable.configuracoes.getNomeVarRececao2();
				if (!nome_var2.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao2(), json.getString(nome_var2));

				String nome_var3 = globalVariable.configuracoes.getNomeVarRececao3();
				if (!nome_var3.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao3(), json.getString(nome_var3));

				String nome_var4 = globalVariable.configuracoes.getNomeVarRececao4();
				if (!nome_var4.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao4(), json.getString(nome_var4));

				String nome_var5 = globalVariable.configuracoes.getNomeVarRececao5();
				if (!nome_var5.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao5(), json.getString(nome_var5));

				String nome_var6 = globalVariable.configuracoes.getNomeVarRececao6();
				if (!nome_var6.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao6(), json.getString(nome_var6));

				String nome_var7 = globalVariable.configuracoes.getNomeVarRececao7();
				if (!nome_var7.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao7(), json.getString(nome_var7));

				String nome_var8 = globalVariable.configuracoes.getNomeVarRececao8();
				if (!nome_var8.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao8(), json.getString(nome_var8));

				String nome_var9 = globalVariable.configuracoes.getNomeVarRececao9();
				if (!nome_var9.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao9(), json.getString(nome_var9));

				String nome_var10 = globalVariable.configuracoes.getNomeVarRececao10();
				if (!nome_var10.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao10(), json.getString(nome_var10));

				String nome_var11 = globalVariable.configuracoes.getNomeVarRececao11();
				if (!nome_var11.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao11(), json.getString(nome_var11));

				String nome_var12 = globalVariable.configuracoes.getNomeVarRececao12();
				if (!nome_var12.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao12(), json.getString(nome_var12));

				String nome_var13 = globalVariable.configuracoes.getNomeVarRececao13();
				if (!nome_var13.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao13(), json.getString(nome_var13));

				String nome_var14 = globalVariable.configuracoes.getNomeVarRececao14();
				if (!nome_var14.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao14(), json.getString(nome_var14));

				String nome_var15 = globalVariable.configuracoes.getNomeVarRececao15();
				if (!nome_var15.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao15(), json.getString(nome_var15));

				String nome_var16 = globalVariable.configuracoes.getNomeVarRececao16();
				if (!nome_var16.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao16(), json.getString(nome_var16));

				String nome_var17 = globalVariable.configuracoes.getNomeVarRececao17();
				if (!nome_var17.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao17(), json.getString(nome_var17));

				String nome_var18 = globalVariable.configuracoes.getNomeVarRececao18();
				if (!nome_var18.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao18(), json.getString(nome_var18));

				String nome_var19 = globalVariable.configuracoes.getNomeVarRececao19();
				if (!nome_var19.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao19(), json.getString(nome_var19));

				String nome_var20 = globalVariable.configuracoes.getNomeVarRececao20();
				if (!nome_var20.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao20(), json.getString(nome_var20));

				String nome_var21 = globalVariable.configuracoes.getNomeVarRececao21();
				if (!nome_var21.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao21(), json.getString(nome_var21));

				String nome_var22 = globalVariable.configuracoes.getNomeVarRececao22();
				if (!nome_var22.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao22(), json.getString(nome_var22));

				String nome_var23 = globalVariable.configuracoes.getNomeVarRececao23();
				if (!nome_var23.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao23(), json.getString(nome_var23));

				String nome_var24 = globalVariable.configuracoes.getNomeVarRececao24();
				if (!nome_var24.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao24(), json.getString(nome_var24));

				String nome_var25 = globalVariable.configuracoes.getNomeVarRececao25();
				if (!nome_var25.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao25(), json.getString(nome_var25));

				String nome_var26 = globalVariable.configuracoes.getNomeVarRececao26();
				if (!nome_var26.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao26(), json.getString(nome_var26));

				String nome_var27 = globalVariable.configuracoes.getNomeVarRececao27();
				if (!nome_var27.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao27(), json.getString(nome_var27));

				String nome_var28 = globalVariable.configuracoes.getNomeVarRececao28();
				if (!nome_var28.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao28(), json.getString(nome_var28));

				String nome_var29 = globalVariable.configuracoes.getNomeVarRececao29();
				if (!nome_var29.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao29(), json.getString(nome_var29));

				String nome_var30 = globalVariable.configuracoes.getNomeVarRececao30();
				if (!nome_var30.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao30(), json.getString(nome_var30));

				String nome_var31 = globalVariable.configuracoes.getNomeVarRececao31();
				if (!nome_var31.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao31(), json.getString(nome_var31));

				String nome_var32 = globalVariable.configuracoes.getNomeVarRececao32();
				if (!nome_var32.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao32(), json.getString(nome_var32));

				String nome_var33 = globalVariable.configuracoes.getNomeVarRececao33();
				if (!nome_var33.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao33(), json.getString(nome_var33));

				String nome_var34 = globalVariable.configuracoes.getNomeVarRececao34();
				if (!nome_var34.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao34(), json.getString(nome_var34));

				String nome_var35 = globalVariable.configuracoes.getNomeVarRececao35();
				if (!nome_var35.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao35(), json.getString(nome_var35));

				String nome_var36 = globalVariable.configuracoes.getNomeVarRececao36();
				if (!nome_var36.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao36(), json.getString(nome_var36));

				String nome_var37 = globalVariable.configuracoes.getNomeVarRececao37();
				if (!nome_var37.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao37(), json.getString(nome_var37));

				String nome_var38 = globalVariable.configuracoes.getNomeVarRececao38();
				if (!nome_var38.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao38(), json.getString(nome_var38));

				String nome_var39 = globalVariable.configuracoes.getNomeVarRececao39();
				if (!nome_var39.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao39(), json.getString(nome_var39));

				String nome_var40 = globalVariable.configuracoes.getNomeVarRececao40();
				if (!nome_var40.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao40(), json.getString(nome_var40));

				String nome_var41 = globalVariable.configuracoes.getNomeVarRececao41();
				if (!nome_var41.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao41(), json.getString(nome_var41));

				String nome_var42 = globalVariable.configuracoes.getNomeVarRececao42();
				if (!nome_var42.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao42(), json.getString(nome_var42));

				String nome_var43 = globalVariable.configuracoes.getNomeVarRececao43();
				if (!nome_var43.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao43(), json.getString(nome_var43));

				return "OK";
			}
			_ON_UPDATE_ = false;
			_ON_REFRESH_ = false;
			globalVariable.res_p1 = "";
			globalVariable.res_p2 = "";

		} catch (JSONException e) {
			e.printStackTrace();
			_ON_UPDATE_ = false;
			_ON_REFRESH_ = false;

			globalVariable.res_p1 = "";
			globalVariable.res_p2 = "";
		}
		return "";
	}

	/**
	 * After completing background task update the layout
	 * **/
	@Override
	protected void onPostExecute(final String resposta) {
		// updating UI from Background Thread
		runOnUiThread(new Runnable() {
			// onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
			// once. AtualizaLayout runs before the flags clear, then the refresh is re-armed with
			// the full period whatever the answer.
			public void run() {
				//Atualiza a interface

				AtualizaLayout(resposta);
				_ON_UPDATE_ = false;
				_ON_REFRESH_ = false;
				preparaAtualizacao(true);
			}

		});

	}
	}

	/**
	 * Blocking request through Volley: params are URL-encoded onto the URL, a new queue is
	 * created, the calling thread waits on the future and the queue is stopped. Interrupts and
	 * request errors give null. Volley delivers the response on the main thread, so this must be
	 * called from a background thread.
	 */
	protected JSONObject getJson(String url, List<NameValuePair> params){
		String paramString = URLEncodedUtils.format(params, "utf-8");
		if(!paramString.equals(""))
			url += "?" + paramString;
		RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
		RequestFuture<JSONObject> future = RequestFuture.newFuture();
		// With a non-null body object this constructor sends POST, so the request goes as POST
		// with an empty JSON body.
		JsonObjectRequest req = new JsonObjectRequest(url,new JSONObject(),future,future);
		requestQueue.add(req);

		JSONObject json = null;
		try { json = future.get(); }
		catch (InterruptedException ignored) {}
		catch (ExecutionException ignored) {}
		requestQueue.stop();
		return json;
	}

	/* verifica se o código introduzido é permitido */
	public boolean VerificaCodigoTestes(String s) {

		// Accepts any code, null included.
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults)
	{
	}

	class ComecaNovoJogo extends AsyncTask<String, String, String> {

		String url;
		
		public ComecaNovoJogo(String url) {
			this.url = url; 
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalVariable.verificaLigacaoInternet();
			_ON_NEW_MATCH_ = true;
		}

		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			// Every value is sent under a fixed parameter name, unlike the configurable names of
			// the other requests.
			String chave = globalVariable.configuracoes.getChave();
			params.add(new BasicNameValuePair("chave", chave));
			
			String torneio = globalVariable.configuracoes.getTorneio();
			params.add(new BasicNameValuePair("torneio", torneio));
			
			String quadro = globalVariable.configuracoes.getQuadro();
			params.add(new BasicNameValuePair("quadro", quadro));
			
			String mesa = globalVariable.configuracoes.getMesa();
			params.add(new BasicNameValuePair("mesa", mesa));
			
			String race_to = Integer.toString(globalVariable.configuracoes.getRaceToPartidas());
			params.add(new BasicNameValuePair("race_to", race_to));
			
			String jogador1 = globalVariable.name_p1;
			params.add(new BasicNameValuePair("jogador1", jogador1));
			
			String jogador2 = globalVariable.name_p2;
			params.add(new BasicNameValuePair("jogador2", jogador2));
			
			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			// check if got attribute success
			if (json == null)
			{
				return "";
			}
			
			try {
				int success = json.getInt("success");
				if (success == 1) {
					return "OK";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			return "";
		}

		/**
		 * Failure shows a toast and resets the clock text; success clears _ON_NEW_MATCH_ and sets
		 * contagemAtualizar to 0, so the next refresh tick fetches the new match.
		 */
		protected void onPostExecute(final String resposta) {
		    runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
					if (resposta.equals("")) {
						Toast.makeText(MainActivity.this, getString(R.string.nao_possivel_criar_novo_jogo), Toast.LENGTH_LONG).show();
						txt_tempo_jogo.setText(R.string.tempo_zero);
					} else {
						_ON_NEW_MATCH_ = false;
						contagemAtualizar = 0;
					}
		        }
		    });
		}
	}
	
	class AtualizaJogo extends AsyncTask<String, String, String> {

		String url;
		
		public AtualizaJogo(String url) {
			this.url = url; 
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalVariable.verificaLigacaoInternet();
			_ON_UPDATE_ = true;
		}

		protected String doInBackground(String... args) {
			System.out.println("zeno: AtualizaJogo()");

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String paramNome, paramValor;
			
			// Up to five configured parameters are sent, each one when its name is non-empty, with
			// values from getValorParamEnvio.
			paramNome = globalVariable.configuracoes.getNomeParamEnvio1();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio1());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}

			paramNome = globalVariable.configuracoes.getNomeParamEnvio2();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio2());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamEnvio3();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio3());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamEnvio4();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio4());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamEnvio5();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio5());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			// check if got attribute success
			if (json == null)
			{
				return "";
			}
			
			try {
				int success = json.getInt("success");
				if (success == 1) {
					return "OK";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			return "";
		}

		protected void onPostExecute(final String resposta) {
		    runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
					// The reply only decides the toast; _ON_UPDATE_ is cleared either way.
					if (resposta.equals("")) {
						Toast.makeText(MainActivity.this, getString(R.string.nao_possivel_atualizar_jogo), Toast.LENGTH_LONG).show();
					}
					_ON_UPDATE_ = false;

		        	// When kot is above 0, the refresh is re-armed for an immediate fetch only
		        	// once a player has reached race-to; otherwise it is re-armed with the full
		        	// period.
		        	if (globalVariable.kot>0) {
		        		if ( (res_p1 == globalVariable.configuracoes.getRaceToPartidas1()) ||
			        		 (res_p2 == globalVariable.configuracoes.getRaceToPartidas2()) ) {
		        			preparaAtualizacao(false); //fim da série
		        		}
	        		}
		        	else preparaAtualizacao(true);
		        }
		    });
		}
	}

	class ComecaJogo extends AsyncTask<String, String, String> {

		String url;
		
		public ComecaJogo(String url) {
			this.url = url; 
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalVariable.verificaLigacaoInternet();
		}

		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String paramNome, paramValor;
			
			paramNome = globalVariable.configuracoes.getNomeParamEstadoJogo1();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEstadoJogo1());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamEstadoJogo2();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEstadoJogo2());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}

			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			if (json == null)
			{
				return "";
			}
			// On success 1 estado_jogo becomes "2", the elapsed count is reset to 0 and
			// StartTimerJogo is called; failure only shows a toast and resets the clock text.
			try {
				int success = json.getInt("success");
				if (success == 1) {
					estado_jogo = "2";
					contagemTempoJogo = 0;
					StartTimerJogo();
					return "OK";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			return "";
		}

		protected void onPostExecute(final String resposta) {
		    runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
					if (resposta.equals("")) {
						Toast.makeText(MainActivity.this, getString(R.string.nao_possivel_atualizar_jogo), Toast.LENGTH_LONG).show();
						txt_tempo_jogo.setText(R.string.tempo_zero);
					}
		        }
		    });
		}
	}
	
	class AtualizaIntervalo extends AsyncTask<String, String, String> {

		String url;
		
		public AtualizaIntervalo(String url) {
			this.url = url; 
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalVariable.verificaLigacaoInternet();
			_ON_UPDATE_ = true;
		}

		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String paramNome, paramValor;
			
			// Configured parameters 1, 2, 3 and 5 are sent, each one when its name is non-empty.
			paramNome = globalVariable.configuracoes.getNomeParamIntervalo1();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamIntervalo1());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}

			paramNome = globalVariable.configuracoes.getNomeParamIntervalo2();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamIntervalo2());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamIntervalo3();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamIntervalo3());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamIntervalo5();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamIntervalo5());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}

			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			if (json == null)
			{
				return "";
			}
			try {
				int success = json.getInt("success");
				if (success == 1) {
					return "OK";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			return "";
		}

		protected void onPostExecute(final String resposta) {
		    runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
					if (resposta.equals("")) {
						Toast.makeText(MainActivity.this, getString(R.string.nao_possivel_atualizar_jogo), Toast.LENGTH_LONG).show();
					}
					_ON_UPDATE_ = false;
		        }
		    });
		}
	}
	
	class AtualizarDispositivo extends AsyncTask<String, String, String> {
		
		String url;

		public AtualizarDispositivo(String url) {
			this.url = url;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// Reports the device id and hash, the test and purchase codes, and the IP and MAC
			// addresses gathered in onCreate.
			params.add(new BasicNameValuePair("id", globalVariable.ID_DEVICE));
			params.add(new BasicNameValuePair("id_hash", globalVariable.ID_HASH));
			params.add(new BasicNameValuePair("cod_testes", globalVariable.configuracoes.getCodigoTestes()));
			params.add(new BasicNameValuePair("cod_compra", globalVariable.configuracoes.getCodigoCompra()));
			params.add(new BasicNameValuePair("ip_int", globalVariable.IP_LOCAL));
			params.add(new BasicNameValuePair("ip_ext", globalVariable.IP_EXTERNO));
			params.add(new BasicNameValuePair("mac_wifi", globalVariable.MAC_WIFI));
			params.add(new BasicNameValuePair("mac_eth", globalVariable.MAC_ETH));
			
			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			if (json == null)
			{
				return "";
			}

			try {
				// The bloqueado field goes to AtualizaCodigoBloqueio; a null reply or a missing
				// field yields an empty String, which stores nothing.
				String bloqueado = json.getString("bloqueado");
				return bloqueado;
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			return "";
		}

		protected void onPostExecute(final String cod_bloqueio) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
			        AtualizaCodigoBloqueio(cod_bloqueio);
				}
			});
		}
	}
}
