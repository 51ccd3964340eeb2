/*
 * Delivers a new Intent to the stub that the owning ActivityStubHolder returns for the activity.
 * Unlike the other runnables, it calls onNewIntent directly rather than through reflection. Every
 * exception from the stub lookup or the delivery is caught and logged under the owner's tag, so
 * run never throws.
 */
package com.belsanex.cn.ganga.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedNames;

final class ActivityNewIntentRunnable
  implements Runnable
{
  private final Intent intent;
  private final Activity activity;
  private ActivityStubHolder owner;
  
  ActivityNewIntentRunnable(ActivityStubHolder owner, Activity activity, Intent intent)
  {
	this.owner = owner;
    this.activity = activity;
    this.intent = intent;
  }
  
  public final void run()
  {
    try
    {
      Log.w(this.owner.tag, IUtils.bytesToString(EncodedNames.newIntentName));
      IActivityStub stub = ActivityStubHolder.getActivityStub(this.owner, this.activity);
      stub.onNewIntent(this.intent);
    }
    catch (Exception e)
    {
      Log.w(this.owner.tag, IUtils.bytesToString(EncodedNames.newIntentName) + " e = " + e);
    }
  }
}
