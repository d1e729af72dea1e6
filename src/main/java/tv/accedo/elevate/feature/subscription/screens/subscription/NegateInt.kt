/*
 * Negates a numeric input as an Int; null or non-numbers throw.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

object NegateInt : (Any?) -> Int {
    override fun invoke(value: Any?): Int = -(value as Number).toInt()
}
