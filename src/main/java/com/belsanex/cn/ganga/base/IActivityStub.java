/*
 * Declares one callback, for an activity's new intent, that the channel stub must handle.
 */
package com.belsanex.cn.ganga.base;

import android.content.Intent;

/** The SDK channel's activity stub, created by ActivityStubHolder. */
public interface IActivityStub {

	void onNewIntent(Intent intent);
}
