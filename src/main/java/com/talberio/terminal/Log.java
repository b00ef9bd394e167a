/*
 * Records one timestamped match event for a player: a score change, a shot-clock entry event or a
 * break event. Each constructor fixes the kind in tipoRegisto and reads the phone clock once,
 * keeping both the epoch milliseconds and an HH:mm:ss text in the default time zone. Fields that
 * belong to the other kinds stay null or 0. The getters turn an entry into display text, and
 * callers subtract getTempoLong of paired entries to measure durations.
 */
package com.talberio.terminal;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {

    public enum Jogador {PLAYER1, PLAYER2}

    public enum Registo {RESULTADO, ENTRADA, INTERVALO}

    /**
     * INICIO, FIM and FALTA share their names with Intervalo but are separate constants, so each
     * switch must use the enum that matches the entry's kind.
     */
    public enum ShotClock {INICIO, FIM, EXTENSAO, FALTA}

    public enum Intervalo {INICIO, FIM, FALTA}

    // definicao das Enuns
    private Jogador player;
    private Registo tipoRegisto;
    private ShotClock tipoEntrada;
    private Intervalo tipoIntervalo;

    // tempo actual
    private String str_tempo;
    /**
     * Taken from the same Date as str_tempo, so the text and the number always describe the same
     * instant.
     */
    private Long long_tempo;

    // resultados
    private int resultado1;
    private int resultado2;
    private int resultadoSet1;
    private int resultadoSet2;

    public Log(Jogador player, int resultado1, int resultado2, int resultadoSet1, int resultadoSet2) {
        // Resultados
        // definir resultados
        tipoRegisto = Registo.RESULTADO;
        this.player = player;
        this.resultado1 = resultado1;
        this.resultado2 = resultado2;
        this.resultadoSet1 = resultadoSet1;
        this.resultadoSet2 = resultadoSet2;
        // tempo local do telemovel
        Date date = new Date();
        // get the formatter
        SimpleDateFormat myFormat = new SimpleDateFormat("HH:mm:ss");
        long_tempo = date.getTime();
        str_tempo = myFormat.format(date);
    }

    public Log(Jogador player, ShotClock tipoEntrada) {
        // ShotClock status
        tipoRegisto = Registo.ENTRADA;
        this.tipoEntrada = tipoEntrada;
        this.player = player;
        // tempo local do telemovel
        Date date = new Date();
        // get the formatter
        SimpleDateFormat myFormat = new SimpleDateFormat("HH:mm:ss");
        long_tempo = date.getTime();
        str_tempo = myFormat.format(date);
    }

    public Log(Jogador player, Intervalo tipoIntervalo) {
        // Intervalo status
        tipoRegisto = Registo.INTERVALO;
        this.tipoIntervalo = tipoIntervalo;
        this.player = player;
        // tempo local do telemovel
        Date date = new Date();
        // get the formatter
        SimpleDateFormat myFormat = new SimpleDateFormat("HH:mm:ss");
        long_tempo = date.getTime();
        str_tempo = myFormat.format(date);
    }

    public String getRegistoSets() {
        // retornar dados em forma de texto
        String registo = getResultadoSet();
        return registo;
    }

    /**
     * A score gives text such as 3 - 2, and a break gives text such as Intervalo (Player 2) ->
     * fim: 14:05:33. A shot-clock event gives the same form starting with Entrada. Each switch
     * reads only the enum that the constructor set for this kind, so it never sees null.
     */
    public String getRegisto() {
        // retornar dados em forma de texto
        String registo = "";
        if (tipoRegisto == Registo.RESULTADO) {
            registo = getResultado();
        } else {
            if (tipoRegisto == Registo.INTERVALO) {
                // intervalos
                String horas;
                horas = getTempoStr();
                String nomeplayer = "Player 1";
                if (player != Jogador.PLAYER1) {
                    nomeplayer = "Player 2";
                }
                String status = "";
                switch (tipoIntervalo) {
                    case INICIO:
                        status = "in\u00edcio";
                        break;
                    case FIM:
                        status = "fim";
                        break;
                    case FALTA:
                        status = "falta";
                        break;
                }
                registo = "Intervalo (" + nomeplayer + ") -> " + status + ": " + horas;
            } else {
                // entradas
                String horas;
                horas = getTempoStr();
                String nomeplayer = "Player 1";
                if (player != Jogador.PLAYER1) {
                    nomeplayer = "Player 2";
                }
                String status = "";
                switch (tipoEntrada) {
                    case INICIO:
                        status = "in\u00edcio";
                        break;
                    case FIM:
                        status = "fim";
                        break;
                    case EXTENSAO:
                        status = "extens\u00e3o";
                        break;
                    case FALTA:
                        status = "falta";
                        break;
                }
                registo = "Entrada (" + nomeplayer + ") -> " + status + ": " + horas;

            }
        }

        return registo;
    }

    public String getResultado() {
        String resultado = Integer.toString(resultado1) + " - " + Integer.toString(resultado2);
        return resultado;
    }

    /**
     * Example: scores 5 and 4 with set values 1 and 0 give 5 - 4 (1 - 0).
     */
    public String getResultadoSet() {
        String resultado = Integer.toString(resultado1) + " - "
                + Integer.toString(resultado2) + " (" + Integer.toString(resultadoSet1) + " - " + Integer.toString(resultadoSet2)
                + ")";
        return resultado;
    }

    public Registo getTipoRegisto() {
        return tipoRegisto;
    }

    /**
     * Null unless the entry was built with a ShotClock value; getTipoIntervalo is likewise null
     * except for break entries.
     */
    public ShotClock getTipoEntrada() {
        return tipoEntrada;
    }

    public Intervalo getTipoIntervalo() {
        return tipoIntervalo;
    }

    public String getTempoStr() {
        return str_tempo;
    }

    /**
     * Boxed, but never null, because every constructor assigns it.
     */
    public Long getTempoLong() {
        return long_tempo;
    }

    public Jogador getPlayer() {
        return player;
    }
}
