package com.talberio.terminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.net.ssl.TrustManagerFactory;

/**
 * Implemented so this activity can be handed to TextToSpeech as the listener for its
 * initialisation result.
 */
public class MainActivity extends Activity implements TextToSpeech.OnInitListener {
	// Codigos para intents
	private static final int MY_CHECK_CODE = 0;
	/**
	 * Kept distinct from MY_CHECK_CODE so the result of each request can be told apart.
	 */
	private static final int REQUEST_CODE_RACE_TO = 100;
	private static final int PLAYER1 = 1;
	private static final int PLAYER2 = 2;
	public static final String TEMP_PHOTO_FILE_NAME_P1 = "player1.jpg";
	public static final String TEMP_PHOTO_FILE_NAME_P2 = "player2.jpg";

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

	private int mProgressStatus = 0;
	/**
	 * Created while the activity is built on the main thread, so runnables posted here run on the
	 * UI thread and may touch views.
	 */
	Handler mHandler = new Handler();
	Runnable refresh, match_time, save;
	private CountDownTimer timer, timer1, timer2, timer_jogo;
	private int TIMER_INITIAL = 35, TIMER_INTERVAL = 100, TIMER_EXTENSION = 25,
			TIMER_PAUSE=0, TIMER_TOTAL = 0, TIMER_JOGO = 1000;
	private int RACE_TO_PARTIDAS, RACE_TO_PARTIDAS1, RACE_TO_PARTIDAS2, RACE_TO_SETS;
	private boolean CALL_EXTENSION = false;
	private int res_p1 = 0, res_p2 = 0, set_p1 = 0, set_p2 = 0;
	private boolean DialogShowing, JOGO_DECORRER = false, PRIMEIRA_TACADA = true, 
			_ON_REFRESH_, _ON_UPDATE_, _ON_NEW_MATCH_, JOGO_ATRIBUIDO = false;
	private boolean TIME_RUNNING = false, TIME_RUNNING_INTERVALO1 = false, TIME_RUNNING_INTERVALO2 = false, TIME_JOGO_RUNNING = false;
	private boolean isPaused = false;

	// pop ups:
	AlertDialog.Builder builder;
	AlertDialog alert_comecar, alert_comecar_novo_jogo;

	public int start, stop, primeiro_aviso, segundo_aviso, falta, extension;

	// Iniciar Jogador
	public Log.Jogador jogador_ativo;

	// Registos
	public Log[] registos;

	/**
	 * Static, so one pool is shared by every instance of this activity and outlives any single
	 * one.
	 */
	private static SoundPool soundPool;

	private int altura, largura, horizontal, densidade;

	/**
	 * Holds this activity, for calls that need a Context.
	 */
	final Context context = this;
	GlobalClass globalVariable;
	JSONParser jParser = new JSONParser();
	private SharedPreferences prefs;
	private TrustManagerFactory tmf;
	private int emGravacao = 0;
	private long contagemTempoJogo = 0L;
	String estado_jogo = "0";
	private boolean DEBUG_MODE = false;
	private boolean executa_uma_vez = true;
	private String codigo_jogo = "";
	// controlos para jogos:
	private TextView txt_tempo_jogo, txt_raceto_jogo;
	// Variaveis para TTS
	private TextToSpeech tts;
	private int contagemGravar, contagemAtualizar;
	private boolean temTTS = true;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(refresh);
		mHandler.removeCallbacks(match_time);
		// Passing null clears every callback and message queued on mHandler, including save, so no
		// posted runnable can reach the views after the activity is destroyed.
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
}
