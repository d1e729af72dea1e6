package app.deeplink

/** A navigation destination known by its route (a pattern with {placeholders} or a concrete route). */
interface NavigationRoute {
    val route: String
}
