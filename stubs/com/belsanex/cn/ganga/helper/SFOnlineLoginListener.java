// Stand-in for the sign-in and billing SDK's listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {

	void onLoginSuccess(SFOnlineUser user, Object custom);

	void onLoginFailed(String reason, Object custom);

	void onLogout(Object custom);
}
