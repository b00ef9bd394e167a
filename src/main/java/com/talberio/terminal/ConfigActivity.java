/*
 * Shows and edits the clock's settings. onCreate finds every widget, fills them from the shared
 * GlobalClass.configuracoes object through CarregaPreferencias, and wires the buttons. Saving runs
 * GravaPreferencias, which reads each widget and applies ordering rules to the warning times. It
 * then writes each value both into the private "config" SharedPreferences file and into
 * configuracoes, and commits. Cancel refills the widgets from configuracoes, so edits since the
 * last save are dropped, and back only closes the screen. The Toggle*Group methods show or hide
 * sections of the form, and alterado records which state the save and cancel buttons are in.
 */
package com.talberio.terminal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

/**
 * Activity de Configuração dos Preferências do Relógio
 *
 */

public class ConfigActivity extends Activity {

    /**
     * Assigned only inside GravaPreferencias, which reopens the "config" file on every save; no
     * other method reads it.
     */
    private SharedPreferences prefs;

    /**
     * img_logo is handed to GlobalClass.AlteraLogo in onCreate; the other three are clickable
     * images for leaving, saving and cancelling.
     */
    private ImageView img_logo,btn_back, btn_gavaconfig, btn_cancelaconfig;

    /**
     * Rows of the timing section; ToggleTimeGroup hides or shows all five together.
     */
    private RelativeLayout lay_time_shot1,lay_time_shot,lay_time_extensao,lay_time_primeiro,
            lay_time_segundo;
    /**
     * Audio rows; each Toggle*Group method pairs one of these with the matching lay_tipo_* row,
     * and the second warning also with lay_modo_segundo.
     */
    private RelativeLayout lay_audio_start,lay_audio_stop,lay_audio_extensao,lay_audio_falta,
            lay_audio_primeiro,lay_audio_segundo;

    /**
     * Each som/voz pair picks sound or speech for one warning. CarregaPreferencias checks one
     * radio of each pair, and GravaPreferencias stores 0 when the som radio is checked and 1
     * otherwise.
     */
    private RadioButton rdb_primeiro_som, rdb_primeiro_voz;
    private RadioButton rdb_segundo_som, rdb_segundo_voz;
    /**
     * Chooses whether the second warning plays once (UNICO, stored as 0) or keeps repeating
     * (CONTINUO, stored as 1).
     */
    private RadioButton rdb_segundo_unico, rdb_segundo_continuo;
    private RadioButton rdb_falta_som, rdb_falta_voz;
    private RadioButton rdb_extensao_som, rdb_extensao_voz;
    private RadioButton rdb_start_som, rdb_start_voz;
    private RadioButton rdb_stop_som, rdb_stop_voz;

    private RadioButton rdb_botoes_shot_clock_normal,rdb_botoes_shot_clock_esp;
    /**
     * The three shot-clock reset choices, saved as three separate int keys where only the chosen
     * one holds 1.
     */
    private RadioButton rdb_reset_shot_clock_nao,rdb_reset_shot_clock_min,rdb_reset_shot_clock_max;


    /**
     * Enable switches for sets and for each warning; each listener only clears focus, and their
     * checked state is read when saving.
     */
    private ToggleButton btn_usa_sets;
    private ToggleButton btn_aviso_start;
    private ToggleButton btn_aviso_stop;
    private ToggleButton btn_aviso_extensao;
    private ToggleButton btn_aviso_falta;
    private ToggleButton btn_aviso_primeiro;
    private ToggleButton btn_aviso_segundo;

    /**
     * Numeric fields; at save time each text is turned into an int by globalVariable.Text2Int,
     * whose handling of empty or non-numeric text is defined in GlobalClass.
     */
    private EditText num_race_to_sets;
    private EditText num_race_to_partidas;
    private EditText num_tempo_tacada1;
    private EditText num_tempo_tacada;
    private EditText num_tempo_extensao;
    private EditText num_tempo_primeiro_aviso;
    private EditText num_tempo_segundo_aviso;
    private EditText num_extensoes_partida;
    private EditText num_extensoes_negra;

    // Variaveis de TTs
    private TextView txt_tts_start;
    private TextView txt_tts_stop;
    private TextView txt_tts_extensao;
    private TextView txt_tts_falta;
    private TextView txt_tts_primeiro;
    private TextView txt_tts_segundo;

    /**
     * Sound/voice choice rows, hidden and shown in step with the lay_audio_* row of the same
     * warning.
     */
    private LinearLayout lay_tipo_primeiro;
    private LinearLayout lay_modo_segundo;
    private LinearLayout lay_tipo_segundo;
    private LinearLayout lay_tipo_falta;
    private LinearLayout lay_tipo_extensao;
    private LinearLayout lay_tipo_start;
    private LinearLayout lay_tipo_stop;

    /**
     * The application object; its configuracoes field is the in-memory settings object that this
     * screen reads from and writes to, and that the rest of the app shares.
     */
    GlobalClass globalVariable;

    /**
     * Flipped by ToggleBotoesGravarcancelar: true means the save and cancel buttons are currently
     * clickable and blue.
     */
    private boolean alterado=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_config);

        // The cast only succeeds when the application class declared for the app is GlobalClass;
        // otherwise the screen fails here with a ClassCastException.
        globalVariable = (GlobalClass) getApplicationContext();

        img_logo=(ImageView)findViewById(R.id.img_logo);
        globalVariable.AlteraLogo(img_logo);

        btn_back=(ImageView)findViewById(R.id.img_back);

        btn_gavaconfig= (ImageView) findViewById(R.id.btn_grava_config);
        btn_cancelaconfig= (ImageView) findViewById(R.id.btn_cancela_config);

        lay_time_shot1 = (RelativeLayout) findViewById(R.id.lay_time_shot1);
        lay_time_shot = (RelativeLayout)findViewById(R.id.lay_time_shot);
        lay_time_extensao = (RelativeLayout)findViewById(R.id.lay_time_extensao);
        lay_time_primeiro = (RelativeLayout)findViewById(R.id.lay_time_primeiro);
        lay_time_segundo = (RelativeLayout)findViewById(R.id.lay_time_segundo);
        lay_audio_start = (RelativeLayout)findViewById(R.id.lay_audio_start);
        lay_audio_stop = (RelativeLayout)findViewById(R.id.lay_audio_stop);
        lay_audio_extensao = (RelativeLayout)findViewById(R.id.lay_audio_extensao);
        lay_audio_falta = (RelativeLayout)findViewById(R.id.lay_audio_falta);
        lay_audio_primeiro = (RelativeLayout)findViewById(R.id.lay_audio_primeiro);
        lay_audio_segundo = (RelativeLayout)findViewById(R.id.lay_audio_segundo);

        // Looked up by id like the rows above; visibility is changed only through the Toggle*Group
        // methods.
        lay_tipo_start = (LinearLayout)findViewById(R.id.lay_tipo_start);
        lay_tipo_stop = (LinearLayout)findViewById(R.id.lay_tipo_stop);
        lay_tipo_extensao = (LinearLayout)findViewById(R.id.lay_tipo_extensao);
        lay_tipo_falta = (LinearLayout)findViewById(R.id.lay_tipo_falta);
        lay_tipo_primeiro = (LinearLayout)findViewById(R.id.lay_tipo_primeiro);
        lay_tipo_segundo = (LinearLayout)findViewById(R.id.lay_tipo_segundo);
        lay_modo_segundo = (LinearLayout)findViewById(R.id.lay_modo_segundo);

        num_race_to_sets = (EditText)findViewById(R.id.num_race_to_sets);
        num_race_to_partidas = (EditText)findViewById(R.id.num_race_to_partidas);
        num_tempo_tacada1 = (EditText)findViewById(R.id.num_tempo_tacada1);
        num_tempo_tacada = (EditText)findViewById(R.id.num_tempo_tacada);
        num_tempo_extensao = (EditText)findViewById(R.id.num_tempo_extensao);
        num_tempo_primeiro_aviso = (EditText)findViewById(R.id.num_tempo_primeiro_aviso);
        num_tempo_segundo_aviso = (EditText)findViewById(R.id.num_tempo_segundo_aviso);
        num_extensoes_partida = (EditText)findViewById(R.id.num_extensoes_partida);
        num_extensoes_negra = (EditText)findViewById(R.id.num_extensoes_negra);

        btn_usa_sets = (ToggleButton) findViewById(R.id.btn_usa_sets);
        btn_aviso_start = (ToggleButton) findViewById(R.id.btn_aviso_start);
        btn_aviso_stop = (ToggleButton) findViewById(R.id.btn_aviso_stop);
        btn_aviso_extensao = (ToggleButton) findViewById(R.id.btn_aviso_extensao);
        btn_aviso_primeiro = (ToggleButton) findViewById(R.id.btn_aviso_primeiro);
        btn_aviso_segundo = (ToggleButton) findViewById(R.id.btn_aviso_segundo);
        btn_aviso_falta = (ToggleButton) findViewById(R.id.btn_aviso_falta);

        // Radios are found before CarregaPreferencias runs, because that method checks and enables
        // them directly.
        rdb_start_som = (RadioButton) findViewById(R.id.rdb_start_som);
        rdb_start_voz = (RadioButton) findViewById(R.id.rdb_start_voz);
        rdb_stop_som = (RadioButton) findViewById(R.id.rdb_stop_som);
        rdb_stop_voz = (RadioButton) findViewById(R.id.rdb_stop_voz);
        rdb_extensao_som = (RadioButton) findViewById(R.id.rdb_extensao_som);
        rdb_extensao_voz = (RadioButton) findViewById(R.id.rdb_extensao_voz);
        rdb_primeiro_som = (RadioButton) findViewById(R.id.rdb_primeiro_som);
        rdb_primeiro_voz = (RadioButton) findViewById(R.id.rdb_primeiro_voz);
        rdb_segundo_unico = (RadioButton) findViewById(R.id.rdb_segundo_unico);
        rdb_segundo_continuo = (RadioButton) findViewById(R.id.rdb_segundo_continuo);
        rdb_segundo_som = (RadioButton) findViewById(R.id.rdb_segundo_som);
        rdb_segundo_voz = (RadioButton) findViewById(R.id.rdb_segundo_voz);
        rdb_falta_som = (RadioButton) findViewById(R.id.rdb_falta_som);
        rdb_falta_voz = (RadioButton) findViewById(R.id.rdb_falta_voz);

        rdb_botoes_shot_clock_normal = (RadioButton) findViewById(R.id.rdb_botoes_shot_clock_normal);
        rdb_botoes_shot_clock_esp = (RadioButton) findViewById(R.id.rdb_botoes_shot_clock_esp);

        rdb_reset_shot_clock_nao = (RadioButton) findViewById(R.id.rdb_reset_shot_clock_nao);
        rdb_reset_shot_clock_min = (RadioButton) findViewById(R.id.rdb_reset_shot_clock_min);
        rdb_reset_shot_clock_max = (RadioButton) findViewById(R.id.rdb_reset_shot_clock_max);

        // TTS
        txt_tts_start = (TextView) findViewById(R.id.txt_tts_start);
        txt_tts_stop = (TextView) findViewById(R.id.txt_tts_stop);
        txt_tts_extensao = (TextView) findViewById(R.id.txt_tts_extensao);
        txt_tts_falta = (TextView) findViewById(R.id.txt_tts_falta);
        txt_tts_primeiro = (TextView) findViewById(R.id.txt_tts_primeiro);
        txt_tts_segundo = (TextView) findViewById(R.id.txt_tts_segundo);

        // Carrega preferencias
        CarregaPreferencias();

        // The seven toggle listeners below all call LimpaFocus, so tapping any switch takes focus
        // off whichever number field held it.
        btn_usa_sets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimpaFocus();
            }
        });
        btn_aviso_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimpaFocus();
            }
        });
        btn_aviso_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimpaFocus();
            }
        });
        btn_aviso_extensao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimpaFocus();
            }
        });

        btn_aviso_falta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimpaFocus();
            }
        });

        btn_aviso_primeiro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimpaFocus();
            }
        });

        btn_aviso_segundo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimpaFocus();
            }
        });


        // Saving reads the current widget values and keeps no separate copy of edits.
        btn_gavaconfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GravaPreferencias();
            }
        });

        btn_cancelaconfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads from configuracoes, not from the SharedPreferences file. Because
                // GravaPreferencias updates both, this restores the values of the last save. The
                // toast is shown whether or not anything was changed.
                CarregaPreferencias();
                Toast.makeText(ConfigActivity.this, getResources().getString(R.string.alteracoes_canceladas), Toast.LENGTH_SHORT).show();
            }
        });


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving; configuracoes only changes through GravaPreferencias, so
                // unsaved edits are discarded.
                finish();
            }
        });


    }   // Fim Create

    /**
     * Switches the save/cancel buttons between states based on alterado. When alterado is true it
     * makes them unclickable, shows the gray icons and clears the flag. Otherwise it makes them
     * clickable, shows the blue icons and sets the flag. So each call reverses the previous one.
     */
    protected void ToggleBotoesGravarcancelar(){
        if(alterado){
            btn_gavaconfig.setClickable(false);
            btn_cancelaconfig.setClickable(false);

            btn_gavaconfig.setImageResource(R.drawable.ic_botao_gravar_gray);
            btn_cancelaconfig.setImageResource(R.drawable.ic_botao_cancelar_gray);
            alterado=false;
        }else{
            btn_gavaconfig.setClickable(true);
            btn_cancelaconfig.setClickable(true);
            btn_gavaconfig.setImageResource(R.drawable.ic_botao_gravar_blue);
            btn_cancelaconfig.setImageResource(R.drawable.ic_botao_cancelar_blue);
            alterado=true;
        }
    }

    /**
     * Fills every widget from globalVariable.configuracoes. It is called from onCreate and from
     * cancel, so it must set every widget that GravaPreferencias reads, or a cancel would leave
     * stale edits in place.
     */
    protected void CarregaPreferencias(){

        btn_usa_sets.setChecked(globalVariable.configuracoes.getUsaSets());
        num_race_to_sets.setText(Integer.toString(globalVariable.configuracoes.getRaceToSets()));
        num_race_to_partidas.setText(Integer.toString(globalVariable.configuracoes.getRaceToPartidas()));
        // getTempoTacada(true) gives the first-shot time shown in num_tempo_tacada1, and false
        // gives the normal shot time.
        num_tempo_tacada1.setText(Integer.toString(globalVariable.configuracoes.getTempoTacada(true)));
        num_tempo_tacada.setText(Integer.toString(globalVariable.configuracoes.getTempoTacada(false)));
        num_tempo_extensao.setText(Integer.toString(globalVariable.configuracoes.getTempoExtensao()));
        num_tempo_primeiro_aviso.setText(Integer.toString(globalVariable.configuracoes.getTempoPrimeiroAviso()));
        num_tempo_segundo_aviso.setText(Integer.toString(globalVariable.configuracoes.getTempoSegundoAviso()));
        num_extensoes_partida.setText(Integer.toString(globalVariable.configuracoes.getExtensoesPartidas()));
        num_extensoes_negra.setText(Integer.toString(globalVariable.configuracoes.getExtensoesNegra()));
        btn_aviso_start.setChecked(globalVariable.configuracoes.getAvisoStart());
        btn_aviso_stop.setChecked(globalVariable.configuracoes.getAvisoStop());
        btn_aviso_extensao.setChecked(globalVariable.configuracoes.getAvisoExtensao());

        btn_aviso_primeiro.setChecked(globalVariable.configuracoes.getPrimeiroAviso());
        btn_aviso_segundo.setChecked(globalVariable.configuracoes.getSegundoAviso());
        btn_aviso_falta.setChecked(globalVariable.configuracoes.getAvisofalta());

        // Voice is checked only when the stored type is not SOM and TTS is available. For example,
        // a stored VOZ with temTTS false checks the sound radio, so a later save stores 0 and SOM
        // for that warning.
        if(globalVariable.configuracoes.getTipoAvisoStart()!= Config.AudioAviso.SOM && globalVariable.configuracoes.temTTS)
            rdb_start_voz.setChecked(true);
        else
            rdb_start_som.setChecked(true);

        if(globalVariable.configuracoes.getTipoAvisoStop()!= Config.AudioAviso.SOM && globalVariable.configuracoes.temTTS)
            rdb_stop_voz.setChecked(true);
        else
            rdb_stop_som.setChecked(true);

        if(globalVariable.configuracoes.getTipoAvisoExtensao()!= Config.AudioAviso.SOM && globalVariable.configuracoes.temTTS)
            rdb_extensao_voz.setChecked(true);
        else
            rdb_extensao_som.setChecked(true);

        if(globalVariable.configuracoes.getTipoPrimeiroAviso()!= Config.AudioAviso.SOM && globalVariable.configuracoes.temTTS)
            rdb_primeiro_voz.setChecked(true);
        else
            rdb_primeiro_som.setChecked(true);

        if(globalVariable.configuracoes.getTipoSegundoAviso()!= Config.AudioAviso.SOM && globalVariable.configuracoes.temTTS)
            rdb_segundo_voz.setChecked(true);
        else
            rdb_segundo_som.setChecked(true);

        if(globalVariable.configuracoes.getTipoAvisoFalta()!= Config.AudioAviso.SOM && globalVariable.configuracoes.temTTS)
            rdb_falta_voz.setChecked(true);
        else
            rdb_falta_som.setChecked(true);

        // disable option TTS if it isn't active
        rdb_start_voz.setEnabled(globalVariable.configuracoes.temTTS);
        rdb_stop_voz.setEnabled(globalVariable.configuracoes.temTTS);
        rdb_extensao_voz.setEnabled(globalVariable.configuracoes.temTTS);
        rdb_primeiro_voz.setEnabled(globalVariable.configuracoes.temTTS);
        rdb_segundo_voz.setEnabled(globalVariable.configuracoes.temTTS);
        rdb_falta_voz.setEnabled(globalVariable.configuracoes.temTTS);

        // Any mode other than UNICO shows the continuous radio as checked.
        if(globalVariable.configuracoes.getModoSegundoAviso()== Config.TipoAviso.UNICO)
            rdb_segundo_unico.setChecked(true);
        else
            rdb_segundo_continuo.setChecked(true);

        // Tested in order MINIMO, then MAXIMO; every other value, including NENHUM, checks the
        // "nao" radio.
        if(globalVariable.configuracoes.getTipoReset()== Config.TipoReset.MINIMO)
            rdb_reset_shot_clock_min.setChecked(true);
        else
        if(globalVariable.configuracoes.getTipoReset()== Config.TipoReset.MAXIMO)
            rdb_reset_shot_clock_max.setChecked(true);
        else
            rdb_reset_shot_clock_nao.setChecked(true);


        // The texts are filled in even when TTS is unavailable; the lines below leave them visible
        // but disabled.
        txt_tts_start.setText(globalVariable.configuracoes.getTextStart());
        txt_tts_stop.setText(globalVariable.configuracoes.getTextStop());
        txt_tts_extensao.setText(globalVariable.configuracoes.getTextExtension());
        txt_tts_falta.setText(globalVariable.configuracoes.getTextFalta());
        txt_tts_primeiro.setText(globalVariable.configuracoes.getTextPrimeiroAviso());
        txt_tts_segundo.setText(globalVariable.configuracoes.getTextSegundoAviso());

        // disable option TTS if it isn't active
        txt_tts_start.setEnabled(globalVariable.configuracoes.temTTS);
        txt_tts_stop.setEnabled(globalVariable.configuracoes.temTTS);
        txt_tts_extensao.setEnabled(globalVariable.configuracoes.temTTS);
        txt_tts_falta.setEnabled(globalVariable.configuracoes.temTTS);
        txt_tts_primeiro.setEnabled(globalVariable.configuracoes.temTTS);
        txt_tts_segundo.setEnabled(globalVariable.configuracoes.temTTS);


    }

    /**
     * Reads every field, applies the timing rules, and writes each result twice: into the editor
     * and into configuracoes. The in-memory object changes at once, while the file changes only
     * when commit runs at the end.
     */
    protected void GravaPreferencias(){

        // Abrir o ficheiro de Preferencias
        prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Extension counts are stored as parsed, with no range check in this method.
        int num=globalVariable.Text2Int(num_extensoes_partida.getText().toString());
        editor.putInt("extensoes_partidas", num);
        globalVariable.configuracoes.setExtensoesPartidas(num);

        num=globalVariable.Text2Int(num_extensoes_negra.getText().toString());
        editor.putInt("extensoes_negra", num);
        globalVariable.configuracoes.setExtensoesNegra(num);

        // Sets and race-to, which MainActivity.PreparaSets compares on return. The race-to is
        // only replaced when changed, so the per-player targets of a match stay otherwise.
        editor.putBoolean("usa_sets", btn_usa_sets.isChecked());
        globalVariable.configuracoes.setUsaSets(btn_usa_sets.isChecked());
        num=globalVariable.Text2Int(num_race_to_sets.getText().toString());
        editor.putInt("race_to_sets", num);
        globalVariable.configuracoes.setRaceToSets(num);
        num=globalVariable.Text2Int(num_race_to_partidas.getText().toString());
        editor.putInt("race_to_partidas", num);
        if(num!=globalVariable.configuracoes.getRaceToPartidas())
            globalVariable.configuracoes.setRaceToPartidas(num);

        // t1 is the first-shot time and t the normal shot time; only t is used below to bound the
        // first warning.
        int t1=globalVariable.Text2Int(num_tempo_tacada1.getText().toString());
        editor.putInt("tempo_tacada1", t1);

        int t=globalVariable.Text2Int(num_tempo_tacada.getText().toString());
        editor.putInt("tempo_tacada", t);
        globalVariable.configuracoes.setTempoTacada1(t1);
        globalVariable.configuracoes.setTempoTacada(t);

        // t2 is kept for the extension-warning rule further down, where a zero extension time
        // turns that warning off.
        int t2=globalVariable.Text2Int(num_tempo_extensao.getText().toString());
        editor.putInt("tempo_extensao", t2);
        globalVariable.configuracoes.setTempoExtensao(t2);


        // o primeiro aviso tem de ser antes do fim da tacada
        int p1=globalVariable.Text2Int(num_tempo_primeiro_aviso.getText().toString());
        // Example: with t = 30, a first warning of 35 or 30 becomes 0, while 10 is kept. A value
        // of 0 means no first warning.
        if(p1>=t) p1=0;
        editor.putInt("tempo_primeiro_aviso", p1);
        globalVariable.configuracoes.setTempoPrimeiroAviso(p1);


        // o segundo aviso tem de ser depois do primeiro
        num=globalVariable.Text2Int(num_tempo_segundo_aviso.getText().toString());
        // Example: with p1 = 10, a second warning of 5 is kept, while 10 or 15 become 0. When p1
        // was forced to 0, any second value of 0 or more also becomes 0.
        if(num>=p1)
            num=0;
        editor.putInt("tempo_segundo_aviso", num);
        globalVariable.configuracoes.setTempoSegundoAviso(num);

        editor.putBoolean("aviso_start", btn_aviso_start.isChecked());
        globalVariable.configuracoes.setAvisoStart(btn_aviso_start.isChecked());

        editor.putBoolean("aviso_stop", btn_aviso_stop.isChecked());
        globalVariable.configuracoes.setAvisoStop(btn_aviso_stop.isChecked());

        // A zero extension time saves the extension warning as off, whatever the toggle shows.
        if(t2==0){
            editor.putBoolean("aviso_extensao", false);
            globalVariable.configuracoes.setAvisoExtensao(false);
        }else { editor.putBoolean("aviso_extensao", btn_aviso_extensao.isChecked());
                globalVariable.configuracoes.setAvisoExtensao(btn_aviso_extensao.isChecked());
        }

        editor.putBoolean("aviso_falta", btn_aviso_falta.isChecked());
        globalVariable.configuracoes.setAvisofalta(btn_aviso_falta.isChecked());

        // With no first-warning time, its switch is saved as off even if it was checked.
        if(p1==0){
            editor.putBoolean("aviso_primeiro", false);
            globalVariable.configuracoes.setPrimeiroAviso(false);
        }else {
            editor.putBoolean("aviso_primeiro", btn_aviso_primeiro.isChecked());
            globalVariable.configuracoes.setPrimeiroAviso(btn_aviso_primeiro.isChecked());
        }

        // num still holds the checked second-warning time from above, so it must not be reassigned
        // between that step and this test.
        if(num==0){
            editor.putBoolean("aviso_segundo", false);
            globalVariable.configuracoes.setSegundoAviso(false);
        }else {
            editor.putBoolean("aviso_segundo", btn_aviso_segundo.isChecked());
            globalVariable.configuracoes.setSegundoAviso(btn_aviso_segundo.isChecked());
        }

        // Audio type is saved as 0 for SOM and 1 for VOZ. The voice radio is saved even when
        // temTTS is false, although CarregaPreferencias then shows sound.
        if(rdb_start_som.isChecked())
        { editor.putInt("audio_aviso_start", 0); globalVariable.configuracoes.setTipoAvisoStart(Config.AudioAviso.SOM);}
        else
        {editor.putInt("audio_aviso_start", 1); globalVariable.configuracoes.setTipoAvisoStart(Config.AudioAviso.VOZ); }


        if(rdb_stop_som.isChecked())
        {editor.putInt("audio_aviso_stop", 0); globalVariable.configuracoes.setTipoAvisoStop(Config.AudioAviso.SOM);}
        else
        {editor.putInt("audio_aviso_stop", 1); globalVariable.configuracoes.setTipoAvisoStop(Config.AudioAviso.VOZ); }


        if(rdb_extensao_som.isChecked()){
            editor.putInt("audio_aviso_extensao", 0); globalVariable.configuracoes.setTipoAvisoExtensao(Config.AudioAviso.SOM);}
        else
        {editor.putInt("audio_aviso_extensao", 1); globalVariable.configuracoes.setTipoAvisoExtensao(Config.AudioAviso.VOZ); }


        if(rdb_falta_som.isChecked()){
            editor.putInt("audio_aviso_falta", 0); globalVariable.configuracoes.setTipoAvisoFalta(Config.AudioAviso.SOM);}
        else
        {editor.putInt("audio_aviso_falta", 1); globalVariable.configuracoes.setTipoAvisoFalta(Config.AudioAviso.VOZ); }

        // Only the reset key of the chosen radio is written as 1, and the other two as 0. If
        // neither min nor max is checked, the result is NENHUM.
        if(rdb_reset_shot_clock_min.isChecked()){
            editor.putInt("reset_shot_clock_nao", 0);
            editor.putInt("reset_shot_clock_min", 1);
            editor.putInt("reset_shot_clock_max", 0);
            globalVariable.configuracoes.setTipoReset(Config.TipoReset.MINIMO);
        }else
            if(rdb_reset_shot_clock_max.isChecked()){
                editor.putInt("reset_shot_clock_nao", 0);
                editor.putInt("reset_shot_clock_min", 0);
                editor.putInt("reset_shot_clock_max", 1);
                globalVariable.configuracoes.setTipoReset(Config.TipoReset.MAXIMO);
            }else
            {
                editor.putInt("reset_shot_clock_nao", 1);
                editor.putInt("reset_shot_clock_min", 0);
                editor.putInt("reset_shot_clock_max", 0);
                globalVariable.configuracoes.setTipoReset(Config.TipoReset.NENHUM);
            }


        // tipo de aviso do primeiro e segundo aviso
        if(rdb_primeiro_som.isChecked()){
            // Same 0/1 encoding as the other audio types, applied to the first and second
            // warnings.
            editor.putInt("audio_aviso_primeiro", 0); globalVariable.configuracoes.setTipoPrimeiroAviso(Config.AudioAviso.SOM);}
        else
        {editor.putInt("audio_aviso_primeiro", 1); globalVariable.configuracoes.setTipoPrimeiroAviso(Config.AudioAviso.VOZ); }

        if(rdb_segundo_som.isChecked()){
            editor.putInt("audio_aviso_segundo", 0); globalVariable.configuracoes.setTipoSegundoAviso(Config.AudioAviso.SOM);}
        else
        {editor.putInt("audio_aviso_segundo", 1); globalVariable.configuracoes.setTipoSegundoAviso(Config.AudioAviso.VOZ); }


        // Any state other than the unique radio being checked saves CONTINUO.
        if(rdb_segundo_unico.isChecked()){
            editor.putInt("tipo_aviso_segundo", 0); globalVariable.configuracoes.setModoSegundoAviso(Config.TipoAviso.UNICO);}
        else
        {editor.putInt("tipo_aviso_segundo", 1); globalVariable.configuracoes.setModoSegundoAviso(Config.TipoAviso.CONTINUO); }


        // TTs
        String tts = txt_tts_start.getText().toString();
        // Each TTS text is saved exactly as typed, including an empty string, whether or not TTS
        // is available.
        editor.putString("TTS_start",tts);
        globalVariable.configuracoes.setTextStart(tts);

        tts = txt_tts_stop.getText().toString();
        editor.putString("TTS_stop",tts);
        globalVariable.configuracoes.setTextStop(tts);

        tts = txt_tts_extensao.getText().toString();
        editor.putString("TTS_extensao",tts);
        globalVariable.configuracoes.setTextExtension(tts);

        tts = txt_tts_falta.getText().toString();
        editor.putString("TTS_falta",tts);
        globalVariable.configuracoes.setTextFalta(tts);

        tts = txt_tts_primeiro.getText().toString();
        editor.putString("TTS_primeiro",tts);
        globalVariable.configuracoes.setTextPrimeiroAviso(tts);

        tts = txt_tts_segundo.getText().toString();
        editor.putString("TTS_segundo",tts);
        globalVariable.configuracoes.setTextSegundoAviso(tts);



        // commit writes at once and returns whether it succeeded. The toast appears only on
        // success, but configuracoes was already updated above in either case.
        if(editor.commit())
            Toast.makeText(ConfigActivity.this, getResources().getString(R.string.preferencias_guardadas), Toast.LENGTH_SHORT).show();

    }
    // Muda o estado do group do tempo
    protected void ToggleTimeGroup(){

        // Only lay_time_shot1 is tested, and the other four rows follow it, so all five end up in
        // the same state after one call. GONE also removes the rows from the layout, not just from
        // view.
        if(lay_time_shot1.getVisibility()==View.VISIBLE) {
            lay_time_shot1.setVisibility(View.GONE);
            lay_time_shot.setVisibility(View.GONE);
            lay_time_extensao.setVisibility(View.GONE);
            lay_time_primeiro.setVisibility(View.GONE);
            lay_time_segundo.setVisibility(View.GONE);
        }else {
            lay_time_shot1.setVisibility(View.VISIBLE);
            lay_time_shot.setVisibility(View.VISIBLE);
            lay_time_extensao.setVisibility(View.VISIBLE);
            lay_time_primeiro.setVisibility(View.VISIBLE);
            lay_time_segundo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like the other Toggle*Group methods, this tests the lay_audio_* row and sets the paired
     * lay_tipo_* row to match it.
     */
    protected void ToggleStartGroup(){
        if(lay_audio_start.getVisibility()==View.VISIBLE){
            lay_audio_start.setVisibility(View.GONE);
            lay_tipo_start.setVisibility(View.GONE);
        }else{
            lay_audio_start.setVisibility(View.VISIBLE);
            lay_tipo_start.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides or shows the stop warning's audio row and its sound/voice row together.
     */
    protected void ToggleStopGroup(){
        if(lay_audio_stop.getVisibility()==View.VISIBLE){
            lay_audio_stop.setVisibility(View.GONE);
            lay_tipo_stop.setVisibility(View.GONE);
        }
        else{
            lay_audio_stop.setVisibility(View.VISIBLE);
            lay_tipo_stop.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides or shows the extension warning's audio row and its sound/voice row together.
     */
    protected void ToggleExtensioGroup(){
        if(lay_audio_extensao.getVisibility()==View.VISIBLE){
            lay_audio_extensao.setVisibility(View.GONE);
            lay_tipo_extensao.setVisibility(View.GONE);

        }
        else{
            lay_audio_extensao.setVisibility(View.VISIBLE);
            lay_tipo_extensao.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Hides or shows the fault warning's audio row and its sound/voice row together.
     */
    protected void ToggleFaultGroup(){
        if(lay_audio_falta.getVisibility()==View.VISIBLE){
            lay_audio_falta.setVisibility(View.GONE);
            lay_tipo_falta.setVisibility(View.GONE);

        }
        else {
            lay_audio_falta.setVisibility(View.VISIBLE);
            lay_tipo_falta.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides or shows the first warning's audio row and its sound/voice row together.
     */
    protected void ToggleFirstWarnGroup(){
        if(lay_audio_primeiro.getVisibility()==View.VISIBLE){
            lay_audio_primeiro.setVisibility(View.GONE);
            lay_tipo_primeiro.setVisibility(View.GONE);
        }
        else{
            lay_audio_primeiro.setVisibility(View.VISIBLE);
            lay_tipo_primeiro.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The second warning has a third row, the once/continuous mode, so three views switch
     * together.
     */
    protected void ToggleSecondWarnGroup(){
        if(lay_audio_segundo.getVisibility()==View.VISIBLE){
            lay_audio_segundo.setVisibility(View.GONE);
            lay_tipo_segundo.setVisibility(View.GONE);
            lay_modo_segundo.setVisibility(View.GONE);
        }
        else {
            lay_audio_segundo.setVisibility(View.VISIBLE);
            lay_tipo_segundo.setVisibility(View.VISIBLE);
            lay_modo_segundo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called from every toggle listener. It clears focus from the nine number fields only; the TTS
     * text views are not included.
     */
    protected void LimpaFocus(){
        // Limpa a seleçao (Focus) da EditBox
        num_race_to_sets.clearFocus();
        num_race_to_partidas.clearFocus();
        num_tempo_tacada1.clearFocus();
        num_tempo_tacada.clearFocus();
        num_tempo_extensao.clearFocus();
        num_tempo_primeiro_aviso.clearFocus();
        num_tempo_segundo_aviso.clearFocus();
        num_extensoes_partida.clearFocus();
        num_extensoes_negra.clearFocus();

    }


}
