package app.injection;

/**
 * Pairs the app-wide component with the service scope that created it.
 */
public final class ViewModelHolder {
    public final AppComponent appComponent;
    public final ServiceComponent scope;

    public ViewModelHolder(AppComponent appComponent, ServiceComponent scope) {
        this.appComponent = appComponent;
        this.scope = scope;
    }
}
