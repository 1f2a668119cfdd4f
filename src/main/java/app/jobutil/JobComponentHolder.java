/*
 * Builds a ComponentName that points at WorkManager's SystemJobService within this app's package,
 * and exposes a TAG string produced by t_2.f.
 */
package app.jobutil;

import androidx.work.Logger;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class JobComponentHolder {
  public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");

  public final ComponentName component;

  public JobComponentHolder(Context context) {
    // Only the ComponentName is kept, so the holder never stores the context it was given.
    context = context.getApplicationContext();
    component = new ComponentName(context, SystemJobService.class);
  }
}
