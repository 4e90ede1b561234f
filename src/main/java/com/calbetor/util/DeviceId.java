/*
 * Derives a device id by hashing the Android ID, IMEI and SIM serial into the two halves of a
 * UUID, in its 36-character dashed form; any exception leaves id empty.
 */
package com.calbetor.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceId {
	public String id;
	public DeviceId(Context context) {
		String szDevIDShort = "0000000000"; // 10 zeros

		try {
			String szImei, szSimSerial, szAndroidId;
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			szImei = "" + tm.getDeviceId();
			szSimSerial = "" + tm.getSimSerialNumber();
			szAndroidId = ""
					+ Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.ANDROID_ID);
			// A null value becomes the text null through string concatenation, so it still hashes
			// rather than throwing.
			UUID deviceUuid = new UUID(szAndroidId.hashCode(),
					((long) szImei.hashCode() << 32) | szSimSerial.hashCode());

			szDevIDShort = deviceUuid.toString();			

		} catch (Exception e) {
			szDevIDShort = "";
		}
		id = szDevIDShort;
	}	
}
