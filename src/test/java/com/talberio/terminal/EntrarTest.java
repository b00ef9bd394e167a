/*
 * Covers the entry screen: accepted codes store the table, the admin password and the running-game
 * refresh time, and then open the marker with the assigned game; a wrong key leaves LoadActivity
 * in place with a warning.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EntrarTest extends TerminalTeste {

	@Test
	public void codigosAceitesGuardamEAbremOMarcador() {
		MainActivity main = entraNaMesa1();

		assertEquals("1", app.getSharedPreferences("config", 0).getString("adm_codigo3", ""));
		assertEquals("admK7Q22026", app.configuracoes.getPwdAdmin());
		assertEquals(3000, app._REFRESH_TIME_DECORRER_);
		assertEquals("Ana Silva", texto(main, R.id.txt_player1));
	}

	@Test
	public void codigosErradosDaoAvisoEVoltamABotao() {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		escreve(load, R.id.txt_torneio, "OPEN26");
		escreve(load, R.id.txt_chave, "ERRADA");
		load.findViewById(R.id.btn_entrar).performClick();
		// The button is disabled as soon as the request goes out. The wait below relies on it
		// being enabled again once the server's answer has been handled.
		assertFalse(load.findViewById(R.id.btn_entrar).isEnabled());

		espera(() -> load.findViewById(R.id.btn_entrar).isEnabled());
		assertEquals(load.getString(R.string.informacao_inserida_nao_corresponde), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(load).getNextStartedActivity() == null);
	}
}
