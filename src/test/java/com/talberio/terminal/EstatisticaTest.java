/*
 * Plays a short game on the marker, fixes the times of its registos, and checks every row that
 * StatsActivity builds from them for both players.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EstatisticaTest extends TerminalTeste {

	@Test
	public void mostraAsTacadasExtensoesEFaltasDeCadaJogador() throws Exception {
		MainActivity main = entraNaMesa1();
		toca(main, R.id.btn_start_p1);
		toca(main, R.id.btn_stop_p1);
		toca(main, R.id.btn_start_p1);
		toca(main, R.id.btn_stop_p1);
		toca(main, R.id.btn_start_p2);
		toca(main, R.id.btn_extension_p2);
		// The expected table counts one foul for Rui, and no tapped button adds one, so it comes
		// from his clock running during this 61-second wait.
		avanca(61);
		toca(main, R.id.img_res_p2);

		// os registos levam a hora do relogio do sistema: fixam-se aqui os instantes de cada um
		long[] segundos = { 1000, 1012, 1020, 1026, 1040, 1050, 1100, 1101 };
		// long_tempo is a private field of Log, so the test writes it through reflection after
		// setAccessible.
		Field tempo = Log.class.getDeclaredField("long_tempo");
		tempo.setAccessible(true);
		for (int i = 1; i < main.registos.length; i++) tempo.set(main.registos[i], segundos[i - 1] * 1000);

		toca(main, R.id.btn_expand_collapse);
		toca(main, R.id.btn_stats);
		Intent pedido = shadowOf(main).getNextStartedActivity();
		StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, pedido).setup().get();
		ListView lista = stats.getListView();

		String[][] esperado = {
				{ "", "ANA SILVA", "RUI COSTA" },
				{ "Tacadas", "2", "1" },
				{ "Tempo médio por tacada ('')", "9", "60" },
				{ "Tacada mais longa ('')", "12", "60" },
				{ "Tacada mais curta ('')", "6", "60" },
				{ "Entradas", "1", "1" },
				{ "Tempo médio por entrada ('')", "26", "60" },
				{ "Tempo total das entradas ('')", "26", "60" },
				{ "Extensões", "0", "1" },
				{ "Faltas", "0", "1" },
				{ "Vencedor", "", stats.getString(R.string.sim) } };
		assertEquals(esperado.length, lista.getAdapter().getCount());
		for (int i = 0; i < esperado.length; i++) {
			assertEquals(esperado[i][0], HistoricoTest.linha(lista, i, R.id.txt_item));
			assertEquals(esperado[i][0], esperado[i][1], HistoricoTest.linha(lista, i, R.id.txt_item_p1));
			assertEquals(esperado[i][0], esperado[i][2], HistoricoTest.linha(lista, i, R.id.txt_item_p2));
		}
	}
}
