package u

import n0.d3_2
import n0.m1_2

public class a1_2(
  state: m1_2<(Float) -> Float>
) : Function1<Any?, Any?> {
  public val a: d3_2<(Float) -> Float> = state

  // Applies the function currently held by the state to the Float argument.
  override fun invoke(p1: Any?): Any? {
    // The argument must be a Number. Null or any other type fails the cast. A Double or Int is
    // narrowed to Float.
    val arg: Float = (p1 as Number).toFloat()
    // Reads the state's value on each call, so a replaced function takes effect at once.
    return a.value.invoke(arg)
  }
}
