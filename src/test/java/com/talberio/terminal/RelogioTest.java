/*
 * Plays two shots on the shot clock and checks the screen, the spoken and played warnings, and the
 * log they leave. Player 1's shot pauses and resumes. Player 2's shot uses its one extension and
 * runs out into a foul.
 */
package com.talberio.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class RelogioTest extends TerminalTeste {

	@Test
	public void tacadasComPausaExtensaoAvisosEFaltaNoZero() throws Exception {
		MainActivity main = entraNaMesa1();
		// ha dados de voz: os avisos falados usam o motor de TTS
		shadowOf(main).receiveResult(pedidoTts, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		// soundPool is a private static field, hence the reflection and get(null), so the shadow
		// can report which sounds played.
		Field campo = MainActivity.class.getDeclaredField("soundPool");
		campo.setAccessible(true);
		SoundPool sons = (SoundPool) campo.get(null);

		// primeira tacada do jogador 1: 60 s, com pausa e retoma
		toca(main, R.id.btn_start_p1);
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_pause_p1).getVisibility());
		assertFalse(main.findViewById(R.id.btn_start_p2).isClickable());
		// After 10.5 s of a 60 s count the display reads 50, and the 5 s paused below leave it
		// unchanged.
		avanca(10.5);
		assertEquals("50", texto(main, R.id.txt_timer_sec));
		toca(main, R.id.btn_pause_p1);
		avanca(5);
		assertEquals("50", texto(main, R.id.txt_timer_sec));
		toca(main, R.id.btn_start_p1);
		// These 40.5 s plus the 10.5 s before the pause make 51 s of running time, by which point
		// "Tempo" has been spoken; 5 s more bring the warning sound.
		avanca(40.5);
		assertEquals("Tempo", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		avanca(5);
		assertTrue(shadowOf(sons).wasResourcePlayed(R.raw.warning));
		toca(main, R.id.btn_stop_p1);
		assertFalse(main.findViewById(R.id.btn_stop_p1).isClickable());

		// tacada do jogador 2: 35 s, uma extensao (o limite e 1) e falta no zero
		toca(main, R.id.btn_start_p2);
		avanca(5.5);
		toca(main, R.id.btn_extension_p2);
		assertEquals("55", texto(main, R.id.txt_timer_sec));
		assertFalse(main.findViewById(R.id.btn_extension_p2).isClickable());
		avanca(56);
		assertEquals(main.getString(R.string.zerozero), texto(main, R.id.txt_timer_sec));
		assertTrue(main.findViewById(R.id.btn_start_p1).isClickable());

		Log[] registos = main.registos;
		// Six entries: the empty slot 0, then start, end, start, extension and foul, checked in
		// that order from index 1.
		assertEquals(6, registos.length);
		Log.ShotClock[] esperados = { Log.ShotClock.INICIO, Log.ShotClock.FIM, Log.ShotClock.INICIO,
				Log.ShotClock.EXTENSAO, Log.ShotClock.FALTA };
		for (int i = 0; i < esperados.length; i++) assertEquals(esperados[i], registos[i + 1].getTipoEntrada());
		assertEquals(Log.Jogador.PLAYER2, registos[5].getPlayer());
		assertEquals("Falta", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}
}
