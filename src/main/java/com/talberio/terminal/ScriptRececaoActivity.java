/*
 * Edits the settings of a receiving script and lets the user try it once. The settings are a URL,
 * GET or POST, three request parameters and seven response variables. Widgets are filled from the
 * configuration object held by the application and nowhere else. Saving writes every value both to
 * the private "config" SharedPreferences file and back into that object. A test copies the test
 * parameters into fields and starts the inner AsyncTask, which reads named values out of the JSON
 * reply into the valor_testes_var fields and hands a status string to MostraVariaveisTeste to show
 * them. TestarScript must set the parameter fields before the task reads them, and it does so by
 * writing them before calling executeOnExecutor.
 */
package com.talberio.terminal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every widget reference as a field because CarregaPreferencias, GravaPreferencias,
 * TestarScript and the background task all read the same widgets after onCreate has looked them
 * up.
 */
public class ScriptRececaoActivity extends Activity {

	private ImageView btn_back;
	private ImageView btn_gravaconfig;
	private ImageView btn_cancelaconfig;
	
	private EditText txt_url_script;
	
	private RadioButton rdb_metodo_get;
	private RadioButton rdb_metodo_post;
	
	private EditText txt_param_nome1;
	private EditText txt_param_nome2;
	private EditText txt_param_nome3;
	/**
	 * Spinners whose selected position, not their text, is what gets stored and restored, so the
	 * order of entries in the params_envio array decides the meaning of each saved number.
	 */
	private Spinner spn_param_valor1;
	private Spinner spn_param_valor2;
	private Spinner spn_param_valor3;
	private EditText txt_param_teste1;
	private EditText txt_param_teste2;
	private EditText txt_param_teste3;
	
	private EditText txt_nome_var1;
	private EditText txt_nome_var2;
	private EditText txt_nome_var3;
	private EditText txt_nome_var4;
	private EditText txt_nome_var5;
	private EditText txt_nome_var6;
	private EditText txt_nome_var7;
	private Spinner spn_valor_var1;
	private Spinner spn_valor_var2;
	private Spinner spn_valor_var3;
	private Spinner spn_valor_var4;
	private Spinner spn_valor_var5;
	private Spinner spn_valor_var6;
	private Spinner spn_valor_var7;
	private EditText txt_var_teste1;
	private EditText txt_var_teste2;
	private EditText txt_var_teste3;
	private EditText txt_var_teste4;
	private EditText txt_var_teste5;
	private EditText txt_var_teste6;
	private EditText txt_var_teste7;
	
	private Button btn_testar_script;
	private TextView lbl_script_testes;
	
	/**
	 * Assigned only inside GravaPreferencias, so it is null until the first save.
	 */
	private SharedPreferences prefs;
	/**
	 * Application object cast in onCreate; its configuracoes member is the in-memory copy of the
	 * settings that this screen reads from and writes to.
	 */
	GlobalClass globalVariable;
	/**
	 * Taken once from the application object and passed to every test request made by the inner
	 * task.
	 */
	private TrustManagerFactory tmf;
	
    // JSON Parser
 	JSONParser jParser = new JSONParser();
 	JSONArray JSON_Resposta = null;
 	
 	/**
 	 * Snapshot of the parameter names taken by TestarScript so the background task does not build
 	 * its list from the edit boxes.
 	 */
 	private String nome_envio_param1;
 	private String nome_envio_param2;
 	private String nome_envio_param3;
 	
 	/**
 	 * Test values paired with nome_envio_param1..3; an empty name or value on either side drops
 	 * that pair.
 	 */
 	private String valor_testes_param1;
 	private String valor_testes_param2;
 	private String valor_testes_param3;
 	
 	/**
 	 * Results of the last successful test, written on the pool thread and shown on the UI thread;
 	 * a variable whose name box is empty keeps whatever value it had before.
 	 */
 	private String valor_testes_var1;
 	private String valor_testes_var2;
 	private String valor_testes_var3;
 	private String valor_testes_var4;
 	private String valor_testes_var5;
 	private String valor_testes_var6;
 	private String valor_testes_var7;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_script_rececao);
		
		// The cast holds only if the manifest sets GlobalClass as the application class; otherwise
		// it throws ClassCastException at start-up.
		globalVariable = (GlobalClass) getApplicationContext(); 
		tmf = globalVariable.getTMF();
		
		btn_back = (ImageView) findViewById(R.id.img_back);
		btn_gravaconfig = (ImageView) findViewById(R.id.btn_grava_config);
		btn_cancelaconfig = (ImageView) findViewById(R.id.btn_cancela_config);
		
		txt_url_script = (EditText) findViewById(R.id.txt_url_script);
		
		rdb_metodo_get = (RadioButton) findViewById(R.id.rdb_metodo_get);
		rdb_metodo_post = (RadioButton) findViewById(R.id.rdb_metodo_post);
		
		txt_param_nome1 = (EditText) findViewById(R.id.txt_param_nome1);
		txt_param_nome2 = (EditText) findViewById(R.id.txt_param_nome2);
		txt_param_nome3 = (EditText) findViewById(R.id.txt_param_nome3);
		
		spn_param_valor1 = (Spinner) findViewById(R.id.spn_param_valor1);
		spn_param_valor2 = (Spinner) findViewById(R.id.spn_param_valor2);
		spn_param_valor3 = (Spinner) findViewById(R.id.spn_param_valor3);
		
		// Each spinner gets its own adapter built from the same array, so all three offer the same
		// choices in the same order.
		ArrayAdapter<CharSequence> adapter1p = ArrayAdapter.createFromResource(this,
				R.array.params_envio, android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> adapter2p = ArrayAdapter.createFromResource(this,
				R.array.params_envio, android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> adapter3p = ArrayAdapter.createFromResource(this,
				R.array.params_envio, android.R.layout.simple_spinner_item);
		adapter1p.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter2p.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter3p.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_param_valor1.setAdapter(adapter1p);
		spn_param_valor2.setAdapter(adapter2p);
		spn_param_valor3.setAdapter(adapter3p);
		
		txt_param_teste1 = (EditText) findViewById(R.id.txt_param_teste1);
		txt_param_teste2 = (EditText) findViewById(R.id.txt_param_teste2);
		txt_param_teste3 = (EditText) findViewById(R.id.txt_param_teste3);
		
		txt_nome_var1 = (EditText) findViewById(R.id.txt_nome_var1);
		txt_nome_var2 = (EditText) findViewById(R.id.txt_nome_var2);
		txt_nome_var3 = (EditText) findViewById(R.id.txt_nome_var3);
		txt_nome_var4 = (EditText) findViewById(R.id.txt_nome_var4);
		txt_nome_var5 = (EditText) findViewById(R.id.txt_nome_var5);
		txt_nome_var6 = (EditText) findViewById(R.id.txt_nome_var6);
		txt_nome_var7 = (EditText) findViewById(R.id.txt_nome_var7);
		
		spn_valor_var1 = (Spinner) findViewById(R.id.spn_valor_var1);
		spn_valor_var2 = (Spinner) findViewById(R.id.spn_valor_var2);
		spn_valor_var3 = (Spinner) findViewById(R.id.spn_valor_var3);
		spn_valor_var4 = (Spinner) findViewById(R.id.spn_valor_var4);
		spn_valor_var5 = (Spinner) findViewById(R.id.spn_valor_var5);
		spn_valor_var6 = (Spinner) findViewById(R.id.spn_valor_var6);
		spn_valor_var7 = (Spinner) findViewById(R.id.spn_valor_var7);
		
		// Same pattern for the seven response variables, using the vars_json array.
		ArrayAdapter<CharSequence> adapter1v = ArrayAdapter.createFromResource(this,
				R.array.vars_json, android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> adapter2v = ArrayAdapter.createFromResource(this,
				R.array.vars_json, android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> adapter3v = ArrayAdapter.createFromResource(this,
				R.array.vars_json, android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> adapter4v = ArrayAdapter.createFromResource(this,
				R.array.vars_json, android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> adapter5v = ArrayAdapter.createFromResource(this,
				R.array.vars_json, android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> adapter6v = ArrayAdapter.createFromResource(this,
				R.array.vars_json, android.R.layout.simple_spinner_item);
		ArrayAdapter<CharSequence> adapter7v = ArrayAdapter.createFromResource(this,
				R.array.vars_json, android.R.layout.simple_spinner_item);
		adapter1v.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter2v.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter3v.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter4v.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter5v.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter6v.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter7v.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_valor_var1.setAdapter(adapter1v);
		spn_valor_var2.setAdapter(adapter2v);
		spn_valor_var3.setAdapter(adapter3v);
		spn_valor_var4.setAdapter(adapter4v);
		spn_valor_var5.setAdapter(adapter5v);
		spn_valor_var6.setAdapter(adapter6v);
		spn_valor_var7.setAdapter(adapter7v);
		
		txt_var_teste1 = (EditText) findViewById(R.id.txt_var_teste1);
		txt_var_teste2 = (EditText) findViewById(R.id.txt_var_teste2);
		txt_var_teste3 = (EditText) findViewById(R.id.txt_var_teste3);
		txt_var_teste4 = (EditText) findViewById(R.id.txt_var_teste4);
		txt_var_teste5 = (EditText) findViewById(R.id.txt_var_teste5);
		txt_var_teste6 = (EditText) findViewById(R.id.txt_var_teste6);
		txt_var_teste7 = (EditText) findViewById(R.id.txt_var_teste7);
		
		btn_testar_script = (Button) findViewById(R.id.btn_testar_script);
		lbl_script_testes = (TextView) findViewById(R.id.lbl_script_testes);
		
		// Runs after every widget and adapter is in place, because setSelection needs the adapters
		// set to be able to select a position.
		CarregaPreferencias();
		
		btn_gravaconfig.setOnClickListener(new View.OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        		// Saving always copies every field, including any left unchanged.
	        		GravaPreferencias();
	        	}
	    });

		btn_cancelaconfig.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancel reloads from the in-memory configuration, which only
					// GravaPreferencias updates, so every edit since the last save is thrown away.
					CarregaPreferencias();
					Toast.makeText(ScriptRececaoActivity.this, getResources().getString(R.string.alteracoes_canceladas), Toast.LENGTH_SHORT).show();
				}
		});

		btn_testar_script.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This call goes to the method; the inner class of the same name is only reached
				// through new.
				TestarScript();
			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {
	        	@Override
	        	public void onClick(View v) {
	        		// Closes the screen without saving; unsaved edits are lost the same way as
	        		// with cancel.
	        		ScriptRececaoActivity.this.finish();
	        	}
	    });
	}
	// FINAL DO ONCREATE()

	protected void CarregaPreferencias(){
		// Reads from globalVariable.configuracoes, not from SharedPreferences, so this screen
		// shows what the application already loaded or what was last saved here.
		txt_url_script.setText( globalVariable.configuracoes.getUrlRececao() );

		txt_param_nome1.setText( globalVariable.configuracoes.getNomeParamRececao1() );
		txt_param_nome2.setText( globalVariable.configuracoes.getNomeParamRececao2() );
		txt_param_nome3.setText( globalVariable.configuracoes.getNomeParamRececao3() );

		// Stored ints are spinner positions; the true flag only asks for an animated change to the
		// selection.
		spn_param_valor1.setSelection( globalVariable.configuracoes.getValorParamRececao1(), true);
		spn_param_valor2.setSelection( globalVariable.configuracoes.getValorParamRececao2(), true);
		spn_param_valor3.setSelection( globalVariable.configuracoes.getValorParamRececao3(), true);

		txt_param_teste1.setText( globalVariable.configuracoes.getTestesParamRececao1() );
		txt_param_teste2.setText( globalVariable.configuracoes.getTestesParamRececao2() );
		txt_param_teste3.setText( globalVariable.configuracoes.getTestesParamRececao3() );

		txt_nome_var1.setText( globalVariable.configuracoes.getNomeVarRececao1() );
		txt_nome_var2.setText( globalVariable.configuracoes.getNomeVarRececao2() );
		txt_nome_var3.setText( globalVariable.configuracoes.getNomeVarRececao3() );
		txt_nome_var4.setText( globalVariable.configuracoes.getNomeVarRececao4() );
		txt_nome_var5.setText( globalVariable.configuracoes.getNomeVarRececao5() );
		txt_nome_var6.setText( globalVariable.configuracoes.getNomeVarRececao6() );
		txt_nome_var7.setText( globalVariable.configuracoes.getNomeVarRececao7() );

		spn_valor_var1.setSelection( globalVariable.configuracoes.getValorVarRececao1(), true);
		spn_valor_var2.setSelection( globalVariable.configuracoes.getValorVarRececao2(), true);
		spn_valor_var3.setSelection( globalVariable.configuracoes.getValorVarRececao3(), true);
		spn_valor_var4.setSelection( globalVariable.configuracoes.getValorVarRececao4(), true);
		spn_valor_var5.setSelection( globalVariable.configuracoes.getValorVarRececao5(), true);
		spn_valor_var6.setSelection( globalVariable.configuracoes.getValorVarRececao6(), true);
		spn_valor_var7.setSelection( globalVariable.configuracoes.getValorVarRececao7(), true);

		// Any value other than GET, including POST, checks the POST button, so exactly one of the
		// two buttons ends up checked.
		if( globalVariable.configuracoes.getMetodoRececao() == Config.MetodoAcesso.GET ){
			rdb_metodo_get.setChecked(true);
		}else{
			rdb_metodo_post.setChecked(true);
		}
	}
	
	protected void GravaPreferencias(){
		// Each save writes into the same private "config" file, keyed by the script_rececao_
		// strings used below.
		prefs = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = prefs.edit();
		
		String url_rececao = txt_url_script.getText().toString();
		e.putString("script_rececao_url", url_rececao);
		// The in-memory configuration is changed at once, before commit, so it holds the new
		// values even if the later commit fails.
		globalVariable.configuracoes.setUrlRececao( url_rececao );
		
		// The method is stored as 0 for GET and 1 for POST; any state with GET unchecked saves as
		// POST.
		if( rdb_metodo_get.isChecked() ){
			e.putInt("script_rececao_metodo", 0);
			globalVariable.configuracoes.setMetodoRececao( Config.MetodoAcesso.GET );
		}else{
			e.putInt("script_rececao_metodo", 1);
			globalVariable.configuracoes.setMetodoRececao( Config.MetodoAcesso.POST );
		}
		
		String nome_param1 = txt_param_nome1.getText().toString();
		e.putString("script_rececao_nome_param1", nome_param1);
		globalVariable.configuracoes.setNomeParamRececao1( nome_param1 );
		
		String nome_param2 = txt_param_nome2.getText().toString();
		e.putString("script_rececao_nome_param2", nome_param2);
		globalVariable.configuracoes.setNomeParamRececao2( nome_param2 );
		
		String nome_param3 = txt_param_nome3.getText().toString();
		e.putString("script_rececao_nome_param3", nome_param3);
		globalVariable.configuracoes.setNomeParamRececao3( nome_param3 );
		
		// getSelectedItemPosition returns a zero-based index into params_envio, which
		// CarregaPreferencias passes back to setSelection.
		int valor_param1 = spn_param_valor1.getSelectedItemPosition();
		e.putInt("script_rececao_valor_param1", valor_param1);
		globalVariable.configuracoes.setValorParamRececao1( valor_param1 );
		
		int valor_param2 = spn_param_valor2.getSelectedItemPosition();
		e.putInt("script_rececao_valor_param2", valor_param2);
		globalVariable.configuracoes.setValorParamRececao2( valor_param2 );
		
		int valor_param3 = spn_param_valor3.getSelectedItemPosition();
		e.putInt("script_rececao_valor_param3", valor_param3);
		globalVariable.configuracoes.setValorParamRececao3( valor_param3 );
		
		String teste_param1 = txt_param_teste1.getText().toString();
		e.putString("script_rececao_teste_param1", teste_param1);
		globalVariable.configuracoes.setTestesParamRececao1( teste_param1 );
		
		String teste_param2 = txt_param_teste2.getText().toString();
		e.putString("script_rececao_teste_param2", teste_param2);
		globalVariable.configuracoes.setTestesParamRececao2( teste_param2 );
		
		String teste_param3 = txt_param_teste3.getText().toString();
		e.putString("script_rececao_teste_param3", teste_param3);
		globalVariable.configuracoes.setTestesParamRececao3( teste_param3 );
		
		String nome_var1 = txt_nome_var1.getText().toString();
		e.putString("script_rececao_nome_var1", nome_var1);
		globalVariable.configuracoes.setNomeVarRececao1( nome_var1 );
		
		String nome_var2 = txt_nome_var2.getText().toString();
		e.putString("script_rececao_nome_var2", nome_var2);
		globalVariable.configuracoes.setNomeVarRececao2( nome_var2 );
		
		String nome_var3 = txt_nome_var3.getText().toString();
		e.putString("script_rececao_nome_var3", nome_var3);
		globalVariable.configuracoes.setNomeVarRececao3( nome_var3 );
		
		String nome_var4 = txt_nome_var4.getText().toString();
		e.putString("script_rececao_nome_var4", nome_var4);
		globalVariable.configuracoes.setNomeVarRececao4( nome_var4 );
		
		String nome_var5 = txt_nome_var5.getText().toString();
		e.putString("script_rececao_nome_var5", nome_var5);
		globalVariable.configuracoes.setNomeVarRececao5( nome_var5 );
		
		String nome_var6 = txt_nome_var6.getText().toString();
		e.putString("script_rececao_nome_var6", nome_var6);
		globalVariable.configuracoes.setNomeVarRececao6( nome_var6 );
		
		String nome_var7 = txt_nome_var7.getText().toString();
		e.putString("script_rececao_nome_var7", nome_var7);
		globalVariable.configuracoes.setNomeVarRececao7( nome_var7 );
		
		int valor_var1 = spn_valor_var1.getSelectedItemPosition();
		e.putInt("script_rececao_valor_var1", valor_var1);
		globalVariable.configuracoes.setValorVarRececao1( valor_var1 );
		
		int valor_var2 = spn_valor_var2.getSelectedItemPosition();
		e.putInt("script_rececao_valor_var2", valor_var2);
		globalVariable.configuracoes.setValorVarRececao2( valor_var2 );
		
		int valor_var3 = spn_valor_var3.getSelectedItemPosition();
		e.putInt("script_rececao_valor_var3", valor_var3);
		globalVariable.configuracoes.setValorVarRececao3( valor_var3 );
		
		int valor_var4 = spn_valor_var4.getSelectedItemPosition();
		e.putInt("script_rececao_valor_var4", valor_var4);
		globalVariable.configuracoes.setValorVarRececao4( valor_var4 );
		
		int valor_var5 = spn_valor_var5.getSelectedItemPosition();
		e.putInt("script_rececao_valor_var5", valor_var5);
		globalVariable.configuracoes.setValorVarRececao5( valor_var5 );
		
		int valor_var6 = spn_valor_var6.getSelectedItemPosition();
		e.putInt("script_rececao_valor_var6", valor_var6);
		globalVariable.configuracoes.setValorVarRececao6( valor_var6 );
		
		int valor_var7 = spn_valor_var7.getSelectedItemPosition();
		e.putInt("script_rececao_valor_var7", valor_var7);
		globalVariable.configuracoes.setValorVarRececao7( valor_var7 );

		// commit writes synchronously and returns false on failure; the confirmation toast appears
		// only when it returns true, and nothing is shown on failure.
		if(e.commit()){
			Toast.makeText(ScriptRececaoActivity.this, getResources().getString(R.string.configuracoes_guardadas), Toast.LENGTH_SHORT).show();
		}
	}

	public void TestarScript () {
		// Reads the boxes as they are now, so a test uses unsaved edits and not the stored
		// settings.
		String url_rececao = txt_url_script.getText().toString();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		String nome_param1 = txt_param_nome1.getText().toString();
		String teste_param1 = txt_param_teste1.getText().toString();
		// Copied to fields before the check so the task sees the same three names and values as
		// this method, including empty ones.
		nome_envio_param1 = nome_param1;
		valor_testes_param1 = teste_param1;
		// A pair is added only when both name and test value are non-empty; for example a name
		// "id" with an empty value adds nothing.
		if( !nome_param1.equals("") && !teste_param1.equals("") ) 
			nameValuePairs.add( new BasicNameValuePair(nome_param1, teste_param1) );

		String nome_param2 = txt_param_nome2.getText().toString();
		String teste_param2 = txt_param_teste2.getText().toString();
		nome_envio_param2 = nome_param2;
		valor_testes_param2 = teste_param2;
		if( !nome_param2.equals("") && !teste_param2.equals("") ) 
			nameValuePairs.add( new BasicNameValuePair(nome_param2, teste_param2) );

		String nome_param3 = txt_param_nome3.getText().toString();
		String teste_param3 = txt_param_teste3.getText().toString();
		nome_envio_param3 = nome_param3;
		valor_testes_param3 = teste_param3;
		if( !nome_param3.equals("") && !teste_param3.equals("") ) 
			nameValuePairs.add( new BasicNameValuePair(nome_param3, teste_param3) );
		
		// URL shown to the user; the request itself is sent to the base URL with the parameters
		String url_testes = url_rececao;
		// The query string is built only for display and only in GET mode; in POST mode the label
		// shows the bare URL.
		if( rdb_metodo_get.isChecked() ){
			// Joins the pairs as name=value with & and form-encodes them as UTF-8, so names "id"
			// and "x" with values "5" and "a b" give "id=5&x=a+b".
			String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
			// An empty list formats to an empty string, so no lone "?" is added; with the example
			// above the label reads URL?id=5&x=a+b.
			if( !paramString.equals("") ) url_testes += "?" + paramString;
		}

		lbl_script_testes.setText(url_testes);
		// The task gets the base URL only, and its list of pairs is rebuilt from the fields copied
		// above; the thread pool executor lets repeated presses run in parallel instead of
		// queueing.
		new TestarScript( url_rececao ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
	
	/**
	 * Gets "OK" only when the reply had success equal to 1 and every non-empty variable name was
	 * found in it; any other string, including the empty one, shows the failure toast and leaves
	 * the test boxes as they were.
	 */
	public void MostraVariaveisTeste(String resposta){	
		if( resposta.equals("OK") ){
			// Each box gets the stored field even if its name was empty in this test, so it may
			// show a value from an earlier test or null.
			txt_var_teste1.setText(valor_testes_var1);
			txt_var_teste2.setText(valor_testes_var2);
			txt_var_teste3.setText(valor_testes_var3);
			txt_var_teste4.setText(valor_testes_var4);
			txt_var_teste5.setText(valor_testes_var5);
			txt_var_teste6.setText(valor_testes_var6);
			txt_var_teste7.setText(valor_testes_var7);
			Toast.makeText(ScriptRececaoActivity.this, "Comunicação efetuada com sucesso!", Toast.LENGTH_LONG).show();
		}else{		
			Toast.makeText(ScriptRececaoActivity.this, "Comunicação efetuada sem sucesso!", Toast.LENGTH_LONG).show();
		}
	}
	
	// --------------------------------------------------------------------------------------
    // Classe que faz Requisição
    // --------------------------------------------------------------------------------------
    class TestarScript extends AsyncTask<String, String, String> {
    	
    	/**
    	 * Base URL given by TestarScript; the query string shown in the label is never added to
    	 * it.
    	 */
    	String url;
    	
    	public TestarScript(String url) {
			this.url = url;
		}
    	
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        protected String doInBackground(String... args){
        	// Starts empty, so a JSONException or a success other than 1 both reach onPostExecute
        	// as "".
        	String response = "";
        	List<NameValuePair> params = new ArrayList<NameValuePair>();
        	
        	// Rebuilds the same pair list TestarScript built for the label, with the same
        	// both-non-empty rule, from the fields it copied.
        	if( !nome_envio_param1.equals("") && !valor_testes_param1.equals("") ) 
				params.add( new BasicNameValuePair(nome_envio_param1, valor_testes_param1) );
        	if( !nome_envio_param2.equals("") && !valor_testes_param2.equals("") )
        		params.add( new BasicNameValuePair(nome_envio_param2, valor_testes_param2) );
        	if( !nome_envio_param3.equals("") && !valor_testes_param3.equals("") ) 
        		params.add( new BasicNameValuePair(nome_envio_param3, valor_testes_param3) );
        	
        	// Getting JSON from URL
        	JSONObject json = jParser.makeHttpRequestVolley(url, params, ScriptRececaoActivity.this, tmf);
        	// A null reply counts as failure and skips all JSON reading, leaving every
        	// valor_testes_var field unchanged.
        	if(json == null){
        		return "";
        	}

            try {
                // getInt throws JSONException if the "success" key is missing or not a number,
                // which ends in the catch with response still "".
                int success = json.getInt("success");
                
                // Only success equal to 1 reads the variables; any other number is treated as
                // failure.
                if (success == 1) {
                	// Each name is looked up as a top-level key of the reply; getString throws if
                	// the key is missing, so a later missing name stops the loop after earlier
                	// fields have already been overwritten.
                	if( !txt_nome_var1.getText().toString().equals("") )
	        			valor_testes_var1 = json.getString(txt_nome_var1.getText().toString());
	        		if( !txt_nome_var2.getText().toString().equals("") ) 
	        			valor_testes_var2 = json.getString(txt_nome_var2.getText().toString());
	        		if( !txt_nome_var3.getText().toString().equals("") ) 
	        			valor_testes_var3 = json.getString(txt_nome_var3.getText().toString());
	        		if( !txt_nome_var4.getText().toString().equals("") ) 
	        			valor_testes_var4 = json.getString(txt_nome_var4.getText().toString());
	        		if( !txt_nome_var5.getText().toString().equals("") ) 
	        			valor_testes_var5 = json.getString(txt_nome_var5.getText().toString());
	        		if( !txt_nome_var6.getText().toString().equals("") ) 
	        			valor_testes_var6 = json.getString(txt_nome_var6.getText().toString());
	        		if( !txt_nome_var7.getText().toString().equals("") ) 
	        			valor_testes_var7 = json.getString(txt_nome_var7.getText().toString());
	        		
	        		// Set only after all seven lookups get through, so "OK" means every non-empty
	        		// name was found.
	        		response = "OK";
                } else {
                	
                	response = "";
                }

            } catch (JSONException e) {
                // The exception is only printed; the caller learns of it only through the empty
                // result.
                e.printStackTrace();
            }
            // One of two values leaves here: "OK" or "".
            return response;
        }
        
        @Override
        protected void onPostExecute(final String resposta) {
        	// The callback is run on the UI thread, where Toast and setText are allowed, and it
        	// passes the status on unchanged.
        	runOnUiThread(new Runnable() {
            	public void run() {
            		MostraVariaveisTeste(resposta);
            	}
            });
        }
    }
	
}//FINAL DA ACTIVIY GERAL
