// Stand-in for the sign-in and billing SDK's listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineInitListener {

	void onResponse(String code, String message);
}
