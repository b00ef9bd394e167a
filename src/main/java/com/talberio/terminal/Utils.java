package com.talberio.terminal;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Utilitarios: enderecos de rede do dispositivo e formatacao do tempo de jogo.
 */
public class Utils {

	// endereco MAC da interface (ex.: "wlan0"), "" quando nao existe
	public static String getMACAddress(String interfaceName) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
				byte[] mac = intf.getHardwareAddress();
				if (mac == null) return "";
				StringBuilder buf = new StringBuilder();
				for (byte b : mac) {
					if (buf.length() > 0) buf.append(':');
					buf.append(String.format("%02X", b));
				}
				return buf.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// primeiro endereco IP que nao e de loopback, IPv4 ou IPv6; "" quando nao existe
	public static String getIPAddress(boolean useIPv4) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					if (addr.isLoopbackAddress()) continue;
					String sAddr = addr.getHostAddress();
					boolean isIPv4 = sAddr.indexOf(':') < 0;
					if (useIPv4 && isIPv4) return sAddr;
					if (!useIPv4 && !isIPv4) {
						int delim = sAddr.indexOf('%');
						return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// milissegundos em "HH:mm:ss", como o recurso tempo_zero
	public static String MillisecondsConverter(long milissegundos) {
		long segundos = milissegundos / 1000;
		return String.format("%02d:%02d:%02d", segundos / 3600, (segundos / 60) % 60, segundos % 60);
	}
}
