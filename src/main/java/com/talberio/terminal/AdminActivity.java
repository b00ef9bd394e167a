/*
 * Administrator settings screen. It loads the shared configuration held on the application object
 * into the form, where the user edits the tournament, key and table codes, the operating mode and
 * the admin password, and then writes the values back. onCreate looks up every view before calling
 * CarregaPreferencias, because that method writes straight into those views. Saving updates both
 * the private "config" preference file and the in-memory configuration object, so code that reads
 * globalVariable sees the change at once. The mode radio buttons write to the in-memory
 * configuration as soon as they are clicked, so Cancel, which reloads from that object, keeps the
 * mode that was last clicked.
 */
package com.talberio.terminal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Activity behind the activity_admin layout. Each field below is bound once in onCreate and is
 * used by the listeners and helper methods for the life of the screen.
 */
public class AdminActivity extends Activity {

	// variaveis locais
	private ImageView btn_back;
	private ImageView btn_gravaconfig;
	private ImageView btn_cancelaconfig;
	private EditText txt_codigo1;
	private EditText txt_codigo2;
	private EditText txt_codigo3;
	private TextView lbl_script_rececao;
	private TextView lbl_script_envio;
	private EditText txt_pwd_nova;
	private EditText txt_pwd_confirmar;
	private Button btn_config_rececao;
	private Button btn_config_envio;
	private Button btn_solicitar;
	private Button btn_inserir;
	private Button btn_alterar_pwd;
	private RadioButton rdb_standalone;
	private RadioButton rdb_live;
	
	// shared preferences
	private SharedPreferences prefs;
	
	// variaveis globais
	GlobalClass globalVariable;
	
	/**
	 * Builds the screen in a fixed order: inflate the layout, get the application-wide
	 * configuration, bind the views, fill them from the configuration, and attach the listeners
	 * last so that no handler runs against an empty form.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin);

		// definir variaveis globais
		this.globalVariable = (GlobalClass) getApplicationContext();
		
		// obter valores dos objectos de interface com o utilizador
		btn_back = (ImageView) findViewById(R.id.img_back);
		btn_gravaconfig = (ImageView) findViewById(R.id.btn_grava_config);
		btn_cancelaconfig = (ImageView) findViewById(R.id.btn_cancela_config);
		rdb_standalone = (RadioButton) findViewById(R.id.rdb_standalone);
		rdb_live = (RadioButton) findViewById(R.id.rdb_live);
		txt_codigo1 = (EditText) findViewById(R.id.txt_codigo1);
		txt_codigo2 = (EditText) findViewById(R.id.txt_codigo2);
		txt_codigo3 = (EditText) findViewById(R.id.txt_codigo3);
		lbl_script_rececao = (TextView) findViewById(R.id.lbl_script_rececao);
		lbl_script_envio = (TextView) findViewById(R.id.lbl_script_envio);
		txt_pwd_nova = (EditText) findViewById(R.id.txt_pwd_nova);
		txt_pwd_confirmar = (EditText) findViewById(R.id.txt_pwd_confirmar);
		btn_config_rececao = (Button) findViewById(R.id.btn_config_rececao);
		btn_config_envio = (Button) findViewById(R.id.btn_config_envio);
		btn_solicitar = (Button) findViewById(R.id.btn_solicitar);
		btn_inserir = (Button) findViewById(R.id.btn_inserir);
		btn_alterar_pwd = (Button) findViewById(R.id.btn_alterar_pwd);
		
		// carregar preferências
		this.CarregaPreferencias();
		
		// Listeners da interface ao utilizador
		btn_config_rececao.setOnClickListener(new View.OnClickListener() {
			// Clears focus first so that any text field being edited gives up focus before the
			// reception-script screen opens on top.
			public void onClick(View v) {
				// remover o foco dos outros objectos da form
				LimpaFocus();
				MostraConfigRececao();

			}
		});
		btn_config_envio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// remover o foco dos outros objectos da form
				LimpaFocus();
				MostraConfigEnvio();

			}
		});
		// Only clears focus from the text fields and starts no other action.
		btn_solicitar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// remover o foco dos outros objectos da form
				LimpaFocus();

			}
		});
		// Like the request button, this only clears focus from the text fields.
		btn_inserir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// remover o foco dos outros objectos da form
				LimpaFocus();

			}
		});		
		// Focus is cleared before the password fields are read, so the values checked are the last
		// ones typed.
		btn_alterar_pwd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// remover o foco dos outros objectos da form
				LimpaFocus();
				AlterarPwdAdmin();
				
			}
		});
		btn_gravaconfig.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GravaPreferencias();
			}
		});
		
		// Restores the form from the in-memory configuration rather than from the preference file,
		// which drops any edits made since the last save.
		btn_cancelaconfig.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CarregaPreferencias();
				Toast.makeText(AdminActivity.this,getResources().getString(R.string.alteracoes_canceladas),Toast.LENGTH_SHORT).show();
			}
		});
		
		// Closes this screen and returns to the previous one without saving.
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// Sets the mode from the current state of rdb_live: LIVE if it is checked, STANDALONE
		// otherwise.
		rdb_live.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (rdb_live.isChecked()) {
					globalVariable.configuracoes.setModoFuncionamento(Config.ModoFuncionamento.LIVE);
				} else {
					globalVariable.configuracoes.setModoFuncionamento(Config.ModoFuncionamento.STANDALONE);
				}
			}
		});
		
		// Reads rdb_live instead of itself, so both radio listeners pick the mode by the same
		// test.
		rdb_standalone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (rdb_live.isChecked()) {
					globalVariable.configuracoes.setModoFuncionamento(Config.ModoFuncionamento.LIVE);
				} else {
					globalVariable.configuracoes.setModoFuncionamento(Config.ModoFuncionamento.STANDALONE);
				}
			}
		});

	}
	
	/**
	 * Carrega preferências armazenadas
	 */
	protected void CarregaPreferencias(){
		// carregar a configuração
		txt_codigo1.setText(globalVariable.configuracoes.getTorneio());
		// The key and table codes go into the second and third code fields, matching the order in
		// which GravaPreferencias reads them back.
		txt_codigo2.setText(globalVariable.configuracoes.getChave());
		txt_codigo3.setText(globalVariable.configuracoes.getMesa());		
		lbl_script_rececao.setText(globalVariable.configuracoes.getUrlRececao());
		lbl_script_envio.setText(globalVariable.configuracoes.getUrlEnvio());
		
		// carregar o modo de funcionamento
		if (globalVariable.configuracoes.getModoFuncionamento() == Config.ModoFuncionamento.STANDALONE) {
			// Any mode other than STANDALONE is shown by checking rdb_live.
			rdb_standalone.setChecked(true);
		} else {
			rdb_live.setChecked(true);
		}
	}
	
	/**
	 * grava configuração global
	 */
	protected void GravaPreferencias(){
		// abrir o ficheiro de preferências
		prefs = getSharedPreferences("config",MODE_PRIVATE);
		// Every put below is staged on this editor and only reaches the file when commit runs at
		// the end.
		SharedPreferences.Editor editor = prefs.edit();
		
		// obter o código do torneio
		String codigo1 = txt_codigo1.getText().toString();
		// Each code is written under its own preference key and also set on the in-memory
		// configuration, so both stores hold the same value.
		editor.putString("adm_codigo1",codigo1);
		globalVariable.configuracoes.setTorneio(codigo1);
		
		// obter o código da chave
		String codigo2 = txt_codigo2.getText().toString();
		editor.putString("adm_codigo2",codigo2);
		globalVariable.configuracoes.setChave(codigo2);
	
		// obter o código da mesa
		String codigo3 = txt_codigo3.getText().toString();
		editor.putString("adm_codigo3",codigo3);
		globalVariable.configuracoes.setMesa(codigo3);
		
		// obter o modo de funcionamento
		if (rdb_standalone.isChecked()) {
			// The mode is set only on the in-memory configuration; no preference key is written
			// for it here.
			globalVariable.configuracoes.setModoFuncionamento(Config.ModoFuncionamento.STANDALONE);
		} else {
			globalVariable.configuracoes.setModoFuncionamento(Config.ModoFuncionamento.LIVE);
		}
		
		// grava as preferências
		if (editor.commit()) {
			// commit writes synchronously and returns false if the write fails, so the
			// confirmation appears only after a successful save; a failed save shows no message.
			Toast.makeText(this,getResources().getString(R.string.preferencias_guardadas),Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * grava uma nova password para o acesso de administrador
	 * 
	 * @param pwd
	 */
	protected void GravaPreferenciasPwdAdmin(String pwd){
		//abrir o ficheiro de preferências
		prefs = getSharedPreferences("config",MODE_PRIVATE);
		// Uses the same "config" preference file as GravaPreferencias, under its own key
		// "adm_pwd".
		SharedPreferences.Editor editor = prefs.edit();
		
		// The password is stored in both the preference file and the in-memory configuration, so
		// it takes effect without a restart.
		editor.putString("adm_pwd",pwd);
		globalVariable.configuracoes.setPwdAdmin(pwd);
		
		// grava as preferências
		if (editor.commit()) {
			Toast.makeText(this,"Palavra-passe alterada com sucesso!",Toast.LENGTH_SHORT).show();
		}
	}
	
	public void MostraConfigRececao() {
		Intent i = new Intent(this, ScriptRececaoActivity.class);
		startActivity(i);
	}
	
	public void MostraConfigEnvio() {
		Intent i = new Intent(this, ScriptEnvioActivity.class);
		startActivity(i);
	}

	/**
	 * Checks the input before saving. An empty new password, or one that differs from the
	 * confirmation field, shows a message and returns without writing anything. For example, "abc"
	 * with confirmation "abd" fails the second check.
	 */
	public void AlterarPwdAdmin() {
		String nova_pwd = txt_pwd_nova.getText().toString();
		
		if (nova_pwd.equals("")) {
			Toast.makeText(this,"Deve inserir a nova palava-passe.",Toast.LENGTH_LONG).show();
			
			return;
		} 
		
		// Comparison is exact and case-sensitive, with no trimming of spaces.
		if (!nova_pwd.equals(txt_pwd_confirmar.getText().toString())) {
			Toast.makeText(this,"As palavas inseridas não coincidem!",Toast.LENGTH_LONG).show();
			
			return;
		}
		
		// guardar a nova password no ficheiro de preferências
		GravaPreferenciasPwdAdmin(nova_pwd);
	}

	/**
	 * Removes focus from all five text fields so that no field keeps the cursor or keyboard while
	 * a button action runs.
	 */
	protected void LimpaFocus() {
		txt_codigo1.clearFocus();
		txt_codigo2.clearFocus();
		txt_codigo3.clearFocus();
		txt_pwd_nova.clearFocus();
		txt_pwd_confirmar.clearFocus();
	}

}
