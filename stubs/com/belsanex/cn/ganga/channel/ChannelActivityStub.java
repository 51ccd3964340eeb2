// Stand-in for the SDK channel's activity stub (named by the string resource zy_class_name): it logs what it gets.
package com.belsanex.cn.ganga.channel;

import android.content.Intent;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;

public class ChannelActivityStub implements IActivityStub {

	public static final String TAG = "ChannelActivityStub";

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}
}
