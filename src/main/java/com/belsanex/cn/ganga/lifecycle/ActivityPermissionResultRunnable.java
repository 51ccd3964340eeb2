/*
 * Hands a permission-request result to the activity's stub by reflection. The method name is
 * decoded from stored bytes, and the signature is Activity, int, String[] and int[]. The request
 * code and both arrays are kept as given and passed on unchanged. Errors, including a stub without
 * that method, print a stack trace and are logged under the owner's tag.
 */
package com.belsanex.cn.ganga.lifecycle;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.utils.EncodedNames;

import java.lang.reflect.Method;

final class ActivityPermissionResultRunnable
  implements Runnable
{
  private final int[] grantResults;
  private final String[] permissions;
  private final Activity activity;
  private final int requestCode;
  private ActivityStubHolder owner;
  
  ActivityPermissionResultRunnable(ActivityStubHolder owner, Activity activity, int requestCode, String[] permissions, int[] grantResults)
  {
	this.owner = owner;  
    this.activity = activity;
    this.requestCode = requestCode;
    this.permissions = permissions;
    this.grantResults = grantResults;
  }
  
  public final void run()
  {
    try
    {
      Log.w(this.owner.tag, IUtils.bytesToString(EncodedNames.permissionResultMethodName));
      IActivityStub stub = ActivityStubHolder.getActivityStub(this.owner, this.activity);
      // getMethod matches public methods by exact parameter types, so int.class must be the
      // primitive; a stub handler declared with Integer would not be found.
      Method method = stub.getClass().getMethod(IUtils.bytesToString(EncodedNames.permissionResultMethodName), Activity.class, int.class, String[].class, int[].class);
      if (method != null) {
        method.invoke(stub, this.activity, this.requestCode, this.permissions, this.grantResults);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.w(this.owner.tag, IUtils.bytesToString(EncodedNames.permissionResultMethodName) + " e = " + e);
    }
  }
}
