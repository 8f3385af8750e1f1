/*
 * Walks the network interfaces and their addresses in the order the system lists them and returns
 * the first IPv4 address that is not loopback. Any exception is logged and gives "".
 */
package com.ixnetia.hjyGameSs.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机的 IPv4 地址（第一个非回环地址），没有时为 ""。
 */
public class IpGetUtil {

	public static String getIPAddress(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			KLog.e("IpGetUtil", String.valueOf(e));
		}
		return "";
	}
}
