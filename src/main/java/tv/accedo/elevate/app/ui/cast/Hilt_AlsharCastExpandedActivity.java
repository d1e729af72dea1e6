/*
 * Supplies the Hilt activity component for a cast expanded controller and routes default
 * view-model creation through Hilt's activity factory. The component manager is created lazily on
 * the first request and then reused, so every caller of generatedComponent shares one component.
 */
package tv.accedo.elevate.app.ui.cast;

import androidx.lifecycle.ViewModelProvider;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** The Hilt base of the cast expanded activity (what Hilt generates for @AndroidEntryPoint): its view-model factory. */
public abstract class Hilt_AlsharCastExpandedActivity extends ExpandedControllerActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile lets threads that read the field without locking see a manager that was written
     * under the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The unlocked check skips synchronization once the manager
        // exists, and the second check under the lock stops two threads that both saw null from
        // each building one.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's own factory is passed in as the fallback that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
