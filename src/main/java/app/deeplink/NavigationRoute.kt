package app.deeplink

/** A navigation destination known by its route (a pattern with {placeholders} or a concrete route). */
interface NavigationRoute {
    val route: String

    /** The route's arguments (none unless the destination declares them). */
    val arguments: List<androidx.navigation.NamedNavArgument> get() = emptyList()
}
