/*
 * Drives player 1's interval button: each tap asks for confirmation, the server record moves
 * intervalo_estado1 to 1 and then to 2, and an interval that runs out gives penalty points to the
 * opponent.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;

public class IntervaloTest extends TerminalTeste {

	@Test
	public void intervaloComecaETerminaComConfirmacaoEOServidorSabe() {
		MainActivity main = entraNaMesa1();

		toca(main, R.id.btn_intervalo1);
		assertEquals(main.getString(R.string.pretende_comecar_intervalo) + " Ana Silva?", shadowOf(dialogo()).getTitle());
		responde(DialogInterface.BUTTON_POSITIVE);
		espera(() -> "1".equals(jogo("J1").get("intervalo_estado1")));
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_timer_intervalo1).getVisibility());
		avanca(10.5);
		// 04:49 is 289 seconds, so after 10.5 seconds the countdown, started from 05:00, shows
		// whole seconds.
		assertEquals("04:49", texto(main, R.id.txt_timer_intervalo1));

		toca(main, R.id.btn_intervalo1);
		assertEquals(main.getString(R.string.pretende_terminar_intervalo) + " Ana Silva?", shadowOf(dialogo()).getTitle());
		responde(DialogInterface.BUTTON_POSITIVE);
		espera(() -> "2".equals(jogo("J1").get("intervalo_estado1")));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_intervalo1).getVisibility());
		assertEquals(Log.Intervalo.FIM, main.registos[main.registos.length - 1].getTipoIntervalo());
	}

	@Test
	public void intervaloQueAcabaDaPartidasDePenalizacaoAoAdversario() {
		// With only 3 seconds left, the interval runs out within the 3.5-second wait, and player 2
		// gains the 2 penalty points both on the marker and on the server.
		jogo("J1").put("intervalos_tempo_restante1", "3");
		jogo("J1").put("intervalo_penalizacao", "2");
		MainActivity main = entraNaMesa1();

		toca(main, R.id.btn_intervalo1);
		responde(DialogInterface.BUTTON_POSITIVE);
		avanca(3.5);

		assertEquals("2", texto(main, R.id.txt_res_p2));
		// The FALTA registo is second to last because one more registo is written after it.
		assertEquals(Log.Intervalo.FALTA, main.registos[main.registos.length - 2].getTipoIntervalo());
		espera(() -> "2".equals(jogo("J1").get("resultado2")));
	}
}
