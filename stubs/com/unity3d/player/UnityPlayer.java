// Stand-in for the Unity engine: it logs what the app sends to the game, so that a run can read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static final String TAG = "Unity";

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// Here the call only logs; Unity instead calls that method on the named GameObject in the
		// running game.
		Log.i(TAG, gameObject + "." + methodName + ": " + message);
	}
}
