/*
 * Marks a list position that carries no data; INSTANCE is the shared instance.
 */
package subscription.manage;

public final class EmptyItem implements ListItem {
    public static final EmptyItem INSTANCE = new EmptyItem();
}
