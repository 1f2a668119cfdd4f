/*
 * Stand-in for the push/marketing SDK's session payload job (not served): a JobService whose
 * work (the processing request of kind 5, on its own thread) sends the stored session-stop
 * payload; a(params) ends the job without a retry.
 */
package com.pelteno.insider;

import android.app.job.JobParameters;
import android.app.job.JobService;
import app.tasks2.ProcessingRequest;

public class SessionPayloadJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        new Thread(new ProcessingRequest(5, this, params)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public void a(JobParameters params) {
        jobFinished(params, false);
    }
}
