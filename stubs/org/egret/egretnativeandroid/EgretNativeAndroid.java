// Stand-in for the Egret native engine: it loads no page and renders nothing; it keeps the bridge's
// interfaces so that the page's calls (callFromPage) reach the activity.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
	private static final String TAG = "EgretNativeAndroid";
	public final Config config = new Config();
	private final Activity activity;
	private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
	private FrameLayout rootLayout;

	public static class Config {
		public boolean showFPS;
		public int fpsLogTime;
		public boolean disableNativeRender;
		public boolean clearCache;
		public long loadingTimeout;
	}

	public EgretNativeAndroid(Activity activity) {
		this.activity = activity;
	}

	public boolean checkGlEsVersion() {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
	}

	public boolean initialize(String url) {
		Log.i(TAG, "initialize " + url);
		return true;
	}

	public FrameLayout getRootFrameLayout() {
		if (rootLayout == null) {
			rootLayout = new FrameLayout(activity);
		}
		return rootLayout;
	}

	public void pause() {
		Log.i(TAG, "engine paused");
	}

	public void resume() {
		Log.i(TAG, "engine resumed");
	}

	public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
		interfaces.put(name, callback);
	}

	/**
	 * Only logs the name and message, which is how tests read what was sent; the real engine
	 * delivers the message to the page's JavaScript.
	 */
	public void callExternalInterface(String name, String message) {
		Log.i(TAG, name + " " + message);
	}

	/** The page's ExternalInterface.call(name, message): runs the callback kept under that name. */
	public void callFromPage(String name, String message) {
		INativePlayer.INativeInterface callback = interfaces.get(name);
		if (callback != null) {
			callback.callback(message);
		}
	}
}
