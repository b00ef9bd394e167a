/*
 * Opens ConfigActivity from the marker's expanded controls and checks how it saves, cancels and
 * validates settings: saved values go to both app.configuracoes and the "config" preferences,
 * cancel restores the last saved values, and warning times out of order are reset to 0 and
 * switched off.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ConfiguracaoTest extends TerminalTeste {

	/**
	 * btn_config stays hidden until btn_expand_collapse is tapped, so the controls are expanded
	 * first; the returned intent is the request MainActivity sent, reused later to deliver its
	 * result.
	 */
	private Intent abreConfiguracao(MainActivity main) {
		toca(main, R.id.btn_expand_collapse);
		toca(main, R.id.btn_config);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void mostraGravaCancelaEOMarcadorReleAoVoltar() {
		MainActivity main = entraNaMesa1();
		Intent pedido = abreConfiguracao(main);
		ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, pedido).setup().get();
		assertEquals("35", texto(config, R.id.num_tempo_tacada));

		escreve(config, R.id.num_tempo_tacada, "30");
		escreve(config, R.id.num_race_to_sets, "3");
		toca(config, R.id.btn_grava_config);
		assertEquals(config.getString(R.string.preferencias_guardadas), ShadowToast.getTextOfLatestToast());
		assertEquals(30, app.configuracoes.getTempoTacada(false));
		assertEquals(30, app.getSharedPreferences("config", 0).getInt("tempo_tacada", 0));

		// Cancelling after typing 99 restores 30, the value saved just before, not the starting
		// 35.
		escreve(config, R.id.num_tempo_tacada, "99");
		toca(config, R.id.btn_cancela_config);
		assertEquals("30", texto(config, R.id.num_tempo_tacada));
		assertEquals(config.getString(R.string.alteracoes_canceladas), ShadowToast.getTextOfLatestToast());

		// ao voltar, o marcador le os sets: com race to 3 passam a ver-se
		assertEquals(View.GONE, main.findViewById(R.id.txt_set_p1).getVisibility());
		// The result is RESULT_CANCELED, yet the sets row still appears, so the reread does not
		// depend on a RESULT_OK.
		shadowOf(main).receiveResult(pedido, Activity.RESULT_CANCELED, null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_set_p1).getVisibility());
	}

	@Test
	public void osAvisosForaDeOrdemFicamDesligadosAoGravar() {
		MainActivity main = entraNaMesa1();
		ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, abreConfiguracao(main)).setup().get();
		SharedPreferences prefs = app.getSharedPreferences("config", 0);

		// o primeiro aviso depois do fim da tacada e o segundo sem primeiro: ambos a 0 e desligados
		escreve(config, R.id.num_tempo_primeiro_aviso, "35");
		// With the default 35-second shot, a first warning at 35 leaves no time before the shot
		// ends; an extension of 0 turns the extension warning off.
		escreve(config, R.id.num_tempo_segundo_aviso, "5");
		escreve(config, R.id.num_tempo_extensao, "0");
		toca(config, R.id.btn_grava_config);
		assertEquals(0, app.configuracoes.getTempoPrimeiroAviso());
		assertEquals(0, app.configuracoes.getTempoSegundoAviso());
		assertFalse(app.configuracoes.getPrimeiroAviso());
		assertFalse(app.configuracoes.getSegundoAviso());
		assertFalse(app.configuracoes.getAvisoExtensao());
		assertFalse(prefs.getBoolean("aviso_primeiro", true));

		// por ordem ficam como estao
		escreve(config, R.id.num_tempo_primeiro_aviso, "12");
		escreve(config, R.id.num_tempo_segundo_aviso, "6");
		escreve(config, R.id.num_tempo_extensao, "20");
		toca(config, R.id.btn_grava_config);
		assertEquals(12, app.configuracoes.getTempoPrimeiroAviso());
		assertEquals(6, prefs.getInt("tempo_segundo_aviso", 0));
		assertTrue(app.configuracoes.getSegundoAviso());
		assertTrue(app.configuracoes.getAvisoExtensao());
	}
}
