/*
 * Drives the administration screen from MainActivity: a long press on the logo asks for the admin
 * password, a wrong one only shows a toast, and the right one starts AdminActivity, whose saved
 * codes, mode and new password are read back from the preferences and from app.configuracoes.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AdministradorTest extends TerminalTeste {

	/**
	 * Each call is one full login attempt: long-click the logo, type into the dialog's
	 * txt_password field and confirm with the positive button.
	 */
	private static void palavraPasse(MainActivity main, String pwd) {
		main.findViewById(R.id.img_logo).performLongClick();
		((EditText) shadowOf(dialogo()).getView().findViewById(R.id.txt_password)).setText(pwd);
		responde(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void palavraPasseAbreAAdministracaoQueGravaCodigosModoEPalavraPasse() {
		MainActivity main = entraNaMesa1();
		palavraPasse(main, "errada");
		assertEquals(main.getString(R.string.palavra_passe_invalida), ShadowToast.getTextOfLatestToast());
		// A refused password starts no activity, so the next getNextStartedActivity can only
		// return the admin request.
		assertNull(shadowOf(main).getNextStartedActivity());

		palavraPasse(main, "admK7Q22026");
		Intent pedido = shadowOf(main).getNextStartedActivity();
		AdminActivity admin = Robolectric.buildActivity(AdminActivity.class, pedido).setup().get();
		assertEquals("OPEN26", texto(admin, R.id.txt_codigo1));

		escreve(admin, R.id.txt_codigo3, "2");
		toca(admin, R.id.rdb_standalone);
		toca(admin, R.id.btn_grava_config);
		assertEquals("2", app.getSharedPreferences("config", 0).getString("adm_codigo3", ""));
		assertEquals("2", app.configuracoes.getMesa());
		assertEquals(Config.ModoFuncionamento.STANDALONE, app.configuracoes.getModoFuncionamento());

		// The password change checks its fields in order: an empty new password first, then a
		// mismatch with the confirmation, and only a matching pair is stored.
		toca(admin, R.id.btn_alterar_pwd);
		assertEquals("Deve inserir a nova palava-passe.", ShadowToast.getTextOfLatestToast());
		escreve(admin, R.id.txt_pwd_nova, "nova");
		escreve(admin, R.id.txt_pwd_confirmar, "outra");
		toca(admin, R.id.btn_alterar_pwd);
		assertEquals("As palavas inseridas não coincidem!", ShadowToast.getTextOfLatestToast());
		escreve(admin, R.id.txt_pwd_confirmar, "nova");
		toca(admin, R.id.btn_alterar_pwd);
		assertEquals("nova", app.configuracoes.getPwdAdmin());
	}
}
