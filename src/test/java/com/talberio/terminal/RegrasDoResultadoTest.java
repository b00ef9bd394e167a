/*
 * Checks the score rules against a race to 3, which the @Before writes into all three race fields.
 * Without sets, a large plus stops at the race-to. With two sets, reaching the race-to asks to
 * close the set. A rack scored while the opponent already has 3 asks to close the game in the
 * opponent's name.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;

public class RegrasDoResultadoTest extends TerminalTeste {

	@Before
	public void raceTo3() {
		for (String campo : new String[] { "race_to", "race_to1", "race_to2" }) jogo("J1").put(campo, "3");
	}

	@Test
	public void semSetsOResultadoNaoPassaDoRaceTo() {
		jogo("J1").put("botao_mais", "5");
		MainActivity main = entraNaMesa1();
		// Sets are turned off after entering, so the tap below runs under the no-sets rule.
		app.configuracoes.setUsaSets(false);

		toca(main, R.id.btn_add_p1);
		assertEquals("3", texto(main, R.id.txt_res_p1));
	}

	@Test
	public void comMaisDeUmSetChegarAoRaceToFechaOSet() {
		jogo("J1").put("resultado1", "2");
		MainActivity main = entraNaMesa1();
		app.configuracoes.setRaceToSets(2);

		toca(main, R.id.img_res_p1);
		assertEquals(main.getString(R.string.fechar_set) + "?", shadowOf(dialogo()).getTitle());
		responde(DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", texto(main, R.id.txt_res_p1));
		assertEquals("1", texto(main, R.id.txt_set_p1));
	}

	@Test
	public void comOAdversarioNoRaceToAPartidaPedeOFechoDoJogoDele() {
		jogo("J1").put("resultado2", "3");
		MainActivity main = entraNaMesa1();

		toca(main, R.id.img_res_p1);
		assertEquals(main.getString(R.string.fechar_jogo) + " Rui Costa?", shadowOf(dialogo()).getTitle());
		assertEquals("0", texto(main, R.id.txt_res_p1));
	}
}
