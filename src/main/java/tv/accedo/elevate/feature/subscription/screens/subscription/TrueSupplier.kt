/*
 * Supplies a new MutableState holding true on every call, typed as Any.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import androidx.compose.runtime.mutableStateOf

object TrueSupplier : () -> Any? {
    override fun invoke(): Any = mutableStateOf(true)
}
