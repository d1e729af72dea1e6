/*
 * Holds a raw-typed list and an insertion-ordered map, each created empty per instance; the
 * labelled constructor runs the no-argument one first.
 */
package app.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RecordBuffer {
    public final ArrayList items = new ArrayList<>();
    public final LinkedHashMap index = new LinkedHashMap<>();

    public RecordBuffer() {
    }

    public RecordBuffer(String label) {
        this();
    }
}
