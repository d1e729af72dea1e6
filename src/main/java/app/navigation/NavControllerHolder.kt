/*
 * Wraps a NavHostController so it can be passed around as one object.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavControllerHolder(
    val navController: NavHostController
)
