/*
 * Collects the two per-view-model inputs, a SavedStateHandle and a ViewModelLifecycle, then builds
 * a ViewModelComponent from them together with the app component and service scope given at
 * construction. Each setter returns this for chaining. Both setters must be called before build,
 * in either order.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class LifecycleHolder implements ViewModelComponentBuilder {
    /**
     * Holds the SavedStateHandle passed to savedStateHandle, despite its name, and stays null
     * until that setter runs.
     */
    public SavedStateHandle lifecycleOwner;
    public ViewModelLifecycle viewModelLifecycle;
    public final AppComponent appComponent;
    public final ServiceComponent serviceScope;

    public LifecycleHolder(AppComponent appComponent, ServiceComponent serviceScope) {
        this.appComponent = appComponent;
        this.serviceScope = serviceScope;
    }

    @Override
    public LifecycleHolder savedStateHandle(SavedStateHandle handle) {
        this.lifecycleOwner = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public LifecycleHolder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each check throws if its value was never set, so calling build after only one of the two
        // setters fails.
        Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponent(appComponent, serviceScope, lifecycleOwner, viewModelLifecycle);
    }
}
