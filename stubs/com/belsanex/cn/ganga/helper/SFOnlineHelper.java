// Stand-in for the sign-in and billing SDK: init succeeds, login asks for an account name,
// pay always answers unpaid, exit has no exit screen of its own, and the rest is logged.
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.EditText;

import com.belsanex.cn.ganga.lifecycle.ActivityStubHolder;

import java.util.UUID;

public class SFOnlineHelper {

	public static final String TAG = "SFOnlineHelper";
	static final String PRODUCT_CODE = "stand-in-product";
	static final String CHANNEL_ID = "stand-in-channel";

	private static final ActivityStubHolder stubHolder = new ActivityStubHolder();
	private static SFOnlineLoginListener loginListener;

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		listener.onResponse("success", "init");
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void login(Activity activity, final Object custom) {
		final EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("账号").setView(account)
				.setPositiveButton("登录", (dialog, which) -> {
					String name = account.getText().toString().trim();
					if (name.isEmpty()) {
						loginListener.onLoginFailed("empty account", custom);
					} else {
						loginListener.onLoginSuccess(new SFOnlineUser(PRODUCT_CODE, CHANNEL_ID, name, UUID.randomUUID().toString()), custom);
					}
				}).show();
	}

	public static void logout(Activity activity, Object custom) {
		loginListener.onLogout(custom);
	}

	public static void pay(Context context, int unitPrice, String itemName, int count, String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		Log.i(TAG, "pay " + unitPrice + ", " + itemName + ", " + count + ", " + callBackInfo + ", " + callBackUrl);
		listener.onFailed("unpaid");
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	public static void setData(Context context, String key, String value) {
		Log.i(TAG, "setData " + key + ": " + value);
	}

	public static void setRoleData(Context context, String eventType, String roleId, String roleName, String roleLevel, String zoneId) {
		Log.i(TAG, "setRoleData " + eventType + ", " + roleId + ", " + roleName + ", " + roleLevel + ", " + zoneId);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		stubHolder.onNewIntent(activity, intent);
	}

	public static void onConfigurationChanged(Activity activity, Configuration config) {
		stubHolder.onConfigurationChanged(activity, config);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		stubHolder.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}
}
