/*
 * Casts the argument to q_2 and returns e applied to g(it, true).
 */
package u

public object b0_2 : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val it: n1.q_2 = p1 as n1.q_2
    return c1.c_2.e(e5.a_2.g(it, true))
  }
}
