package com.talberio.terminal;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.LruCache;
import android.widget.ImageView;
import android.widget.Toast;

import java.security.KeyStore;

import javax.net.ssl.TrustManagerFactory;

/**
 * Application do terminal: guarda o estado partilhado por todos os ecrãs (o jogo recebido do
 * servidor, os registos, os dados do dispositivo) e a configuração (configuracoes).
 */
public class GlobalClass extends Application {

	public enum TipoVersao { LITE, PRO }

	// codigos que envolvem o ID do dispositivo nos codigos de compra e de bloqueio
	public static final String CODIGO_ID_INI = "terminal#";
	public static final String CODIGO_ID_FIM = "#talberio";

	// versao em uso: so VerificaLicenca a passa a PRO
	public TipoVersao Versao = TipoVersao.LITE;

	// endereco base dos scripts do servidor (recurso url_base)
	public String URL_BASE;
	public Config configuracoes;

	// tempos de atualizacao em milissegundos
	public int _REFRESH_TIME_ = 5000;
	public int _REFRESH_TIME_INICIO_ = 5000;
	public int _REFRESH_TIME_DECORRER_ = 5000;

	// dados do dispositivo
	public String ID_DEVICE = "", ID_HASH = "", MAC_WIFI = "", MAC_ETH = "", IP_LOCAL = "", IP_EXTERNO = "";
	public boolean VIP_PASS = false;

	// jogo atual (valores recebidos pelo setValorVar da MainActivity)
	public String res_p1 = "", res_p2 = "", set_p1 = "", set_p2 = "";
	public String name_p1 = "", name_p2 = "", fb_id1 = "", fb_id2 = "";
	public String tem_equipas = "", tem_cidades = "", equipa1 = "", equipa2 = "", cidade1 = "", cidade2 = "";
	public String tem_intervalos = "", intervalo_penalizacao = "", intervalo_estado1 = "", intervalo_estado2 = "";
	public String intervalo_inicio1 = "", intervalo_inicio2 = "", intervalo_fim1 = "", intervalo_fim2 = "";
	public int kot = 0, kot_tempo_muda_jogo = 0, tem_fargorate = 0, tem_ptrate = 0, override_cache = 0;
	public String fargorate1 = "", fargorate2 = "", ptrate1 = "", ptrate2 = "";
	public String bota_comecar_jogo = "", estilo_terminal = "0";

	// intervalo a enviar ao servidor
	public String intervalo_jogador = "", intervalo_timestamp = "", intervalo_inicio_fim = "";

	// fotografias dos jogadores
	public Bitmap image_p1, image_p2;
	private LruCache<String, Bitmap> mMemoryCache;

	// registos do jogo: a posicao 0 fica sempre vazia
	private Log[] registos = new Log[1];

	private TrustManagerFactory tmf;
	private final JSONParser jParser = new JSONParser();

	@Override
	public void onCreate() {
		super.onCreate();
		URL_BASE = getString(R.string.url_base);
		configuracoes = new Config(URL_BASE);

		// um oitavo da memoria disponivel, em KB, para as fotografias
		int tamanho = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		mMemoryCache = new LruCache<String, Bitmap>(tamanho) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public String getUrlVerificaInfo() {
		return URL_BASE + "terminal_verifica_info.php";
	}

	public Log[] getRegistos() {
		return registos;
	}

	public void setRegistos(Log[] registos) {
		this.registos = registos;
	}

	// confianca do sistema, para os pedidos HTTPS nas versoes antigas do Android
	public TrustManagerFactory getTMF() {
		if (tmf == null) {
			try {
				tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tmf;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	public void verificaLigacaoInternet() {
		if (!isOnline()) {
			Toast.makeText(this, R.string.sem_ligacao_internet, Toast.LENGTH_LONG).show();
		}
	}

	// texto vazio ou nao numerico vale 0
	public int Text2Int(String texto) {
		try {
			return Integer.parseInt(texto.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getAndroidVersion() {
		return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
	}

	public void AlteraLogo(ImageView img_logo) {
		img_logo.setImageResource(R.drawable.ic_zerozero);
	}

	/**
	 * Mostra a fotografia do jogador. Os enderecos tentados, por ordem: a do jogador no torneio,
	 * a do jogador no gestor e a do seu fb_id; a densidade do ecra segue na query, que a cache
	 * ignora. So pede ao servidor quando executa_uma_vez ou quando a fotografia nao esta em cache.
	 */
	public void SetImagemJogador(ImageView img, String fb_id, String nome, int densidade, String torneio, String gestor, boolean executa_uma_vez) {
		String base = URL_BASE + "fotos/";
		String query = "?densidade=" + densidade;
		String[] links = {
				base + Uri.encode(nome + torneio) + ".png" + query,
				base + Uri.encode(nome + gestor) + ".png" + query,
				fb_id.isEmpty() ? "" : base + Uri.encode(fb_id) + ".png" + query };

		if (!executa_uma_vez) {
			for (String link : links) {
				Bitmap foto = jParser.getBitmapFromMemCache(link.split("\\?")[0], mMemoryCache);
				if (foto != null) {
					img.setImageBitmap(foto);
					return;
				}
			}
		}
		jParser.makeHttpImageRequestVolley(img, links, this, getTMF(), mMemoryCache, 0, override_cache);
	}
}
