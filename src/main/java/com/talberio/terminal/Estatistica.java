/*
 * Statistics for one player: running totals of shot time and turn time, counts of shots, turns,
 * extensions and fouls, the longest and shortest shot, and a winner flag. The add and inc methods
 * accumulate values, while the set methods for counts overwrite them. The String getters return an
 * empty string when no data exists, so a screen can show a blank instead of zero.
 */
package com.talberio.terminal;

public class Estatistica {
	// variaveis temporárias
	private int global_tempo_tacadas = 0;
	private int global_tempo_entradas = 0;
	private int global_num_tacadas = 0;
	private int global_num_entradas = 0;
	private int global_max_tempo_tacada = 0;
	/**
	 * Zero means no shot has been recorded yet; setMinTempoTacada relies on this.
	 */
	private int global_min_tempo_tacada = 0;
	private int global_num_extensoes = 0;
	private int global_num_faltas = 0;
	private boolean vencedor = false;
	
	// sets
	public void setVencedor(boolean vencedor) {
		this.vencedor = vencedor;
	}
	public void addTempoTacada(int tempo){
		global_tempo_tacadas += tempo;
	}
	public void addTempoEntrada(int tempo){
		global_tempo_entradas += tempo;
	}
	public void incNumTacadas(){
		global_num_tacadas++;
	}
	public void setNumTacadas(int num_tacadas){
		global_num_tacadas = num_tacadas;
	}
	public void incNumEntradas(){
		global_num_entradas++;
	}
	public void setNumEntradas(int num_entradas){
		global_num_entradas = num_entradas;
	}
	public void setMaxTempoTacada(int tempo){
		// Keeps the largest value seen. Because the field starts at 0, times of zero or less never
		// change it.
		if (tempo > global_max_tempo_tacada) {
			global_max_tempo_tacada = tempo;
		}
	}
	public void setMinTempoTacada(int tempo){
		// The first call replaces the 0 starting value with any time given; later calls keep the
		// smaller one. For example, calls with 12, 8 and 15 leave 8. A time of 0 leaves the field
		// at 0, so the next call replaces it again.
		if (tempo < global_min_tempo_tacada || global_min_tempo_tacada == 0) {
			global_min_tempo_tacada = tempo;
		}
	}
	public void addExtensao(){
		global_num_extensoes++;
	}
	public void setNumExtensoes(int num_extensoes){
		global_num_extensoes = num_extensoes;
	}
	public void addFalta(){
		global_num_faltas++;
	}
	public void setNumFaltas(int num_faltas){
		global_num_faltas = num_faltas;
	}
	
	// gets
	public boolean isVencedor() {
		return vencedor;
	}
	public String getTempoMedioTacada(){
		if (global_num_tacadas > 0) {
			// Integer division drops the fraction: a total of 125 over 4 shots gives "31".
			return Integer.toString(global_tempo_tacadas / global_num_tacadas);
		} else {
			return "";
		}
	}
	public String getTempoMedioEntrada(){
		if (global_num_entradas > 0) {
			// The average turn time is rounded down in the same way, and with no turns the result
			// is blank instead of a division by zero.
			return Integer.toString(global_tempo_entradas / global_num_entradas);
		} else {
			return "";
		}
	}
	public String getTempoEntrada(){
		return Integer.toString(global_tempo_entradas);
	}
	public int getTempoEntradaInt(){
		return global_tempo_entradas;
	}
	public String getTempoMaxTacada(){
		// Returns blank until a positive maximum has been recorded.
		if (global_max_tempo_tacada > 0) {
			return Integer.toString(global_max_tempo_tacada);
		} else {
			return "";
		}
	}
	public String getTempoMinTacada(){
		// Also returns blank while the minimum is still the 0 starting value.
		if (global_min_tempo_tacada > 0) {
			return Integer.toString(global_min_tempo_tacada);
		} else {
			return "";
		}
	}
	public String getExtensoes(){
		return Integer.toString(global_num_extensoes);
	}
	public int getExtensoesInt(){
		return global_num_extensoes;
	}
	public String getFaltas(){
		return Integer.toString(global_num_faltas);
	}
	public int getFaltasInt(){
		return global_num_faltas;
	}
	public String getNumTacadas(){
		return Integer.toString(global_num_tacadas);
	}
	public int getNumTacadasInt(){
		return global_num_tacadas;
	}
	public int getTempoTacada(){
		// Returns the largest shot time recorded, the same value as getTempoMaxTacada but as an
		// int, and 0 when no shot has been recorded.
		return global_max_tempo_tacada;
	}
	public String getNumEntradas(){
		return Integer.toString(global_num_entradas);
	}
	public int getNumEntradasInt(){
		return global_num_entradas;
	}
}
