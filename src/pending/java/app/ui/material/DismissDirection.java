/*
 * Whether an item is not dismissed, or dismissed toward the end or the start.
 */
package app.ui.material;

public enum DismissDirection {
    Default,
    DismissedToEnd,
    DismissedToStart
}
