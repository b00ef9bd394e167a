/*
 * Starts from a race to 3 at 2–1 and checks that the point reaching 3 asks to close the game and
 * names the winner, then clears the marker and leaves 3–1 with estado 3 on the server.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;

public class FecharJogoTest extends TerminalTeste {

	@Test
	public void fechoConfirmadoMostraOVencedorEFechaOJogoNoServidor() {
		for (String campo : new String[] { "race_to", "race_to1", "race_to2" }) jogo("J1").put(campo, "3");
		jogo("J1").put("resultado1", "2");
		jogo("J1").put("resultado2", "1");
		MainActivity main = entraNaMesa1();

		toca(main, R.id.img_res_p1);
		assertEquals(main.getString(R.string.fechar_jogo) + " Ana Silva?", shadowOf(dialogo()).getTitle());
		responde(DialogInterface.BUTTON_POSITIVE);

		assertEquals("3", texto(main, R.id.txt_res_p1));
		assertEquals(main.getString(R.string.parabens_vencedor), shadowOf(dialogo()).getTitle());
		assertEquals("ANA SILVA", shadowOf(dialogo()).getMessage());
		responde(DialogInterface.BUTTON_POSITIVE);

		// After the winner dialog the marker shows 0–0, while the server's record keeps the final
		// score.
		assertEquals("0", texto(main, R.id.txt_res_p1));
		assertEquals("0", texto(main, R.id.txt_res_p2));
		avanca(4);
		espera(() -> "3".equals(jogo("J1").get("estado")));
		assertEquals("3", jogo("J1").get("resultado1"));
		assertEquals("1", jogo("J1").get("resultado2"));
	}
}
