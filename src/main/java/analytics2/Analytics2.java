package analytics2;

public interface Analytics2 {
    void setUserId(String userId);

    void trackEvent(AnalyticsEvent analyticsEvent);

    void setLogLevel(int level);

    boolean isEnabled();

    void start();

    default void trackError(AnalyticsEvent analyticsEvent) {
    }

    // Events sent under a tracker's own token table (Adjust); trackers without one ignore them.
    default void trackMappedEvent(AnalyticsEvent analyticsEvent) {
    }
}
