package com.talberio.terminal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.ServidorTorneio;

/**
 * Base dos testes: o servidor de substituicao (stubs/) corre nesta JVM com o ficheiro de dados, e
 * a app entra na mesa como o utilizador o faz, pela LoadActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TerminalTeste {

	protected ServidorTorneio servidor;
	protected GlobalClass app;
	// o pedido de verificacao dos dados da voz (TTS) que a MainActivity faz no onCreate
	protected Intent pedidoTts;
	private ThreadPoolExecutor tarefas;

	@Before
	public void iniciaServidor() throws IOException {
		servidor = new ServidorTorneio(new File("stubs/torneio.properties"));
		servidor.inicia(ServidorTorneio.PORTA);
		app = (GlobalClass) RuntimeEnvironment.getApplication();
		// cada teste corre as tarefas da app no seu executor, para saber quando acabaram
		tarefas = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		ShadowPausedAsyncTask.overrideExecutor(tarefas);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
	}

	@After
	public void paraServidor() {
		// os pedidos em curso acabam aqui, e nao no servidor do teste seguinte
		espera(() -> tarefas.getActiveCount() == 0);
		servidor.para();
	}

	/** Corre o looper principal ate a condicao se verificar: os pedidos correm em threads reais. */
	protected static void espera(BooleanSupplier condicao) {
		boolean feito = condicao.getAsBoolean();
		for (int i = 0; i < 2000 && !feito; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			feito = condicao.getAsBoolean();
		}
		assertTrue("a condicao nao se verificou", feito);
	}

	/** Como espera, mas com os relogios da app a andar: a proxima leitura do servidor chega. */
	protected static void esperaComRelogio(BooleanSupplier condicao) {
		espera(() -> {
			avanca(0.25);
			return condicao.getAsBoolean();
		});
	}

	/**
	 * Avanca os relogios da app (CountDownTimer e as contagens de um segundo) aos passos de 100 ms:
	 * idleFor salta logo para o fim, e uma contagem que se volta a agendar so correria uma vez.
	 */
	protected static void avanca(double segundos) {
		for (long ms = (long) (segundos * 1000); ms > 0; ms -= 100)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms)));
	}

	protected static String texto(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void escreve(Activity activity, int id, String valor) {
		((TextView) activity.findViewById(id)).setText(valor);
	}

	/** Toca num controlo, que tem de estar ativo (performClick corre mesmo um que nao esta). */
	protected static void toca(Activity activity, int id) {
		View controlo = activity.findViewById(id);
		assertTrue("controlo inativo", controlo.isClickable());
		controlo.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static AlertDialog dialogo() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Toca num botao do ultimo dialogo, que tem de estar a ser mostrado. */
	protected static void responde(int botao) {
		assertTrue("nenhum dialogo aberto", dialogo().isShowing());
		dialogo().getButton(botao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected Map<String, String> jogo(String codigo) {
		return servidor.jogos.get(codigo);
	}

	/** Escreve os codigos na LoadActivity, entra, e abre a MainActivity que ela pede. */
	protected MainActivity entra(String mesa) {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		escreve(load, R.id.txt_torneio, "OPEN26");
		escreve(load, R.id.txt_chave, "K7Q2");
		escreve(load, R.id.txt_mesa, mesa);
		load.findViewById(R.id.btn_entrar).performClick();
		Intent[] pedida = new Intent[1];
		espera(() -> (pedida[0] = shadowOf(load).getNextStartedActivity()) != null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, pedida[0]).setup().get();
		pedidoTts = shadowOf(main).getNextStartedActivity();
		return main;
	}

	/** Entra na mesa 1 e espera que o jogo atribuido apareca. */
	protected MainActivity entraNaMesa1() {
		MainActivity main = entra("1");
		espera(() -> texto(main, R.id.txt_player1).length() > 0);
		return main;
	}
}
