/*
 * Final model type constructed from an int index and two strings.
 */
package app.model;

public final class FieldKey {
    public FieldKey(int index, String metadata, String position) {
    }
}
