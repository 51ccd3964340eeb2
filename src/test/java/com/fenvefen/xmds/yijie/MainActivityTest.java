/*
 * Tests MainActivity by reading what the SDK and Unity classes on the classpath log: entries
 * tagged Unity are what reached the game, and entries tagged SFOnlineHelper are what reached the
 * SDK. setUp clears the static login state and MainActivity.isData, then sets up a fresh
 * MainActivity. The static helpers drive the SDK's login dialog, the back key and the main looper.
 * GameScriptsExample reuses these helpers, so changing them changes both.
 */
package com.fenvefen.xmds.yijie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// These fields are static and outlive the activity, so each test must reset them to start
		// logged out with isData false.
		LoginHelper.instance().setLogin(false);
		LoginHelper.instance().setOnlineUser(null);
		MainActivity.isData = false;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	static List<String> logs(String tag) {
		// Entries come back in the order they were logged, which is what last() and the index
		// checks below rely on.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	/** What reached the game, as "method: message". */
	static List<String> sent() {
		// Unity entries read "SdkManager.method: message". Cutting the GameObject's length plus
		// one for the dot leaves "method: message". For example, "SdkManager.reciveSdkLogin:
		// {...}" loses its first 11 characters and becomes "reciveSdkLogin: {...}".
		return logs("Unity").stream().map(message -> message.substring(Constants.GameObject.length() + 1)).toList();
	}

	static String last(List<String> messages) {
		// Throws IndexOutOfBoundsException on an empty list, which fails the test when nothing was
		// logged.
		return messages.get(messages.size() - 1);
	}

	static void idle(long millis) {
		// Moves the paused main looper's clock forward and runs every task due by then; idle(0)
		// runs only the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void login(MainActivity activity, String account) {
		activity.SdkLogin(0);
		// SdkLogin shows the SDK's account dialog, and its only view is the EditText typed into
		// below. An empty or blank name makes the login fail.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the login listener posted, so the game's message is logged before the
		// caller reads it.
		idle(0);
	}

	static AlertDialog backKey(MainActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Returns the last dialog shown. If the back key opened none, this is an older dialog,
		// such as a login dialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void launchShowsTheSplashOnWhiteThenStartsMainActivity() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// setContentView put the ImageView as the only child of android.R.id.content.
		ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Color.WHITE, ((ColorDrawable) image.getBackground()).getColor());
		assertEquals(R.drawable.sfonlie_splash_image_1, shadowOf(image.getDrawable()).getCreatedFromResId());
		// The splash posts its stop at 2 × 1000 ms, so by 2000 ms it has started MainActivity and
		// finished.
		idle(2000);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void initToastsSuccess() {
		// setUp's setup() already ran the SDK init, which answers success, so the toast is shown
		// before the test body runs.
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginSendsTheUserAndASwitchOfAccountLogsOutFirst() throws Exception {
		login(activity, "A");
		// The login message carries JSON with uin, app, sdk and sess; sess comes from the token,
		// which is a fresh random UUID.
		JSONObject user = new JSONObject(last(sent()).substring("reciveSdkLogin: ".length()));
		assertEquals("A", user.getString("uin"));
		assertEquals(LoginHelper.instance().getOnlineUser().getProductCode(), user.getString("app"));
		assertEquals(activity.SdkGetPlatformID(), user.getString("sdk"));
		assertFalse(user.getString("sess").isEmpty());
		// Logging in again as the same account adds only one message and no logout, so the count
		// goes from 1 to 2.
		login(activity, "A");
		assertEquals(2, sent().size());
		// Switching to another account sends a logout first: index 2 is the logout and index 3 is
		// B's login.
		login(activity, "B");
		List<String> sent = sent();
		assertEquals("reciveSdkLogout: loginSuccess", sent.get(2));
		assertEquals("B", new JSONObject(sent.get(3).substring("reciveSdkLogin: ".length())).getString("uin"));
	}

	@Test
	public void failedLoginClearsTheUser() {
		login(activity, "A");
		// An empty name fails the login. That sends nothing to the game, but it clears the user,
		// so the platform ID falls back to "0".
		login(activity, "");
		assertEquals("0", activity.SdkGetPlatformID());
		assertNull(LoginHelper.instance().getOnlineUser());
		login(activity, "B");
		// Only A's and B's logins were sent. Because the failed login had already cleared the
		// user, B's login needs no logout before it.
		assertEquals(2, sent().size());
	}

	@Test
	public void logoutSendsLogoutSuccessAndPlatformIdFallsBackTo0() {
		assertEquals("0", activity.SdkGetPlatformID());
		login(activity, "A");
		assertNotEquals("0", activity.SdkGetPlatformID());
		activity.SdkLogout();
		assertEquals("reciveSdkLogout: logoutSuccess", last(sent()));
		assertEquals("0", activity.SdkGetPlatformID());
		assertNull(LoginHelper.instance().getOnlineUser());
	}

	@Test
	public void sdkLogoutIsOffForTheListedChannels() {
		login(activity, "A");
		assertTrue(activity.IsSdkLogout((short) 0));
		// Setting the public sdk field to one listed channel ID turns IsSdkLogout off; the value
		// is used as it stands.
		activity.sdk = "0993AC81D95D4E48";
		assertFalse(activity.IsSdkLogout((short) 0));
	}

	@Test
	public void roleDataReachesTheSdkWithItsDefaults() {
		// Traced: the empty name, level "0", zone "0" and the other empty fields reach the SDK as
		// defaults (level and zone become "1", balance "0", vip "1"), while "100" and "200" pass
		// through as the two times.
		activity.SDKData("enterServer", "7", "", "0", "0", "", "", "", "", "100", "200");
		assertEquals("setData enterServer: {\"roleId\":\"7\",\"roleName\":\"系统名称\",\"roleLevel\":\"1\",\"zoneId\":\"1\","
				+ "\"zoneName\":\"服务器暂无\",\"balance\":\"0\",\"vip\":\"1\",\"partyName\":\"无帮派\",\"roleCTime\":\"100\",\"roleLevelMTime\":\"200\"}",
				last(logs("SFOnlineHelper")));
		// SDKRoleData passes its values to the SDK unchanged, in argument order.
		activity.SDKRoleData("levelUp", "7", "Li", "3", "2");
		assertEquals("setRoleData levelUp, 7, Li, 3, 2", last(logs("SFOnlineHelper")));
	}

	@Test
	public void payReachesTheSdkOnlyWhenLoggedIn() {
		// Not logged in yet, so the SDK logs no pay at all.
		activity.SdkPay("6.00", 6, "礼包", "", "", "", "", "", "", "");
		assertTrue(logs("SFOnlineHelper").isEmpty());
		login(activity, "A");
		activity.SdkPay("6.00", 6, "礼包", "", "", "", "", "", "", "");
		// Traced: unitPrice is 600, the itemName slot holds "6.00", count is 1, the item text
		// lands in callBackInfo and callBackUrl is empty.
		assertEquals("pay 600, 6.00, 1, 礼包, ", last(logs("SFOnlineHelper")));
	}

	@Test
	public void backKeyOpensTheExitDialog() {
		// The negative button keeps the game running and sends nothing.
		backKey(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(sent().isEmpty());
		assertFalse(activity.isFinishing());
		activity.SDKData("enterServer", "7", "Li", "3", "2", "s", "0", "0", "p", "1", "2");
		backKey(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		// With role data set, the positive button sends the exit message and then the finish
		// message, in that order, and finishes the activity.
		assertEquals(List.of("reciveSdkExit: 准备退出", "reciveSdkFinish: 退出"), sent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesTheSdk() {
		// Nothing has reached the SDK during setup; onResume only arrives after 1000 ms of looper
		// time.
		assertTrue(logs("SFOnlineHelper").isEmpty());
		idle(1000);
		assertEquals(List.of("onResume"), logs("SFOnlineHelper"));
		controller.pause().stop().restart().stop().destroy();
		// Each controller step logs once, in call order, so the second stop appears after the
		// restart.
		assertEquals(List.of("onResume", "onPause", "onStop", "onRestart", "onStop", "onDestroy"), logs("SFOnlineHelper"));
	}

	@Test
	public void sdkForwardsReachTheChannelStub() {
		controller.newIntent(new Intent("com.example.NEW"));
		// runOnUiThread runs at once on the test's main thread, so the channel stub has logged the
		// intent by this line.
		assertTrue(last(logs("ChannelActivityStub")).contains("com.example.NEW"));
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		activity.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {0});
		// The configuration change and the permission result have no typed stub method. Each logs
		// one NoSuchMethodException under the holder's tag, which gives 2.
		assertEquals(2, logs("ActivityStubHolder").stream().filter(m -> m.contains("NoSuchMethodException")).count());
	}
}
