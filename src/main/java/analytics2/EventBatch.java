package analytics2;

import java.util.ArrayList;
import java.util.Map;

public final class EventBatch {
    public final ArrayList events = new ArrayList<>();
    /**
     * null until assigned, while events always starts as an empty list
     */
    public Map<String, String> properties;

    // Registers a tracker; the facade sends every event to the trackers in the order added.
    public void add(Analytics2 tracker) {
        events.add(tracker);
    }
}
