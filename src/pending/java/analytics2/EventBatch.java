package analytics2;

import java.util.ArrayList;
import java.util.Map;

public final class EventBatch {
    public final ArrayList events = new ArrayList<>();
    /**
     * null until assigned, while events always starts as an empty list
     */
    public Map<String, String> properties;
}
