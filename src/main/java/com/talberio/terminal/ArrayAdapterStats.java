/*
 * Adapter for the statistics table. Each row is a map that may hold "titulo", "item", "item_p1"
 * and "item_p2". getView inflates a new stats_item view for every row. When "titulo" is present,
 * the row shows that title and hides layout_title; otherwise it shows the three item values in the
 * columns defined by the layout. Missing keys give null, which setText shows as empty text.
 */
package com.talberio.terminal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ArrayAdapterStats extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	/**
	 * Holds the map of the row most recently drawn; each getView call overwrites it.
	 */
	HashMap<String, String> resultp = new HashMap<String,String>();
	
	public ArrayAdapterStats(Context context, ArrayList<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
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
		// declara variaveis
		final TextView txtTitulo;
		TextView txtItem;
		TextView txtItemP1; 
		final TextView txtItemP2;
		final LinearLayout layoutTitulo;		
		
		// inflar o layout em que os dados serao mostrados
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates a fresh view for every row and ignores convertView, so settings made for one
		// row never carry over to another.
		View itemView = inflater.inflate(R.layout.stats_item, parent, false);

		resultp = data.get(position);
		
		// mapeia os objectos da tab da view
		layoutTitulo = (LinearLayout) itemView.findViewById(R.id.layout_title);
		txtTitulo = (TextView) itemView.findViewById(R.id.txt_titulo);
		txtItem = (TextView) itemView.findViewById(R.id.txt_item);
		txtItemP1 = (TextView) itemView.findViewById(R.id.txt_item_p1);
		txtItemP2 = (TextView) itemView.findViewById(R.id.txt_item_p2);
		
		// preenche o objecto da view com a informação pretendida
		String titulo = resultp.get("titulo"); 
		// A title row shows txt_titulo and hides layout_title. Rows without a title keep both
		// visibilities as the layout sets them.
		if (titulo != null) {
			txtTitulo.setText(titulo);
			txtTitulo.setVisibility(View.VISIBLE);
			layoutTitulo.setVisibility(View.GONE);
		}
		
		// The item text is set even on title rows, so a title row that also carries item keys
		// still has those values in its hidden layout.
		txtItem.setText(resultp.get("item")); 
		txtItemP1.setText(resultp.get("item_p1"));
		txtItemP2.setText(resultp.get("item_p2"));
		
		return itemView;
	}
}
