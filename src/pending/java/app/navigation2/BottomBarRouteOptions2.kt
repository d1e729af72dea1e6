package app.navigation2

import app.view.i0_2

/**
 * Sets b to false and a to true on the receiver. Used as the options for the sign-in route.
 */
val BottomBarRouteOptions2: i0_2.() -> Unit = {
    b = false
    a = true
}
