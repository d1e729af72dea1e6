/*
 * Builder for the activity-level component. ServiceComponent.createHolder creates it with the app
 * component and that service scope. It then takes an Activity, and build passes all three to the
 * new component.
 */
package app.injection;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelHolder implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final ServiceComponent scope;
    public Activity activity;

    public ViewModelHolder(AppComponent appComponent, ServiceComponent scope) {
        this.appComponent = appComponent;
        this.scope = scope;
    }

    @Override
    public ViewModelHolder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ElevateComponent build() {
        // Throws if activity was never set, and activity() itself rejects null, so the setter must
        // be given an Activity before build.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ElevateComponent(appComponent, scope, activity);
    }
}
