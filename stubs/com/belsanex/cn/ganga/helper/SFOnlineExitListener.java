// Stand-in for the sign-in and billing SDK's listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {

	void onNoExiterProvide();

	void onSDKExit(boolean isExit);
}
