/*
 * Hosts an HTML5 game in the Egret native runtime and connects it to the game-center SDK for
 * login, payment and exit. onCreate checks GL support, initializes the SDK, registers the
 * JavaScript interfaces, loads the game page and lays a splash image over the root layout. The
 * page sends JSON on "egretCall", which is routed by its module and method fields to startGame or
 * pay. A successful login is answered as JSON on "nativeCall". "@onState" messages remove the
 * splash once the engine reports running, and the activity's pause and resume are forwarded to the
 * runtime.
 */
package com.valterio.mi;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	private final String TAG = MainActivity.class.getSimpleName();
	private EgretNativeAndroid nativeAndroid;
	/**
	 * Session ID from the latest successful login; it is also sent to the page as Token.
	 */
	private String session;
	// 状态
	public static final String appState = "state";
	public static final String errorIndexLoadFailed = "load";
	public static final String errorJSLoadFailed = "start";
	public static final String errorJSCorrupted = "stopRunning";
	public static final String stateEngineStarted = "starting";
	public static final String stateEngineRunning = "running";
	public static final String appError = "error";
	/**
	 * Splash image shown from onCreate until the engine reports running, then set to null once
	 * removed.
	 */
	private ImageView launchScreenImageView = null;
	private FrameLayout rootLayout = null;

	/**
	 * Static, so each onCreate that passes the GL check replaces it with a new instance.
	 */
	public static MiAppInfo appInfo;
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nativeAndroid = new EgretNativeAndroid(this);
		// On failure onCreate returns before the SDK init, the interface setup and setContentView,
		// so only the toast is shown.
		if (!nativeAndroid.checkGlEsVersion()) {
			Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
			return;
		}
		session = "";
		appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_MI_APP_ID");
		appInfo.setAppKey("YOUR_MI_APP_KEY");
		// Runs before the page is loaded, so the SDK is set up before any login or pay message can
		// come from it.
		MiCommplatform.Init(this, appInfo);
		/**
		 * These parameters override the default project configuration.
		 */
		nativeAndroid.config.showFPS = false;
		nativeAndroid.config.fpsLogTime = 30;
		nativeAndroid.config.disableNativeRender = true;
		nativeAndroid.config.clearCache = false;
		nativeAndroid.config.loadingTimeout = 0;

		// Registered before initialize loads the page, so the handlers are in place when the page
		// starts sending.
		setExternalInterfaces();

		if (!nativeAndroid.initialize("https://game-cdn.example/game/index.html?world_id=40004&egretnative=true&td_channelid=xiaomiGame")) {
			Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
			return;
		}

		setContentView(nativeAndroid.getRootFrameLayout());
		// Kept so the splash can be added over the game view and later removed from the same
		// layout.
		rootLayout = nativeAndroid.getRootFrameLayout();
		showLoadingView();
	}

	// 显示加载窗口
	private void showLoadingView() {

		// Added last, so the full-size image sits above the game view in the FrameLayout until
		// hideLoadingView removes it.
		launchScreenImageView = new ImageView(this);

		Drawable drawable = getResources().getDrawable(R.drawable.bg);
		launchScreenImageView.setImageDrawable(drawable);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		rootLayout.addView(launchScreenImageView,params);
		// CENTER_CROP fills the screen at any aspect ratio by cutting off the excess rather than
		// stretching.
		launchScreenImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	// 隐藏加载窗口
	private void hideLoadingView() {
		// Posted with runOnUiThread so the view is removed on the UI thread, whatever thread
		// delivers the state message.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rootLayout.removeView(launchScreenImageView);
				// to GC
				Drawable drawable = launchScreenImageView.getDrawable();
				// Clearing the image and the drawable's callback drops the references between view
				// and drawable, so both can be collected.
				launchScreenImageView.setImageDrawable(null);
				drawable.setCallback(null);
				launchScreenImageView = null;
			}
		});
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the runtime's pause and resume in step with the activity lifecycle.
		nativeAndroid.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		nativeAndroid.resume();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the SDK exit dialog instead of finishing the activity; returning true
		// consumes the key so default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
				@Override
				public void onExit(int code) {
					// 10001: the user confirmed exiting
					if (code == 10001) {
						// Kills the whole process rather than finishing the activity; any other
						// code leaves the game running.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			});
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Opens the SDK login, and only code 0 produces a reply to the page. On success the UID,
	 * nickname and session become a JSON object with method "onLoginSucess", along with the Wi-Fi
	 * MAC from UniqueIdUtil (empty if none found) and the channel name, sent over nativeCall.
	 */
	private void startGame(){
		try {
			MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
				@Override
				public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
					switch (code) {
						case -18006:
							break;
						case -102:
							break;
						case -12:
							break;
						case 0:
							String uid = accountInfo.getUid();
							// Stored on the activity as well as sent as Token below.
							session = accountInfo.getSessionId();
							String username = accountInfo.getNikename();
							try {
								JSONObject subMsg = new JSONObject();
								subMsg.put("method", "onLoginSucess");
								subMsg.put("UserID", uid);
								subMsg.put("UserName", username);
								//本次登录的通行证
								subMsg.put("Token",session);
								subMsg.put("MacStr", UniqueIdUtil.getAddressMAC());
								subMsg.put("ChannelType", "xiaomiGame");
								nativeCallToEgretJs(subMsg.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							break;
						default:
							break;
					}
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Parses the page's order JSON and starts an SDK payment for one unit of productCode, with
	 * bill_no as the order ID and ext as user info. Every field is read with a get method, so a
	 * missing or mistyped key throws JSONException, which is only printed, and no payment starts.
	 */
	private void pay(String payinfo){

		try {
			JSONObject jobj = new JSONObject(payinfo);
			Long pid = jobj.getLong("pid"); //玩家id
			Integer lv = jobj.getInt("lv");  //英雄等级
			String roleName = jobj.getString("$name"); //玩家昵称
			Integer vipLv = jobj.getInt("viplv");   //玩家vip等级
			Integer crystal = jobj.getInt("crystal");   //玩家现存元宝数量

			String billNo = jobj.getString("bill_no");    //订单号
			String oldOpenPid = jobj.getString("oldopenpid");    //玩家openid
			Integer goodId = jobj.getInt("goodsid");     //商品id
			String productCode = jobj.getString("productCode");//	商品名称code	String
			Double total_fee = jobj.getDouble("total_fee");  //充值金额（元）

			String sign = jobj.getString("sign");  //签名
			String ext = jobj.getString("ext");     //扩展字段
			String serverName = jobj.getString("serverName");     //服务名字

			// Fewer than three '-'-separated parts is a data error, and no payment starts. For
			// example, "a-b-c_d" splits into ["a","b","c_d"], and the third part splits into ["c","d"].
			String[] arrSourceInfo = ext.split("-");
			if (arrSourceInfo.length < 3) {
				LoggerE("数据错·······");
				return;
			}

			String[] arrSourceInfo3 = arrSourceInfo[2].split("_");
			if (arrSourceInfo3.length < 1) {
				LoggerE("账号数据数据错·······");
			}

			MiBuyInfo miBuyInfo = new MiBuyInfo();
			miBuyInfo.setCpOrderId(billNo); //订单号
			miBuyInfo.setCpUserInfo(ext);              //额外信息
			miBuyInfo.setProductCode(productCode); //商品的计费代码
			miBuyInfo.setCount(1);             //购买商品的数量

			//此次购买中包含的游戏角色信息
			Bundle bundle = new Bundle();
			// Player data goes to the SDK as strings: roleId is the numeric pid, and partyName is
			// always empty.
			bundle.putString("balance", crystal.toString());
			bundle.putString("vip", vipLv.toString());
			bundle.putString("lv",lv.toString());
			bundle.putString("partyName","");//帮派名字
			bundle.putString("roleName", roleName);
			bundle.putString("roleId", pid.toString());
			bundle.putString("serverName", serverName);//服务名字

			miBuyInfo.setExtraInfo(bundle);

			MiCommplatform.getInstance().miUniPay(this, miBuyInfo, new OnPayProcessListener() {
				@Override
				public void finishPayProcess(int code) {
					switch (code) {
						case 0:
							break;
						case -18006:
							break;
						default:
							break;
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set the callback for JavaScript to invoke the host.
	 * <p>
	 * 设置JavaScript可调用的接口
	 * <p>
	 * JavaScript will call ExternalInterface.call(key, str) when it needs to call Java.
	 * The callback registered under key will be called with str as its message.
	 * <p>
	 * JavaSctipt 需要调用Java的时候会调用 ExternalInterface.call(key, str),
	 * 会调用到 key 对应的 callback 方法中，参数就是str的值。
	 */
	private void setExternalInterfaces() {

		// The message is JSON with module, method and args; optString gives "" for missing keys,
		// so an unknown or absent module falls through to the log. For payModel the args string is
		// parsed again as the order JSON in pay, and method is not checked.
		nativeAndroid.setExternalInterface("egretCall", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				final String sendMsg = "Native get message: " + message;
				try {
					JSONObject obj = new JSONObject(message);
					String module = obj.optString("module");
					String method = obj.optString("method");
					String args = obj.optString("args");
					// 通过module和method获取不同的消息做出响应

					if (module.equals("sdkLoginModel")) {
						// Login starts only for method showLogin.
						if (method.equals("showLogin")) {
							startGame();
						}
					}else if(module.equals("uploadUserInfoModel")){
						method.equals("setGameRoleInfoTrue");
					}else if (module.equals("payModel")) {
						pay(args);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// NativeAndroid响应页面发送的消息
				Log.d(TAG, sendMsg);

			}
		});
		// WebView加载错误时，会发送此错误，需要根据具体的错误类型，做出适当处理
		nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				try {
					// getString throws if "error" is missing; the handler then returns without
					// logging the raw message.
					JSONObject obj = new JSONObject(message);
					String state = obj.getString(appError);
					handleErrorEvent(state);

				} catch (JSONException e) {
					Log.e("MainActivity", "onError message failed to analyze");
					return;
				}
				final String sendMsg = "Native get onError message: " + message;
				// NativeAndroid响应页面发送的消息
				Log.e(TAG, sendMsg);
			}
		});
		// WebEngine状态发生改变时，发送此消息，需要根据不同的状态进行适当处理
		nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				try {
					JSONObject obj = new JSONObject(message);
					// Unlike @onError, a parse failure here still falls through to logging the raw
					// message.
					String state = obj.getString(appState);
					handleStateEvent(state);
				} catch (JSONException e) {
					Log.e("MainActivity", " onState message failed to analyze");
				}
				final String sendMsg = "Native get onState message: " + message;
				// NativeAndroid响应页面发送的消息
				Log.e(TAG, sendMsg);
			}
		});

	}

	// WebEngine发生错误时回调
	private void handleErrorEvent(String state) {

		// Errors are only logged; a value that matches no case does nothing.
		switch (state) {
			case errorIndexLoadFailed:
				Log.e("MainActivity", "errorIndexLoadFailed");
				break;
			case errorJSLoadFailed:
				Log.e("MainActivity", "errorJSLoadFailed");
				break;
			case errorJSCorrupted:
				Log.e("MainActivity", "errorJSCorrupted");
				break;
		}
	}

	// WebEngine状态发生改变时回调
	private void handleStateEvent(String state) {

		// "starting" is only logged, while "running" also removes the splash.
		switch (state) {
			case stateEngineStarted:
				Log.e("MainActivity", "stateEngineStarted");
				break;
			case stateEngineRunning:
				Log.e("MainActivity", "stateEngineRunning");
				hideLoadingView();
				break;
		}
	}

	// NativeAndroid发送消息给页面
	private void nativeCallToEgretJs(String message) {
		// The page receives this on its "nativeCall" interface; the login reply is sent this way.
		nativeAndroid.callExternalInterface("nativeCall", message);
	}


	private void LoggerE(String notice){
		// Logs under the fixed tag "debugTAG" rather than TAG.
		Log.e("debugTAG",notice);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
