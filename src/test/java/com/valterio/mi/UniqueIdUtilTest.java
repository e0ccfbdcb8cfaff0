/*
 * Checks UniqueIdUtil against the host's real network interfaces and Robolectric's
 * SharedPreferences. The first id is computed from the MAC text and saved under "uniqueId" in the
 * "unique" preferences. A saved non-empty value is returned as it is, and an empty saved value
 * counts as missing, so the id is computed again.
 */
package com.valterio.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.NetworkInterface;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UniqueIdUtilTest {

	@Test
	public void uniqueIdIsStoredOnceAndComputedAgainWhenEmpty() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = context.getSharedPreferences("unique", 0);
		String id = UniqueIdUtil.getUniqueId(context);
		assertTrue(id.startsWith(UniqueIdUtil.getAddressMAC()));
		assertEquals(id, prefs.getString("uniqueId", null));
		prefs.edit().putString("uniqueId", "stored").commit();
		assertEquals("stored", UniqueIdUtil.getUniqueId(context));
		prefs.edit().putString("uniqueId", "").commit();
		// Recomputing yields the first id again, so on the same host the computation gives the
		// same result each time.
		assertEquals(id, UniqueIdUtil.getUniqueId(context));
	}

	@Test
	public void addressMacIsLastWlanInterfaceElseEmpty() throws Exception {
		String expected = "";
		for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			byte[] address = network.getHardwareAddress();
			// Builds the expected text the same way the code does: the last interface with "wlan"
			// in its name wins, bytes 0x0A and 0x1B give "0A:1B", and no match gives "".
			if (address != null && address.length > 0 && network.getName().contains("wlan")) {
				StringBuilder mac = new StringBuilder();
				for (byte b : address) {
					mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02X", b));
				}
				expected = mac.toString();
			}
		}
		assertEquals(expected, UniqueIdUtil.getAddressMAC());
	}
}
