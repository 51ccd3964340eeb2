// Stand-in for the sign-in and billing SDK's listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {

	void onSuccess(String message);

	void onFailed(String message);

	void onOderNo(String orderNo);
}
