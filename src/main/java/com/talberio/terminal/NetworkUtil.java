package com.talberio.terminal;

/**
 * Endereco IP que o terminal mostra ao servidor. E chamado no onCreate, na thread da interface,
 * por isso nao faz nenhum pedido de rede: le o endereco IPv4 das interfaces do dispositivo.
 */
public class NetworkUtil {

	public static String getIpAddress() {
		return Utils.getIPAddress(true);
	}
}
