/*
 * Forwards the activity's new intents, configuration changes and permission results to a channel
 * stub. Each event is wrapped in a runnable that is given this holder plus the event's arguments,
 * and the runnable is run on the activity's UI thread. getActivityStub creates the stub lazily
 * from the class named in the zy_class_name string resource. It keeps the stub in this holder, so
 * every later event for the same holder reaches one instance.
 */
package com.belsanex.cn.ganga.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.belsanex.cn.ganga.base.IActivityStub;

/** Hands the activity's events on to the SDK channel's stub, on the activity's UI thread. */
public class ActivityStubHolder {

	final String tag = "ActivityStubHolder";
	private IActivityStub stub;

	/** The channel's stub, created once from the class that the string resource zy_class_name names. */
	static IActivityStub getActivityStub(ActivityStubHolder owner, Activity activity) throws Exception {
		// If the lookup, the constructor or the cast below throws, stub stays null and the next
		// call tries again.
		if (owner.stub == null) {
			// getIdentifier returns 0 when the resource is missing, and getString(0) then throws
			// Resources.NotFoundException to the caller.
			int id = activity.getResources().getIdentifier("zy_class_name", "string", activity.getPackageName());
			String className = activity.getString(id);
			// The class needs a no-argument constructor; a class that is not an IActivityStub
			// fails here with ClassCastException.
			owner.stub = (IActivityStub) Class.forName(className).getDeclaredConstructor().newInstance();
		}
		return owner.stub;
	}

	public void onNewIntent(Activity activity, Intent intent) {
		// runOnUiThread runs the runnable at once when called on the UI thread and otherwise posts
		// it to that thread's queue.
		activity.runOnUiThread(new ActivityNewIntentRunnable(this, activity, intent));
	}

	public void onConfigurationChanged(Activity activity, Configuration config) {
		activity.runOnUiThread(new ActivityConfigChangedRunnable(this, activity, config));
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		activity.runOnUiThread(new ActivityPermissionResultRunnable(this, activity, requestCode, permissions, grantResults));
	}
}
