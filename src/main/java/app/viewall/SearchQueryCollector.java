/*
 * A coroutine body that receives one String per call and passes it to the view model's
 * setCurrentFilter. create copies the captured view model into a new instance and stores the
 * incoming value in that instance's query field, and invoke then runs the instance straight away.
 */
package app.viewall;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores each emitted query as the view model's current filter.
 */
@DebugMetadata(c = "tv.accedo.elevate.feature.category.ViewAllViewModel$2", f = "ViewAllViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchQueryCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ViewAllViewModel viewModel;
  // Set only by create, it holds the value for that instance's single run and is cast to String
  // when the body runs.
  public Object query;

  public SearchQueryCollector(ViewAllViewModel viewAllViewModel, final Continuation<? super SearchQueryCollector> continuation) {
    super(2, (Continuation) continuation);
    viewModel = viewAllViewModel;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
    final SearchQueryCollector collector = new SearchQueryCollector(this.viewModel, (Continuation) $completion);
    collector.query = value;
    return (Continuation<Unit>) (Continuation) collector;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
      // A first argument that is not a String fails here with a ClassCastException, before any
      // filter is set.
      return ((SearchQueryCollector) (Object) create((String) o, (Continuation<?>) o1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure($result);

      String query = (String) this.query;
      this.viewModel.setCurrentFilter(query);
      return Unit.INSTANCE;
  }
}
