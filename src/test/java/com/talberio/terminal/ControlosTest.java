/*
 * Checks the marker's control toggles: btn_expand_collapse reveals the hidden settings buttons and
 * hides itself, and btn_controlos_clock alternately hides and restores the shot clock's
 * background, start buttons and digits.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class ControlosTest extends TerminalTeste {

	@Test
	public void mostraEEscondeOsControlosEOsDoRelogio() {
		MainActivity main = entraNaMesa1();
		assertEquals(View.GONE, main.findViewById(R.id.btn_config).getVisibility());

		toca(main, R.id.btn_expand_collapse);
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_config).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btn_expand_collapse).getVisibility());

		toca(main, R.id.btn_controlos_clock);
		assertEquals(View.GONE, main.findViewById(R.id.fundo).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btn_start_p1).getVisibility());
		// The digits become INVISIBLE rather than GONE, so they keep their space in the layout
		// while the other clock views collapse.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.timer_digitos).getVisibility());

		toca(main, R.id.btn_controlos_clock);
		assertEquals(View.VISIBLE, main.findViewById(R.id.fundo).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_start_p2).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.timer_digitos).getVisibility());
	}
}
