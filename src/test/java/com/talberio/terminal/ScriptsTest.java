/*
 * Checks the two script screens opened from AdminActivity against the stub server. The send screen
 * builds a test update, sends it, and saves or discards its URL. The receive screen sends a test
 * read, shows the variables it got back, and saves or discards a variable name.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScriptsTest extends TerminalTeste {

	private static final String SUCESSO = "Comunicação efetuada com sucesso!";

	/** Abre o ecra de um script a partir da administracao, como o administrador o faz. */
	private <T extends Activity> T abre(Class<T> ecra, int botao) {
		AdminActivity admin = Robolectric.setupActivity(AdminActivity.class);
		toca(admin, botao);
		// The intent that AdminActivity started is passed on, so the script screen opens with
		// whatever extras the admin button gave it.
		return Robolectric.buildActivity(ecra, shadowOf(admin).getNextStartedActivity()).setup().get();
	}

	@Test
	public void scriptDeEnvioGravaCancelaETestaOPedido() {
		ScriptEnvioActivity envio = abre(ScriptEnvioActivity.class, R.id.btn_config_envio);
		assertEquals(app.URL_BASE + "terminal_atualiza_jogo_get.php", texto(envio, R.id.txt_url_script));
		assertEquals("resultado1", texto(envio, R.id.txt_param_nome3));

		// The values fill the five test fields in order. The request URL below shows them under
		// the parameter names the screen lists: chave, jogo, resultado1, resultado2 and estado.
		String[] valores = { "K7Q2", "J1", "2", "1", "2" };
		int[] campos = { R.id.txt_param_teste1, R.id.txt_param_teste2, R.id.txt_param_teste3, R.id.txt_param_teste4, R.id.txt_param_teste5 };
		for (int i = 0; i < campos.length; i++) escreve(envio, campos[i], valores[i]);
		toca(envio, R.id.btn_testar_script);
		assertEquals(app.URL_BASE + "terminal_atualiza_jogo_get.php?chave=K7Q2&jogo=J1&resultado1=2&resultado2=1&estado=2",
				texto(envio, R.id.lbl_script_testes));
		espera(() -> SUCESSO.equals(ShadowToast.getTextOfLatestToast()));
		// The stub server applied the test request, so the game's resultado1 is now 2.
		assertEquals("2", jogo("J1").get("resultado1"));

		// com a chave errada o servidor recusa
		escreve(envio, R.id.txt_param_teste1, "ERRADA");
		toca(envio, R.id.btn_testar_script);
		espera(() -> "Comunicação efetuada sem sucesso!".equals(ShadowToast.getTextOfLatestToast()));

		escreve(envio, R.id.txt_url_script, "http://localhost:8089/outro.php");
		toca(envio, R.id.btn_grava_config);
		// Saving writes the URL into the shared configuracoes. Cancelling below puts the saved
		// value back in the field, not the typed one.
		assertEquals("http://localhost:8089/outro.php", app.configuracoes.getUrlEnvio());
		escreve(envio, R.id.txt_url_script, "x");
		toca(envio, R.id.btn_cancela_config);
		assertEquals("http://localhost:8089/outro.php", texto(envio, R.id.txt_url_script));
	}

	@Test
	public void scriptDeRececaoTestaOPedidoEMostraAsVariaveisLidas() {
		ScriptRececaoActivity rececao = abre(ScriptRececaoActivity.class, R.id.btn_config_rececao);
		escreve(rececao, R.id.txt_param_teste1, "OPEN26");
		escreve(rececao, R.id.txt_param_teste2, "K7Q2");
		escreve(rececao, R.id.txt_param_teste3, "1");
		toca(rececao, R.id.btn_testar_script);

		espera(() -> SUCESSO.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("J1", texto(rececao, R.id.txt_var_teste1));
		assertEquals("1", texto(rececao, R.id.txt_var_teste2));
		// The values come from the stub server's reply to the three test parameters; the sixth
		// variable holds a player name.
		assertEquals("Ana Silva", texto(rececao, R.id.txt_var_teste6));

		escreve(rececao, R.id.txt_nome_var1, "codigo");
		toca(rececao, R.id.btn_grava_config);
		assertEquals("codigo", app.configuracoes.getNomeVarRececao1());
		escreve(rececao, R.id.txt_nome_var1, "x");
		toca(rececao, R.id.btn_cancela_config);
		assertEquals("codigo", texto(rececao, R.id.txt_nome_var1));
	}
}
