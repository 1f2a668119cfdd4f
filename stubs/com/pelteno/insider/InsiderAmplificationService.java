/*
 * Stands for the push SDK's amplification job (not served): a job service whose run the app's
 * DispatchRunnable kind 13 does, with the job's parameters.
 */
package com.pelteno.insider;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class InsiderAmplificationService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
