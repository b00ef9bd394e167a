package com.talberio.terminal;

import static org.junit.Assert.assertEquals;

import com.android.volley.CacheDispatcher;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AtualizacaoTest extends TerminalTeste {

	@Test
	public void jogoADecorrerLeOServidorMaisVezesQueNoInicio() {
		MainActivity main = entraNaMesa1();
		assertEquals(5000, app._REFRESH_TIME_);
		long filas = filasDoVolley();

		toca(main, R.id.img_res_p1);
		avanca(4);
		espera(() -> app._REFRESH_TIME_ == 3000);
		assertEquals("1", jogo("J1").get("resultado1"));
		// os pedidos seguintes usam as filas que ja existem, sem novas threads
		assertEquals(filas, filasDoVolley());
	}

	/** Cada fila do Volley tem uma so thread de cache. */
	private static long filasDoVolley() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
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
