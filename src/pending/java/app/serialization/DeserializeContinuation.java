/*
 * Continuation for a suspendable deserialize call that keeps the resumed result, a state word and
 * the channel and type info between steps.
 */
package app.serialization;

import io.ktor.utils.io.n_2;

import jc.a_2;
import ne.d_2;
import pe.c_2;
import pe.e_2;

@e_2(c = "io.ktor.serialization.ContentConverterKt", f = "ContentConverter.kt", l = {123}, m = "deserialize")
public final class DeserializeContinuation extends c_2 {
  public Object result;
  public int state;
  public n_2 channel;
  public a_2 typeInfo;

  public DeserializeContinuation(d_2<? super DeserializeContinuation> continuation) {
    super((d_2<Object>) (d_2) continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit of state and then calls deserialize again, with this continuation as the
    // only non-null argument.
    this.state |= Integer.MIN_VALUE;
    return ContentConverters.deserialize(null, null, null, null, this);
  }
}
