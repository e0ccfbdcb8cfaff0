// Stand-in for the Xiaomi game-centre SDK: no sign-in or billing service is reached. Login answers
// the account that a run or a test set, else fails; payment logs its order and always answers unpaid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	private static MiCommplatform instance;
	private static MiAccountInfo loginAccount;
	private final MiAppInfo appInfo;

	private MiCommplatform(MiAppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform(appInfo);
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	/** The account that the sign-in stand-in answers; set only by a run or a test. */
	public static void setLoginAccount(MiAccountInfo account) {
		loginAccount = account;
	}

	/**
	 * Calls the listener at once on the caller's thread with no sign-in screen, whereas the real
	 * SDK shows its own login UI and answers later.
	 */
	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (loginAccount == null) {
			listener.finishLoginProcess(-102, null);
		} else {
			listener.finishLoginProcess(0, loginAccount);
		}
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "order " + buyInfo);
		listener.finishPayProcess(-18003);
	}

	public void miAppExit(Activity activity, final OnExitListner listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.onExit(10001))
				.setNegativeButton("Cancel", (dialog, which) -> listener.onExit(10002))
				.show();
	}
}
