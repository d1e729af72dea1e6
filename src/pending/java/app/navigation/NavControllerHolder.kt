package app.navigation

import app.view.z_2

/**
 * Wraps the nav controller so option lambdas can read its back stack when invoked rather than when
 * created.
 */
class NavControllerHolder(
    val navController: z_2
)
