package com.talberio.terminal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry screen. Reads the tournament, key and table codes, checks them with the server, and opens
 * MainActivity when they are accepted.
 */
public class LoadActivity extends Activity {
	//VARIAVEIS
	private SharedPreferences prefs;

	// parser de conteudo JSON
	JSONParser jParser = new JSONParser();

	final Context context = this;
	//Objeto Global de Variáveis
	GlobalClass globalVariable;

	private TrustManagerFactory tmf;
	//layout
	private TextView txt_torneio;
	private TextView txt_mesa;
	private TextView txt_chave;
	private TextView lbl_versao;
	private Button btn_entrar;

	//activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load);

		//Iniciar Objecto Global
		globalVariable = (GlobalClass) getApplicationContext();
		tmf = globalVariable.getTMF();
		
		//Iniciar variaveis
		txt_torneio = (TextView) findViewById(R.id.txt_torneio);
		txt_mesa = (TextView) findViewById(R.id.txt_mesa);
		txt_chave = (TextView) findViewById(R.id.txt_chave);
		lbl_versao = (TextView) findViewById(R.id.lbl_versao);
		btn_entrar = (Button) findViewById(R.id.btn_entrar);
	
		//definir layout fixo
		lbl_versao.setText(globalVariable.getAndroidVersion());
		
		// Verificar ligação a internet
		if (!globalVariable.isOnline()) {
			Toast.makeText(this, R.string.sem_ligacao_internet, Toast.LENGTH_LONG).show();
		}

		//DEFINIR LAYOUT//////////////////////////////////////////////////////////
		//carregar preferencias do utilizador
		CarregaPreferencias();
		//definir botão entrar
		btn_entrar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stays disabled until the check ends, so repeated taps do not start parallel
				// checks. It is re-enabled on failure, when offline, and in onRestart.
				btn_entrar.setEnabled(false);

				//guardar preferencias do utilizador
				GravaPreferencias();

				// Verificar ligação a internet
				if (globalVariable.isOnline()) {

					// Verificar servidor
					VerificaServidor();
				} else {
					Toast.makeText(LoadActivity.this, R.string.perdeu_ligacao_internet, Toast.LENGTH_LONG).show();
					btn_entrar.setEnabled(true);
				}

			}
		});
	}

	//activity
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from MainActivity makes the button usable again.
		btn_entrar.setEnabled(true);
	}

	//abrir preferencias do utilizador
	private void CarregaPreferencias() {
		// Keys adm_codigo1, 2 and 3 hold the tournament, key and table; GravaPreferencias writes
		// the same keys.
		prefs = getSharedPreferences("config", MODE_PRIVATE);

		globalVariable.configuracoes.setTorneio(prefs.getString("adm_codigo1", ""));
		globalVariable.configuracoes.setChave(prefs.getString("adm_codigo2", ""));
		globalVariable.configuracoes.setMesa(prefs.getString("adm_codigo3", ""));

		txt_torneio.setText(globalVariable.configuracoes.getTorneio());
		txt_chave.setText(globalVariable.configuracoes.getChave());
		txt_mesa.setText(globalVariable.configuracoes.getMesa());
	}

	///////////////////////////////////////////
	//GUARDAR PREFERENCIAS DO APLICATIVO PARA RECUPERAR MAIS TARDE
	///////////////////////////////////////////
	protected void GravaPreferencias() {
		// gravar dados
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		String valor= "";
		valor = txt_torneio.getText().toString();
		edit.putString("adm_codigo1", valor);
		globalVariable.configuracoes.setTorneio(valor);
		valor = txt_chave.getText().toString();
		edit.putString("adm_codigo2", valor);
		globalVariable.configuracoes.setChave(valor);
		valor = txt_mesa.getText().toString();
		edit.putString("adm_codigo3", valor);
		globalVariable.configuracoes.setMesa(valor);

		// Saving always switches the mode to LIVE.
		globalVariable.configuracoes.setModoFuncionamento(Config.ModoFuncionamento.LIVE);

		// commit writes synchronously, so the values are stored before the server check starts.
		edit.commit();
	}

	//verificar os dados inseridos pelo utilizador para se autorizar ou não o inicio do gestor
	protected void VerificaServidor() {
		// Runs on the thread pool rather than the serial executor, so it is not queued behind
		// other AsyncTasks.
		new InfoTerminal().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//para processamento paralelo
	}
	//tarefa de validacao do código inserido
	class InfoTerminal extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * verificar torneio e chave no servidor
		 */
		@Override
		protected String doInBackground(String... args) {
			// Empty means rejected or failed; only "OK" opens the main screen.
			String resposta = "";
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// enviar dados do torneio e chave ao servidor, para verificar se os dados sao validos
			String torneio = globalVariable.configuracoes.getTorneio();
			params.add(new BasicNameValuePair("torneio", torneio));
			String chave = globalVariable.configuracoes.getChave();
			params.add(new BasicNameValuePair("chave", chave));

			// Enviar todos os dados para o servidor
			String Url = globalVariable.getUrlVerificaInfo();
			// getting JSON object
			JSONObject json = jParser.makeHttpRequestVolley(Url, params, LoadActivity.this, tmf);
			// A null reply covers network failures and interrupted waits.
			if (json == null) {
				// tratar se houve problemas com null pointers
				resposta = "";
			} else {
				// caso nao haja ha possibilidades de verificar os códigos
				try {
					// Any success value other than 1 leaves the reply empty. If a later key is
					// missing, the JSONException keeps the values already set and leaves the reply
					// empty.
					if (json.getInt("success") == 1) {
						//se os dados foram validados pelo servidor
						String codigo = "adm" + globalVariable.configuracoes.getChave() + json.getString("obs");
						String gestor = json.getString("gestor");
						int refresh_time = json.getInt("refresh_time");
						int refresh_time_decorrer = json.getInt("refresh_time_decorrer");

						globalVariable.configuracoes.setPwdAdmin(codigo);
						globalVariable.configuracoes.setGestor(gestor);
						globalVariable._REFRESH_TIME_ = refresh_time;
						// The general refresh time is also kept as the starting value.
						globalVariable._REFRESH_TIME_INICIO_ = refresh_time;
						globalVariable._REFRESH_TIME_DECORRER_ = refresh_time_decorrer;
						// definir modo de funcionamento da mesa e preferências de visualização
						String mode = json.getString("modo");
						globalVariable.configuracoes.setModo(mode);
						String quadro = json.getString("quadro");
						globalVariable.configuracoes.setQuadro(quadro);
						resposta = "OK";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return resposta;
		}

		/**
		 * After completing background task
		 **/
		protected void onPostExecute(final String resposta) {
			// Atualizar UI thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so this Runnable runs at once.
				@Override
				public void run() {
					// atualizar elementos da UI com base no resultado da verificacao
					AtualizaLayout(resposta);
				}

			});
		}
	}

	// chamar activity main ou voltar ao activity inicial (respectivamente)
	public void AtualizaLayout(String resposta) {
		// decidir consoante o resultado do HTTP request
		if (resposta.equals("OK")) {
			startActivity(new Intent(LoadActivity.this, MainActivity.class));
		} else {
			btn_entrar.setEnabled(true);
			Toast.makeText(this, getResources().getString(R.string.informacao_inserida_nao_corresponde), Toast.LENGTH_LONG).show();
			
		}
	}
}
