/*
 * Checks MainActivity end to end under Robolectric, with the SDK and engine classes under stubs in
 * place of the real ones. Each test gets a freshly launched activity and plays the page through
 * callFromPage. It reads the results from three places: the log, where the engine records what it
 * would send to the page and the SDK records orders; the view tree; and Robolectric shadows for
 * toasts, dialogs and process kills. The static login account is cleared after each test so that
 * one test's sign-in cannot leak into the next.
 */
package com.valterio.mi;

import static com.valterio.mi.Launcher.callFromPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A complete payment order as the page sends it; paymentSendsOrderWithRoleBundle shows the
	 * mapping: bill_no becomes cpOrderId, ext becomes cpUserInfo, crystal becomes balance, viplv
	 * becomes vip, $name becomes roleName and pid becomes roleId.
	 */
	private static final String ORDER = "{\"pid\":7,\"lv\":30,\"$name\":\"hero\",\"viplv\":2,\"crystal\":500,"
			+ "\"bill_no\":\"B100\",\"oldopenpid\":\"op1\",\"goodsid\":3,\"productCode\":\"gold60\","
			+ "\"total_fee\":6.0,\"sign\":\"s\",\"ext\":\"1-40004-7_1\",\"serverName\":\"S1\"}";

	/**
	 * JUnit builds a new instance of this class for every test method, so these initializers
	 * launch a separate activity for each test.
	 */
	private final ActivityController<MainActivity> controller = Launcher.launch();
	private final MainActivity activity = controller.get();

	@After
	public void signOut() {
		MiCommplatform.setLoginAccount(null);
	}

	private static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * Relies on the engine's root FrameLayout being the first child of the content view; any other
	 * first child fails the cast.
	 */
	private FrameLayout engineView() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (FrameLayout) content.getChildAt(0);
	}

	private void pay(String order) throws Exception {
		// args carries the whole order as a JSON string, not as a nested object.
		callFromPage(activity, "egretCall", new JSONObject().put("module", "payModel").put("args", order).toString());
	}

	@Test
	public void launchWithoutGlEsShowsToastOnly() {
		// This replaces the configuration on the shared ActivityManager shadow, so the second
		// activity built below sees GL ES version 0; the field's activity had already launched
		// with 2.0.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(new ConfigurationInfo());
		MainActivity bare = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewGroup) bare.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void launchCoversEngineViewWithLoadingImage() {
		// initialize only logs its URL, so this pins the exact game address and query string the
		// activity builds.
		assertTrue(log("EgretNativeAndroid").contains("initialize https://game-cdn.example/game/index.html"
				+ "?world_id=40004&egretnative=true&td_channelid=xiaomiGame"));
		ImageView image = (ImageView) engineView().getChildAt(0);
		assertEquals(R.drawable.bg, shadowOf(image.getDrawable()).getCreatedFromResId());
		EgretNativeAndroid engine = ReflectionHelpers.getField(activity, "nativeAndroid");
		assertTrue(engine.config.disableNativeRender);
		assertEquals(30, engine.config.fpsLogTime);
		assertSame(MainActivity.appInfo, ReflectionHelpers.getField(MiCommplatform.getInstance(), "appInfo"));
	}

	@Test
	public void engineStateRunningRemovesLoadingImage() {
		// "starting" keeps the loading image, malformed JSON is only logged, and "running" removes
		// the image; the expected failure text really does begin with a space.
		callFromPage(activity, "@onState", "{\"state\":\"starting\"}");
		assertEquals(1, engineView().getChildCount());
		callFromPage(activity, "@onState", "not json");
		callFromPage(activity, "@onState", "{\"state\":\"running\"}");
		assertEquals(0, engineView().getChildCount());
		assertTrue(log("MainActivity").containsAll(List.of("stateEngineStarted", " onState message failed to analyze")));
	}

	@Test
	public void engineErrorsAreLoggedByName() {
		for (String error : new String[] {"load", "start", "stopRunning"}) {
			callFromPage(activity, "@onError", "{\"error\":\"" + error + "\"}");
		}
		callFromPage(activity, "@onError", "{\"state\":\"running\"}");
		// containsAll checks only that each text appears, not which error produced it or in what
		// order.
		assertTrue(log("MainActivity").containsAll(List.of("errorIndexLoadFailed", "errorJSLoadFailed",
				"errorJSCorrupted", "onError message failed to analyze")));
	}

	@Test
	public void loginSendsAccountToPage() throws Exception {
		MiCommplatform.setLoginAccount(new MiAccountInfo("10001", "session-1", "player"));
		callFromPage(activity, "egretCall", "{\"module\":\"sdkLoginModel\",\"method\":\"showLogin\"}");
		// The engine logs outgoing calls as "name message", so this takes the first call sent
		// through nativeCall and strips the prefix to parse its JSON.
		String sent = log("EgretNativeAndroid").stream().filter(m -> m.startsWith("nativeCall ")).findFirst().get();
		JSONObject answer = new JSONObject(sent.substring("nativeCall ".length()));
		assertEquals("onLoginSucess", answer.getString("method"));
		assertEquals("10001", answer.getString("UserID"));
		assertEquals("player", answer.getString("UserName"));
		assertEquals("session-1", answer.getString("Token"));
		// This compares with whatever the host machine's interfaces give, which may be an empty
		// string.
		assertEquals(UniqueIdUtil.getAddressMAC(), answer.getString("MacStr"));
		assertEquals("xiaomiGame", answer.getString("ChannelType"));
	}

	@Test
	public void failedLoginSendsNothing() {
		// No account is set here, so the SDK answers with its failure code, and the activity must
		// send nothing to the page.
		callFromPage(activity, "egretCall", "{\"module\":\"sdkLoginModel\",\"method\":\"showLogin\"}");
		assertTrue(log("EgretNativeAndroid").stream().noneMatch(m -> m.startsWith("nativeCall")));
	}

	@Test
	public void paymentSendsOrderWithRoleBundle() throws Exception {
		pay(ORDER);
		String order = log("MiCommplatform").get(0);
		// count is always 1 here; the role values sit inside a Bundle whose printed key order is
		// not fixed, so each one is checked with contains.
		assertTrue(order, order.startsWith("order cpOrderId=B100 cpUserInfo=1-40004-7_1 productCode=gold60 count=1 "));
		// "partyName=," means an empty party name followed by another entry.
		for (String role : new String[] {"balance=500", "vip=2", "lv=30", "partyName=,", "roleName=hero", "roleId=7", "serverName=S1"}) {
			assertTrue(role, order.contains(role));
		}
	}

	@Test
	public void orderMissingKeyOrExtPartStartsNoPayment() throws Exception {
		JSONObject order = new JSONObject(ORDER);
		order.remove("sign");
		pay(order.toString());
		// An ext without the "_1" part is rejected just like an order with a missing key.
		pay(ORDER.replace("1-40004-7_1", "1-40004"));
		assertTrue(log("MiCommplatform").isEmpty());
		// Two bad orders give only one debugTAG entry, so only one of the two rejection paths logs
		// it.
		assertEquals(List.of("数据错·······"), log("debugTAG"));
	}

	@Test
	public void roleInfoIsAcceptedAndNothingSent() {
		String message = "{\"module\":\"uploadUserInfoModel\",\"method\":\"setGameRoleInfoTrue\"}";
		callFromPage(activity, "egretCall", message);
		// Equality with a one-item list also requires that the launch logged nothing under the
		// MainActivity tag.
		assertEquals(List.of("Native get message: " + message), log("MainActivity"));
		assertTrue(log("EgretNativeAndroid").stream().noneMatch(m -> m.startsWith("nativeCall")));
		assertTrue(log("MiCommplatform").isEmpty());
	}

	private void answerExitDialog(int button) {
		// Back must be consumed (true) and must open the SDK's exit dialog, which is read back as
		// the latest AlertDialog.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backExitDialogConfirmEndsProcess() {
		// Cancel comes first: the process must survive it, and a second back press must still open
		// the dialog.
		answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		answerExitDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void pauseAndResumeReachEngine() {
		// Clears the launch's engine log lines, so the list holds only the pause and resume lines,
		// in that order.
		ShadowLog.clear();
		controller.pause();
		controller.resume();
		assertEquals(List.of("engine paused", "engine resumed"), log("EgretNativeAndroid"));
	}
}
