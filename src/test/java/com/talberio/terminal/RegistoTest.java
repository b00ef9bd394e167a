/*
 * Builds a log by hand in GlobalClass and opens HistoryActivity on it, to check how the history
 * pairs each start with its end per player. Player 2's shot-clock start, extension and foul
 * collapse into one line. Player 1's interval start and end make a second line. The result makes a
 * third.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talberio.terminal.Log.Jogador;

@RunWith(RobolectricTestRunner.class)
public class RegistoTest {

	@Test
	public void historicoJuntaCadaInicioAoSeuFimPorJogador() {
		GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
		// Slot 0 is null because readers of the log begin at index 1. The last entry is player 2's
		// result, which shows as 0 - 2.
		app.setRegistos(new Log[] { null,
				new Log(Jogador.PLAYER1, Log.Intervalo.INICIO),
				new Log(Jogador.PLAYER2, Log.ShotClock.INICIO),
				new Log(Jogador.PLAYER2, Log.ShotClock.EXTENSAO),
				new Log(Jogador.PLAYER2, Log.ShotClock.FALTA),
				new Log(Jogador.PLAYER1, Log.Intervalo.FIM),
				new Log(Jogador.PLAYER2, 0, 2, 0, 0) });

		Intent pedido = new Intent(app, HistoryActivity.class).putExtra("P1", "Ana").putExtra("P2", "Rui");
		ListView lista = Robolectric.buildActivity(HistoryActivity.class, pedido).setup().get().getListView();

		assertEquals(3, lista.getAdapter().getCount());
		// a falta fecha a entrada, que leva a hora da extensao
		String falta = HistoricoTest.linha(lista, 0, R.id.txt_obs);
		assertTrue(falta, falta.matches("RUI \u00BB \\S+ \u00BB \\S+ \u00BB \\S+ \\(Falta\\)"));
		// o intervalo do jogador 1 mostra o inicio, o fim e a duracao
		String intervalo = HistoricoTest.linha(lista, 1, R.id.txt_obs);
		// Start and end are created almost at once, so the duration shows as 00:00.
		assertTrue(intervalo, intervalo.matches("ANA \u00BB \\S+ \u00BB \\S+ \\(00:00\\)"));
		assertEquals("RUI \u00BB 0 - 2", HistoricoTest.linha(lista, 2, R.id.txt_obs));
	}
}
