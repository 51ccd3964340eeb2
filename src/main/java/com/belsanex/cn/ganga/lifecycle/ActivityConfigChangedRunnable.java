/*
 * Forwards a configuration change to the activity's stub. When run, it gets the stub from the
 * owning ActivityStubHolder and finds the stub's handler by reflection. The method name is decoded
 * from stored bytes, and the handler takes an Activity and a Configuration. Any failure is caught
 * and logged under the owner's tag instead of being thrown, including a stub that has no such
 * method, because getMethod throws in that case.
 */
package com.belsanex.cn.ganga.lifecycle;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedNames;

import java.lang.reflect.Method;

final class ActivityConfigChangedRunnable
  implements Runnable
{
  private final Activity activity;
  private final Configuration config;
  private ActivityStubHolder owner;
  
  ActivityConfigChangedRunnable(ActivityStubHolder owner, Activity activity, Configuration config)
  {
	this.owner = owner;
    this.activity = activity;
    this.config = config;
  }
  
  public final void run()
  {
    try
    {
      Log.w(this.owner.tag, IUtils.bytesToString(EncodedNames.configChangedMethodName));
      IActivityStub stub = ActivityStubHolder.getActivityStub(this.owner, this.activity);
      // The stub method is looked up by reflection since it is optional on the stub
      Method method = stub.getClass().getMethod(IUtils.bytesToString(EncodedNames.configChangedMethodName), Activity.class, Configuration.class);
      if (method != null) {
        method.invoke(stub, this.activity, this.config);
      }
    }
    catch (Exception e)
    {
      Log.w(this.owner.tag, IUtils.bytesToString(EncodedNames.configChangedMethodName) + " e = " + e);
    }
  }
}
