package com.talberio.terminal;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talberio.terminal.Log.Jogador;
import com.talberio.terminal.Log.Registo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Lists the game's records as rows of two strings, type and text. The rows are built once, in
 * onCreate.
 */
public class HistoryActivity extends ListActivity {
	// variaveis
	GlobalClass globalVariable;
	ArrayList<HashMap<String, String>> historyList;
	// nomes dos campos da listagem
	public static final String TAG_TIPO = "tipo";
	public static final String TAG_OBS = "obs";
	// layout
	private ImageView img_logo;
	private ImageView btn_back;
	// nomes dos jogadores recebidos no intent
	String player1_name, player2_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		Intent i = getIntent();
		// Both extras must be present. A missing "P1" or "P2" throws here, before anything is
		// shown.
		player1_name = i.getStringExtra("P1").toUpperCase();
		player2_name = i.getStringExtra("P2").toUpperCase();

		globalVariable = (GlobalClass) getApplicationContext();
		btn_back = (ImageView) findViewById(R.id.img_back);
		img_logo = (ImageView) findViewById(R.id.img_logo);

		historyList = new ArrayList<HashMap<String, String>>();

		CarregaHistorico();
		MostraHistorico();

		// definir botao voltar
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Walks the records in order and pairs each start record with its closing one. Interval starts
	 * are kept per player, but entry starts share one slot. Start records add no row; only
	 * results, closing records and fault records do.
	 */
	protected void CarregaHistorico() {
		// carregar registos do jogo
		Log[] registos = globalVariable.getRegistos();
		Long inicio_entrada= Long.valueOf(0);
		Long inicio_intervalo_p1= Long.valueOf(0);
		Long inicio_intervalo_p2= Long.valueOf(0);
		String inicio_entrada_str="";
		String inicio_intervalo_p1_str="";
		String inicio_intervalo_p2_str="";
		
		SimpleDateFormat df;
		
		
		// Starts at 1, so the record at index 0 never becomes a row.
		for (int i = 1; i < registos.length; i++) {
			// instancia de HashMap para guardar lista de elementos
			HashMap<String, String> map = new HashMap<String, String>();
			// definir nome do jogador
			String nomeplayer;
			// Any player other than PLAYER1 is shown with the second name.
			if (registos[i].getPlayer() == Jogador.PLAYER1) {
				nomeplayer = player1_name;
			} else {
				nomeplayer = player2_name;
			}

			// carregar dados
			// tipo
			// Observacoes
			if (registos[i].getTipoRegisto() == Registo.RESULTADO) {
				// The type column holds the enum name, e.g. "RESULTADO".
				map.put(TAG_TIPO, Registo.RESULTADO.toString());
				// The set score is shown only when sets are used with a race of more than one set,
				// e.g. "3 - 2 (1 - 0)"; otherwise just "3 - 2".
				if (globalVariable.configuracoes.getUsaSets() && globalVariable.configuracoes.getRaceToSets() > 1) {
					map.put(TAG_OBS, nomeplayer + " \u00BB " + registos[i].getRegistoSets());
				} else {
					map.put(TAG_OBS, nomeplayer + " \u00BB " + registos[i].getRegisto());
				}
				// adicionar HashList para a listagem
				historyList.add(map);

			} else if (registos[i].getTipoRegisto() == Registo.INTERVALO) {
				map.put(TAG_TIPO, Registo.INTERVALO.toString());
				String texto = "";
				// definir tipo de intervalo
				switch (registos[i].getTipoIntervalo()) {
				// inicio
				case INICIO:
					if (registos[i].getPlayer() == Jogador.PLAYER1) {
						inicio_intervalo_p1_str = registos[i].getTempoStr();
						inicio_intervalo_p1 = registos[i].getTempoLong();
					} else {
						inicio_intervalo_p2_str = registos[i].getTempoStr();
						inicio_intervalo_p2 = registos[i].getTempoLong();
					}
					break;
				// fim
				case FIM:
					if (registos[i].getPlayer() == Jogador.PLAYER1) {
						// concatenar strings apenas para o jogador que registou
						inicio_intervalo_p1_str = inicio_intervalo_p1_str + " \u00BB " + registos[i].getTempoStr();
						// calcular a duracao do intervalo
						long duracao = registos[i].getTempoLong() - inicio_intervalo_p1;
						// The duration is formatted as a time of day in UTC, so only minutes and
						// seconds within the hour show and no zone offset is added. 95000 ms gives
						// "01:35", and 61 minutes gives "01:00".
						df = new SimpleDateFormat("mm:ss");
						df.setTimeZone(TimeZone.getTimeZone("UTC"));
						String str_duracao = df.format(duracao);
						inicio_intervalo_p1_str = inicio_intervalo_p1_str + " (" + str_duracao + ")";
						texto = inicio_intervalo_p1_str;
						// mostrar resultados do intervalo
						map.put(TAG_OBS, nomeplayer + " \u00BB " + texto);
					} else {
						inicio_intervalo_p2_str = inicio_intervalo_p2_str + " \u00BB " + registos[i].getTempoStr();
						// calcular a duracao do intervalo
						long duracao = registos[i].getTempoLong() - inicio_intervalo_p2;
						df = new SimpleDateFormat("mm:ss");
						df.setTimeZone(TimeZone.getTimeZone("UTC"));
						String str_duracao = df.format(duracao);
						inicio_intervalo_p2_str = inicio_intervalo_p2_str + " (" + str_duracao + ")";
						texto = inicio_intervalo_p2_str;
						// mostrar resultados do intervalo
						map.put(TAG_OBS, nomeplayer + " \u00BB " + texto);
					}
					// adicionar HashList para a listagem
					historyList.add(map);
					// limpar variaveis
					if (registos[i].getPlayer() == Jogador.PLAYER1) {
						// Only the text is cleared; the start time stays until the next INICIO for
						// that player.
						inicio_intervalo_p1_str = "";
					} else {
						inicio_intervalo_p2_str = "";
					}
					break;
				// falta
				case FALTA:
					if (registos[i].getPlayer() == Jogador.PLAYER1) {
						// concatenar strings apenas para o jogador que
						// registou
						inicio_intervalo_p1_str = inicio_intervalo_p1_str + " \u00BB " + registos[i].getTempoStr();
						inicio_intervalo_p1_str = inicio_intervalo_p1_str + " (" + getResources().getString(R.string.falta) + ")";
						texto = inicio_intervalo_p1_str;
						// mostrar resultados do intervalo
						map.put(TAG_OBS, nomeplayer + " \u00BB " + texto);
					} else {
						inicio_intervalo_p2_str = inicio_intervalo_p2_str + " \u00BB " + registos[i].getTempoStr();
						inicio_intervalo_p2_str = inicio_intervalo_p2_str + " (" + getResources().getString(R.string.falta) + ")";
						texto = inicio_intervalo_p2_str;
						// mostrar resultados do intervalo
						map.put(TAG_OBS, nomeplayer + " \u00BB " + texto);
					}
					// adicionar HashList para a listagem
					historyList.add(map);
					// limpar variaveis
					if (registos[i].getPlayer() == Jogador.PLAYER1) {
						inicio_intervalo_p1_str = "";
					} else {
						inicio_intervalo_p2_str = "";
					}
					break;
				}
			} else {
				// Anything that is neither a result nor an interval is treated as an entry.
				map.put(TAG_TIPO, Registo.ENTRADA.toString());
				String texto = "";
				switch (registos[i].getTipoEntrada()) {
				case INICIO:
					// atualizar status
					inicio_entrada_str = registos[i].getTempoStr();
					// One start slot serves both players' entries.
					inicio_entrada = registos[i].getTempoLong();
					break;
				case FIM:
					// concatenar strings
					inicio_entrada_str = inicio_entrada_str + " \u00BB " + registos[i].getTempoStr();
					// calcular a duracao da entrada
					long duracao = registos[i].getTempoLong() - inicio_entrada;
					// Whole seconds, truncated: 12750 ms gives "12''".
					String str_duracao = TimeUnit.MILLISECONDS.toSeconds(duracao) + "''";
					inicio_entrada_str = inicio_entrada_str + " (" + str_duracao + ")";
					texto = inicio_entrada_str;
					// mostrar resultados da entrada
					map.put(TAG_OBS, nomeplayer + " \u00BB " + texto);
					// adicionar HashList para a listagem
					historyList.add(map);
					// limpar variaveis
					inicio_entrada_str = "";
					break;
				// An extension only adds its time to the open entry text. The row appears at FIM
				// or FALTA.
				case EXTENSAO:
					// concatenar string
					inicio_entrada_str = inicio_entrada_str + " \u00BB " + registos[i].getTempoStr();
					break;
				case FALTA:
					// concatenar strings e mostrar
					inicio_entrada_str = inicio_entrada_str + " \u00BB " + registos[i].getTempoStr() + " (" + getResources().getString(R.string.falta) + ")";
					texto = inicio_entrada_str;
					// mostrar resultados da entrada
					map.put(TAG_OBS, nomeplayer + " \u00BB " + texto);
					// adicionar HashList para a listagem
					historyList.add(map);
					// limpar variaveis
					inicio_entrada_str = "";
					break;
				}
			}
		}
	}

	/**
	 * Must run after CarregaHistorico, since the adapter gets the list as it stands then.
	 */
	protected void MostraHistorico() {
		// mostrar lista de HashMap numa ListView
		ArrayAdapterHistorico adapter = new ArrayAdapterHistorico(this, historyList);
		setListAdapter(adapter);

	}
}
