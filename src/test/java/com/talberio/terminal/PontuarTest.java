/*
 * Checks scoring from the main screen. Tapping a result adds a rack, and the plus and minus
 * buttons change the other player's score, with the plus step set by the server's botao_mais. It
 * also checks that the Lite version stops at three racks.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class PontuarTest extends TerminalTeste {

	@Test
	public void toqueEBotoesMarcamPartidasQueVaoParaOServidor() {
		// botao_mais is set on the server's game before entering, so the terminal reads it with
		// the game.
		jogo("J1").put("botao_mais", "2");
		MainActivity main = entraNaMesa1();

		toca(main, R.id.img_res_p1);
		toca(main, R.id.btn_add_p2);
		toca(main, R.id.btn_sub_p2);
		assertEquals("1", texto(main, R.id.txt_res_p1));
		assertEquals("1", texto(main, R.id.txt_res_p2));

		// em LIVE a gravacao parte 3 s depois da ultima alteracao
		avanca(4);
		espera(() -> "1".equals(jogo("J1").get("resultado2")));
		assertEquals("1", jogo("J1").get("resultado1"));
		assertEquals("2", jogo("J1").get("estado"));
	}

	@Test
	public void naVersaoLiteUmaPartidaAlemDeTresMostraOLimiteENaoFicaGuardada() {
		// Starting at 3, one more rack would pass the Lite limit, so the score stays 3 both on
		// screen and in GlobalClass.
		jogo("J1").put("resultado1", "3");
		MainActivity main = entraNaMesa1();
		assertEquals(GlobalClass.TipoVersao.LITE, app.Versao);

		toca(main, R.id.img_res_p1);

		assertEquals("3", texto(main, R.id.txt_res_p1));
		assertEquals("3", app.res_p1);
		assertEquals(main.getString(R.string.limitacao_versao_lite), shadowOf(dialogo()).getTitle());
		assertEquals(main.getString(R.string.atingiu_limite_partidas_lite), shadowOf(dialogo()).getMessage());
	}
}
