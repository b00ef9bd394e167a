package com.talberio.terminal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AtualizacaoTest extends TerminalTeste {

	@Test
	public void jogoADecorrerLeOServidorMaisVezesQueNoInicio() {
		MainActivity main = entraNaMesa1();
		assertEquals(5000, app._REFRESH_TIME_);

		toca(main, R.id.img_res_p1);
		avanca(4);
		espera(() -> app._REFRESH_TIME_ == 3000);
		assertEquals("1", jogo("J1").get("resultado1"));
	}

	@Test
	public void semServidorAGravacaoFalhaComAviso() {
		MainActivity main = entraNaMesa1();
		servidor.para();

		toca(main, R.id.img_res_p1);
		avanca(4);
		espera(() -> main.getString(R.string.nao_possivel_atualizar_jogo).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", texto(main, R.id.txt_res_p1));
	}
}
