package app.injection;

import androidx.lifecycle.c0_2;

public final class LifecycleHolder implements ra.a_2 {
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public c0_2 lifecycleOwner;
    public final AppComponent appComponent;
    public final ServiceComponent serviceScope;

    public LifecycleHolder(AppComponent appComponent, ServiceComponent serviceScope) {
        this.appComponent = appComponent;
        this.serviceScope = serviceScope;
    }
}
