/*
 * Turns a height into minus half of it, truncated toward zero, so 101 gives -50.
 */
package app.subscription.ui

internal val NegateHalfOffset: (Int) -> Int = { -it / 2 }
