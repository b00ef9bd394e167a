/*
 * Starts the app the way the launcher does and checks that LoadActivity opens with the tournament,
 * key and table codes from the "config" preferences already filled in.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

	@Test
	public void lancadorAbreLoadActivityComOsCodigosGuardados() {
		GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
		// commit writes the preferences synchronously, so the values are in place before
		// LoadActivity reads them while it is being built.
		app.getSharedPreferences("config", 0).edit().putString("adm_codigo1", "OPEN26")
				.putString("adm_codigo2", "K7Q2").putString("adm_codigo3", "1").commit();

		Intent lancador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LoadActivity.class.getName(), lancador.getComponent().getClassName());

		LoadActivity load = Robolectric.buildActivity(LoadActivity.class, lancador).setup().get();
		assertEquals("OPEN26", ((TextView) load.findViewById(R.id.txt_torneio)).getText().toString());
		assertEquals("K7Q2", ((TextView) load.findViewById(R.id.txt_chave)).getText().toString());
		assertEquals("1", ((TextView) load.findViewById(R.id.txt_mesa)).getText().toString());
	}
}
