/*
 * Two-valued phase marker; START is declared first, so it has ordinal 0.
 */
package app.ui.buttons;

public enum LifecyclePhase {
    START,
    END;
}
