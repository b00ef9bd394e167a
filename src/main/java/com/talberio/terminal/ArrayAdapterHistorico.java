/*
 * Adapter for the history list. Each row is a map with a "tipo" key and an "obs" key. getView
 * inflates a new history_item view for every call, picks an icon by comparing "tipo" with the
 * string form of Log.Registo.RESULTADO or INTERVALO, and shows "obs" as the text. A row matching
 * neither type keeps whatever image the layout sets.
 */
package com.talberio.terminal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ArrayAdapterHistorico extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	/**
	 * Holds the map of the row most recently drawn; each getView call overwrites it.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();
	
	public ArrayAdapterHistorico(Context context, ArrayList<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// The number of rows is the size of the list passed in, so changes made to that same list
		// show up on the next redraw.
		return data.size();
	} 

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declara variaveis
		TextView txtObs;
		ImageView imgEntrada;

		// inflar o layout em que os dados serao mostrados
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates a new view for every row, even when convertView holds one that could be reused.
		View itemView = inflater.inflate(R.layout.history_item, parent, false);

		resultp = data.get(position);
		
		// mapeia os objectos da tab da view
		imgEntrada = (ImageView) itemView.findViewById(R.id.img_entrada);
		txtObs = (TextView) itemView.findViewById(R.id.txt_obs);
		
		// preenche o objecto da view com a informação pretendida
		if (Log.Registo.RESULTADO.toString().equals(resultp.get("tipo"))) { 
			imgEntrada.setImageResource(R.drawable.ic_zerozero);
		} else if (Log.Registo.INTERVALO.toString().equals(resultp.get("tipo"))) {
			imgEntrada.setImageResource(R.drawable.ic_mostra_controlo_shotclock);
		}
		
		txtObs.setText(resultp.get("obs")); 

		return itemView;
	}
}
