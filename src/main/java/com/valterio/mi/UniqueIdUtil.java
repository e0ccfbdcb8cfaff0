/*
 * Builds device identifiers from network hardware addresses. getAddressMAC scans the network
 * interfaces, formats each hardware address as colon-separated hex, and keeps the one whose name
 * contains "wlan". getUniqueId joins that MAC with the build serial and the Android ID, then
 * stores the result in the "unique" preferences, so later calls return the stored string.
 */
package com.valterio.mi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class UniqueIdUtil {

	public static String getUniqueId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("unique", 0);
		String uniqueId = sharedPreferences.getString("uniqueId", "");
		// Only an empty or missing stored value triggers a rebuild, and commit writes it
		// synchronously before returning.
		if (TextUtils.isEmpty(uniqueId)) {
			uniqueId = getAddressMAC() + Build.SERIAL
					+ Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			SharedPreferences.Editor mEditor = sharedPreferences.edit();
			mEditor.putString("uniqueId", uniqueId);
			mEditor.commit();
		}

		return uniqueId;
	}

	// MAC of the last "wlan" interface, or "" if none
	public static String getAddressMAC() {
		String macAddress = "";
		String strMacAddr = "";
		try {
			Enumeration<NetworkInterface> networks = NetworkInterface
					.getNetworkInterfaces();

			while (networks.hasMoreElements()) {
				NetworkInterface network = networks.nextElement();
				byte[] address = network.getHardwareAddress();
				// Interfaces without a hardware address are skipped and not logged.
				if (address == null || address.length == 0) {
					continue;
				}

				StringBuilder sb = new StringBuilder();
				for (byte b : address) {
					// Each byte becomes two uppercase hex digits and a colon, e.g. 0x0A gives
					// "0A:" and -1 gives "FF:"; the trailing colon is removed below.
					sb.append(String.format("%02X:", b));
				}
				if (sb.length() > 0) {
					sb.deleteCharAt(sb.length() - 1);
				}
				strMacAddr = sb.toString();
				// Addresses of interfaces without "wlan" in their name are only logged.
				if (network.getName().contains("wlan")) {
					macAddress = strMacAddr;
				}
				Log.i("mac", "iF.getName()=" + network.getName());
				Log.i("mac", "mac=" + strMacAddr);
			}

		} catch (Exception e) {
			// Any exception ends the scan, and the MAC found so far, or "", is returned.
			e.printStackTrace();
		}
		return macAddress;
	}
}
