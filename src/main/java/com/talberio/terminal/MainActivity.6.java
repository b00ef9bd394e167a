package com.talberio.terminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener {

	// Auxiliar para promover a identificacao do jogador
    private static final int PLAYER1 = 1;
    private static final int PLAYER2 = 2;
    // Variavel para dar a conhecer que ja esta dialog a ser mostrada
    private boolean DialogShowing;

    GlobalClass globalVariable;

    final Context context = this;

	//Variaveis de controlo
	private boolean JOGO_DECORRER = false;
	private boolean JOGO_ATRIBUIDO = false;
    private boolean TIME_RUNNING = false;
    private ImageView img_player1;
    private TextView txt_player1;
	private ImageView img_player2;
	private TextView txt_player2;

	//Shot Clock
	private ImageView btn_start_p1;
	private ImageView btn_stop_p1;
	private ImageView btn_start_p2;
	private ImageView btn_stop_p2;

	private int res_p1 = 0;
	private TextView txt_res_p1;
	private int res_p2 = 0;
	private TextView txt_res_p2;

	private int set_p1 = 0;
	private TextView txt_set_p1;
	private int set_p2 = 0;
	private TextView txt_set_p2;

    private SharedPreferences prefs;

    /**
     * Asks whether the given player's game should be closed. Only one dialog is shown at a time,
     * and DialogShowing is cleared only by this dialog's buttons.
     */
    public void PretendeFecharJogo(int jogador) {

        // A second request while any dialog is open is dropped, not queued.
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

        // The dialog cannot be dismissed by tapping outside it. If it could, DialogShowing would
        // stay true and block every later dialog.
        builder.setCancelable(false);

        builder.setIcon(R.drawable.ic_exit_red);

        builder.setTitle(getString(R.string.fechar_jogo) + " " + nome + "?");

        builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // This must be cleared before AtualizaControlosShotClock so the start buttons are
                // greyed out.
                JOGO_DECORRER = false;
                DialogShowing = false;

                // The set is incremented before RegistaResultado, so the logged set counts already
                // include this close.
                IncrementaSet(player);

                AtualizaControlosShotClock();

                if (player==PLAYER1) {
                    int raceToPartidas = globalVariable.configuracoes.getRaceToPartidas1();
                    res_p1 = raceToPartidas;
                    // Scores of three or more digits need a smaller text size. The digit_3 tag
                    // must be set on the view, or unboxing the tag fails.
                    if (raceToPartidas>=100) {
                        int digito = (int) txt_res_p1.getTag(R.id.digit_3);
                        AlteraTamanhoTexto(txt_res_p1, digito);
                    }
                    txt_res_p1.setText(Integer.toString(raceToPartidas));
                    globalVariable.res_p1 = Integer.toString(raceToPartidas);
                    // The closing player's result is set to their race-to value. For example, with
                    // race-to 7 the log gets 7 for that player and the opponent's current score.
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
     * Closes a set: both results go back to zero, the given player's set count goes up, and both
     * player highlights are cleared.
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
	 * Resets results, sets and game flags for a new game. The state is saved to the server only in
	 * LIVE mode.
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

		// The status code is set before preparaGravacao so the saved state carries it.
		if (globalVariable.configuracoes.getModoFuncionamento() == Config.ModoFuncionamento.LIVE){
			//Grava estado do jogo
			globalVariable.configuracoes.setCodigoEstado("3");
			preparaGravacao();
		}
    }

	/**
	 * Adds one set to the player, capped at raceToSets. For example, with raceToSets 3, a shown
	 * count of 2 becomes 3, but a shown count of 3 would give 4 and the method returns without
	 * touching the field, the view or the log.
	 */
	public void IncrementaSet(int jogador){
		int score;
		int raceToSets;
		if (jogador == PLAYER1) {
			// The count is read from the TextView, not from set_p1. The text must parse as an
			// integer or parseInt throws.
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
    * Shows the winner and closes the game when confirmed. Like PretendeFecharJogo, it is guarded
    * by DialogShowing.
    */
   public void MostrarVencedor(int jogador) {

       if (DialogShowing)
           return;

       DialogShowing = true;

       String jogador_vencedor = null;

        // Only player 1's set count is checked. Whenever player 1 has not reached raceToSets,
        // player 2 is named.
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

        ImageView Image2=new ImageView(this);
        Image2.setImageResource(R.drawable.ic_trofeu_taca_green);
        builder.setView(Image2);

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
        // These views exist only after show() has built the dialog, so they are looked up here
        // rather than through the builder.
        TextView title = (TextView)dialog.findViewById(dividerId);

        //TextView de mensagem
        TextView message = (TextView)dialog.findViewById(android.R.id.message);

        title.setGravity(Gravity.CENTER);
        message.setGravity(Gravity.CENTER);

    }

    /**
     * Sets the start/stop buttons for both players from the game state. While the clock runs
     * nothing changes, including the extension buttons.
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
            // Stop is disabled in both branches; it is enabled only elsewhere while the clock
            // runs.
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
     * An empty value leaves the stored code unchanged. "0" means the lock/unlock function is not
     * in use; any other value means it is.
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

        // The in-memory config is updated together with the preferences, so readers see the new
        // code before it is committed.
        globalVariable.configuracoes.setCodigoBloqueado(codigo_json);

        // commit() writes synchronously on the calling thread.
        editor.commit();
    }

	public void getInfoJogo() {

		final String url = globalVariable.configuracoes.getUrlRececao();

        // The thread pool lets this request run alongside other AsyncTasks instead of waiting in
        // the default serial queue.
        new InfoJogo(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

    //TAB: Variaveis parametro rececao
    public String getValorParamRececao(int idVariavel) {
        String retorno = "";
        // Maps a parameter index to its value for the receive request. Indices 2 and 3 both return
        // the table, and any other index yields an empty string.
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
        String retorno = "";

        // Maps a parameter index to its value for sending. Any index outside 0–7 yields an empty
        // string.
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
        // Stores a received value by index. Unknown indices are ignored. Indices 21, 29–33 and
        // 38–40 parse the value as an integer and throw on non-numeric text.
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
        // The input is returned unchanged, whether or not the index was known.
        return valor;
    }
}
