/*
 * Walks through the new-game flow on table 2, which has no game in the stub server. A series of
 * dialogs asks for confirmation, then each player's name, then the race-to. The test then waits
 * for the server to store the game and for the terminal to show it.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;

public class NovoJogoTest extends TerminalTeste {

	@Test
	public void mesaLivreCriaUmJogoComOsNomesEORaceTo() {
		MainActivity main = entra("2");
		// The dialog may open only after background work ends, so the test polls for it instead of
		// checking at once.
		espera(() -> dialogo() != null && dialogo().isShowing());
		assertEquals(main.getString(R.string.novo_jogo), shadowOf(dialogo()).getTitle());
		responde(DialogInterface.BUTTON_POSITIVE);

		((EditText) shadowOf(dialogo()).getView()).setText("Maria");
		responde(DialogInterface.BUTTON_POSITIVE);
		// sem nome, o jogador 2 fica com o nome por omissao
		assertEquals(main.getString(R.string.nome_player2), shadowOf(dialogo()).getTitle());
		responde(DialogInterface.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.race_to), shadowOf(dialogo()).getTitle());
		// sem race to, o OK volta a pedi-lo e nada e enviado
		responde(DialogInterface.BUTTON_POSITIVE);
		assertTrue(dialogo().isShowing());
		assertEquals(main.getString(R.string.race_to), shadowOf(dialogo()).getTitle());
		// Null here shows that the empty race-to sent nothing to the server.
		assertNull(servidor.jogoDaMesa("2"));
		((EditText) shadowOf(dialogo()).getView()).setText("4");
		responde(DialogInterface.BUTTON_POSITIVE);

		espera(() -> servidor.jogoDaMesa("2") != null);
		Map<String, String> novo = servidor.jogoDaMesa("2");
		assertEquals("Maria", novo.get("jogador1"));
		assertEquals(main.getString(R.string.nome_player2), novo.get("jogador2"));
		assertEquals("4", novo.get("race_to"));
		// esperaComRelogio moves the app's clocks forward, so the next periodic server read brings
		// the new name to the screen.
		esperaComRelogio(() -> "Maria".equals(texto(main, R.id.txt_player1)));
		assertEquals("4", texto(main, R.id.txt_raceto_partidas));
	}
}
