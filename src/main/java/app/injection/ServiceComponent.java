/*
 * Retained-scope component that keeps the app component it was built with. It hands out
 * ViewModelHolder builders bound to itself and supplies an ActivityRetainedLifecycle through a
 * provider set up once in the constructor.
 */
package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ServiceComponent extends ActivityComponent {
    public final ServiceComponent self = this;
    public final AppComponent appComponent;
    public Provider<ActivityRetainedLifecycle> analyticsFactory;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // FactoryProvider builds a new RetainedLifecycleImpl on every get, so any reuse depends on the
        // DoubleCheck wrapper.
        analyticsFactory = DoubleCheck.provider(new ServiceComponent.FactoryProvider<>());
    }

    @Override
    public ViewModelHolder createHolder() {
        // self always refers to this object, so each ViewModelHolder gets this same component as
        // its scope.
        ServiceComponent scope = this.self;
        AppComponent component = this.appComponent;
        return new ViewModelHolder(component, scope);
    }

    /**
     * Because analyticsFactory is wrapped by DoubleCheck, repeated calls on one component return
     * the RetainedLifecycleImpl made by the first call.
     */
    @Override
    public ActivityRetainedLifecycle getAnalytics() {
        return analyticsFactory.get();
    }

    /**
     * The cast to T is unchecked, so this provider is only correct for types that a
     * RetainedLifecycleImpl can be assigned to.
     */
    public static final class FactoryProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
