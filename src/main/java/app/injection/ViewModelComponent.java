package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.usecase.FirebaseLoggedInUserUseCaseImpl;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.MapBuilder;
import tv.accedo.elevate.app.ui.splash.SplashViewModel;

/**
 * The view-model component (Hilt's ViewModelC): one per view model asked of the activity's factory;
 * maps each view-model class to the provider that creates it. To add a view model: a provider field
 * set in the constructor, its key in viewModelKeys, its entry in getHiltViewModelMap and its case in
 * SwitchingProvider.get (ElevateViewModel's is id 1).
 */
public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
    public final AppComponent appComponent;
    public final ServiceComponent serviceScope;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;
    public Provider<SplashViewModel> splashViewModelProvider;

    public ViewModelComponent(AppComponent appComponent, ServiceComponent serviceScope,
                              SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.appComponent = appComponent;
        this.serviceScope = serviceScope;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
        splashViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
    }

    /**
     * The view-model classes created here; the activity's factory passes any other class on to its
     * default factory.
     */
    public static Map<Class<?>, Boolean> viewModelKeys() {
        return MapBuilder.<Class<?>, Boolean>newMapBuilder(1)
                .put(SplashViewModel.class, true)
                .build();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return MapBuilder.<Class<?>, Provider<ViewModel>>newMapBuilder(1)
                .put(SplashViewModel.class, (Provider) splashViewModelProvider)
                .build();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * One class serves every id; unscoped, so each get creates a new view model.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent outer;
        public final ViewModelComponent viewModelScope;
        public final int providerId;

        public SwitchingProvider(AppComponent outer, ViewModelComponent viewModelScope, int providerId) {
            this.outer = outer;
            this.viewModelScope = viewModelScope;
            this.providerId = providerId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (providerId) {
                case 0:
                    return (T) new SplashViewModel(outer.configProvider.get(), new FirebaseLoggedInUserUseCaseImpl(outer.authRepositoryProvider.get()));
                // case 1: tv.accedo.elevate.app.ElevateViewModel
            }
            throw new AssertionError(providerId);
        }
    }
}
