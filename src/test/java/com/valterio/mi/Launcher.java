/*
 * Runs the real MainActivity under Robolectric from the command line and replays a script of page
 * calls into it. launch() first gives the emulated ActivityManager an OpenGL ES 2.0 configuration,
 * because the engine's checkGlEsVersion reads it; without it the activity only shows a toast and
 * builds no views. run() signs in a fixed account so that page login requests succeed. It then
 * feeds each script line to callFromPage, which finds the activity's engine by reflection and
 * calls the interface registered under the line's name. Finally it tears the activity down.
 */
package com.valterio.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: Robolectric hosts MainActivity as a phone would. Each line of the file that -Dpage
 * names, "<interface name> <message>", is delivered as the page's call.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/** The device's part: OpenGL ES 2.0, then the real launch. */
	static ActivityController<MainActivity> launch() {
		ConfigurationInfo info = new ConfigurationInfo();
		// ConfigurationInfo packs the major version into the high 16 bits, so 0x20000 means 2.0,
		// the lowest value the engine check accepts.
		info.reqGlEsVersion = 0x20000;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setDeviceConfigurationInfo(info);
		// setup() drives the activity through create, start, post-create, resume and visible, as a
		// real launch would.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The page's side of the bridge: its call reaches the activity through the engine. */
	static void callFromPage(MainActivity activity, String name, String message) {
		// The string must match the activity's private field name; if that field is renamed, this
		// lookup fails before any call is made.
		EgretNativeAndroid engine = ReflectionHelpers.getField(activity, "nativeAndroid");
		engine.callFromPage(name, message);
		// Runs anything the callback posted to the main looper, such as view changes, before the
		// caller inspects the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// A fixed account, so a showLogin call in the script gets a success answer instead of a
		// failure.
		MiCommplatform.setLoginAccount(new MiAccountInfo("10001", "session-1", "player"));
		ActivityController<MainActivity> controller = launch();
		String page = System.getProperty("page");
		if (page != null) {
			for (String line : Files.readAllLines(Paths.get(page))) {
				// The limit of 2 splits only at the first space, so the message may itself contain
				// spaces; "egretCall {...}" gives name egretCall, and a line with no space is
				// skipped.
				String[] call = line.split(" ", 2);
				if (call.length == 2) {
					callFromPage(controller.get(), call[0], call[1]);
				}
			}
		}
		controller.pause().stop().destroy();
	}
}
