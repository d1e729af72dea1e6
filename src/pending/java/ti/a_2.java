package ti;

/**
 * Inline processing of emphasis.
 */
public final class a_2 extends b_2 {

  public a_2(
    final int token
  ) {
    // Token 1 selects the underscore marker; every other value selects the asterisk.
    super(token == 1 ? '_' : '*');
  }

}
