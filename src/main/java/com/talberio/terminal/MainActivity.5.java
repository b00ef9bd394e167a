package com.talberio.terminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener{ 
 
	final Context context = this;
	//-------------------------------
    //admin actionbar
	private boolean DialogShowing;	
	
	//ONCREATE VARIABLES ------------------------------------------------
	
	private TextView txt_tempo_jogo; //tempo total de jogo
	private TextView txt_timer_sec; //mostra os segundos da sec
	
	//-------------------------------------------------
	
	private int RACE_TO_SETS = 0;
	private int RACE_TO_PARTIDAS = 0;
	private int RACE_TO_PARTIDAS1 = 0;
	private int RACE_TO_PARTIDAS2 = 0;
	private boolean JOGO_ATRIBUIDO = false; //inicialmente nao existe jogo atribuido
	
	private int res_p1 = 0, res_p2 = 0;
	private int set_p1 = 0, set_p2 = 0;
	
	private TextView txt_set_p1, txt_set_p2,txt_res_p1,txt_res_p2; //dos sets e resultados dos jogos
	private TextView txt_player1, txt_player2; //nomes dos jogadores
	private ImageView btn_start_p1,btn_start_p2;
	private ImageView btn_pause_p1,btn_pause_p2;
	private ImageView btn_stop_p1,btn_stop_p2;
	private ImageView btn_extension_p1,btn_extension_p2;
	private TextView txt_raceto_jogo; //RACETO JOGO (numero de partidas necessárias)
	
	//menu baixo
	private ImageView btn_controlos_clock, btn_expand_collapse,btn_config;
	private ImageView btn_historico,btn_stats,btn_limpa_historico;
	
	//Base
	private LinearLayout topo,fundo;

	private SharedPreferences prefs;
	
	//Audio
	private TextToSpeech tts;
	private static SoundPool soundPool;	
	public int start,stop,falta,extension;
	public int primeiro_aviso,segundo_aviso;
	
    GlobalClass globalVariable;
	
	//resolucao horizontal e densidade do ecran
	private int horizontal,densidade;
	
	@SuppressWarnings("deprecation")
	public void onInit(int status) {

	    if (status != TextToSpeech.SUCCESS) {
	    	Toast.makeText(this, getResources().getString(R.string.erro_tts), Toast.LENGTH_SHORT).show();
    	}
	} 
	
	//Sons START e STOP
	@SuppressWarnings("deprecation")
	public void PlayStart(){
		
			//Som avisarStart
			if (globalVariable.configuracoes.getAvisoStart() == true) {
				try {
					if (globalVariable.configuracoes.getTipoAvisoStart() == Config.AudioAviso.SOM) {
						//se o som nao tocar tenta os outros sons carregados
						int unic = soundPool.play(start, 1, 1, 1, 0, 1);
						if(unic == 0) { unic = soundPool.play(stop, 1, 1, 1, 0, 1); }
						if(unic == 0) { soundPool.play(segundo_aviso, 1, 1, 1, 0, 1); }
						
					} else {
						tts.speak(globalVariable.configuracoes.getTextStart(),TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
	}
	
	@SuppressWarnings("deprecation")
	public void PlayStop(){
		
			//SOM AVISAR STOP
			if (globalVariable.configuracoes.getAvisoStop() == true) {
				try {
					if (globalVariable.configuracoes.getTipoAvisoStop() == Config.AudioAviso.SOM) {
						int unic = soundPool.play(stop, 1, 1, 1, 0, 1);
						if(unic == 0) { unic = soundPool.play(start, 1, 1, 1, 0, 1); }
						if(unic == 0) { soundPool.play(segundo_aviso, 1, 1, 1, 0, 1); }
						
					} else {
						tts.speak(globalVariable.configuracoes.getTextStop(),TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		 	
	}
	
	@SuppressWarnings("deprecation")
	public void PlayExtension(){
		
			//Som avisarExtensão
			if (globalVariable.configuracoes.getAvisoExtensao() == true) {
				try {
					if (globalVariable.configuracoes.getTipoAvisoExtensao() == Config.AudioAviso.SOM) {
						soundPool.play(extension, 1, 1, 1, 0, 1);
						} else {
						tts.speak(globalVariable.configuracoes.getTextExtension(), TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
	}
	
	@SuppressWarnings("deprecation")
	public void PlayFalta()
	{
			//Som avisar falta
			if (globalVariable.configuracoes.getAvisofalta() == true) {
				try {
					if (globalVariable.configuracoes.getTipoAvisoFalta() == Config.AudioAviso.SOM) {
						soundPool.play(falta, 1, 1, 1, 0, 1);
					} else {
						tts.speak(globalVariable.configuracoes.getTextFalta(), TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
						
			}
		
	}
	
	
	@SuppressWarnings("deprecation")
	public void PlayPrimeiroAviso(){
		
			if (globalVariable.configuracoes.getPrimeiroAviso() == true) {
				//ativo o aviso do primeiro tempo
				try {
					if (globalVariable.configuracoes.getTipoPrimeiroAviso() == Config.AudioAviso.SOM) {
						soundPool.play(primeiro_aviso, 1, 1, 1, 0, 1);
					} else {
						tts.speak(globalVariable.configuracoes.getTextPrimeiroAviso(),TextToSpeech.QUEUE_FLUSH, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
	}
	
	
	@SuppressWarnings("deprecation")
	public void PlaySegundoAviso(int tempoAtual){
		//-----------------------------------------------------------------
		
			//ativo o aviso do segundo tempo
			if (globalVariable.configuracoes.getSegundoAviso() == true) {
				try {
					if (globalVariable.configuracoes.getModoSegundoAviso() == Config.TipoAviso.CONTINUO){
						
						if (globalVariable.configuracoes.getTipoSegundoAviso() == Config.AudioAviso.SOM) {
							//segundo_aviso
							int unic = soundPool.play(segundo_aviso, 1, 1, 1, 0, 1);
							if(unic == 0) { unic = soundPool.play(start, 1, 1, 1, 0, 1); }
							if(unic == 0) { soundPool.play(stop, 1, 1, 1, 0, 1); }
						} else {
							if(tempoAtual == globalVariable.configuracoes.getTempoSegundoAviso()) {
								//aviso sonoro para o segundo tempo
								tts.speak(globalVariable.configuracoes.getTextSegundoAviso(),TextToSpeech.QUEUE_FLUSH, null);

								} else {
								//diz os segundos que faltam
								tts.speak(Integer.toString(tempoAtual),TextToSpeech.QUEUE_FLUSH, null);
								}
							  }
								
						} else {
							//TIPO DE SEGUNDO AVISO É ÚNICO
							if(tempoAtual == globalVariable.configuracoes.getTempoSegundoAviso()) {
								//aviso sonoro para o segundo tempo
								if (globalVariable.configuracoes.getTipoSegundoAviso() == Config.AudioAviso.SOM) {
									//segundo_aviso
									int unic = soundPool.play(segundo_aviso, 1, 1, 1, 0, 1);
									if(unic == 0) { unic = soundPool.play(start, 1, 1, 1, 0, 1); }
									if(unic == 0) { soundPool.play(stop, 1, 1, 1, 0, 1); }
								} else { 
									tts.speak(globalVariable.configuracoes.getTextSegundoAviso(),TextToSpeech.QUEUE_FLUSH, null);
								}
							}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
	
	public void MostraVersaoPRO(){
		
			if(DialogShowing) return;
			
	    	DialogShowing = true;
	    	
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
	    	builder.setCancelable(false);
		    
			builder.setIcon(R.drawable.ic_error_red);
    		builder.setTitle(R.string.limitacao_versao_lite);
		    builder.setMessage(R.string.atingiu_limite_partidas_lite);
    		
	    	builder.setPositiveButton(R.string.get_pro, new DialogInterface.OnClickListener() {
		    	
			    public void onClick(DialogInterface dialog, int id) {
				
					DialogShowing = false;
				
					Intent send_intent = new Intent(Intent.ACTION_VIEW);
					startActivity(send_intent);
				
				}
				
	    	});
		
	    	builder.setNegativeButton(R.string.agora_nao, new DialogInterface.OnClickListener() {
		    
			    public void onClick(DialogInterface dialog, int id) {
    				DialogShowing = false;
				}
	    		
    		});
	    	
		    AlertDialog dialog = builder.create();
		    dialog.show();
	
    
    }
	
	
	//ajusta os objectos de acordo com a densidade e a resolucao horizontal do ecran
	public void ArranjaOjetosDisplay() 
	{
		    switch (densidade) {
			
		    case DisplayMetrics.DENSITY_LOW: //densidade 120
			    break;
		
			case DisplayMetrics.DENSITY_MEDIUM: //densidade 160
				if (horizontal < 500) {
					AjustaObjsControlo(30, false);
					AjustaObjsTempo(0, 5);
					AjustaObjsResultado(80, 50);
				} else if (horizontal < 1000) {
					topo.getLayoutParams().height = 80;
					fundo.getLayoutParams().height = 70;
					AjustaObjsTempo(0, 20);
					AjustaObjsNomes(30);
					AjustaObjsResultado(150, 100);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
						txt_timer_sec.setTextSize(100);
					}
				} else if (horizontal < 1200) {
					topo.getLayoutParams().height = 80;
					fundo.getLayoutParams().height = 70;
					AjustaObjsTempo(60, 40);
					AjustaObjsNomes(35);
					AjustaObjsResultado(190, 130);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
						txt_timer_sec.setTextSize(130);
					}
				} else {
					topo.getLayoutParams().height = 100;
					fundo.getLayoutParams().height = 80;
					AjustaObjsNomes(40);
					AjustaObjsControlo(70, true);
					AjustaObjsTempo(80, 40);
					AjustaObjsResultado(240, 160);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
						txt_timer_sec.setTextSize(170);
					}
				}
			   break;				
			  
			case DisplayMetrics.DENSITY_TV: //densidade 213
				topo.getLayoutParams().height = 90;
				fundo.getLayoutParams().height = 70;
				AjustaObjsControlo(70, false);
				AjustaObjsNomes(30);
				AjustaObjsTempo(80, 40);
				AjustaObjsResultado(180, 120);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
					txt_timer_sec.setTextSize(120);
				}
			   break;
			  
			case DisplayMetrics.DENSITY_HIGH: //densidade 240
				if (horizontal < 1000) {
					AjustaObjsControlo(50, false);
					AjustaObjsTempo(0, 10);
				}
			   break;
				
		    case DisplayMetrics.DENSITY_XHIGH:  //densidade 320
				if (horizontal < 1200) {
					AjustaObjsControlo(60, false);
					AjustaObjsTempo(0, 20);
				} else if (horizontal > 1300) {
					topo.getLayoutParams().height = 120;
					fundo.getLayoutParams().height = 80;
					AjustaObjsNomes(50);
					AjustaObjsControlo(80, true);
					AjustaObjsTempo(100, 40);
					AjustaObjsResultado(250, 170);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
						txt_timer_sec.setTextSize(170);
					}
				} else {
					AjustaObjsTempo(0, 60);
				}
			   break;
			  
		    case DisplayMetrics.DENSITY_XXHIGH: //densidade 480
				if (horizontal > 1900) {
					AjustaObjsControlo(150, true);
					AjustaObjsTempo(0, 20);
				}
			   break;

		    default:
			    AjustaObjsTempo(0, 20);
			    break;
					   
	    }
	}

	public void AjustaObjsControlo(int tamanho_btn,boolean expand) 
	{
		
		// Tamanh alterado em codigo
		btn_controlos_clock.getLayoutParams().width = tamanho_btn;
		btn_config.getLayoutParams().width = tamanho_btn;
		if (expand == true) {
				btn_expand_collapse.getLayoutParams().width = tamanho_btn;
			}
		btn_stats.getLayoutParams().width = tamanho_btn;
		btn_historico.getLayoutParams().width = tamanho_btn;
		btn_limpa_historico.getLayoutParams().width = tamanho_btn;
		  		   
	}
	
	public void AjustaObjsTempo(int menu_ancho,int menu_alto) 
	{
		if (menu_ancho > 0) {
	    		   btn_start_p1.getLayoutParams().width = menu_ancho;
	    		   btn_start_p2.getLayoutParams().width = menu_ancho;
	    		   btn_pause_p1.getLayoutParams().width = menu_ancho;
	    		   btn_pause_p2.getLayoutParams().width = menu_ancho;
	    		   btn_stop_p1.getLayoutParams().width = menu_ancho;
	    		   btn_stop_p2.getLayoutParams().width = menu_ancho;
	    		   btn_extension_p1.getLayoutParams().width = menu_ancho;
	    		   btn_extension_p2.getLayoutParams().width = menu_ancho;		   		   	
		}
		
	}
	
	
	public void AjustaObjsNomes(int taman_font) 
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				txt_player1.setTextSize(taman_font);
    			txt_player2.setTextSize(taman_font);
		}
	}
	
	public void AjustaObjsResultado(int tamanho_segundalinha,int tamanho_segundosec) 
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				txt_res_p1.setTextSize(tamanho_segundalinha);
    			txt_res_p2.setTextSize(tamanho_segundalinha);
			
				txt_res_p1.setTag(R.id.digit_2,tamanho_segundalinha);
				txt_res_p2.setTag(R.id.digit_2,tamanho_segundalinha);
				txt_res_p1.setTag(R.id.digit_3,tamanho_segundosec);
				txt_res_p2.setTag(R.id.digit_3,tamanho_segundosec);
			
				txt_tempo_jogo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}
	}
	
	//VERSÃO COMPRADA
	public boolean VerificaLicenca(){
			try {
				prefs = getSharedPreferences("config", 0);
				String codigo_compra = prefs.getString("codigo_compra", "");
				String codigo_bloqueado = prefs.getString("codigo_bloqueado", ""); //para verificar
			
				//se a versão ainda não foi comprada
				if (codigo_compra.equals("")) return false;
			
				//verifica se foi comprada
				if (!VerificaCodigoCompra(codigo_compra)) return false;
				//se o código de bloqueado está correto
				if (VerificaCodigoBloqueio(codigo_bloqueado)) { 
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
				}
	}
		
	//VALIDADE VERSÃO COMPRADA
	public boolean VersaoComprada() {
			try {
				prefs = getSharedPreferences("config", 0);
				String codigo_compra = prefs.getString("codigo_compra", "");
			
				//se a versão ainda não foi comprada
				if (codigo_compra.equals("")) return false;
			
				//verifica se foi comprada
				if (!VerificaCodigoCompra(codigo_compra)) return false;
			
				return true;
			
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
	}
		
	    public boolean VerificaPwdAdmin(String pwd) {
	    
    		try {
    		
    			if (pwd.equalsIgnoreCase(globalVariable.configuracoes.getPwdAdmin()) == true) {
    			
	    			return true;
				
    			}
   
		    } catch (Exception e) {
    			

					e.printStackTrace();
			
		    }
		
		    return false;
		
	    }
	    	    
	    public boolean VerificaCodigoCompra(String cod_compra) {
		
	    	try {
    		
				String codigo_de_compra = encrypt2(GlobalClass.CODIGO_ID_INI + new StringBuilder(globalVariable.ID_DEVICE).reverse().toString() + GlobalClass.CODIGO_ID_FIM);
				
		        if (cod_compra.equals(codigo_de_compra)) return true;

			} catch (Exception e) {
				
				
				e.printStackTrace();
		    }
 
    		
    		return false;
		
	}
	    
	    public String getIdHash() {
	    	
	        try {
								
				return encrypt2(GlobalClass.CODIGO_ID_INI + new StringBuilder(globalVariable.ID_DEVICE).reverse().toString() + GlobalClass.CODIGO_ID_FIM);
			
			
			} catch (Exception e) {
				
    		
				e.printStackTrace();
		
    		}
	        
	        return "";
	    	
	    }
	    
	    public String getCodigoBloqueado(boolean bloqueado) {
	    	
	        try {
		    String bloqueado_int = "0";
	    		
		        if (bloqueado == true) bloqueado_int = "1";
		   
				return encrypt2(GlobalClass.CODIGO_ID_INI + new StringBuilder(globalVariable.ID_DEVICE).reverse().toString() + GlobalClass.CODIGO_ID_FIM + bloqueado_int);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
	        return "";
	    	
	    }
	    	    
	    public boolean VerificaCodigoBloqueio(String cod_bloqueio) {
	    	try {
	    	
	    		if (cod_bloqueio.equals(encrypt2(GlobalClass.CODIGO_ID_INI + new StringBuilder(globalVariable.ID_DEVICE).reverse().toString() + GlobalClass.CODIGO_ID_FIM + "0"))) return true;
	    	
			} catch (Exception e) {
				
    		
				e.printStackTrace();
		
			}
		
	    	return false;
	    }
	    

	    
	    //Envia email de Log
	    public void SendEmail(String[] destinatario,String assunto_email,String corpo) {
	        Intent email = new Intent(Intent.ACTION_SEND);
	        email.setData(Uri.parse("mailto:"));
	        email.putExtra(Intent.EXTRA_EMAIL, destinatario);
	        email.putExtra(Intent.EXTRA_SUBJECT, assunto_email); 
	        email.putExtra(Intent.EXTRA_TEXT, corpo);

	        //need this to prompts email client only
	        email.setType("message/rfc822");

	        startActivity(Intent.createChooser(email, "Email"));
	    }   
	
		public static byte[] encrypt(String text) throws Exception {
			MessageDigest md;
			md = MessageDigest.getInstance("SHA-1");
			md.reset();
			md.update(text.getBytes());
			byte[] shadigest2 = md.digest();
			return shadigest2;
			
		}
		
		private static String toHex(byte[] hash)
		{
			BigInteger bi = new BigInteger(1, hash);
			String hex = bi.toString(16);
			//completa com zeros a esquerda ate ter 2 digitos por byte
			int paddingLength = (hash.length * 2) - hex.length();
			if(paddingLength > 0)
			{
				return String.format("%0"  +paddingLength + "d", 0) + hex;
			}else{
				return hex;
			}
		}
		
		public static String encrypt2(String text) throws Exception {
			MessageDigest md;
			md = MessageDigest.getInstance("SHA-1");
			md.reset();
			md.update(text.getBytes());
			byte[] shadigest = md.digest();
			String result = toHex(shadigest);
			
			return result;
			
		}
		
		public boolean GravaPasseVIP(String password_atribuida)
		{	
			prefs = getSharedPreferences("config", 0);
        	SharedPreferences.Editor editorP = prefs.edit();
        	editorP.putString("vip_pass", password_atribuida); // value to store
        	
            if (editorP.commit()) { 	       	
	       	 	
	       	 	Toast.makeText(context, getResources().getString(R.string.passe_vip_guardado) , Toast.LENGTH_LONG).show();
	       	 	return true;
	       	 	
            }
			
			return false;
		}
	    

	    public void PretendeComecarIntervalo(final int jogador) {
	       
	    	if(DialogShowing) return;
							
			DialogShowing = true;
			
			String nomeJogador = "";
			
			if (jogador == 1) { 
				nomeJogador = txt_player1.getText().toString();
			} else {
				nomeJogador = txt_player2.getText().toString();
			}
	    
			final String nome_jogador = nomeJogador;
	    	
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	
	    	builder.setCancelable(false);
		    
			builder.setIcon(R.drawable.ic_mostra_controlo_shotclock);
			
	    	builder.setTitle(getString(R.string.pretende_comecar_intervalo) + " " + nome_jogador + "?");
			
	    	builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
		    	
			    public void onClick(DialogInterface dialog, int id) {
				
					DialogShowing = false;
					
					iniciaIntervalo(jogador);
				
				}
				
	    	});
					
		    builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
		    
		    public void onClick(DialogInterface dialog, int id) {
    				DialogShowing = false;
	    		}
    		
    		});
	    	
		    AlertDialog dialog = builder.create();
		    dialog.show();
			
		} 
	 
	 public void PretendeTerminarIntervalo(final int jogador) {
	       
	    	if(DialogShowing) return;
							
			DialogShowing = true;
			
			String nomeJogador = "";
			
			if (jogador == 1) { 
				nomeJogador = txt_player1.getText().toString();
			} else {
				nomeJogador = txt_player2.getText().toString();
			}
	    
			final String nome_jogador = nomeJogador;
	    	
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	
	    	builder.setCancelable(false);
		    
			builder.setIcon(R.drawable.ic_mostra_controlo_shotclock);
			
	    	builder.setTitle(getString(R.string.pretende_terminar_intervalo) + " " + nome_jogador + "?");
			
	    	builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
		    	
			    public void onClick(DialogInterface dialog, int id) {
				
					DialogShowing = false;
					
					terminaIntervalo(jogador);
				
				}
				
	    	});
					
		    builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
		    
		    public void onClick(DialogInterface dialog, int id) {
    				DialogShowing = false;
	    		}
    		
    		});
	    	
		    AlertDialog dialog = builder.create();
		    dialog.show();
			
		} 
	  
	public void PreparaSets() {
										
			//RESETA O NR DE EXTENSOES NO INICIO DE UM JOGO
			ResetExtensoes();
			
			//**********************************
			// VERIFICA SE EXISTE MAIS DE 1 SET
			//**********************************
			if (globalVariable.configuracoes.getUsaSets()) {
	    			
	    		if (RACE_TO_SETS != globalVariable.configuracoes.getRaceToSets()) {
	    				//apenas reseta os sets quando é efectuada uma mudança dos mesmos
	    				set_p1 = 0;
	    				set_p2 = 0;
	    				
	    				//reinicia o texto
	    				txt_set_p1.setText(R.string.zero);
	    				txt_set_p2.setText(R.string.zero);
    					RACE_TO_SETS = globalVariable.configuracoes.getRaceToSets();
	    			}
	    			
	    		if (RACE_TO_PARTIDAS != globalVariable.configuracoes.getRaceToPartidas()) {	
    					if (globalVariable.configuracoes.getRaceToPartidas1() != globalVariable.configuracoes.getRaceToPartidas2()) {
    						txt_raceto_jogo.setText(globalVariable.configuracoes.getRaceToPartidas1() + " | " + globalVariable.configuracoes.getRaceToPartidas2());
    					} else {
	    					txt_raceto_jogo.setText(Integer.toString(globalVariable.configuracoes.getRaceToPartidas1()));
	    				}
    	
	    				res_p1 = 0;
	    				res_p2 = 0;
	    				
	    				//reinicia o texto
	    				txt_res_p1.setText(R.string.zero);
	    				txt_res_p2.setText(R.string.zero);
	    				
						//apenas reseta os resultados quando é efectuada uma mudança dos mesmos
    					RACE_TO_PARTIDAS = globalVariable.configuracoes.getRaceToPartidas();
    					RACE_TO_PARTIDAS1 = globalVariable.configuracoes.getRaceToPartidas1();
    					RACE_TO_PARTIDAS2 = globalVariable.configuracoes.getRaceToPartidas2();
	    				
	    		}
    			
	    			
	    		if (RACE_TO_SETS > 1) { //TEM DE SER PELO MENOS 2 PARA SER VALIDO
					MostraSets(true);
				} else {
					MostraSets(false);
				}

    		} else {
    			//--------------------------------------------------
    			//NÃO EXISTE SETS APENAS MOSTRA OS RESULTADOS!	
				MostraSets(false);
			}
	    		    		
	    	if (JOGO_ATRIBUIDO) {
		    		txt_raceto_jogo.setVisibility(View.VISIBLE);
	    	} else {
		    		txt_raceto_jogo.setVisibility(View.INVISIBLE);
	    	}
							
		}

	    public void PretendeFecharSet(final int jogador) {
	        
    	
	    	if(DialogShowing) return;
							
			DialogShowing = true;
	    	
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	
	    	builder.setCancelable(false);
		    
			builder.setIcon(R.drawable.ic_exit_red);
			
	    	builder.setTitle(getString(R.string.fechar_set) + "?");
			
	    	builder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
		    	
			    public void onClick(DialogInterface dialog, int id) {
				
					DialogShowing = false;
				
					FecharSet(jogador);
				
				}
				
	    	});
					
		    builder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
		    
		    public void onClick(DialogInterface dialog, int id) {
    				DialogShowing = false;
	    		}
    		
    		});
	    	
		    AlertDialog dialog = builder.create();
		    dialog.show();
			
		}
		 
		
}
