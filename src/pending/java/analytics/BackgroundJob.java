/*
 * Abstract job whose doWork turns arguments into an AnalyticsResult; asyncTask links its runner.
 */
package analytics;

import app.analytics3.AnalyticsResult;

@Deprecated
public abstract class BackgroundJob<Params, Progress, Result> {
    public JobAsyncTask asyncTask;

    public abstract AnalyticsResult doWork(Object... args);
}
