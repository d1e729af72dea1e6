package app.injection;

/**
 * Holds only the app component, without any service scope.
 */
public final class ApplicationHolder {
    public final AppComponent appComponent;

    public ApplicationHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
