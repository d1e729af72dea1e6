/*
 * Two-argument suspend lambda object. invoke calls create, which makes a new instance holding the
 * same channel and stores the first argument as input. invoke then runs invokeSuspend at once,
 * which does not suspend and returns a Boolean.
 */
package app.serialization;

import io.ktor.utils.io.n_2;

import je.l_2;
import je.y_2;
import ne.d_2;
import oe.a_2;
import pe.e_2;
import pe.i_2;
import we.p;

/**
 * Suspend predicate that holds when the converted value is present or {@code channel.m()} is true.
 */
@e_2(c = "io.ktor.serialization.ContentConverterKt$deserialize$result$2", f = "ContentConverter.kt", l = {}, m = "invokeSuspend")
public final class ContentEmptyCheck extends i_2 implements p {
  public final n_2 channel;
  public Object input;

  public ContentEmptyCheck(n_2 channel, d_2<? super ContentEmptyCheck> continuation) {
    // The arity of 2 matches the two-argument invoke.
    super(2, (d_2<Object>) (d_2) continuation);
    this.channel = channel;
  }

  @Override
  public final d_2<y_2> create(Object obj, d_2<?> continuation) {
    ContentEmptyCheck objEmptyCheck = new ContentEmptyCheck(channel, (d_2<ContentEmptyCheck>) (d_2) continuation);
    objEmptyCheck.input = obj;
    return (d_2<y_2>) (d_2) objEmptyCheck;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The unit value is passed as the resume value because the check needs no result from a
    // suspension.
    return ((ContentEmptyCheck) (Object) create(obj, (d_2) obj2)).invokeSuspend(y_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
    l_2.b(obj);
    // The result is true when a value was given, and otherwise whatever the channel reports.
    return input != null || channel.m();
  }
}
