/*
 * Starts the app from its launch intent under Robolectric and lets the splash run for 2000 ms of
 * looper time. It then builds MainActivity from the intent the splash started. Next it calls
 * MainActivity's SDK entry points in the order game scripts would: login through the SDK's dialog,
 * role data, platform ID, pay, logout, and the back key with the positive exit button. After each
 * step printSent prints the new log entries tagged Unity or SFOnlineHelper. The printed field is
 * the one piece of shared state: it makes each call print only the entries added since the
 * previous call.
 */
package com.fenvefen.xmds.yijie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as Android would, then plays the game scripts' part; prints what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsExample {

	/**
	 * Count of ShadowLog entries already walked by printSent; each call resumes from this index.
	 */
	private int printed = 0;

	/** Prints what reached the game and the SDK since the last call. */
	private void printSent() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; printed < logs.size(); printed++) {
			ShadowLog.LogItem item = logs.get(printed);
			if (item.tag.equals("Unity") || item.tag.equals("SFOnlineHelper")) {
				System.out.println(item.tag + " <- " + item.msg);
			}
		}
	}

	@Test
	public void play() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenvefen.xmds.yijie");
		System.out.println("launcher: " + launch.getComponent().getClassName());
		// The activity class is loaded by the name the launch intent carries. setup() takes it
		// through create, start and resume.
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Advances the main looper so the splash's delayed steps run; MainActivityTest expects
		// MainActivity to have been started by 2000 ms.
		MainActivityTest.idle(2000);
		Intent started = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash started " + started.getComponent().getClassName() + ", finishing: " + splash.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		MainActivityTest.login(main, "player1");// types the name in the SDK's dialog
		// As MainActivityTest shows, the empty and "0" fields reach the SDK as defaults, and the
		// last two values become roleCTime and roleLevelMTime.
		main.SDKData("enterServer", "10001", "", "0", "0", "", "", "", "", "1700000000", "1700000000");
		printSent();
		System.out.println("SdkGetPlatformID() = " + main.SdkGetPlatformID());
		// This reaches the SDK only because the login above succeeded; printSent then shows the
		// SDK's pay line and anything answered to the game.
		main.SdkPay("6.00", 6, "60钻石", "", "", "", "", "", "", "");
		printSent();
		main.SdkLogout();
		printSent();
		// The positive button of the exit dialog sends the exit and finish messages to the game.
		// idle(0) runs what the click posted, so the activity is finishing by the next print.
		MainActivityTest.backKey(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MainActivityTest.idle(0);
		printSent();
		System.out.println("finishing: " + main.isFinishing());
	}
}
