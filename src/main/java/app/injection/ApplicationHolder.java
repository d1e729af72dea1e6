/*
 * Builds the retained-scope component from a shared app component. A caller sets a
 * SavedStateHandleHolder, then calls build, which returns a new ServiceComponent wrapping that app
 * component. The setter returns this, so the two calls can be chained.
 */
package app.injection;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class ApplicationHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ApplicationHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ApplicationHolder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // checkNotNull rejects a null holder when it is set, so the failure shows up here rather
        // than at build.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public ServiceComponent build() {
        // build throws unless savedStateHandleHolder was set first. The holder is only checked for
        // presence and is not handed to the ServiceComponent.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ServiceComponent(appComponent);
    }
}
