/*
 * Bridges two of Hilt's runtime entry points to abstract methods that a subclass fills in:
 * activityComponentBuilder returns what createHolder builds, and getActivityRetainedLifecycle
 * returns what getAnalytics gives. Both bridges are final, so a subclass changes what is handed
 * out only through that abstract pair.
 */
package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component's base (Hilt's ActivityRetainedC): answers the hilt-android
 * runtime's entry points with ServiceComponent's createHolder and getAnalytics.
 */
public abstract class ActivityComponent implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {

    /**
     * Builds the activity component for one activity.
     */
    public abstract ViewModelHolder createHolder();

    /**
     * The lifecycle that ends when the activity is finished for good, not on a configuration change.
     */
    public abstract ActivityRetainedLifecycle getAnalytics();

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Called by the runtime whenever an activity needs its component; createHolder's result is
        // passed on unchanged.
        return createHolder();
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Passes getAnalytics's lifecycle straight through; the method's name does not change what
        // is returned.
        return getAnalytics();
    }
}
