/*
 * Turns a height into its negative, so the exit slide moves the content fully upward.
 */
package app.subscription.ui

internal val NegateOffset: (Int) -> Int = { -it }
