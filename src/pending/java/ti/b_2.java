package ti;

import si.e_2;

import vi.g;
import vi.s_2;
import vi.w_2;
import vi.x_2;

/**
 * Common base class for the emphasis delimiter processors.
 */
public abstract class b_2 implements yi.a_2 {

  public final char a;

  public b_2(
    final char marker
  ) {
    this.a = marker;
  }

  @Override
  public final char a() {
    return this.a;
  }

  @Override
  public final char d() {
    return this.a;
  }

  @Override
  public final int c() {
    return 1;
  }

  @Override
  public final int b(
    final e_2 opener,
    final e_2 closer
  ) {
    // The multiple-of-three rule is checked only when the opener can also close or the closer can
    // also open.
    if (opener.d || closer.c) {
      // If is multiple of three
      if ((closer.h % 3) != 0 && ((opener.h + closer.h) % 3) == 0) {
        return 0;
      }
    }

    // Two delimiters are used only when both runs still hold at least two.
    if (opener.g >= 2 && closer.g >= 2) {
      // calculate actual number of delimiters used from this closer
      return 2;
    }

    return 1;
  }

  @Override
  public final void e(
    final x_2 opener,
    final x_2 stopper,
    final int delimiterUse
  ) {
    String.valueOf(this.a);
    s_2 style;
    // A use of 1 builds a g node; any other use builds a w_2 node.
    switch (delimiterUse == 1 ? 0 : 2) {
      case 0: {
        style = new g(0);
        break;
      }
      default: {
        style = new w_2(0);
        break;
      }
    }

    s_2 next;

    // move the nodes between opener and stopper into the new style node
    for (
      var tmp = opener.e;
      tmp != null && tmp != stopper;
      tmp = next
    ) {
      // The next sibling is read before the move, because moving tmp into the style node changes
      // its link.
      next = tmp.e;
      style.b(tmp);
    }

    style.f();

    // The style node is spliced in right after the opener, taking over the opener's old next
    // sibling.
    var first = opener.e;
    style.e = first;
    if (first != null) {
      first.d = style;
    }
    style.d = opener;
    opener.e = style;
    style.a = opener.a;

    // With no sibling after it, the style node becomes the last child of the opener's parent.
    if (style.e == null) {
      style.a.c = style;
    }
  }

}
