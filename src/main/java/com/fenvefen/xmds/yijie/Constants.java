/*
 * Sends every SDK answer to one GameObject through UnityPlayer.UnitySendMessage, so callers pass
 * only the method and the message.
 */
package com.fenvefen.xmds.yijie;

import com.unity3d.player.UnityPlayer;

public class Constants {

	/** The game's GameObject that receives the SDK's answers. */
	public static final String GameObject = "SdkManager";

	public static void UnitySend(String method, String msg) {
		UnityPlayer.UnitySendMessage(GameObject, method, msg);
	}
}
