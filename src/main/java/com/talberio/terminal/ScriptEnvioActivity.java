/*
 * Lets the user edit, save and test the settings for the submission script: its URL, GET or POST
 * method, and seven rows each holding a parameter name, a spinner choice and a test value.
 * onCreate binds the widgets, and CarregaPreferencias fills them from the shared in-memory config
 * held by the application object. GravaPreferencias writes every value both to the "config"
 * SharedPreferences file and back into that config object, so the two stay in step. TestarScript()
 * copies the names and test values into fields, shows the URL that would be requested, and starts
 * the inner AsyncTask of the same name. That task reads the fields, calls the request helper off
 * the UI thread and reports the outcome in a toast.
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

public class ScriptEnvioActivity extends Activity {

    /**
     * Application object cast from getApplicationContext(); its configuracoes is the shared config
     * that CarregaPreferencias reads and GravaPreferencias writes, and it also supplies the trust
     * manager factory.
     */
    GlobalClass globalVariable;
    /**
     * Fetched once in onCreate and handed to the request helper on every test, so a test always
     * uses the factory the application held when the activity was created.
     */
    private TrustManagerFactory tmf;

    private SharedPreferences prefs;

    private ImageView btn_gravaconfig, btn_cancelaconfig, btn_back;
    /**
     * Widgets are grouped by row number: row n is txt_param_nomeN for the name, spn_param_valorN
     * for the spinner and txt_param_testeN for the test value.
     */
    private EditText txt_url_script, txt_param_nome1, txt_param_nome2, txt_param_nome3, txt_param_nome4, txt_param_nome5, txt_param_nome6, txt_param_nome7;
    private EditText txt_param_teste1, txt_param_teste2, txt_param_teste3, txt_param_teste4, txt_param_teste5, txt_param_teste6, txt_param_teste7;
    private RadioButton rdb_metodo_get, rdb_metodo_post;
    private Spinner spn_param_valor1, spn_param_valor2, spn_param_valor3, spn_param_valor4, spn_param_valor5, spn_param_valor6, spn_param_valor7;
    private Button btn_testar_script;
    private TextView lbl_script_testes;

    /**
     * Snapshot of the name and test-value fields taken on the UI thread by TestarScript(). The
     * background task reads these rather than the widgets, and they are only assigned there, so
     * that method must run before the task executes.
     */
    private String nome_envio_param1, nome_envio_param2, nome_envio_param3, nome_envio_param4, nome_envio_param5, nome_envio_param6, nome_envio_param7;
    private String valor_testes_param1, valor_testes_param2, valor_testes_param3, valor_testes_param4, valor_testes_param5, valor_testes_param6, valor_testes_param7;

    /**
     * One helper instance per activity; every test task started from this screen uses it.
     */
    JSONParser jParser = new JSONParser();
    JSONArray JSON_Resposta = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below, otherwise those lookups
        // find nothing.
        setContentView(R.layout.activity_sript_envio);

        // This cast works only if the manifest declares GlobalClass as the application class;
        // otherwise it throws ClassCastException at startup.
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
        txt_param_nome4 = (EditText) findViewById(R.id.txt_param_nome4);
        txt_param_nome5 = (EditText) findViewById(R.id.txt_param_nome5);
        txt_param_nome6 = (EditText) findViewById(R.id.txt_param_nome6);
        txt_param_nome7 = (EditText) findViewById(R.id.txt_param_nome7);
        spn_param_valor1 = (Spinner) findViewById(R.id.spn_param_valor1);
        spn_param_valor2 = (Spinner) findViewById(R.id.spn_param_valor2);
        spn_param_valor3 = (Spinner) findViewById(R.id.spn_param_valor3);
        spn_param_valor4 = (Spinner) findViewById(R.id.spn_param_valor4);
        spn_param_valor5 = (Spinner) findViewById(R.id.spn_param_valor5);
        spn_param_valor6 = (Spinner) findViewById(R.id.spn_param_valor6);
        spn_param_valor7 = (Spinner) findViewById(R.id.spn_param_valor7);

        // Each spinner gets its own adapter over the same params_envio array, so the selected
        // position is the same index in every row, and that index is what gets saved.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.params_envio, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.params_envio, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.params_envio, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.params_envio, android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this, R.array.params_envio, android.R.layout.simple_spinner_item);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(this, R.array.params_envio, android.R.layout.simple_spinner_item);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> adapter7 = ArrayAdapter.createFromResource(this, R.array.params_envio, android.R.layout.simple_spinner_item);
        adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spn_param_valor1.setAdapter(adapter1);
        spn_param_valor2.setAdapter(adapter2);
        spn_param_valor3.setAdapter(adapter3);
        spn_param_valor4.setAdapter(adapter4);
        spn_param_valor5.setAdapter(adapter5);
        spn_param_valor6.setAdapter(adapter6);
        spn_param_valor7.setAdapter(adapter7);

        txt_param_teste1 = (EditText) findViewById(R.id.txt_param_teste1);
        txt_param_teste2 = (EditText) findViewById(R.id.txt_param_teste2);
        txt_param_teste3 = (EditText) findViewById(R.id.txt_param_teste3);
        txt_param_teste4 = (EditText) findViewById(R.id.txt_param_teste4);
        txt_param_teste5 = (EditText) findViewById(R.id.txt_param_teste5);
        txt_param_teste6 = (EditText) findViewById(R.id.txt_param_teste6);
        txt_param_teste7 = (EditText) findViewById(R.id.txt_param_teste7);

        btn_testar_script = (Button) findViewById(R.id.btn_testar_script);
        lbl_script_testes = (TextView) findViewById(R.id.lbl_script_testes);

        // Runs only after all widgets are bound and the spinners have adapters, because
        // setSelection needs the adapter's items to be present.
        CarregaPreferencias();

        btn_gravaconfig.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GravaPreferencias();
            }
        });

        // Reloads from the in-memory config, which GravaPreferencias updates on every save, so
        // unsaved edits revert to the last saved values.
        btn_cancelaconfig.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CarregaPreferencias();
                Toast.makeText(ScriptEnvioActivity.this, getResources().getString(R.string.alteracoes_canceladas), Toast.LENGTH_SHORT).show();
            }
        });

        btn_testar_script.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TestarScript();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills every widget from globalVariable.configuracoes rather than from SharedPreferences;
     * what it shows is whatever the config object currently holds.
     */
    protected void CarregaPreferencias(){
        txt_url_script.setText(globalVariable.configuracoes.getUrlEnvio());

        txt_param_nome1.setText(globalVariable.configuracoes.getNomeParamEnvio1());
        txt_param_nome2.setText(globalVariable.configuracoes.getNomeParamEnvio2());
        txt_param_nome3.setText(globalVariable.configuracoes.getNomeParamEnvio3());
        txt_param_nome4.setText(globalVariable.configuracoes.getNomeParamEnvio4());
        txt_param_nome5.setText(globalVariable.configuracoes.getNomeParamEnvio5());
        txt_param_nome6.setText(globalVariable.configuracoes.getNomeParamEnvio6());
        txt_param_nome7.setText(globalVariable.configuracoes.getNomeParamEnvio7());

        // Stored values are positions in params_envio, so a saved 2 selects the third entry; the
        // true argument asks the spinner to animate the change.
        spn_param_valor1.setSelection(globalVariable.configuracoes.getValorParamEnvio1(), true);
        spn_param_valor2.setSelection(globalVariable.configuracoes.getValorParamEnvio2(), true);
        spn_param_valor3.setSelection(globalVariable.configuracoes.getValorParamEnvio3(), true);
        spn_param_valor4.setSelection(globalVariable.configuracoes.getValorParamEnvio4(), true);
        spn_param_valor5.setSelection(globalVariable.configuracoes.getValorParamEnvio5(), true);
        spn_param_valor6.setSelection(globalVariable.configuracoes.getValorParamEnvio6(), true);
        spn_param_valor7.setSelection(globalVariable.configuracoes.getValorParamEnvio7(), true);

        txt_param_teste1.setText(globalVariable.configuracoes.getTestesParamEnvio1());
        txt_param_teste2.setText(globalVariable.configuracoes.getTestesParamEnvio2());
        txt_param_teste3.setText(globalVariable.configuracoes.getTestesParamEnvio3());
        txt_param_teste4.setText(globalVariable.configuracoes.getTestesParamEnvio4());
        txt_param_teste5.setText(globalVariable.configuracoes.getTestesParamEnvio5());
        txt_param_teste6.setText(globalVariable.configuracoes.getTestesParamEnvio6());
        txt_param_teste7.setText(globalVariable.configuracoes.getTestesParamEnvio7());

        // Any method other than GET checks the POST button, so one of the two radios is always
        // checked after a load.
        if (globalVariable.configuracoes.getMetodoEnvio() == Config.MetodoAcesso.GET){
            rdb_metodo_get.setChecked(true);
        }else{
            rdb_metodo_post.setChecked(true);
        }
    }

    /**
     * Every value is written twice: into the SharedPreferences editor under a script_envio_* key
     * and into the matching setter on the shared config. Leaving out either write for a field
     * would let the file and the in-memory config drift apart.
     */
    protected void GravaPreferencias(){
        // Opens the private "config" file; any reader of these settings must use the same file
        // name and keys.
        prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String string_to_put;
        int int_to_put;

        // dados do script de envio
        string_to_put = txt_url_script.getText().toString();
        editor.putString("script_envio_url", string_to_put);
        globalVariable.configuracoes.setUrlEnvio(string_to_put);

        // The method is encoded as 0 for GET and 1 for POST. POST is saved whenever GET is not
        // checked, which matches the fallback in CarregaPreferencias.
        if (rdb_metodo_get.isChecked()){
            int_to_put = 0;
            editor.putInt("script_envio_metodo", int_to_put);
            globalVariable.configuracoes.setMetodoEnvio(Config.MetodoAcesso.GET);
        }else{
            // Post está selecionado
            int_to_put = 1;
            editor.putInt("script_envio_metodo", int_to_put);
            globalVariable.configuracoes.setMetodoEnvio(Config.MetodoAcesso.POST);
        }

        string_to_put = txt_param_nome1.getText().toString();
        editor.putString("script_envio_nome_param1", string_to_put);
        globalVariable.configuracoes.setNomeParamEnvio1(string_to_put);

        string_to_put = txt_param_nome2.getText().toString();
        editor.putString("script_envio_nome_param2", string_to_put);
        globalVariable.configuracoes.setNomeParamEnvio2(string_to_put);

        string_to_put = txt_param_nome3.getText().toString();
        editor.putString("script_envio_nome_param3", string_to_put);
        globalVariable.configuracoes.setNomeParamEnvio3(string_to_put);

        string_to_put = txt_param_nome4.getText().toString();
        editor.putString("script_envio_nome_param4", string_to_put);
        globalVariable.configuracoes.setNomeParamEnvio4(string_to_put);

        string_to_put = txt_param_nome5.getText().toString();
        editor.putString("script_envio_nome_param5", string_to_put);
        globalVariable.configuracoes.setNomeParamEnvio5(string_to_put);

        string_to_put = txt_param_nome6.getText().toString();
        editor.putString("script_envio_nome_param6", string_to_put);
        globalVariable.configuracoes.setNomeParamEnvio6(string_to_put);

        string_to_put = txt_param_nome7.getText().toString();
        editor.putString("script_envio_nome_param7", string_to_put);
        globalVariable.configuracoes.setNomeParamEnvio7(string_to_put);

        // The spinner is saved as its position, not its text. For example, choosing the third
        // entry of params_envio stores 2.
        int_to_put = spn_param_valor1.getSelectedItemPosition();
        editor.putInt("script_envio_valor_param1", int_to_put);
        globalVariable.configuracoes.setValorParamEnvio1(int_to_put);

        int_to_put = spn_param_valor2.getSelectedItemPosition();
        editor.putInt("script_envio_valor_param2", int_to_put);
        globalVariable.configuracoes.setValorParamEnvio2(int_to_put);

        int_to_put = spn_param_valor3.getSelectedItemPosition();
        editor.putInt("script_envio_valor_param3", int_to_put);
        globalVariable.configuracoes.setValorParamEnvio3(int_to_put);

        int_to_put = spn_param_valor4.getSelectedItemPosition();
        editor.putInt("script_envio_valor_param4", int_to_put);
        globalVariable.configuracoes.setValorParamEnvio4(int_to_put);

        int_to_put = spn_param_valor5.getSelectedItemPosition();
        editor.putInt("script_envio_valor_param5", int_to_put);
        globalVariable.configuracoes.setValorParamEnvio5(int_to_put);

        int_to_put = spn_param_valor6.getSelectedItemPosition();
        editor.putInt("script_envio_valor_param6", int_to_put);
        globalVariable.configuracoes.setValorParamEnvio6(int_to_put);

        int_to_put = spn_param_valor7.getSelectedItemPosition();
        editor.putInt("script_envio_valor_param7", int_to_put);
        globalVariable.configuracoes.setValorParamEnvio7(int_to_put);

        string_to_put = txt_param_teste1.getText().toString();
        editor.putString("script_envio_teste_param1", string_to_put);
        globalVariable.configuracoes.setTestesParamEnvio1(string_to_put);

        string_to_put = txt_param_teste2.getText().toString();
        editor.putString("script_envio_teste_param2", string_to_put);
        globalVariable.configuracoes.setTestesParamEnvio2(string_to_put);

        string_to_put = txt_param_teste3.getText().toString();
        editor.putString("script_envio_teste_param3", string_to_put);
        globalVariable.configuracoes.setTestesParamEnvio3(string_to_put);

        string_to_put = txt_param_teste4.getText().toString();
        editor.putString("script_envio_teste_param4", string_to_put);
        globalVariable.configuracoes.setTestesParamEnvio4(string_to_put);

        string_to_put = txt_param_teste5.getText().toString();
        editor.putString("script_envio_teste_param5", string_to_put);
        globalVariable.configuracoes.setTestesParamEnvio5(string_to_put);

        string_to_put = txt_param_teste6.getText().toString();
        editor.putString("script_envio_teste_param6", string_to_put);
        globalVariable.configuracoes.setTestesParamEnvio6(string_to_put);

        string_to_put = txt_param_teste7.getText().toString();
        editor.putString("script_envio_teste_param7", string_to_put);
        globalVariable.configuracoes.setTestesParamEnvio7(string_to_put);

        // commit() writes synchronously and returns whether it succeeded, and the confirmation
        // toast appears only on true. The config object was already updated above in either case,
        // so after a failed commit the screen and config show the new values while the file keeps
        // the old ones.
        if (editor.commit()) {
            Toast.makeText(ScriptEnvioActivity.this, getResources().getString(R.string.configuracoes_guardadas), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the URL and the seven rows, stores their names and test values in the snapshot fields,
     * and builds a display-only URL. It then starts the background task with the plain URL; the
     * task builds its own parameter list from the snapshot.
     */
    public void TestarScript (){
        String paramString = "";
        String s_paramNome, s_paramValor, url, urlTeste;

        url = txt_url_script.getText().toString();

        // This list feeds only the query string shown in lbl_script_testes. The request itself
        // uses the list built in doInBackground.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Each row is captured into its snapshot fields whether or not it is complete. It is added
        // to the list only when both the name and the test value are non-empty. For example, name
        // "id" with test "5" adds id=5, while name "x" with an empty test value is skipped.
        s_paramNome = txt_param_nome1.getText().toString();
        s_paramValor = txt_param_teste1.getText().toString();
        nome_envio_param1 = s_paramNome;
        valor_testes_param1 = s_paramValor;
        if (!s_paramNome.equals("") && !s_paramValor.equals("")) {
            params.add(new BasicNameValuePair(s_paramNome, s_paramValor));
        }

        s_paramNome = txt_param_nome2.getText().toString();
        s_paramValor = txt_param_teste2.getText().toString();
        nome_envio_param2 = s_paramNome;
        valor_testes_param2 = s_paramValor;
        if (!s_paramNome.equals("") && !s_paramValor.equals("")) {
            params.add(new BasicNameValuePair(s_paramNome, s_paramValor));
        }

        s_paramNome = txt_param_nome3.getText().toString();
        s_paramValor = txt_param_teste3.getText().toString();
        nome_envio_param3 = s_paramNome;
        valor_testes_param3 = s_paramValor;
        if (!s_paramNome.equals("") && !s_paramValor.equals("")) {
            params.add(new BasicNameValuePair(s_paramNome, s_paramValor));
        }

        s_paramNome = txt_param_nome4.getText().toString();
        s_paramValor = txt_param_teste4.getText().toString();
        nome_envio_param4 = s_paramNome;
        valor_testes_param4 = s_paramValor;
        if (!s_paramNome.equals("") && !s_paramValor.equals("")) {
            params.add(new BasicNameValuePair(s_paramNome, s_paramValor));
        }

        s_paramNome = txt_param_nome5.getText().toString();
        s_paramValor = txt_param_teste5.getText().toString();
        nome_envio_param5 = s_paramNome;
        valor_testes_param5 = s_paramValor;
        if (!s_paramNome.equals("") && !s_paramValor.equals("")) {
            params.add(new BasicNameValuePair(s_paramNome, s_paramValor));
        }

        s_paramNome = txt_param_nome6.getText().toString();
        s_paramValor = txt_param_teste6.getText().toString();
        nome_envio_param6 = s_paramNome;
        valor_testes_param6 = s_paramValor;
        if (!s_paramNome.equals("") && !s_paramValor.equals("")) {
            params.add(new BasicNameValuePair(s_paramNome, s_paramValor));
        }

        s_paramNome = txt_param_nome7.getText().toString();
        s_paramValor = txt_param_teste7.getText().toString();
        nome_envio_param7 = s_paramNome;
        valor_testes_param7 = s_paramValor;
        if (!s_paramNome.equals("") && !s_paramValor.equals("")) {
            params.add(new BasicNameValuePair(s_paramNome, s_paramValor));
        }

        // a query string serve apenas para mostrar; o pedido recebe os parâmetros em separado
        urlTeste = url;
        // The query string is appended only in GET mode; with POST selected the label shows the
        // bare URL.
        if (rdb_metodo_get.isChecked()){
            // format URL-encodes each pair and joins them with '&', so rows id=5 and nome="a b"
            // give "id=5&nome=a+b". An empty list yields an empty string, and then no '?' is
            // added.
            paramString = URLEncodedUtils.format(params, "utf-8");
            if (!paramString.equals("")) {
                urlTeste += "?" + paramString;
            }
        }

        lbl_script_testes.setText(urlTeste);
        // The URL travels through the constructor, while the parameters reach the task through the
        // snapshot fields. THREAD_POOL_EXECUTOR lets tests from repeated taps run at the same
        // time.
        new TestarScript(url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A non-static inner class, so it reads the outer snapshot fields, jParser and tmf directly.
     * Its String result is "OK" on success and empty otherwise.
     */
    class TestarScript extends AsyncTask<String, String, String> {

        String url;
        public TestarScript(String _url){
            url = _url;
        }

        protected void onPreExecute(){
            super.onPreExecute();
        }

        /**
         * Rebuilds the parameter list with the same both-non-empty rule as TestarScript(), reading
         * the snapshot fields. Those fields must have been set by TestarScript() before execution,
         * because calling equals on a field that is still null would throw.
         */
        protected String doInBackground(String... args) {
            String respostaJson = "";
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            if (!nome_envio_param1.equals("") && !valor_testes_param1.equals("")) {
                params.add(new BasicNameValuePair(nome_envio_param1,valor_testes_param1));
            }

            if (!nome_envio_param2.equals("") && !valor_testes_param2.equals("")) {
                params.add(new BasicNameValuePair(nome_envio_param2,valor_testes_param2));
            }

            if (!nome_envio_param3.equals("") && !valor_testes_param3.equals("")) {
                params.add(new BasicNameValuePair(nome_envio_param3,valor_testes_param3));
            }

            if (!nome_envio_param4.equals("") && !valor_testes_param4.equals("")) {
                params.add(new BasicNameValuePair(nome_envio_param4,valor_testes_param4));
            }

            if (!nome_envio_param5.equals("") && !valor_testes_param5.equals("")) {
                params.add(new BasicNameValuePair(nome_envio_param5,valor_testes_param5));
            }

            if (!nome_envio_param6.equals("") && !valor_testes_param6.equals("")) {
                params.add(new BasicNameValuePair(nome_envio_param6,valor_testes_param6));
            }

            if (!nome_envio_param7.equals("") && !valor_testes_param7.equals("")) {
                params.add(new BasicNameValuePair(nome_envio_param7,valor_testes_param7));
            }

            // Hands the URL, parameters, this activity as context and the trust manager factory to
            // the helper, which returns a parsed JSONObject or null.
            JSONObject json = jParser.makeHttpRequestVolley(url, params, ScriptEnvioActivity.this,tmf);

            // A null response returns the empty string, which MostraRespostaTeste reports as a
            // failure.
            if (json == null){
                return respostaJson;
            }

            try {
                // "OK" is returned only when the response has a "success" field equal to 1. Any
                // other number leaves the result empty, and a missing or non-numeric field throws
                // JSONException, which is caught and also leaves it empty.
                if (json.getInt("success") == 1) {
                    respostaJson = "OK";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return respostaJson;
        }

        /**
         * Receives the value returned by doInBackground and passes it to MostraRespostaTeste
         * through runOnUiThread.
         */
        protected void onPostExecute(final String resposta) {
            runOnUiThread(new Runnable() {
                public void run() {
                    MostraRespostaTeste(resposta);
                }
            });
        }
    }

    /**
     * The check must use the same "OK" literal that doInBackground returns. Any other string,
     * including the empty result from a null response or a failed parse, shows the failure toast.
     */
    public void MostraRespostaTeste(String resposta){
        if (resposta.equals("OK")) {
            Toast.makeText(ScriptEnvioActivity.this, "Comunicação efetuada com sucesso!", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ScriptEnvioActivity.this, "Comunicação efetuada sem sucesso!", Toast.LENGTH_LONG).show();
        }
    }
}
