/*
 * Coroutine body of arity two that receives a query string and writes it to the view model's
 * language field. invoke builds a fresh instance through create, which carries over the view model
 * and stores the incoming value in pendingQuery. It then runs invokeSuspend, which rethrows any
 * failure carried in its argument, assigns the field and finishes without suspending.
 */
package app.search;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tv.accedo.elevate.feature.search.SearchViewModel;

/**
 * Coroutine body that stores each received query string on the view model.
 */
@DebugMetadata(c = "tv.accedo.elevate.feature.search.SearchViewModel$2", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchQueryCollector extends SuspendLambda implements Function2 {
    // Set only by create, so separate invocations never share a value.
    public Object pendingQuery;
    public final SearchViewModel viewModel;

    public SearchQueryCollector(SearchViewModel model, Continuation<? super SearchQueryCollector> continuation) {
        // The 2 is the lambda arity: one value plus the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = model;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SearchQueryCollector collector = new SearchQueryCollector(
                this.viewModel,
                (Continuation) continuation
        );
        collector.pendingQuery = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public Object invoke(Object query, Object continuation) {
        // A non-String query fails here with ClassCastException before create runs.
        return ((SearchQueryCollector) create((String) query, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object source) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so the view model is left unchanged.
        ResultKt.throwOnFailure(source);
        this.viewModel.language = (String) this.pendingQuery;
        return Unit.INSTANCE;
    }
}
