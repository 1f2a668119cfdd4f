/*
 * Static pass-throughs that read which content URIs and content authorities triggered a
 * JobScheduler job, taken from its JobParameters.
 */
package app.jobutil;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobTriggers {
  public static Uri[] getContentUris(JobParameters parameters) {
    return parameters.getTriggeredContentUris();
  }

  public static String[] getContentAuthorities(JobParameters parameters) {
    return parameters.getTriggeredContentAuthorities();
  }
}
