/*
 * Ties the Android application to its dependency graph. The component manager builds an
 * AppComponent over the application's own context when first asked, and onCreate has that
 * component fill the application's injected fields once, before super.onCreate runs.
 */
package app.injection;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import tv.accedo.elevate.app.ElevateApplication;

/**
 * The application's base (Hilt's Hilt_ElevateApplication): holds the application component and
 * injects the application's fields in onCreate, before the subclass's own start-up reads them.
 */
public abstract class ElevateBaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set before the injection call, so a second call to hiltInternalInject, from onCreate or from
     * a subclass, does nothing.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The application passes itself as the context that the graph's context bindings use.
            return new AppComponent(new ApplicationContextModule(ElevateBaseApplication.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * The AppComponent, created on the first call.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((AppComponent) generatedComponent()).injectElevateApplication(UnsafeCasts.<ElevateApplication>unsafeCast(this));
        }
    }
}
