/*
 * Runs a BackgroundJob on an Android AsyncTask: doInBackground passes the task's arguments to
 * doWork and returns its result. The callbacks that run on the main thread only touch the job.
 */
package analytics;

import android.os.AsyncTask;

import hu.accedo.commons.logging.VdkAnalytics;

public final class JobAsyncTask extends AsyncTask<Object, Object, Object> {
    public final BackgroundJob job;
    public Exception error;

    public JobAsyncTask(VdkAnalytics.AnalyticsJob analyticsJob) {
        this.job = analyticsJob;
    }

    @Override
    public final Object doInBackground(Object... args) {
        // An exception from doWork is kept in error and the result becomes null, so onPostExecute
        // branches on whether error is set.
        try {
            return job.doWork(args);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    public final void onCancelled() {
        job.getClass();
    }

    @Override
    public final void onCancelled(Object result) {
        job.getClass();
    }

    @Override
    public final void onPostExecute(Object result) {
        Exception err = error;
        if (err != null) {
            job.getClass();
        } else {
            job.getClass();
        }
    }

    @Override
    public final void onPreExecute() {
        job.getClass();
    }

    @Override
    public final void onProgressUpdate(Object... args) {
        job.getClass();
    }
}
