package app.navigation2

import androidx.navigation.PopUpToBuilder as i0_2

/**
 * Sets saveState to false and inclusive to true on the receiver. Used as the options for the
 * sign-in route.
 */
val BottomBarRouteOptions2: i0_2.() -> Unit = {
    saveState = false
    inclusive = true
}
