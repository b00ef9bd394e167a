/*
 * Checks that the game assigned to table 1 fills the marker: names, club, rating, race, interval
 * button, background and photos. Once the server's estado turns to 3, the next read empties those
 * fields and leaves the start button unclickable.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

public class JogoDaMesaTest extends TerminalTeste {

	@Test
	public void mostraOJogoAtribuidoELimpaOsCamposQuandoAcaba() {
		MainActivity main = entraNaMesa1();

		assertEquals("Rui Costa", texto(main, R.id.txt_player2));
		assertEquals("Sporting", texto(main, R.id.txt_clube_cidade2));
		assertEquals("612", texto(main, R.id.txt_fargorate1));
		assertEquals("5", texto(main, R.id.txt_raceto_partidas));
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_raceto_partidas).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_intervalo2).getVisibility());
		// Drawables are compared by the resource id they were created from, which the Robolectric
		// shadow keeps.
		assertEquals(R.drawable.fundo2_preview, shadowOf(main.findViewById(R.id.main).getBackground()).getCreatedFromResId());
		// a fotografia da Ana vem do servidor; o Rui nao tem e fica com a imagem por omissao
		ImageView foto1 = main.findViewById(R.id.img_player1);
		ImageView foto2 = main.findViewById(R.id.img_player2);
		// The photo request is asynchronous, so only the change away from the default image is
		// awaited; the exact bitmap is not checked.
		espera(() -> shadowOf(foto1.getDrawable()).getCreatedFromResId() != R.drawable.ic_imagem_player_amarelo);
		assertEquals(R.drawable.ic_imagem_player_amarelo, shadowOf(foto2.getDrawable()).getCreatedFromResId());

		// o jogo termina no servidor: a leitura seguinte limpa o marcador
		jogo("J1").put("estado", "3");
		esperaComRelogio(() -> texto(main, R.id.txt_player1).isEmpty());
		assertEquals("", texto(main, R.id.txt_clube_cidade1));
		assertEquals("", texto(main, R.id.txt_fargorate2));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.txt_raceto_partidas).getVisibility());
		assertEquals(R.drawable.ic_imagem_player_amarelo, shadowOf(foto1.getDrawable()).getCreatedFromResId());
		// A cleared marker also stops the shot clock from being started.
		assertFalse(main.findViewById(R.id.btn_start_p1).isClickable());
	}
}
