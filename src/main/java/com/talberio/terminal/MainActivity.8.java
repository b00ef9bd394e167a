package com.talberio.terminal;

import android.app.Activity;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.TrustManagerFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener{

	private boolean _ON_REFRESH_ = false;
	private boolean _ON_UPDATE_ = false;

	//GlobalVariables
	GlobalClass globalVariable;

	private TrustManagerFactory tmf;

	//Resposta
	private int res_p1 = 0;
	private int res_p2 = 0;

	JSONParser jParser = new JSONParser();

public void ComecarNovoJogo(){
	String url_to_send_reply = globalVariable.configuracoes.getUrlNovoJogo();
	new ComecaNovoJogo(url_to_send_reply).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
}

class InfoJogo extends AsyncTask<String, String, String> {
	String url;

	public InfoJogo(String url) {
		this.url = url;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//Verifica Internet
		globalVariable.verificaLigacaoInternet();
		_ON_UPDATE_ = true;
		_ON_REFRESH_ = true;

	}

	@Override
	protected String doInBackground(String... args) {

		// Building Parameters
		List<NameValuePair> params = new ArrayList<>();

		String nome_param1 = globalVariable.configuracoes.getNomeParamRececao1();
		String valor_param1 = getValorParamRececao(globalVariable.configuracoes.getValorParamRececao1());
		if (!nome_param1.equals("") && !valor_param1.equals(""))
			params.add(new BasicNameValuePair(nome_param1, valor_param1));

		String nome_param2 = globalVariable.configuracoes.getNomeParamRececao2();
		String valor_param2 = getValorParamRececao(globalVariable.configuracoes.getValorParamRececao2());
		if (!nome_param2.equals("") && !valor_param2.equals(""))
			params.add(new BasicNameValuePair(nome_param2, valor_param2));

		String nome_param3 = globalVariable.configuracoes.getNomeParamRececao3();
		String valor_param3 = getValorParamRececao(globalVariable.configuracoes.getValorParamRececao3());
		if (!nome_param3.equals("") && !valor_param3.equals(""))
			params.add(new BasicNameValuePair(nome_param3, valor_param3));

		// getting the game state by making HTTP request
		JSONObject json = jParser.makeHttpRequestVolley(url,params,MainActivity.this, tmf);

		if (json == null)
			return "";

		try {
			int success = json.getInt("success");

			globalVariable.configuracoes.setModo(json.getString("modo"));
			globalVariable.configuracoes.setQuadro(json.getString("quadro"));

			if (success == 1) {
				String nome_var1 = globalVariable.configuracoes.getNomeVarRececao1();
				if (!nome_var1.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao1(), json.getString(nome_var1));

				String nome_var2 = globalVariable.configuracoes.getNomeVarRececao2();
				if (!nome_var2.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao2(), json.getString(nome_var2));

				String nome_var3 = globalVariable.configuracoes.getNomeVarRececao3();
				if (!nome_var3.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao3(), json.getString(nome_var3));

				String nome_var4 = globalVariable.configuracoes.getNomeVarRececao4();
				if (!nome_var4.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao4(), json.getString(nome_var4));

				String nome_var5 = globalVariable.configuracoes.getNomeVarRececao5();
				if (!nome_var5.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao5(), json.getString(nome_var5));

				String nome_var6 = globalVariable.configuracoes.getNomeVarRececao6();
				if (!nome_var6.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao6(), json.getString(nome_var6));

				String nome_var7 = globalVariable.configuracoes.getNomeVarRececao7();
				if (!nome_var7.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao7(), json.getString(nome_var7));

				String nome_var8 = globalVariable.configuracoes.getNomeVarRececao8();
				if (!nome_var8.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao8(), json.getString(nome_var8));

				String nome_var9 = globalVariable.configuracoes.getNomeVarRececao9();
				if (!nome_var9.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao9(), json.getString(nome_var9));

				String nome_var10 = globalVariable.configuracoes.getNomeVarRececao10();
				if (!nome_var10.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao10(), json.getString(nome_var10));

				String nome_var11 = globalVariable.configuracoes.getNomeVarRececao11();
				if (!nome_var11.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao11(), json.getString(nome_var11));

				String nome_var12 = globalVariable.configuracoes.getNomeVarRececao12();
				if (!nome_var12.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao12(), json.getString(nome_var12));

				String nome_var13 = globalVariable.configuracoes.getNomeVarRececao13();
				if (!nome_var13.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao13(), json.getString(nome_var13));

				String nome_var14 = globalVariable.configuracoes.getNomeVarRececao14();
				if (!nome_var14.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao14(), json.getString(nome_var14));

				String nome_var15 = globalVariable.configuracoes.getNomeVarRececao15();
				if (!nome_var15.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao15(), json.getString(nome_var15));

				String nome_var16 = globalVariable.configuracoes.getNomeVarRececao16();
				if (!nome_var16.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao16(), json.getString(nome_var16));

				String nome_var17 = globalVariable.configuracoes.getNomeVarRececao17();
				if (!nome_var17.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao17(), json.getString(nome_var17));

				String nome_var18 = globalVariable.configuracoes.getNomeVarRececao18();
				if (!nome_var18.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao18(), json.getString(nome_var18));

				String nome_var19 = globalVariable.configuracoes.getNomeVarRececao19();
				if (!nome_var19.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao19(), json.getString(nome_var19));

				String nome_var20 = globalVariable.configuracoes.getNomeVarRececao20();
				if (!nome_var20.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao20(), json.getString(nome_var20));

				String nome_var21 = globalVariable.configuracoes.getNomeVarRececao21();
				if (!nome_var21.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao21(), json.getString(nome_var21));

				String nome_var22 = globalVariable.configuracoes.getNomeVarRececao22();
				if (!nome_var22.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao22(), json.getString(nome_var22));

				String nome_var23 = globalVariable.configuracoes.getNomeVarRececao23();
				if (!nome_var23.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao23(), json.getString(nome_var23));

				String nome_var24 = globalVariable.configuracoes.getNomeVarRececao24();
				if (!nome_var24.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao24(), json.getString(nome_var24));

				String nome_var25 = globalVariable.configuracoes.getNomeVarRececao25();
				if (!nome_var25.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao25(), json.getString(nome_var25));

				String nome_var26 = globalVariable.configuracoes.getNomeVarRececao26();
				if (!nome_var26.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao26(), json.getString(nome_var26));

				String nome_var27 = globalVariable.configuracoes.getNomeVarRececao27();
				if (!nome_var27.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao27(), json.getString(nome_var27));

				String nome_var28 = globalVariable.configuracoes.getNomeVarRececao28();
				if (!nome_var28.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao28(), json.getString(nome_var28));

				String nome_var29 = globalVariable.configuracoes.getNomeVarRececao29();
				if (!nome_var29.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao29(), json.getString(nome_var29));

				String nome_var30 = globalVariable.configuracoes.getNomeVarRececao30();
				if (!nome_var30.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao30(), json.getString(nome_var30));

				String nome_var31 = globalVariable.configuracoes.getNomeVarRececao31();
				if (!nome_var31.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao31(), json.getString(nome_var31));

				String nome_var32 = globalVariable.configuracoes.getNomeVarRececao32();
				if (!nome_var32.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao32(), json.getString(nome_var32));

				String nome_var33 = globalVariable.configuracoes.getNomeVarRececao33();
				if (!nome_var33.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao33(), json.getString(nome_var33));

				String nome_var34 = globalVariable.configuracoes.getNomeVarRececao34();
				if (!nome_var34.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao34(), json.getString(nome_var34));

				String nome_var35 = globalVariable.configuracoes.getNomeVarRececao35();
				if (!nome_var35.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao35(), json.getString(nome_var35));

				String nome_var36 = globalVariable.configuracoes.getNomeVarRececao36();
				if (!nome_var36.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao36(), json.getString(nome_var36));

				String nome_var37 = globalVariable.configuracoes.getNomeVarRececao37();
				if (!nome_var37.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao37(), json.getString(nome_var37));

				String nome_var38 = globalVariable.configuracoes.getNomeVarRececao38();
				if (!nome_var38.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao38(), json.getString(nome_var38));

				String nome_var39 = globalVariable.configuracoes.getNomeVarRececao39();
				if (!nome_var39.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao39(), json.getString(nome_var39));

				String nome_var40 = globalVariable.configuracoes.getNomeVarRececao40();
				if (!nome_var40.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao40(), json.getString(nome_var40));

				String nome_var41 = globalVariable.configuracoes.getNomeVarRececao41();
				if (!nome_var41.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao41(), json.getString(nome_var41));

				String nome_var42 = globalVariable.configuracoes.getNomeVarRececao42();
				if (!nome_var42.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao42(), json.getString(nome_var42));

				String nome_var43 = globalVariable.configuracoes.getNomeVarRececao43();
				if (!nome_var43.equals(""))
					setValorVar(globalVariable.configuracoes.getValorVarRececao43(), json.getString(nome_var43));

				return "OK";
			}
			_ON_UPDATE_ = false;
			_ON_REFRESH_ = false;
			globalVariable.res_p1 = "";
			globalVariable.res_p2 = "";

		} catch (JSONException e) {
			e.printStackTrace();
			_ON_UPDATE_ = false;
			_ON_REFRESH_ = false;

			globalVariable.res_p1 = "";
			globalVariable.res_p2 = "";
		}
		return "";
	}

	/**
	 * After completing background task update the layout
	 * **/
	@Override
	protected void onPostExecute(final String resposta) {
		// updating UI from Background Thread
		runOnUiThread(new Runnable() {
			public void run() {
				//Atualiza a interface

				AtualizaLayout(resposta);
				_ON_UPDATE_ = false;
				_ON_REFRESH_ = false;
				preparaAtualizacao(true);
			}

		});

	}
	}

	protected JSONObject getJson(String url, List<NameValuePair> params){
		String paramString = URLEncodedUtils.format(params, "utf-8");
		if(!paramString.equals(""))
			url += "?" + paramString;
		RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
		RequestFuture<JSONObject> future = RequestFuture.newFuture();
		JsonObjectRequest req = new JsonObjectRequest(url,new JSONObject(),future,future);
		requestQueue.add(req);

		JSONObject json = null;
		try { json = future.get(); }
		catch (InterruptedException ignored) {}
		catch (ExecutionException ignored) {}
		return json;
	}

	/* verifica se o código introduzido é permitido */
	public boolean VerificaCodigoTestes(String s) {

		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults)
	{
	}
}
