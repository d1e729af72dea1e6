package u

public class a_2(
  public val a: b_2,
  public val b: c_2.a_2
) : Function1<Throwable?, Unit> {
  // Runs on completion, with or without a cause.
  override fun invoke(p1: Throwable?): Unit {
    // The Throwable is ignored, so normal and failed completion take the same path.
    a.a.k(b)
  }
}
