package com.talberio.terminal;

import android.app.Activity;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener{

	private TextView txt_tempo_jogo;
	/**
	 * True from the start of an AtualizaJogo or AtualizaIntervalo request until its result has
	 * been handled on the UI thread.
	 */
	private boolean _ON_UPDATE_;
	/**
	 * True from the start of a ComecaNovoJogo request until it succeeds.
	 */
	private boolean _ON_NEW_MATCH_;
	private int res_p1 = 0;
	private int res_p2 = 0;
	GlobalClass globalVariable;
	
	private TrustManagerFactory tmf;

	// JSON Parser
	JSONParser jParser = new JSONParser();
	private int contagemAtualizar;
	private long contagemTempoJogo = 0;
	String estado_jogo = "0";
	
	/**
	 * Sends the match setup to the server: key, tournament, board, table, race-to and both player
	 * names. It reports "OK" only when the response has success == 1, and "" otherwise.
	 */
	class ComecaNovoJogo extends AsyncTask<String, String, String> {

		String url;
		
		public ComecaNovoJogo(String url) {
			this.url = url; 
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalVariable.verificaLigacaoInternet();
			_ON_NEW_MATCH_ = true;
		}

		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			String chave = globalVariable.configuracoes.getChave();
			params.add(new BasicNameValuePair("chave", chave));
			
			String torneio = globalVariable.configuracoes.getTorneio();
			params.add(new BasicNameValuePair("torneio", torneio));
			
			String quadro = globalVariable.configuracoes.getQuadro();
			params.add(new BasicNameValuePair("quadro", quadro));
			
			String mesa = globalVariable.configuracoes.getMesa();
			params.add(new BasicNameValuePair("mesa", mesa));
			
			// race_to is sent as a decimal string, so 7 becomes "7".
			String race_to = Integer.toString(globalVariable.configuracoes.getRaceToPartidas());
			params.add(new BasicNameValuePair("race_to", race_to));
			
			String jogador1 = globalVariable.name_p1;
			params.add(new BasicNameValuePair("jogador1", jogador1));
			
			String jogador2 = globalVariable.name_p2;
			params.add(new BasicNameValuePair("jogador2", jogador2));
			
			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			// check if got attribute success
			if (json == null)
			{
				// An empty string is the failure value that onPostExecute tests for. It covers a
				// null response, a missing or non-integer "success", and any value other than 1.
				return "";
			}
			
			try {
				int success = json.getInt("success");
				if (success == 1) {
					return "OK";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			return "";
		}

		protected void onPostExecute(final String resposta) {
		    runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
					if (resposta.equals("")) {
						Toast.makeText(MainActivity.this, getString(R.string.nao_possivel_criar_novo_jogo), Toast.LENGTH_LONG).show();
						txt_tempo_jogo.setText(R.string.tempo_zero);
					} else {
						// _ON_NEW_MATCH_ is cleared only on success. After a failed request it
						// stays true, and the game-time display is reset to zero instead.
						_ON_NEW_MATCH_ = false;
						// Restarts the update count for the new match.
						contagemAtualizar = 0;
					}
		        }
		    });
		}
	}
	
	/**
	 * Sends up to five configurable name/value pairs describing the current game, then decides
	 * whether another update follows.
	 */
	class AtualizaJogo extends AsyncTask<String, String, String> {

		String url;
		
		public AtualizaJogo(String url) {
			this.url = url; 
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalVariable.verificaLigacaoInternet();
			_ON_UPDATE_ = true;
		}

		protected String doInBackground(String... args) {
			System.out.println("zeno: AtualizaJogo()");

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String paramNome, paramValor;
			
			paramNome = globalVariable.configuracoes.getNomeParamEnvio1();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio1());
			// Pairs whose configured name is empty are left out of the request. The value is still
			// computed for them.
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}

			paramNome = globalVariable.configuracoes.getNomeParamEnvio2();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio2());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamEnvio3();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio3());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamEnvio4();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio4());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamEnvio5();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEnvio5());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			// check if got attribute success
			if (json == null)
			{
				return "";
			}
			
			try {
				int success = json.getInt("success");
				if (success == 1) {
					return "OK";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			return "";
		}

		protected void onPostExecute(final String resposta) {
		    runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
					if (resposta.equals("")) {
						Toast.makeText(MainActivity.this, getString(R.string.nao_possivel_atualizar_jogo), Toast.LENGTH_LONG).show();
					}
					// _ON_UPDATE_ is cleared whether the request succeeded or not, so a failed
					// update does not keep the flag set.
					_ON_UPDATE_ = false;

		        	// With kot above zero, the next update is scheduled only once either player's
		        	// score equals that player's race-to target, and then with false. If neither
		        	// target is reached, no further update is scheduled. With kot zero or below,
		        	// an update with true is always scheduled.
		        	if (globalVariable.kot>0) {
		        		if ( (res_p1 == globalVariable.configuracoes.getRaceToPartidas1()) ||
			        		 (res_p2 == globalVariable.configuracoes.getRaceToPartidas2()) ) {
		        			preparaAtualizacao(false); //fim da série
		        		}
	        		}
		        	else preparaAtualizacao(true);
		        }
		    });
		}
	}

	/**
	 * Sends the game-state pairs. On success it marks the game as started and starts the game
	 * timer.
	 */
	class ComecaJogo extends AsyncTask<String, String, String> {

		String url;
		
		public ComecaJogo(String url) {
			this.url = url; 
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalVariable.verificaLigacaoInternet();
		}

		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String paramNome, paramValor;
			
			paramNome = globalVariable.configuracoes.getNomeParamEstadoJogo1();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEstadoJogo1());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamEstadoJogo2();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamEstadoJogo2());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}

			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			if (json == null)
			{
				return "";
			}
			try {
				int success = json.getInt("success");
				if (success == 1) {
					// Game state "2" and the reset of the game-time counter happen only when the
					// server answers success == 1. On failure the counter and state are left as
					// they were.
					estado_jogo = "2";
					contagemTempoJogo = 0;
					StartTimerJogo();
					return "OK";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			return "";
		}

		protected void onPostExecute(final String resposta) {
		    runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
					if (resposta.equals("")) {
						Toast.makeText(MainActivity.this, getString(R.string.nao_possivel_atualizar_jogo), Toast.LENGTH_LONG).show();
						txt_tempo_jogo.setText(R.string.tempo_zero);
					}
		        }
		    });
		}
	}
	
	/**
	 * Sends the configured interval pairs. Only _ON_UPDATE_ is changed by the result.
	 */
	class AtualizaIntervalo extends AsyncTask<String, String, String> {

		String url;
		
		public AtualizaIntervalo(String url) {
			this.url = url; 
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalVariable.verificaLigacaoInternet();
			_ON_UPDATE_ = true;
		}

		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String paramNome, paramValor;
			
			paramNome = globalVariable.configuracoes.getNomeParamIntervalo1();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamIntervalo1());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}

			paramNome = globalVariable.configuracoes.getNomeParamIntervalo2();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamIntervalo2());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamIntervalo3();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamIntervalo3());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}
			
			paramNome = globalVariable.configuracoes.getNomeParamIntervalo5();
			paramValor = getValorParamEnvio(globalVariable.configuracoes.getValorParamIntervalo5());
			if (!paramNome.equals("")) {
				params.add(new BasicNameValuePair(paramNome, paramValor));
			}

			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			if (json == null)
			{
				return "";
			}
			try {
				int success = json.getInt("success");
				if (success == 1) {
					return "OK";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			return "";
		}

		protected void onPostExecute(final String resposta) {
		    runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
					if (resposta.equals("")) {
						Toast.makeText(MainActivity.this, getString(R.string.nao_possivel_atualizar_jogo), Toast.LENGTH_LONG).show();
					}
					_ON_UPDATE_ = false;
		        }
		    });
		}
	}
	
	/**
	 * Sends the device identifiers and network addresses. It passes the server's "bloqueado" value
	 * to AtualizaCodigoBloqueio.
	 */
	class AtualizarDispositivo extends AsyncTask<String, String, String> {
		
		String url;

		public AtualizarDispositivo(String url) {
			this.url = url;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("id", globalVariable.ID_DEVICE));
			params.add(new BasicNameValuePair("id_hash", globalVariable.ID_HASH));
			params.add(new BasicNameValuePair("cod_testes", globalVariable.configuracoes.getCodigoTestes()));
			params.add(new BasicNameValuePair("cod_compra", globalVariable.configuracoes.getCodigoCompra()));
			params.add(new BasicNameValuePair("ip_int", globalVariable.IP_LOCAL));
			params.add(new BasicNameValuePair("ip_ext", globalVariable.IP_EXTERNO));
			params.add(new BasicNameValuePair("mac_wifi", globalVariable.MAC_WIFI));
			params.add(new BasicNameValuePair("mac_eth", globalVariable.MAC_ETH));
			
			// getting JSON Object
			JSONObject json = jParser.makeHttpRequestVolley(url, params, MainActivity.this, tmf);

			if (json == null)
			{
				return "";
			}

			try {
				String bloqueado = json.getString("bloqueado");
				// The value is returned as the server sent it, without checking it.
				return bloqueado;
			} catch (JSONException e) {
				e.printStackTrace();
			} 

			// A null response or a missing "bloqueado" field yields "". That empty string is still
			// passed to AtualizaCodigoBloqueio.
			return "";
		}

		protected void onPostExecute(final String cod_bloqueio) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
			        AtualizaCodigoBloqueio(cod_bloqueio);
				}
			});
		}
	}
}
