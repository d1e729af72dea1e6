/*
 * Defines the player screen's UI events as subclasses of one abstract type. Each event carries no
 * state and is reached through its INSTANCE field, so receivers tell events apart by their type.
 */
package app.player.controls;

public abstract class PlayerUiEvent {
    public PlayerUiEvent() {
    }


    /**
     * Constructors are public and equals is not overridden, so a freshly built None is not equal
     * to None.INSTANCE, and the same holds for every event here. Match with instanceof or use
     * INSTANCE.
     */
    public static final class None extends PlayerUiEvent {
        public static final None INSTANCE = new None();

        public None() {
        }
    }


    public static final class ShowControls extends PlayerUiEvent {
        public static final ShowControls INSTANCE = new ShowControls();

        public ShowControls() {
        }
    }


    public static final class HideControls extends PlayerUiEvent {
        public static final HideControls INSTANCE = new HideControls();

        public HideControls() {
        }
    }


    public static final class ShowSettings extends PlayerUiEvent {
        public static final ShowSettings INSTANCE = new ShowSettings();

        public ShowSettings() {
        }
    }

    /** The cast receiver refused the content in the user's country (MainScreen shows its dialog). */
    public static final class GeoBlocked extends PlayerUiEvent {
        public static final GeoBlocked INSTANCE = new GeoBlocked();

        public GeoBlocked() {
        }
    }


    /** The cast content could not be loaded (MainScreen shows its dialog). */
    public static final class ContentUnavailable extends PlayerUiEvent {
        public static final ContentUnavailable INSTANCE = new ContentUnavailable();

        public ContentUnavailable() {
        }
    }
}
