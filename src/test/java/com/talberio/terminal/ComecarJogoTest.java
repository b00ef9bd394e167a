package com.talberio.terminal;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.Test;

public class ComecarJogoTest extends TerminalTeste {

	@Test
	public void jogoAtribuidoPedeParaComecarEORelogioDeJogoCorre() {
		MainActivity main = entraNaMesa1();

		assertEquals(main.getString(R.string.comecar_jogo), dialogo().getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		responde(DialogInterface.BUTTON_NEUTRAL);
		espera(() -> "2".equals(jogo("J1").get("estado")));
		// o relogio de jogo arranca quando o servidor responde; depois conta um segundo de cada vez
		esperaComRelogio(() -> "00:00:01".equals(texto(main, R.id.txt_tempo_jogo)));
		avanca(2);
		assertEquals("00:00:03", texto(main, R.id.txt_tempo_jogo));
	}
}
