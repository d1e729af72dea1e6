package app.navigation2

import androidx.navigation.PopUpToBuilder

/**
 * Sets saveState to false and inclusive to true on the receiver. Used as the options for the
 * sign-in route.
 */
val BottomBarRouteOptions2: PopUpToBuilder.() -> Unit = {
    saveState = false
    inclusive = true
}
