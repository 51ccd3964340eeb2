/*
 * Bridges a Unity game activity to the SFOnlineHelper SDK. It forwards lifecycle callbacks and
 * exposes public methods the game calls to log in, log out, pay, report role data and exit.
 * Results go back to the game as Constants.UnitySend messages. Once SDK init succeeds in onCreate,
 * LoginListener stores each logged-in user in the shared static LoginHelper. The platform-id and
 * pay calls check that helper first, so they return defaults or do nothing until a login is
 * recorded.
 */
package com.fenvefen.xmds.yijie;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.unity3d.player.UnityPlayerActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Set in onCreate; SdkTest and SdkPay use it as their context, so they depend on an activity
	 * having been created.
	 */
	public static MainActivity instant = null;
	/**
	 * True once SDKData has reported role data, and cleared on login failure, logout or a failed
	 * server check; SdkExit tells the game an exit is coming only while it is true.
	 */
	static boolean isData = false;
	static LoginHelper helper = null;// 用户参与SDK辅助操作类
	Handler handler = new Handler();
	
	/**
	 * Channel id and channel user id of the last successful login; both start empty, and login
	 * failure or logout resets userId to empty.
	 */
	String sdk = "";
	String userId = "";

	/**
	 * In debug mode the login is accepted at once. Otherwise a background thread sends the user's
	 * parameters to a check endpoint and marks the helper logged in only if the body equals
	 * SUCCESS, ignoring case. Any other body, including null, marks it logged out. If
	 * createLoginURL returns null, no request is made and the game gets no message.
	 */
	private void LoginCheck(final SFOnlineUser user) {
		if (helper == null) {
			SdkTest("helper null");
			return;
		}
		if (helper.isDebug()) {
		Constants.UnitySend("reciveSdkLogin","登录成功1");
			helper.setLogin(true);
		} else {
			Log.e("ganga", "LoginCheck user:" + user.toString());
			// The blocking HTTP call runs on its own thread because Android forbids network access
			// on the main thread.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String loginCheckUrl = createLoginURL();
						if (loginCheckUrl != null) {
							loginCheckUrl = "http://login-check.example:5555/cp/user/paylog/checkLoginP" + loginCheckUrl;
							String responseStr = LoginHelper.executeHttpGet(loginCheckUrl);
							Log.e("ganga", "LoginCheck result:" + responseStr);
							if (responseStr != null && responseStr.equalsIgnoreCase("SUCCESS")) {
								if (helper != null) {
									helper.setLogin(true);
									Constants.UnitySend("reciveSdkLogin","登录成功");
								}
							} else {
								if (helper != null) {
									helper.setLogin(false);
									Constants.UnitySend("reciveSdkLogin","登录验证失败");
									isData = false;
								}
							}
						}
					} catch (Exception e) {
						Log.e("ganga", "LoginCheck ERROR:" + e.toString());
						Constants.UnitySend("reciveSdkLogin","登录验证失败");
					}
				}
			});
			t.start();
		}
	}

	public static void SdkTest(String text) {
		Toast.makeText(instant, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds the query string from the stored online user, URL-encoding the product code, channel
	 * id, channel user id and token as UTF-8 under app, sdk, uin and sess. With no helper or no
	 * user it returns null and posts the toast to the UI thread, since this can be called from a
	 * worker thread.
	 */
	private String createLoginURL() throws UnsupportedEncodingException {
		String loginCheckUrl = null;
		if (helper != null && helper.getOnlineUser() != null) {
			SFOnlineUser user = helper.getOnlineUser();
			loginCheckUrl = "?app=" + URLEncoder.encode(user.getProductCode(), "utf-8") + "&sdk=" + URLEncoder.encode(user.getChannelId(), "utf-8") + "&uin="
					+ URLEncoder.encode(user.getChannelUserId(), "utf-8") + "&sess=" + URLEncoder.encode(user.getToken(), "utf-8");
		}else{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(MainActivity.this, " null ", Toast.LENGTH_SHORT).show();
				}
			});
			
		}
		return loginCheckUrl;
	}
	
	/**
	 * The result depends only on the channel id of the last login: it is false for either of the
	 * two fixed ids and true otherwise. ID is not read.
	 */
	public boolean IsSdkLogout(short ID) {
		return (!sdk.equals("81AB24E2162D54BC")) && (!sdk.equals("0993AC81D95D4E48"));
	}

	/**
	 * Called from onCreate only after init succeeds; helper is assigned before the listener is
	 * registered, so the callbacks below always find it set.
	 */
	public void LoginListener() {
		helper = LoginHelper.instance();
		SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {
			@Override
			public void onLoginSuccess(SFOnlineUser user, Object custom) {//账号登录,切换账号登录
				helper.setOnlineUser(user);
				helper.setLogin(true);//设置为登陆状态
				
				// A switch is a success whose channel user id differs from a previous non-empty
				// one. For example, with userId "a" and a new user "b", the game gets loginSuccess
				// on the logout channel before the new login data. On the first login userId is
				// empty, so no logout is sent.
				if(!user.getChannelUserId().equals(userId) && !userId.equals("")){//切换账号登录
					Constants.UnitySend("reciveSdkLogout", "loginSuccess");
				}
			
				JSONObject object = new JSONObject();
				try {
					object.put("app", user.getProductCode());
					object.put("sdk", user.getChannelId());
					object.put("uin", user.getChannelUserId());
					object.put("sess", user.getToken());
					// These are set only after the JSON fields are added, so a JSONException keeps
					// the previous account's values.
					sdk = user.getChannelId();
					userId = user.getChannelUserId();
				 Constants.UnitySend("reciveSdkLogin", object.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoginFailed(String reason, Object custom) {
				helper.setOnlineUser(null);
				helper.setLogin(false);
				isData = false;
				userId = "";

			}

			@Override
			public void onLogout(Object custom) {
				helper.setOnlineUser(null);
				helper.setLogin(false);
				userId = "";
				Constants.UnitySend("reciveSdkLogout", "logoutSuccess");

				isData = false;
			}
		});
	}

	/**
	 * Reports role data to the SDK as a JSON string, with defaults. A null or empty name, zone
	 * name or party name gets fixed placeholder text. A level or zone id of "0" becomes "1", an
	 * empty vip becomes "1" and an empty balance becomes "0". For example, roleLevel "0" with vip
	 * "" sends roleLevel "1" and vip "1". isData is set first, so it stays true even if building
	 * the JSON fails.
	 */
	public void SDKData(String eventType,String roleId,String roleName,String roleLevel,String zoneId,String zoneName,String balance,String vip,String partyName,String roleCTime,String roleLevelMTime) {
		try {
			isData = true;
			JSONObject data = new JSONObject();

			data.put("roleId", roleId);

			data.put("roleName", (roleName == null || roleName.equals("")) ? "系统名称" : roleName);
			data.put("roleLevel", "0".equals(roleLevel) ? "1" : roleLevel);
			data.put("zoneId", "0".equals(zoneId) ? "1" : zoneId);
			data.put("zoneName", (zoneName == null || zoneName.equals("")) ? "服务器暂无" : zoneName);
			data.put("balance", (balance != null && !balance.equals("")) ? balance : "0");
			data.put("vip", (vip == null || vip.equals("")) ? "1" : vip);
			data.put("partyName", (partyName == null || partyName.equals("")) ? "无帮派" : partyName);
			data.put("roleCTime", roleCTime);
			data.put("roleLevelMTime", roleLevelMTime);
			SFOnlineHelper.setData(this, eventType, data.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void SDKRoleData(String eventType,String roleId,String roleName,String roleLevel,String zoneId)
	{
		
		SFOnlineHelper.setRoleData(this, eventType,roleId, roleName, roleLevel, zoneId);
	}
	

	/**
	 * Asks the SDK to exit. When the SDK provides no exit screen, the activity shows its own
	 * confirm dialog. Otherwise it finishes only when the SDK reports isExit as true.
	 */
	public void SdkExit() {

		if (isData) {
			Constants.UnitySend("reciveSdkExit", "准备退出");
		}

		SFOnlineHelper.exit(this, new SFOnlineExitListener() {
			@Override
			public void onNoExiterProvide() {// 无上层退出界面提供

				AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
				dialog.setTitle("相马大师");
				dialog.setMessage("您确定要退出游戏吗？");
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, "退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Constants.UnitySend("reciveSdkFinish", "退出");
						MainActivity.this.finish();
					}
				});
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				// Consuming every key stops the back key from cancelling the dialog or reopening
				// it, so only the two buttons close it.
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return true;
					}
				});
				dialog.show();

			}

			@Override
			public void onSDKExit(boolean isExit) {// 上层有退出界面
				if (isExit)
					MainActivity.this.finish();
			}
		});
	}

	/**
	 * Returns "0" until a login is recorded, and expects the online user to be set whenever
	 * isLogin is true.
	 */
	public String SdkGetPlatformID() {
		if (helper != null && helper.isLogin()) {
			return helper.getOnlineUser().getChannelId();
		}
		return "0";
	}

	/**
	 * The login result arrives later through the registered listener, so neither the argument nor
	 * the returned 0 carries any outcome.
	 */
	public short SdkLogin(int is_change_account) {
		SFOnlineHelper.login(this, "Login");
		return 0;
	}

	public void SdkLogout() {
		SFOnlineHelper.logout(this, "LoginOut");
	}

	/**
	 * Does nothing unless logged in. It passes productID times 100 as the second argument
	 * (productID 6 gives 600), FloatAmount as the third and the literal 1 as the fourth. The other
	 * parameters, apart from productName, are not forwarded, and the result callbacks take no
	 * action.
	 */
	public void SdkPay(String FloatAmount, int productID, String productName, String productDesc, String extern, String callbackUrl, String userid, String userName, String productType, String userLevel) {

		if (helper != null && helper.isLogin()) {

			SFOnlineHelper.pay(instant, productID * 100, FloatAmount, 1, productName, "", new SFOnlinePayResultListener() {

				@Override
				public void onSuccess(String message) {
				}

				@Override
				public void onFailed(String message) {
				}

				@Override
				public void onOderNo(String orderNo) {
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instant = this;

		SFOnlineHelper.onCreate(this, new SFOnlineInitListener() {
			@Override
			public void onResponse(String code, String message) {
				// Only a success code registers the login listener; any other code leaves login
				// results unhandled.
				if (code.equalsIgnoreCase("success")) {

					SdkTest("初始化成功");

					LoginListener();

				} else if (code.equalsIgnoreCase("fail")) {

				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back triggers SdkExit, but the event still goes to super, so the base activity handles
		// it as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SdkExit();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * This and the following overrides call super first and then pass the same event to
	 * SFOnlineHelper.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SFOnlineHelper.onDestroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SFOnlineHelper.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The SDK's resume is posted on the activity's Handler with a 1000 ms delay, so the SDK
		// sees the resume one second after the activity does.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SFOnlineHelper.onResume(MainActivity.this);
			}
		}, 1000);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(MainActivity.this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SFOnlineHelper.onNewIntent(this, intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SFOnlineHelper.onConfigurationChanged(this, newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		SFOnlineHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

}
