/*
 * Static pass-through that returns the network JobScheduler assigned to a running job.
 */
package app.jobutil;

import android.app.job.JobParameters;
import android.net.Network;

public abstract class JobNetworks {
  public static Network getNetwork(JobParameters parameters) {
    return parameters.getNetwork();
  }
}
