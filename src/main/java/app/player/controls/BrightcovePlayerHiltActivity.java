/*
 * A base Brightcove player activity wired into Hilt. Its constructor registers a listener that
 * injects it once its context is available, and generatedComponent lazily creates one
 * ActivityComponentManager per activity. View models are built through Hilt's activity factory,
 * which is handed the superclass factory.
 */
package app.player.controls;

import com.brightcove.player.appcompat.BrightcovePlayerActivity;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BrightcovePlayerHiltActivity extends BrightcovePlayerActivity implements GeneratedComponentManager<Object> {

    /**
     * Marked volatile so that a thread passing the unlocked null check never sees a half-built
     * manager. It is only written while holding lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * ActivityInjectorListener reads and sets this flag to limit injection to one run per activity
     * instance.
     */
    public boolean injected = false;

    public BrightcovePlayerHiltActivity() {
        addOnContextAvailableListener(new ActivityInjectorListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null test inside lock stops two racing threads from
        // each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
