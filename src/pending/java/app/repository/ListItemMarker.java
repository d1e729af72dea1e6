package app.repository;

/**
 * Marker type with no members, used only to tag list items.
 */
public interface ListItemMarker {
}
