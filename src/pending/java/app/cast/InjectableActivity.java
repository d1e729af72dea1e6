/*
 * Activity base for Hilt injection. The constructor registers a listener that injects dependencies
 * once a context exists, and generatedComponent builds the component manager lazily under a lock.
 * The view model factory is routed through Hilt.
 */
package app.cast;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Base class for activities whose dependencies are injected by Hilt. */
public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  public InjectableActivity() {
    super();
    // Registering here, before any context exists, makes the listener run when the activity first
    // receives one.
    addOnContextAvailableListener(new HiltInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // The field is volatile, so this unlocked read sees a fully built manager. The second check
    // under the lock stops two threads from each creating one.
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
    // The superclass factory is handed to Hilt's factory as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
