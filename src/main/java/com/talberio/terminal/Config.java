/*
 * Holds the terminal's settings in mostly private fields. The constructor seeds them through
 * CarregaPrefs from a base URL prefix; afterwards callers change them through setters that store
 * arguments unchecked and read them back through getters. The settings cover match rules (race-to
 * targets, sets, extensions), shot and interval timers, and six warnings, each with an on/off
 * flag, an AudioAviso kind and a text. They also cover the HTTP exchanges for sending results,
 * reporting intervals, game state, new games and receiving game info, each a URL with parallel
 * parameter-name and integer-value fields. The interval exchange reads the send exchange's method.
 */
package com.talberio.terminal;

/**
 * Instances are mutable, and every field except temTTS and globalVariable is private. Getters hand
 * back the stored value, except getGestor, getExtensoesPartidaAtual, getTempoIntervaloRestante,
 * getTempoTacada and getMetodoIntervalo, which select or trim. No setter checks ranges, nulls or
 * duplicates, so a negative timer or a repeated parameter name is kept exactly as given.
 */
public class Config {

    // enums ====================================

    public enum AudioAviso { SOM, VOZ }
    /**
     * Stored in botoes_shot_clock with NORMAL as the default; this class only stores and returns
     * it.
     */
    public enum TipoBotoes { NORMAL, ESPACADO }
    /**
     * Stored in reset_shot_clock with NENHUM as the default and read back through getTipoReset.
     */
    public enum TipoReset { NENHUM, MINIMO, MAXIMO }
    /**
     * Applies only to the second warning (tipo_aviso_segundo), default CONTINUO, and is read
     * through getModoSegundoAviso rather than getTipoSegundoAviso.
     */
    public enum TipoAviso { UNICO, CONTINUO }
    /**
     * CarregaPrefs sets LIVE; only setModoFuncionamento changes it afterwards.
     */
    public enum ModoFuncionamento { STANDALONE, LIVE }
    /**
     * Used by two fields, metodo_envio and metodo_rececao, both GET by default; the interval
     * exchange has no field of its own, and getMetodoIntervalo returns metodo_envio.
     */
    public enum MetodoAcesso { GET, POST }

    /**
     * The only public field and one that CarregaPrefs leaves out, so it starts at Java's default
     * of false and changes only by direct assignment from outside this class.
     */
    public boolean temTTS;

    /**
     * Starts true; read and written through getUsaSets and setUsaSets, with no link to
     * race_to_sets.
     */
    private boolean usa_sets;

    /**
     * Target number of sets, default 1, stored unchecked by setRaceToSets.
     */
    private int race_to_sets;
    /**
     * General race-to value plus one per player (suffixes 1 and 2), all 3 by default.
     * setRaceToPartidas(int) writes all three at once, while the String overloads and the numbered
     * setters touch only one. getExtensoesPartidaAtual compares scores against the per-player
     * pair, not against race_to_partidas.
     */
    private int race_to_partidas;
    private int race_to_partidas1;
    private int race_to_partidas2;
    /**
     * Both default to 1 and can be set from an int or from a String that Integer.parseInt must
     * accept.
     */
    private int botao_mais;
    private int botao_menos;

    /**
     * Extensions allowed in a normal game and in the deciding game, both 1 by default;
     * getExtensoesPartidaAtual picks one of them from the current score.
     */
    private int extensoes_partida;
    private int extensoes_negra;

    /**
     * Per-player extension counts starting at 0; this class stores whatever count the caller
     * passes and never decrements them or caps them against the allowances above.
     */
    private int extensoes_p1;
    private int extensoes_p2;

    /**
     * tempo_tacada1 (60) and tempo_tacada (35) are the two shot times getTempoTacada chooses
     * between. tempo_extensao (25) is separate. The two warning times (10 and 5) are plain stored
     * numbers, with no check that the first exceeds the second.
     */
    private int tempo_tacada1;
    private int tempo_tacada;
    private int tempo_extensao;
    private int tempo_aviso_primeiro;
    private int tempo_aviso_segundo;

    /**
     * Interval length and each player's remaining interval time, all 300 by default;
     * getTempoIntervaloRestante returns the smaller of the length and that player's remainder.
     */
    private int tempo_intervalo;
    private int tempo_restante1;
    private int tempo_restante2;

    /**
     * Audio kind for the start, stop, first, second, extension and falta warnings; the accessor
     * names use Start and Stop for the inicio and fim fields.
     */
    private AudioAviso audio_aviso_inicio;
    private AudioAviso audio_aviso_fim;
    private AudioAviso audio_aviso_primeiro;
    private AudioAviso audio_aviso_segundo;
    private AudioAviso audio_aviso_extensao;
    private AudioAviso audio_aviso_falta;

    private TipoBotoes botoes_shot_clock;
    private TipoReset reset_shot_clock;

    /**
     * On/off switches for the same six warnings, all true by default and independent of the audio
     * kinds above.
     */
    private boolean aviso_inicio;
    private boolean aviso_fim;
    private boolean aviso_primeiro;
    private boolean aviso_segundo;
    private boolean aviso_extensao;
    private boolean aviso_falta;

    /**
     * Only the second warning has a TipoAviso mode alongside its audio kind.
     */
    private TipoAviso tipo_aviso_segundo;

    /**
     * The three codigo_* fields start empty, while the other identity strings start with non-empty
     * literal defaults. Each has its own setter and getter, and getGestor returns a trimmed form
     * of gestor.
     */
    private String codigo_testes;
    private String codigo_compra;
    private String codigo_bloqueado;
    private String pwd_admin;
    private String torneio;
    private String chave;
    private String mesa;
    private String modo;
    private String gestor;
    private String quadro;

    /**
     * Mode of operation, LIVE unless setModoFuncionamento changes it.
     */
    private ModoFuncionamento funcionamento;

    /**
     * Send exchange: method, URL, seven name slots, seven integer value slots and seven test
     * strings. CarregaPrefs fills names and values 1 to 5 only, so names 6 and 7 stay null and
     * values 6 and 7 stay 0 until their setters run.
     */
    private MetodoAcesso metodo_envio;
    private String url_envio;
    private String nome_envio_param1;
    private String nome_envio_param2;
    private String nome_envio_param3;
    private String nome_envio_param4;
    private String nome_envio_param5;
    private String nome_envio_param6;
    private String nome_envio_param7;
    private int valor_envio_param1;
    private int valor_envio_param2;
    private int valor_envio_param3;
    private int valor_envio_param4;
    private int valor_envio_param5;
    private int valor_envio_param6;
    private int valor_envio_param7;
    private String valor_testes_param1;
    private String valor_testes_param2;
    private String valor_testes_param3;
    private String valor_testes_param4;
    private String valor_testes_param5;
    private String valor_testes_param6;
    private String valor_testes_param7;

    /**
     * Interval exchange: a URL plus five name/value pairs; its access method comes from
     * metodo_envio.
     */
    private String url_intervalo;
    private String nome_intervalo_param1;
    private String nome_intervalo_param2;
    private String nome_intervalo_param3;
    private String nome_intervalo_param4;
    private String nome_intervalo_param5;
    private int valor_intervalo_param1;
    private int valor_intervalo_param2;
    private int valor_intervalo_param3;
    private int valor_intervalo_param4;
    private int valor_intervalo_param5;

    /**
     * Game-state exchange (two pairs) and new-game exchange (seven pairs), each with its own URL;
     * neither has a method field.
     */
    private String url_estado_jogo;
    private String url_novo_jogo;
    private String nome_estado_jogo_param1;
    private String nome_estado_jogo_param2;
    private String nome_novo_jogo_param1;
    private String nome_novo_jogo_param2;
    private String nome_novo_jogo_param3;
    private String nome_novo_jogo_param4;
    private String nome_novo_jogo_param5;
    private String nome_novo_jogo_param6;
    private String nome_novo_jogo_param7;
    private int valor_estado_jogo_param1;
    private int valor_estado_jogo_param2;
    private int valor_novo_jogo_param1;
    private int valor_novo_jogo_param2;
    private int valor_novo_jogo_param3;
    private int valor_novo_jogo_param4;
    private int valor_novo_jogo_param5;
    private int valor_novo_jogo_param6;
    private int valor_novo_jogo_param7;

    /**
     * Request side of the receive exchange: method, URL, four name/value pairs and three test
     * strings.
     */
    private MetodoAcesso metodo_rececao;
    private String url_rececao;
    private String nome_rececao_param1;
    private String nome_rececao_param2;
    private String nome_rececao_param3;
    private String nome_rececao_param4;
    private int valor_rececao_param1;
    private int valor_rececao_param2;
    private int valor_rececao_param3;
    private int valor_rececao_param4;
    private String valor_testes_rececao_param1;
    private String valor_testes_rececao_param2;
    private String valor_testes_rececao_param3;

    /**
     * Names of the 43 fields read from the receive response; each pairs with the valor_rececao_var
     * field of the same number.
     */
    private String nome_rececao_var1;
    private String nome_rececao_var2;
    private String nome_rececao_var3;
    private String nome_rececao_var4;
    private String nome_rececao_var5;
    private String nome_rececao_var6;
    private String nome_rececao_var7;
    private String nome_rececao_var8;
    private String nome_rececao_var9;
    private String nome_rececao_var10;
    private String nome_rececao_var11;
    private String nome_rececao_var12;
    private String nome_rececao_var13;
    private String nome_rececao_var14;
    private String nome_rececao_var15;
    private String nome_rececao_var16;
    private String nome_rececao_var17;
    private String nome_rececao_var18;
    private String nome_rececao_var19;
    private String nome_rececao_var20;
    private String nome_rececao_var21;
    private String nome_rececao_var22;
    private String nome_rececao_var23;
    private String nome_rececao_var24;
    private String nome_rececao_var25;
    private String nome_rececao_var26;
    private String nome_rececao_var27;
    private String nome_rececao_var28;
    private String nome_rececao_var29;
    private String nome_rececao_var30;
    private String nome_rececao_var31;
    private String nome_rececao_var32;
    private String nome_rececao_var33;
    private String nome_rececao_var34;
    private String nome_rececao_var35;
    private String nome_rececao_var36;
    private String nome_rececao_var37;
    private String nome_rececao_var38;
    private String nome_rececao_var39;
    private String nome_rececao_var40;
    private String nome_rececao_var41;
    private String nome_rececao_var42;
    private String nome_rececao_var43;

    /**
     * Integer partners of the 43 names above; CarregaPrefs assigns 0 to 42 in the same order, so
     * var n starts with the value n - 1.
     */
    private int valor_rececao_var1;
    private int valor_rececao_var2;
    private int valor_rececao_var3;
    private int valor_rececao_var4;
    private int valor_rececao_var5;
    private int valor_rececao_var6;
    private int valor_rececao_var7;
    private int valor_rececao_var8;
    private int valor_rececao_var9;
    private int valor_rececao_var10;
    private int valor_rececao_var11;
    private int valor_rececao_var12;
    private int valor_rececao_var13;
    private int valor_rececao_var14;
    private int valor_rececao_var15;
    private int valor_rececao_var16;
    private int valor_rececao_var17;
    private int valor_rececao_var18;
    private int valor_rececao_var19;
    private int valor_rececao_var20;
    private int valor_rececao_var21;
    private int valor_rececao_var22;
    private int valor_rececao_var23;
    private int valor_rececao_var24;
    private int valor_rececao_var25;
    private int valor_rececao_var26;
    private int valor_rececao_var27;
    private int valor_rececao_var28;
    private int valor_rececao_var29;
    private int valor_rececao_var30;
    private int valor_rececao_var31;
    private int valor_rececao_var32;
    private int valor_rececao_var33;
    private int valor_rececao_var34;
    private int valor_rececao_var35;
    private int valor_rececao_var36;
    private int valor_rececao_var37;
    private int valor_rececao_var38;
    private int valor_rececao_var39;
    private int valor_rececao_var40;
    private int valor_rececao_var41;
    private int valor_rececao_var42;
    private int valor_rececao_var43;

    /**
     * Current game code, empty by default, and the state code, which is a String starting as "0"
     * rather than an int.
     */
    private String codigo_jogo;
    private String codigo_estado;

    /**
     * Declared as a long, although setTempoJogo takes an int that Java widens on assignment.
     */
    private long tempo_jogo;

    /**
     * Texts for the six warnings; CarregaPrefs does not set them, so each getText* returns null
     * until its setText* runs.
     */
    private String str_aviso_inicio;
    private String str_aviso_fim;
    private String str_aviso_primeiro;
    private String str_aviso_segundo;
    private String str_aviso_extensao;
    private String str_aviso_falta;

    GlobalClass globalVariable;

    /**
     * All defaults come from CarregaPrefs, which runs before the constructor returns, so any
     * getter can be read right away. The prefix is used only to build the five URLs.
     */
    public Config(final String urlPrefix) {
        CarregaPrefs(urlPrefix);
    }

    /**
     * Assigns hard-coded defaults, taking only baseUrl as input and reading no stored preferences.
     * Fields it does not assign keep Java defaults: null for references, 0 or false for
     * primitives. The order of assignments is free, because no line reads another field.
     */
    private void CarregaPrefs(String baseUrl) {
        this.usa_sets = true;

        this.race_to_sets = 1;
        this.race_to_partidas = 3;
        this.race_to_partidas1 = 3;
        this.race_to_partidas2 = 3;

        this.extensoes_partida = 1;
        this.extensoes_negra = 1;

        this.extensoes_p1 = 0;
        this.extensoes_p2 = 0;

        this.botao_mais = 1;
        this.botao_menos = 1;

        // With these defaults, getTempoTacada(true) returns 60 and getTempoTacada(false) returns
        // 35.
        this.tempo_tacada1 = 60;
        this.tempo_tacada = 35;
        this.tempo_extensao = 25;
        this.tempo_aviso_primeiro = 10;
        this.tempo_aviso_segundo = 5;

        // All three equal 300 (5 * 60), so getTempoIntervaloRestante returns 300 for either player
        // until one remainder is lowered.
        this.tempo_intervalo = 5 * 60;
        this.tempo_restante1 = 5 * 60;
        this.tempo_restante2 = 5 * 60;

        this.audio_aviso_inicio = AudioAviso.SOM;
        this.audio_aviso_fim = AudioAviso.SOM;
        this.audio_aviso_primeiro = AudioAviso.SOM;
        this.audio_aviso_segundo = AudioAviso.SOM;
        this.audio_aviso_extensao = AudioAviso.SOM;
        this.audio_aviso_falta = AudioAviso.SOM;

        this.botoes_shot_clock = TipoBotoes.NORMAL;
        this.reset_shot_clock = TipoReset.NENHUM;

        this.aviso_inicio = true;
        this.aviso_fim = true;
        this.aviso_primeiro = true;
        this.aviso_segundo = true;
        this.aviso_extensao = true;
        this.aviso_falta = true;

        this.tipo_aviso_segundo = TipoAviso.CONTINUO;

        this.codigo_testes = "";
        this.codigo_compra = "";
        this.codigo_bloqueado = "";
        this.pwd_admin = "adm";
        this.torneio = "torneio";
        this.chave = "chave";
        this.mesa = "mesa";
        this.modo = "modo";
        this.gestor = "gestor";
        this.quadro = "quadro";

        this.funcionamento = ModoFuncionamento.LIVE;

        this.metodo_envio = MetodoAcesso.GET;
        // The prefix is joined to the script name by plain concatenation with no separator, so
        // baseUrl must already end where a file name can follow. The same holds for the four URLs
        // built below.
        this.url_envio = baseUrl + "terminal_atualiza_jogo_get.php";
        this.nome_envio_param1 = "chave";
        this.nome_envio_param2 = "jogo";
        this.nome_envio_param3 = "resultado1";
        this.nome_envio_param4 = "resultado2";
        this.nome_envio_param5 = "estado";
        // Values 1 to 5 are 0 to 4 in order; what each number selects is left to the code that
        // builds the request.
        this.valor_envio_param1 = 0;
        this.valor_envio_param2 = 1;
        this.valor_envio_param3 = 2;
        this.valor_envio_param4 = 3;
        this.valor_envio_param5 = 4;
        // All seven test strings start empty, including slots 6 and 7, whose names stay null.
        this.valor_testes_param1 = "";
        this.valor_testes_param2 = "";
        this.valor_testes_param3 = "";
        this.valor_testes_param4 = "";
        this.valor_testes_param5 = "";
        this.valor_testes_param6 = "";
        this.valor_testes_param7 = "";

        this.url_intervalo = baseUrl + "terminal_atualiza_intervalo_get.php";
        this.nome_intervalo_param1 = "chave";
        this.nome_intervalo_param2 = "jogo";
        this.nome_intervalo_param3 = "jogador";
        this.nome_intervalo_param4 = "hora";
        this.nome_intervalo_param5 = "inicio_fim";
        // The values are 0, 1, 5, 6 and 7: the first two match the send exchange, and the rest
        // skip 2 to 4.
        this.valor_intervalo_param1 = 0;
        this.valor_intervalo_param2 = 1;
        this.valor_intervalo_param3 = 5;
        this.valor_intervalo_param4 = 6;
        this.valor_intervalo_param5 = 7;

        this.valor_estado_jogo_param1 = 0;
        this.valor_estado_jogo_param2 = 1;

        // New-game values run 0 to 6 in parameter order.
        this.valor_novo_jogo_param1 = 0;
        this.valor_novo_jogo_param2 = 1;
        this.valor_novo_jogo_param3 = 2;
        this.valor_novo_jogo_param4 = 3;
        this.valor_novo_jogo_param5 = 4;
        this.valor_novo_jogo_param6 = 5;
        this.valor_novo_jogo_param7 = 6;


        this.url_estado_jogo = baseUrl + "terminal_atualiza_estado_jogo_get.php";
        this.nome_estado_jogo_param1 = "chave";
        this.nome_estado_jogo_param2 = "jogo";

        this.url_novo_jogo = baseUrl + "terminal_comecar_novo_jogo.php";
        this.nome_novo_jogo_param1 = "chave";
        this.nome_novo_jogo_param2 = "jogo";
        this.nome_novo_jogo_param3 = "quadro";
        this.nome_novo_jogo_param4 = "mesa";
        this.nome_novo_jogo_param5 = "race_to";
        this.nome_novo_jogo_param6 = "jogador1";
        this.nome_novo_jogo_param7 = "jogador2";

        // The receive exchange keeps its own method, so setMetodoRececao and setMetodoEnvio affect
        // different requests.
        this.metodo_rececao = MetodoAcesso.GET;
        this.url_rececao = baseUrl + "terminal_get_info_jogo_get.php";
        this.nome_rececao_param1 = "torneio";
        this.nome_rececao_param2 = "chave";
        this.nome_rececao_param3 = "mesa";
        this.nome_rececao_param4 = "modo";
        this.valor_rececao_param1 = 0;
        this.valor_rececao_param2 = 1;
        this.valor_rececao_param3 = 2;
        this.valor_rececao_param4 = 3;
        this.valor_testes_rececao_param1 = "";
        this.valor_testes_rececao_param2 = "";
        this.valor_testes_rececao_param3 = "";

        // Response names are grouped by blank lines; their order here fixes which
        // getNomeVarRececao number returns each one.
        this.nome_rececao_var1 = "jogo";
        this.nome_rececao_var2 = "estado";
        this.nome_rececao_var3 = "race_to";
        this.nome_rececao_var4 = "resultado1";
        this.nome_rececao_var5 = "resultado2";
        this.nome_rececao_var6 = "jogador1";
        this.nome_rececao_var7 = "jogador2";
        this.nome_rececao_var8 = "fb_id1";
        this.nome_rececao_var9 = "fb_id2";

        this.nome_rececao_var10 = "race_to1";
        this.nome_rececao_var11 = "race_to2";
        this.nome_rececao_var12 = "botao_mais";
        this.nome_rececao_var13 = "botao_menos";
        this.nome_rececao_var14 = "gestor";
        this.nome_rececao_var15 = "tem_equipas";
        this.nome_rececao_var16 = "tem_cidades";
        this.nome_rececao_var17 = "equipa1";
        this.nome_rececao_var18 = "equipa2";
        this.nome_rececao_var19 = "cidade1";
        this.nome_rececao_var20 = "cidade2";

        this.nome_rececao_var21 = "tem_intervalos";
        this.nome_rececao_var22 = "intervalo_tempo";
        this.nome_rececao_var23 = "intervalo_penalizacao";
        this.nome_rececao_var24 = "intervalo_estado1";
        this.nome_rececao_var25 = "intervalo_estado2";
        this.nome_rececao_var26 = "intervalo_inicio1";
        this.nome_rececao_var27 = "intervalo_inicio2";
        this.nome_rececao_var28 = "intervalo_fim1";
        this.nome_rececao_var29 = "intervalo_fim2";
        this.nome_rececao_var30 = "intervalos_tempo_restante1";
        this.nome_rececao_var31 = "intervalos_tempo_restante2";

        this.nome_rececao_var32 = "kot";
        this.nome_rececao_var33 = "kot_tempo_muda_jogo";

        this.nome_rececao_var34 = "tem_fargorate";
        this.nome_rececao_var35 = "fargorate1";
        this.nome_rececao_var36 = "fargorate2";

        this.nome_rececao_var37 = "botao_comecar_jogo";
        this.nome_rececao_var38 = "estilo_terminal";
        this.nome_rececao_var39 = "tempo_jogo";

        this.nome_rececao_var40 = "override_cache";

        this.nome_rececao_var41 = "tem_ptrate";
        this.nome_rececao_var42 = "ptrate1";
        this.nome_rececao_var43 = "ptrate2";

        // Each value is its variable number minus one: var 10 (race_to1) gets 9, and var 43
        // (ptrate2) gets 42.
        this.valor_rececao_var1 = 0;
        this.valor_rececao_var2 = 1;
        this.valor_rececao_var3 = 2;
        this.valor_rececao_var4 = 3;
        this.valor_rececao_var5 = 4;
        this.valor_rececao_var6 = 5;
        this.valor_rececao_var7 = 6;
        this.valor_rececao_var8 = 7;
        this.valor_rececao_var9 = 8;

        this.valor_rececao_var10 = 9;
        this.valor_rececao_var11 = 10;
        this.valor_rececao_var12 = 11;
        this.valor_rececao_var13 = 12;
        this.valor_rececao_var14 = 13;
        this.valor_rececao_var15 = 14;
        this.valor_rececao_var16 = 15;
        this.valor_rececao_var17 = 16;
        this.valor_rececao_var18 = 17;
        this.valor_rececao_var19 = 18;
        this.valor_rececao_var20 = 19;

        this.valor_rececao_var21 = 20;
        this.valor_rececao_var22 = 21;
        this.valor_rececao_var23 = 22;
        this.valor_rececao_var24 = 23;
        this.valor_rececao_var25 = 24;
        this.valor_rececao_var26 = 25;
        this.valor_rececao_var27 = 26;
        this.valor_rececao_var28 = 27;
        this.valor_rececao_var29 = 28;
        this.valor_rececao_var30 = 29;
        this.valor_rececao_var31 = 30;

        this.valor_rececao_var32 = 31;
        this.valor_rececao_var33 = 32;

        this.valor_rececao_var34 = 33;
        this.valor_rececao_var35 = 34;
        this.valor_rececao_var36 = 35;

        this.valor_rececao_var37 = 36;
        this.valor_rececao_var38 = 37;
        this.valor_rececao_var39 = 38;
        this.valor_rececao_var40 = 39;

        this.valor_rececao_var41 = 40;
        this.valor_rececao_var42 = 41;
        this.valor_rececao_var43 = 42;

        // The state code starts as the text "0", and the game time starts at 0.
        this.codigo_jogo = "";
        this.codigo_estado = "0";
        this.tempo_jogo = 0;
    }

    public int getRaceToSets() {
        return this.race_to_sets;
    }
    public void setRaceToSets(int sets) { this.race_to_sets = sets; }
    public int getRaceToPartidas() {
        return this.race_to_partidas;
    }
    public int getRaceToPartidas1() {
        return this.race_to_partidas1;
    }
    public int getRaceToPartidas2() {
        return this.race_to_partidas2;
    }
    public int getBotaoMais() {
        return this.botao_mais;
    }
    public int getBotaoMenos() {
        return this.botao_menos;
    }
    /**
     * Keeps all three race-to values equal. Calling it after setRaceToPartidas1 or
     * setRaceToPartidas2 overwrites the per-player values, so per-player targets must be set after
     * this call.
     */
    public void setRaceToPartidas(int partidas) {
        this.race_to_partidas = partidas;
        this. race_to_partidas1 = partidas;
        this.race_to_partidas2 = partidas;
    }
    /**
     * Changes only player 1's target, which getExtensoesPartidaAtual compares against.
     */
    public void setRaceToPartidas1(int partidas) {
        this.race_to_partidas1 = partidas;
    }
    public void setRaceToPartidas2(int partidas) {
        this.race_to_partidas2 = partidas;
    }

    public int getExtensoesPartidas() { return this.extensoes_partida; }
    public int getExtensoesNegra() { return this.extensoes_negra; }

    /**
     * Returns the decider allowance only when each player is exactly one game short of their own
     * target; otherwise it returns the normal allowance. With targets 3 and 3, a score of 2-2
     * gives extensoes_negra, while 2-1 or 3-2 gives extensoes_partida. With targets 5 and 3, the
     * decider case is 4-2. Both allowances default to 1, so the choice makes no difference until
     * one is changed.
     */
    public int getExtensoesPartidaAtual(int p1, int p2) {
        if(p1 == race_to_partidas1-1 && p2 == race_to_partidas2-1) return this.extensoes_negra;

        return this.extensoes_partida;
    }

    public void setExtensoesPartidas(int val) {
        this.extensoes_partida = val;
    }
    public void setExtensoesNegra(int val) {
        this.extensoes_negra = val;
    }

    /**
     * Counters are read and written whole; the caller does any incrementing.
     */
    public int getExtensoesP1() { return this.extensoes_p1; }
    public void setExtensoesP1(int cnt) { this.extensoes_p1 = cnt; }

    public int getExtensoesP2() { return this.extensoes_p2; }
    public void setExtensoesP2(int cnt) { this.extensoes_p2 = cnt; }

    public void setBotaoMais(int botao) {
        this.botao_mais = botao;
    }
    public void setBotaoMenos(int botao) {
        this.botao_menos = botao;
    }
    /**
     * Unlike the int overload, this parses and writes only race_to_partidas and leaves both
     * per-player values unchanged. Integer.parseInt throws NumberFormatException for null or
     * non-numeric text such as "3 ", and the field then keeps its old value.
     */
    public void setRaceToPartidas(String partidas) {
        this.race_to_partidas = Integer.parseInt(partidas);
    }
    /**
     * Parses into player 1's target only: "+4" and "-1" parse, and leading zeros, as in "03", give
     * 3.
     */
    public void setRaceToPartidas1(String partidas) {
        this.race_to_partidas1 = Integer.parseInt(partidas);
    }
    public void setRaceToPartidas2(String partidas) {
        this.race_to_partidas2 = Integer.parseInt(partidas);
    }
    /**
     * Same parsing rule as the race-to overloads; a failed parse leaves botao_mais untouched.
     */
    public void setBotaoMais(String botao) {
        this.botao_mais = Integer.parseInt(botao);
    }
    public void setBotaoMenos(String botao) {
        this.botao_menos = Integer.parseInt(botao);
    }
    public boolean getUsaSets() { return this.usa_sets; }
    public void setUsaSets(boolean val) { this.usa_sets = val; }

    public void setCodigoTestes(String str) {
        this.codigo_testes = str;
    }
    public void setCodigoCompra(String str) {
        this.codigo_compra = str;
    }
    public void setCodigoBloqueado(String str) {
        this.codigo_bloqueado = str;
    }
    public void setPwdAdmin(String str) {
        this.pwd_admin = str;
    }
    public void setTorneio(String str) { this.torneio = str; }
    public void setChave(String str) {
        this.chave = str;
    }
    public void setQuadro(String str) { this.quadro = str; }
    public void setMesa(String str) {
        this.mesa = str;
    }
    public void setModo(String str) { this.modo = str; }
    public void setGestor(String str) { this.gestor = str; }

    /**
     * The flag picks the per-player shot time (tempo_tacada1) over the general one; there are only
     * these two outcomes.
     */
    public int getTempoTacada(boolean is_per_player) {
        if(is_per_player) return this.tempo_tacada1;

        return this.tempo_tacada;
    }
    public void setTempoTacada1(int n) {
        this.tempo_tacada1 = n;
    }
    public void setTempoTacada(int n) {
        this.tempo_tacada = n;
    }

    public int getTempoExtensao() {
        return this.tempo_extensao;
    }
    public void setTempoExtensao(int n) {
        this.tempo_extensao = n;
    }

    public int getTempoPrimeiroAviso() {
        return this.tempo_aviso_primeiro;
    }
    public void setTempoPrimeiroAviso(int n) {
        this.tempo_aviso_primeiro = n;
    }

    public int getTempoSegundoAviso() { return this.tempo_aviso_segundo; }
    public void setTempoSegundoAviso(int n) {
        this.tempo_aviso_segundo = n;
    }

    /**
     * Caps the interval at what the player has left. With tempo_intervalo 300 and tempo_restante1
     * 120, pessoa 1 gets 120; once the remainder exceeds 300, the interval length wins. Any pessoa
     * other than 1, including 0 or 3, reads player 2's remainder.
     */
    public int getTempoIntervaloRestante(int pessoa) {
        if(pessoa == 1) return Math.min(this.tempo_intervalo, this.tempo_restante1);
        else return Math.min(this.tempo_intervalo, this.tempo_restante2);
    }
    public int getTempoIntervalo() { return this.tempo_intervalo; }
    public void setTempoIntervalo(int n) {
        this.tempo_intervalo = n;
    }

    /**
     * Raw remainders, without the cap that getTempoIntervaloRestante applies.
     */
    public int getTempoRestanteIntervalo1() { return this.tempo_restante1; }
    public void setTempoRestanteIntervalo1(int n) { this.tempo_restante1 = n; }

    public int getTempoRestanteIntervalo2() { return this.tempo_restante2; }
    public void setTempoRestanteIntervalo2(int n) { this.tempo_restante2 = n; }

    public String getCodigoTestes() { return this.codigo_testes; }
    public String getCodigoCompra() { return this.codigo_compra; }
    public String getCodigoBloqueado() { return this.codigo_bloqueado; }
    public String getPwdAdmin() { return this.pwd_admin; }

    public String getTorneio() { return this.torneio; }
    public String getChave() { return this.chave; }
    public String getQuadro() { return this.quadro; }
    public String getMesa() { return this.mesa; }
    public String getModo() { return this.modo; }

    /**
     * Returns the part before the first underscore when one is present, so "abc_def" gives "abc"
     * and "_x" gives an empty string; a value without an underscore comes back whole. setGestor
     * stores the full text, and only this getter trims it.
     */
    public String getGestor() {
        if(this.gestor.indexOf("_") >= 0) return this.gestor.split("_")[0];

        return this.gestor;
    }

    /**
     * The pairs below use Start, Stop, Primeiro, Segundo, Extensao and Falta for the inicio, fim,
     * primeiro, segundo, extensao and falta fields.
     */
    public AudioAviso getTipoAvisoStart() { return this.audio_aviso_inicio; }
    public void setTipoAvisoStart(AudioAviso tipo) {
        this.audio_aviso_inicio = tipo;
    }

    public AudioAviso getTipoAvisoStop() { return this.audio_aviso_fim; }
    public void setTipoAvisoStop(AudioAviso tipo) {
        this.audio_aviso_fim = tipo;
    }

    public AudioAviso getTipoPrimeiroAviso() { return this.audio_aviso_primeiro; }
    public void setTipoPrimeiroAviso(AudioAviso tipo) {
        this.audio_aviso_primeiro = tipo;
    }

    /**
     * Returns the audio kind of the second warning; its single or continuous mode comes from
     * getModoSegundoAviso.
     */
    public AudioAviso getTipoSegundoAviso() { return this.audio_aviso_segundo; }
    public void setTipoSegundoAviso(AudioAviso tipo) {
        this.audio_aviso_segundo = tipo;
    }

    /**
     * Independent of getTipoSegundoAviso: this one holds UNICO or CONTINUO, the other SOM or VOZ.
     */
    public TipoAviso getModoSegundoAviso() { return this.tipo_aviso_segundo; }
    public void setModoSegundoAviso(TipoAviso tipo) {
        this.tipo_aviso_segundo = tipo;
    }

    public AudioAviso getTipoAvisoExtensao() { return this.audio_aviso_extensao; }
    public void setTipoAvisoExtensao(AudioAviso tipo) {
        this.audio_aviso_extensao = tipo;
    }

    public AudioAviso getTipoAvisoFalta() { return this.audio_aviso_falta; }
    public void setTipoAvisoFalta(AudioAviso tipo) {
        this.audio_aviso_falta = tipo;
    }

    public TipoBotoes getTipoBotoes() { return this.botoes_shot_clock; }
    public void setTipoBotoes(TipoBotoes tipo) {
        this.botoes_shot_clock = tipo;
    }

    public TipoReset getTipoReset() { return this.reset_shot_clock; }
    public void setTipoReset(TipoReset tipo) {
        this.reset_shot_clock = tipo;
    }

    /**
     * These flags only record whether each warning is on; turning one off does not touch its audio
     * kind or text.
     */
    public boolean getAvisoStart() { return this.aviso_inicio; }
    public void setAvisoStart(boolean val) {
        this.aviso_inicio = val;
    }

    public boolean getAvisoStop() { return this.aviso_fim; }
    public void setAvisoStop(boolean val) {
        this.aviso_fim = val;
    }

    public boolean getPrimeiroAviso() { return this.aviso_primeiro; }
    public void setPrimeiroAviso(boolean val) {
        this.aviso_primeiro = val;
    }

    public boolean getSegundoAviso() { return this.aviso_segundo; }
    public void setSegundoAviso(boolean val) {
        this.aviso_segundo = val;
    }

    public boolean getAvisoExtensao() { return this.aviso_extensao; }
    public void setAvisoExtensao(boolean val) {
        this.aviso_extensao = val;
    }

    public boolean getAvisofalta() { return this.aviso_falta; }
    public void setAvisofalta(boolean val) {
        this.aviso_falta = val;
    }



    public void setModoFuncionamento(ModoFuncionamento tipo) {
        this.funcionamento = tipo;
    }

    public ModoFuncionamento getModoFuncionamento() {
        return this.funcionamento;
    }

    // envio ===============================================

    public void setMetodoEnvio(MetodoAcesso tipo) { this.metodo_envio = tipo; }

    /**
     * Replaces the full send URL; the prefix given to the constructor is not applied again.
     */
    public void setUrlEnvio(String url) {
        this.url_envio = url;
    }

    /**
     * Name slots 1 to 7 for the send request; each setter writes one slot and leaves its value
     * slot alone.
     */
    public void setNomeParamEnvio1(String nome) {
        this.nome_envio_param1 = nome;
    }
    public void setNomeParamEnvio2(String nome) {
        this.nome_envio_param2 = nome;
    }
    public void setNomeParamEnvio3(String nome) {
        this.nome_envio_param3 = nome;
    }
    public void setNomeParamEnvio4(String nome) {
        this.nome_envio_param4 = nome;
    }
    public void setNomeParamEnvio5(String nome) {
        this.nome_envio_param5 = nome;
    }
    /**
     * Names 6 and 7 start null because CarregaPrefs skips them, so these setters are what give
     * them a value.
     */
    public void setNomeParamEnvio6(String nome) {
        this.nome_envio_param6 = nome;
    }
    public void setNomeParamEnvio7(String nome) {
        this.nome_envio_param7 = nome;
    }
    /**
     * Integer partners of the send names; slots 6 and 7 start at 0.
     */
    public void setValorParamEnvio1(int valor) {
        this.valor_envio_param1 = valor;
    }
    public void setValorParamEnvio2(int valor) {
        this.valor_envio_param2 = valor;
    }
    public void setValorParamEnvio3(int valor) {
        this.valor_envio_param3 = valor;
    }
    public void setValorParamEnvio4(int valor) {
        this.valor_envio_param4 = valor;
    }
    public void setValorParamEnvio5(int valor) {
        this.valor_envio_param5 = valor;
    }
    public void setValorParamEnvio6(int valor) {
        this.valor_envio_param6 = valor;
    }
    public void setValorParamEnvio7(int valor) {
        this.valor_envio_param7 = valor;
    }

    /**
     * All seven test strings start empty.
     */
    public void setTestesParamEnvio1(String valor) { this.valor_testes_param1 = valor; }
    public void setTestesParamEnvio2(String valor) { this.valor_testes_param2 = valor; }
    public void setTestesParamEnvio3(String valor) { this.valor_testes_param3 = valor; }
    public void setTestesParamEnvio4(String valor) { this.valor_testes_param4 = valor; }
    public void setTestesParamEnvio5(String valor) { this.valor_testes_param5 = valor; }
    public void setTestesParamEnvio6(String valor) { this.valor_testes_param6 = valor; }
    public void setTestesParamEnvio7(String valor) { this.valor_testes_param7 = valor; }

    // intervalo =========

    public void setUrlIntervalo(String url) {
        // Replaces the interval URL; the method for this request still comes from setMetodoEnvio.
        this.url_intervalo = url;
    }

    public void setIntervaloNomeParam1(String nome) {
        this.nome_intervalo_param1 = nome;
    }
    public void setIntervaloNomeParam2(String nome) {
        this.nome_intervalo_param2 = nome;
    }
    public void setIntervaloNomeParam3(String nome) {
        this.nome_intervalo_param3 = nome;
    }
    public void setIntervaloNomeParam4(String nome) {
        this.nome_intervalo_param4 = nome;
    }
    public void setIntervaloNomeParam5(String nome) {
        this.nome_intervalo_param5 = nome;
    }
    /**
     * Defaults are 0, 1, 5, 6 and 7.
     */
    public void setIntervaloValorParam1(int valor) {
        this.valor_intervalo_param1 = valor;
    }
    public void setIntervaloValorParam2(int valor) {
        this.valor_intervalo_param2 = valor;
    }
    public void setIntervaloValorParam3(int valor) {
        this.valor_intervalo_param3 = valor;
    }
    public void setIntervaloValorParam4(int valor) {
        this.valor_intervalo_param4 = valor;
    }
    public void setIntervaloValorParam5(int valor) {
        this.valor_intervalo_param5 = valor;
    }

    // novo jogo ====

    public void setUrlEstadoJogo(String url) { this.url_estado_jogo = url; }
    /**
     * Each URL setter replaces the prefixed default outright.
     */
    public void setUrlNovoJogo(String url) { this.url_novo_jogo = url; }

    public void setEstadoJogoNomeParam1(String nome) { this.nome_estado_jogo_param1 = nome; }
    public void setEstadoJogoNomeParam2(String nome) { this.nome_estado_jogo_param2 = nome; }

    public void setEstadoJogoValorParam1(int valor) { this.valor_estado_jogo_param1 = valor; }
    public void setEstadoJogoValorParam2(int valor) { this.valor_estado_jogo_param2 = valor; }

    public void setNovoJogoNomeParam1(String nome) {
        this.nome_novo_jogo_param1 = nome;
    }
    public void setNovoJogoNomeParam2(String nome) {
        this.nome_novo_jogo_param2 = nome;
    }
    public void setNovoJogoNomeParam3(String nome) {
        this.nome_novo_jogo_param3 = nome;
    }
    public void setNovoJogoNomeParam4(String nome) {
        this.nome_novo_jogo_param4 = nome;
    }
    public void setNovoJogoNomeParam5(String nome) {
        this.nome_novo_jogo_param5 = nome;
    }
    public void setNovoJogoNomeParam6(String nome) {
        this.nome_novo_jogo_param6 = nome;
    }
    public void setNovoJogoNomeParam7(String nome) {
        this.nome_novo_jogo_param7 = nome;
    }
    /**
     * Defaults run 0 to 6 in slot order.
     */
    public void setNovoJogoValorParam1(int valor) {
        this.valor_novo_jogo_param1 = valor;
    }
    public void setNovoJogoValorParam2(int valor) {
        this.valor_novo_jogo_param2 = valor;
    }
    public void setNovoJogoValorParam3(int valor) {
        this.valor_novo_jogo_param3 = valor;
    }
    public void setNovoJogoValorParam4(int valor) {
        this.valor_novo_jogo_param4 = valor;
    }
    public void setNovoJogoValorParam5(int valor) {
        this.valor_novo_jogo_param5 = valor;
    }
    public void setNovoJogoValorParam6(int valor) {
        this.valor_novo_jogo_param6 = valor;
    }
    public void setNovoJogoValorParam7(int valor) {
        this.valor_novo_jogo_param7 = valor;
    }

    // receção ===============================================

    public void setUrlRececao(String url) { this.url_rececao = url; }

    /**
     * Sets the receive method only; the send and interval requests keep metodo_envio.
     */
    public void setMetodoRececao(MetodoAcesso tipo) { this.metodo_rececao = tipo; }

    public void setNomeParamRececao1(String nome) {
        this.nome_rececao_param1 = nome;
    }
    public void setNomeParamRececao2(String nome) {
        this.nome_rececao_param2 = nome;
    }
    public void setNomeParamRececao3(String nome) {
        this.nome_rececao_param3 = nome;
    }

    /**
     * Value slots 1 to 4 default to 0 to 3.
     */
    public void setValorParamRececao1(int valor) {
        this.valor_rececao_param1 = valor;
    }
    public void setValorParamRececao2(int valor) {
        this.valor_rececao_param2 = valor;
    }
    public void setValorParamRececao3(int valor) {
        this.valor_rececao_param3 = valor;
    }
    public void setValorParamRececao4(int valor) {
        this.valor_rececao_param4 = valor;
    }

    public void setTestesParamRececao1(String valor) { this.valor_testes_rececao_param1 = valor; }
    public void setTestesParamRececao2(String valor) { this.valor_testes_rececao_param2 = valor; }
    public void setTestesParamRececao3(String valor) { this.valor_testes_rececao_param3 = valor; }

    /**
     * Renames response fields 1 to 9, whose defaults run from jogo to fb_id2.
     */
    public void setNomeVarRececao1(String nome) { this.nome_rececao_var1 = nome; }
    public void setNomeVarRececao2(String nome) { this.nome_rececao_var2 = nome; }
    public void setNomeVarRececao3(String nome) { this.nome_rececao_var3 = nome; }
    public void setNomeVarRececao4(String nome) { this.nome_rececao_var4 = nome; }
    public void setNomeVarRececao5(String nome) { this.nome_rececao_var5 = nome; }
    public void setNomeVarRececao6(String nome) { this.nome_rececao_var6 = nome; }
    public void setNomeVarRececao7(String nome) { this.nome_rececao_var7 = nome; }
    public void setNomeVarRececao8(String nome) { this.nome_rececao_var8 = nome; }
    public void setNomeVarRececao9(String nome) { this.nome_rececao_var9 = nome; }

    /**
     * These nine values default to 0 to 8.
     */
    public void setValorVarRececao1(int valor) { this.valor_rececao_var1 = valor; }
    public void setValorVarRececao2(int valor) { this.valor_rececao_var2 = valor; }
    public void setValorVarRececao3(int valor) { this.valor_rececao_var3 = valor; }
    public void setValorVarRececao4(int valor) { this.valor_rececao_var4 = valor; }
    public void setValorVarRececao5(int valor) { this.valor_rececao_var5 = valor; }
    public void setValorVarRececao6(int valor) { this.valor_rececao_var6 = valor; }
    public void setValorVarRececao7(int valor) { this.valor_rececao_var7 = valor; }
    public void setValorVarRececao8(int valor) { this.valor_rececao_var8 = valor; }
    public void setValorVarRececao9(int valor) { this.valor_rececao_var9 = valor; }

    /**
     * Stores the game code as given; codigo_estado is also a String, so the caller supplies the
     * state already as text.
     */
    public void setCodigoJogo(String code) { this.codigo_jogo = code; }
    public void setCodigoEstado(String code) { this.codigo_estado = code; }

    /**
     * The int argument widens to long, so the stored time cannot exceed Integer.MAX_VALUE through
     * this setter.
     */
    public void setTempoJogo(int time) { this.tempo_jogo = time; }


    public String getUrlEnvio() { return this.url_envio; }

    public MetodoAcesso getMetodoEnvio() { return this.metodo_envio; }

    public String getNomeParamEnvio1() { return this.nome_envio_param1; }
    public String getNomeParamEnvio2() { return this.nome_envio_param2; }
    public String getNomeParamEnvio3() { return this.nome_envio_param3; }
    public String getNomeParamEnvio4() { return this.nome_envio_param4; }
    public String getNomeParamEnvio5() { return this.nome_envio_param5; }
    /**
     * Null unless setNomeParamEnvio6 has run; slot 7 behaves the same way.
     */
    public String getNomeParamEnvio6() { return this.nome_envio_param6; }
    public String getNomeParamEnvio7() { return this.nome_envio_param7; }

    public int getValorParamEnvio1() { return this.valor_envio_param1; }
    public int getValorParamEnvio2() { return this.valor_envio_param2; }
    public int getValorParamEnvio3() { return this.valor_envio_param3; }
    public int getValorParamEnvio4() { return this.valor_envio_param4; }
    public int getValorParamEnvio5() { return this.valor_envio_param5; }
    /**
     * 0 unless setValorParamEnvio6 has run; slot 7 behaves the same way.
     */
    public int getValorParamEnvio6() { return this.valor_envio_param6; }
    public int getValorParamEnvio7() { return this.valor_envio_param7; }

    public String getTestesParamEnvio1() { return this.valor_testes_param1; }
    public String getTestesParamEnvio2() { return this.valor_testes_param2; }
    public String getTestesParamEnvio3() { return this.valor_testes_param3; }
    public String getTestesParamEnvio4() { return this.valor_testes_param4; }
    public String getTestesParamEnvio5() { return this.valor_testes_param5; }
    public String getTestesParamEnvio6() { return this.valor_testes_param6; }
    public String getTestesParamEnvio7() { return this.valor_testes_param7; }

    // intervalo

    public String getUrlIntervalo() { return this.url_intervalo; }

    /**
     * Reads metodo_envio, so the interval request uses whatever setMetodoEnvio last stored, and
     * setMetodoRececao has no effect on it.
     */
    public MetodoAcesso getMetodoIntervalo() { return this.metodo_envio; }

    public String getNomeParamIntervalo1() { return this.nome_intervalo_param1; }
    public String getNomeParamIntervalo2() { return this.nome_intervalo_param2; }
    public String getNomeParamIntervalo3() { return this.nome_intervalo_param3; }
    public String getNomeParamIntervalo4() { return this.nome_intervalo_param4; }
    public String getNomeParamIntervalo5() { return this.nome_intervalo_param5; }

    public int getValorParamIntervalo1() { return this.valor_intervalo_param1; }
    public int getValorParamIntervalo2() { return this.valor_intervalo_param2; }
    public int getValorParamIntervalo3() { return this.valor_intervalo_param3; }
    public int getValorParamIntervalo4() { return this.valor_intervalo_param4; }
    public int getValorParamIntervalo5() { return this.valor_intervalo_param5; }

    // novo jogo

    public String getUrlEstadojogo() { return this.url_estado_jogo; }
    public String getUrlNovoJogo() { return this.url_novo_jogo; }

    public String getNomeParamEstadoJogo1() { return this.nome_estado_jogo_param1; }
    public String getNomeParamEstadoJogo2() { return this.nome_estado_jogo_param2; }

    public int getValorParamEstadoJogo1() { return this.valor_estado_jogo_param1; }
    public int getValorParamEstadoJogo2() { return this.valor_estado_jogo_param2; }

    public String getNomeParamNovoJogo1() { return this.nome_novo_jogo_param1; }
    public String getNomeParamNovoJogo2() { return this.nome_novo_jogo_param2; }
    public String getNomeParamNovoJogo3() { return this.nome_novo_jogo_param3; }
    public String getNomeParamNovoJogo4() { return this.nome_novo_jogo_param4; }
    public String getNomeParamNovoJogo5() { return this.nome_novo_jogo_param5; }
    public String getNomeParamNovoJogo6() { return this.nome_novo_jogo_param6; }
    public String getNomeParamNovoJogo7() { return this.nome_novo_jogo_param7; }

    public int getValorParamNovoJogo1() { return this.valor_novo_jogo_param1; }
    public int getValorParamNovoJogo2() { return this.valor_novo_jogo_param2; }
    public int getValorParamNovoJogo3() { return this.valor_novo_jogo_param3; }
    public int getValorParamNovoJogo4() { return this.valor_novo_jogo_param4; }
    public int getValorParamNovoJogo5() { return this.valor_novo_jogo_param5; }
    public int getValorParamNovoJogo6() { return this.valor_novo_jogo_param6; }
    public int getValorParamNovoJogo7() { return this.valor_novo_jogo_param7; }

    // rececao

    public String getUrlRececao() { return this.url_rececao; }

    public MetodoAcesso getMetodoRececao() { return this.metodo_rececao; }

    public String getNomeParamRececao1() { return this.nome_rececao_param1; }
    public String getNomeParamRececao2() { return this.nome_rececao_param2; }
    public String getNomeParamRececao3() { return this.nome_rececao_param3; }
    public String getNomeParamRececao4() { return this.nome_rececao_param4; }

    public int getValorParamRececao1() { return this.valor_rececao_param1; }
    public int getValorParamRececao2() { return this.valor_rececao_param2; }
    public int getValorParamRececao3() { return this.valor_rececao_param3; }
    public int getValorParamRececao4() { return this.valor_rececao_param4; }

    public String getTestesParamRececao1() { return this.valor_testes_rececao_param1; }
    public String getTestesParamRececao2() { return this.valor_testes_rececao_param2; }
    public String getTestesParamRececao3() { return this.valor_testes_rececao_param3; }

    /**
     * Getters 1 to 43 return the response names in the order set by CarregaPrefs unless they have
     * been renamed.
     */
    public String getNomeVarRececao1() { return this.nome_rececao_var1; }
    public String getNomeVarRececao2() { return this.nome_rececao_var2; }
    public String getNomeVarRececao3() { return this.nome_rececao_var3; }
    public String getNomeVarRececao4() { return this.nome_rececao_var4; }
    public String getNomeVarRececao5() { return this.nome_rececao_var5; }
    public String getNomeVarRececao6() { return this.nome_rececao_var6; }
    public String getNomeVarRececao7() { return this.nome_rececao_var7; }
    public String getNomeVarRececao8() { return this.nome_rececao_var8; }
    public String getNomeVarRececao9() { return this.nome_rececao_var9; }
    public String getNomeVarRececao10() { return this.nome_rececao_var10; }
    public String getNomeVarRececao11() { return this.nome_rececao_var11; }
    public String getNomeVarRececao12() { return this.nome_rececao_var12; }
    public String getNomeVarRececao13() { return this.nome_rececao_var13; }
    public String getNomeVarRececao14() { return this.nome_rececao_var14; }
    public String getNomeVarRececao15() { return this.nome_rececao_var15; }
    public String getNomeVarRececao16() { return this.nome_rececao_var16; }
    public String getNomeVarRececao17() { return this.nome_rececao_var17; }
    public String getNomeVarRececao18() { return this.nome_rececao_var18; }
    public String getNomeVarRececao19() { return this.nome_rececao_var19; }
    public String getNomeVarRececao20() { return this.nome_rececao_var20; }
    public String getNomeVarRececao21() { return this.nome_rececao_var21; }
    public String getNomeVarRececao22() { return this.nome_rececao_var22; }
    public String getNomeVarRececao23() { return this.nome_rececao_var23; }
    public String getNomeVarRececao24() { return this.nome_rececao_var24; }
    public String getNomeVarRececao25() { return this.nome_rececao_var25; }
    public String getNomeVarRececao26() { return this.nome_rececao_var26; }
    public String getNomeVarRececao27() { return this.nome_rececao_var27; }
    public String getNomeVarRececao28() { return this.nome_rececao_var28; }
    public String getNomeVarRececao29() { return this.nome_rececao_var29; }
    public String getNomeVarRececao30() { return this.nome_rececao_var30; }
    public String getNomeVarRececao31() { return this.nome_rececao_var31; }
    public String getNomeVarRececao32() { return this.nome_rececao_var32; }
    public String getNomeVarRececao33() { return this.nome_rececao_var33; }
    public String getNomeVarRececao34() { return this.nome_rececao_var34; }
    public String getNomeVarRececao35() { return this.nome_rececao_var35; }
    public String getNomeVarRececao36() { return this.nome_rececao_var36; }
    public String getNomeVarRececao37() { return this.nome_rececao_var37; }
    public String getNomeVarRececao38() { return this.nome_rececao_var38; }
    public String getNomeVarRececao39() { return this.nome_rececao_var39; }
    public String getNomeVarRececao40() { return this.nome_rececao_var40; }
    public String getNomeVarRececao41() { return this.nome_rececao_var41; }
    public String getNomeVarRececao42() { return this.nome_rececao_var42; }
    public String getNomeVarRececao43() { return this.nome_rececao_var43; }

    /**
     * Values run 0 to 42 by default, one less than the getter's number.
     */
    public int getValorVarRececao1() { return this.valor_rececao_var1; }
    public int getValorVarRececao2() { return this.valor_rececao_var2; }
    public int getValorVarRececao3() { return this.valor_rececao_var3; }
    public int getValorVarRececao4() { return this.valor_rececao_var4; }
    public int getValorVarRececao5() { return this.valor_rececao_var5; }
    public int getValorVarRececao6() { return this.valor_rececao_var6; }
    public int getValorVarRececao7() { return this.valor_rececao_var7; }
    public int getValorVarRececao8() { return this.valor_rececao_var8; }
    public int getValorVarRececao9() { return this.valor_rececao_var9; }
    public int getValorVarRececao10() { return this.valor_rececao_var10; }
    public int getValorVarRececao11() { return this.valor_rececao_var11; }
    public int getValorVarRececao12() { return this.valor_rececao_var12; }
    public int getValorVarRececao13() { return this.valor_rececao_var13; }
    public int getValorVarRececao14() { return this.valor_rececao_var14; }
    public int getValorVarRececao15() { return this.valor_rececao_var15; }
    public int getValorVarRececao16() { return this.valor_rececao_var16; }
    public int getValorVarRececao17() { return this.valor_rececao_var17; }
    public int getValorVarRececao18() { return this.valor_rececao_var18; }
    public int getValorVarRececao19() { return this.valor_rececao_var19; }
    public int getValorVarRececao20() { return this.valor_rececao_var20; }
    public int getValorVarRececao21() { return this.valor_rececao_var21; }
    public int getValorVarRececao22() { return this.valor_rececao_var22; }
    public int getValorVarRececao23() { return this.valor_rececao_var23; }
    public int getValorVarRececao24() { return this.valor_rececao_var24; }
    public int getValorVarRececao25() { return this.valor_rececao_var25; }
    public int getValorVarRececao26() { return this.valor_rececao_var26; }
    public int getValorVarRececao27() { return this.valor_rececao_var27; }
    public int getValorVarRececao28() { return this.valor_rececao_var28; }
    public int getValorVarRececao29() { return this.valor_rececao_var29; }
    public int getValorVarRececao30() { return this.valor_rececao_var30; }
    public int getValorVarRececao31() { return this.valor_rececao_var31; }
    public int getValorVarRececao32() { return this.valor_rececao_var32; }
    public int getValorVarRececao33() { return this.valor_rececao_var33; }
    public int getValorVarRececao34() { return this.valor_rececao_var34; }
    public int getValorVarRececao35() { return this.valor_rececao_var35; }
    public int getValorVarRececao36() { return this.valor_rececao_var36; }
    public int getValorVarRececao37() { return this.valor_rececao_var37; }
    public int getValorVarRececao38() { return this.valor_rececao_var38; }
    public int getValorVarRececao39() { return this.valor_rececao_var39; }
    public int getValorVarRececao40() { return this.valor_rececao_var40; }
    public int getValorVarRececao41() { return this.valor_rececao_var41; }
    public int getValorVarRececao42() { return this.valor_rececao_var42; }
    public int getValorVarRececao43() { return this.valor_rececao_var43; }

    public String getCodigoJogo() { return this.codigo_jogo; }
    /**
     * Returns the state as text, "0" by default.
     */
    public String getCodigoEstado() { return this.codigo_estado; }

    /**
     * Returned as a long, although only int values can be stored through setTempoJogo.
     */
    public long getTempoJogo() {
        return this.tempo_jogo;
    }

    // text to speech
    public void setTextStart(String txt) { this.str_aviso_inicio = txt; }
    /**
     * The text pairs map Start, Stop, Extension, Falta, PrimeiroAviso and SegundoAviso onto the
     * inicio, fim, extensao, falta, primeiro and segundo fields.
     */
    public String getTextStart() { return this.str_aviso_inicio; }
    public void setTextStop(String txt) { this.str_aviso_fim = txt; }
    public String getTextStop() { return this.str_aviso_fim; }
    public void setTextExtension(String txt) { this.str_aviso_extensao = txt; }
    public String getTextExtension() { return this.str_aviso_extensao; }
    public void setTextFalta(String txt) { this.str_aviso_falta = txt; }
    public String getTextFalta() { return this.str_aviso_falta; }
    public void setTextPrimeiroAviso(String txt) { this.str_aviso_primeiro = txt; }
    public String getTextPrimeiroAviso() { return this.str_aviso_primeiro; }
    /**
     * Follows the same null-until-set rule as the other texts; this class does not tie the text to
     * audio_aviso_segundo being VOZ.
     */
    public void setTextSegundoAviso(String txt) { this.str_aviso_segundo = txt; }
    public String getTextSegundoAviso() { return this.str_aviso_segundo; }

}
