package analytics2;

import je.y_2;

public interface Analytics2 {
    y_2 open(String str);

    void register(AnalyticsEvent analyticsEvent);

    void setState(int state);

    boolean isStarted();

    void start();

    void unregister(AnalyticsEvent analyticsEvent);
}
