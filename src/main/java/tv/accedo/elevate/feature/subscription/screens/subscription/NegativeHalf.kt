/*
 * Returns minus half a number, truncated toward zero: 5 gives -2.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

object NegativeHalf : (Any?) -> Int {
    override fun invoke(value: Any?): Int = -(value as Number).toInt() / 2
}
