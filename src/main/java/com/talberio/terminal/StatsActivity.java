package com.talberio.terminal;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talberio.terminal.Log.Jogador;
import com.talberio.terminal.Log.Registo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Estatistica do jogo: percorre os registos como a HistoryActivity e mostra, para cada jogador,
 * as tacadas (cada inicio do relogio ate ao seu fim ou falta), as entradas (tacadas seguidas do
 * mesmo jogador), as extensoes, as faltas e o vencedor do ultimo resultado.
 */
public class StatsActivity extends ListActivity {
	// variaveis
	GlobalClass globalVariable;
	ArrayList<HashMap<String, String>> statsList;
	// layout
	private ImageView img_logo;
	private ImageView btn_back;
	// nomes dos jogadores recebidos no intent
	String player1_name, player2_name;
	// estatistica de cada jogador
	Estatistica est_p1 = new Estatistica();
	Estatistica est_p2 = new Estatistica();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stats);

		Intent i = getIntent();
		player1_name = i.getStringExtra("P1").toUpperCase();
		player2_name = i.getStringExtra("P2").toUpperCase();

		globalVariable = (GlobalClass) getApplicationContext();
		btn_back = (ImageView) findViewById(R.id.img_back);
		img_logo = (ImageView) findViewById(R.id.img_logo);

		statsList = new ArrayList<HashMap<String, String>>();

		CarregaEstatistica();
		MostraEstatistica();

		// definir botao voltar
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Junta cada inicio do relogio ao seu fim ou falta (a extensao so conta); uma entrada acaba
	 * quando o outro jogador comeca a jogar. Os tempos sao em segundos inteiros.
	 */
	protected void CarregaEstatistica() {
		Log[] registos = globalVariable.getRegistos();
		long inicio_tacada = 0, inicio_entrada = 0, fim_entrada = 0;
		Estatistica entrada = null;
		Log ultimo_resultado = null;

		for (int i = 1; i < registos.length; i++) {
			Estatistica est = (registos[i].getPlayer() == Jogador.PLAYER1) ? est_p1 : est_p2;

			if (registos[i].getTipoRegisto() == Registo.RESULTADO) {
				ultimo_resultado = registos[i];
			} else if (registos[i].getTipoRegisto() == Registo.ENTRADA) {
				switch (registos[i].getTipoEntrada()) {
				case INICIO:
					// nova entrada quando muda o jogador
					if (entrada != est) {
						if (entrada != null) entrada.addTempoEntrada((int) ((fim_entrada - inicio_entrada) / 1000));
						entrada = est;
						entrada.incNumEntradas();
						inicio_entrada = registos[i].getTempoLong();
						fim_entrada = inicio_entrada;
					}
					inicio_tacada = registos[i].getTempoLong();
					break;
				case EXTENSAO:
					est.addExtensao();
					break;
				case FALTA:
					est.addFalta();
					// a falta tambem fecha a tacada
				case FIM:
					if (inicio_tacada == 0) break;
					int tempo = (int) ((registos[i].getTempoLong() - inicio_tacada) / 1000);
					est.incNumTacadas();
					est.addTempoTacada(tempo);
					est.setMaxTempoTacada(tempo);
					est.setMinTempoTacada(tempo);
					inicio_tacada = 0;
					fim_entrada = registos[i].getTempoLong();
					break;
				}
			}
		}
		if (entrada != null) entrada.addTempoEntrada((int) ((fim_entrada - inicio_entrada) / 1000));

		// o vencedor e o jogador do ultimo resultado
		if (ultimo_resultado != null) {
			if (ultimo_resultado.getPlayer() == Jogador.PLAYER1) est_p1.setVencedor(true);
			else est_p2.setVencedor(true);
		}

		AdicionaLinha("", player1_name, player2_name);
		AdicionaLinha("Tacadas", est_p1.getNumTacadas(), est_p2.getNumTacadas());
		AdicionaLinha("Tempo médio por tacada ('')", est_p1.getTempoMedioTacada(), est_p2.getTempoMedioTacada());
		AdicionaLinha("Tacada mais longa ('')", est_p1.getTempoMaxTacada(), est_p2.getTempoMaxTacada());
		AdicionaLinha("Tacada mais curta ('')", est_p1.getTempoMinTacada(), est_p2.getTempoMinTacada());
		AdicionaLinha("Entradas", est_p1.getNumEntradas(), est_p2.getNumEntradas());
		AdicionaLinha("Tempo médio por entrada ('')", est_p1.getTempoMedioEntrada(), est_p2.getTempoMedioEntrada());
		AdicionaLinha("Tempo total das entradas ('')", est_p1.getTempoEntrada(), est_p2.getTempoEntrada());
		AdicionaLinha("Extensões", est_p1.getExtensoes(), est_p2.getExtensoes());
		AdicionaLinha("Faltas", est_p1.getFaltas(), est_p2.getFaltas());
		AdicionaLinha("Vencedor", est_p1.isVencedor() ? getString(R.string.sim) : "", est_p2.isVencedor() ? getString(R.string.sim) : "");
	}

	private void AdicionaLinha(String item, String item_p1, String item_p2) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("item", item);
		map.put("item_p1", item_p1);
		map.put("item_p2", item_p2);
		statsList.add(map);
	}

	protected void MostraEstatistica() {
		// mostrar lista de HashMap numa ListView
		ArrayAdapterStats adapter = new ArrayAdapterStats(this, statsList);
		setListAdapter(adapter);
	}
}
