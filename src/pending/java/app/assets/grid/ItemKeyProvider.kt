/*
 * Wraps the result of a c0_2's a() in a new d_2 and keeps no state.
 */
package app.assets.grid

import z.c0_2
import z.d_2

object ItemKeyProvider : (c0_2) -> d_2 {
  override fun invoke(p0: c0_2): d_2 {
    return d_2(p0.a())
  }
}
