package app.injection;

public final class ServiceComponent extends ActivityComponent {
    /**
     * Always this instance. createHolder passes it as the scope.
     */
    public final ServiceComponent self = this;
    public final AppComponent appComponent;
    public ie.a_2<pa.a_2> analyticsFactory;

    public ServiceComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // FactoryProvider builds a new sa.f_2 on every get, so any reuse depends on the wa.a_2
        // wrapper.
        analyticsFactory = wa.a_2.a(new ServiceComponent.FactoryProvider<>());
    }

    @Override
    public ViewModelHolder createHolder() {
        ServiceComponent scope = this.self;
        AppComponent component = this.appComponent;
        return new ViewModelHolder(component, scope);
    }

    @Override
    public pa.a_2 getAnalytics() {
        return analyticsFactory.get();
    }

    public static final class FactoryProvider<T> implements ie.a_2<T> {
        @Override
        public final T get() {
            return (T) new sa.f_2();
        }
    }
}
