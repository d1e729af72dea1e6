package app.common;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppScopeHolder {
    public static final AppScopeHolder instance = new AppScopeHolder();
    /**
     * Shared application-wide queue of snackbar messages, built once when the class loads.
     */
    public static final MutableStateFlow<List<Message>> appScope = StateFlowKt.MutableStateFlow(CollectionsKt.<Message>emptyList());
}
