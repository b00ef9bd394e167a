/*
 * Checks the rows HistoryActivity builds from a game with one point, one timed shot and one full
 * interval, run in a time zone with a half-hour offset.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoricoTest extends TerminalTeste {

	/**
	 * Builds the row at posicao through the adapter without a recycled view and reads the text of
	 * view id; EstatisticaTest also uses it.
	 */
	static String linha(ListView lista, int posicao, int id) {
		ListAdapter adapter = lista.getAdapter();
		return ((TextView) adapter.getView(posicao, null, lista).findViewById(id)).getText().toString();
	}

	@Test
	public void historicoListaResultadosEntradasEIntervalosDoRegisto() {
		// num fuso com meia hora, a duracao do intervalo nao ganha os 30 minutos do fuso
		TimeZone fuso = TimeZone.getDefault();
		// Asia/Kolkata is UTC+5:30, so a duration formatted as a time of day would gain 30 minutes
		// and fail the interval regex. The finally block restores the default zone so that later
		// tests keep their own zone.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			mostraORegisto();
		} finally {
			TimeZone.setDefault(fuso);
		}
	}

	private void mostraORegisto() {
		MainActivity main = entraNaMesa1();
		toca(main, R.id.img_res_p2);
		toca(main, R.id.btn_start_p1);
		avanca(2);
		toca(main, R.id.btn_stop_p1);
		toca(main, R.id.btn_intervalo1);
		responde(DialogInterface.BUTTON_POSITIVE);
		espera(() -> "1".equals(jogo("J1").get("intervalo_estado1")));
		toca(main, R.id.btn_intervalo1);
		responde(DialogInterface.BUTTON_POSITIVE);
		espera(() -> "2".equals(jogo("J1").get("intervalo_estado1")));

		toca(main, R.id.btn_expand_collapse);
		toca(main, R.id.btn_historico);
		Intent pedido = shadowOf(main).getNextStartedActivity();
		assertEquals(HistoryActivity.class.getName(), pedido.getComponent().getClassName());
		HistoryActivity historico = Robolectric.buildActivity(HistoryActivity.class, pedido).setup().get();

		ListView lista = historico.getListView();
		// The point, the start/stop pair and the interval's start and end produce three rows. They
		// are the result as name » score, the shot ending in its seconds mark, and the interval as
		// start » end with a length of the form 00:0d.
		assertEquals(3, lista.getAdapter().getCount());
		assertEquals("RUI COSTA \u00BB 0 - 1", linha(lista, 0, R.id.txt_obs));
		assertTrue(linha(lista, 1, R.id.txt_obs).startsWith("ANA SILVA \u00BB "));
		assertTrue(linha(lista, 1, R.id.txt_obs).endsWith("''" + ")"));
		assertTrue(linha(lista, 2, R.id.txt_obs), linha(lista, 2, R.id.txt_obs).matches("ANA SILVA \u00BB \\d\\d:\\d\\d:\\d\\d \u00BB \\d\\d:\\d\\d:\\d\\d \\(00:0\\d\\)"));
	}
}
