/*
 * Checks that clearing the history, once the confirmation dialog is accepted, empties both the log
 * held in GlobalClass and the activity's own copy, and resets player 1's extension count.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;

public class LimparHistoricoTest extends TerminalTeste {

	@Test
	public void limparComConfirmacaoApagaORegistoEAsExtensoes() {
		MainActivity main = entraNaMesa1();
		toca(main, R.id.btn_start_p1);
		toca(main, R.id.btn_extension_p1);
		toca(main, R.id.btn_stop_p1);
		assertEquals(1, app.configuracoes.getExtensoesP1());

		toca(main, R.id.btn_expand_collapse);
		toca(main, R.id.btn_limpa_historico);
		assertEquals(main.getString(R.string.limpar_historico), shadowOf(dialogo()).getTitle());
		responde(DialogInterface.BUTTON_POSITIVE);

		// A length of 1 means only slot 0 is left, the slot the log array always keeps empty.
		assertEquals(1, app.getRegistos().length);
		assertEquals(1, main.registos.length);
		assertEquals(0, app.configuracoes.getExtensoesP1());
	}
}
