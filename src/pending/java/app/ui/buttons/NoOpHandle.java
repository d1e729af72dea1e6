package app.ui.buttons;

import effects.EffectHandle;

/**
 * Handle whose dispose does nothing.
 */
public final class NoOpHandle implements EffectHandle {
    /**
     * Nothing to release, so disposing twice is harmless.
     */
    @Override
    public void dispose() { }
}
