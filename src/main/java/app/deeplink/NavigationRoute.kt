package app.deeplink

/** A navigation destination known by its route (a pattern with {placeholders} or a concrete route). */
interface NavigationRoute {
    /** The sign-in graph's argument holders (PhoneLoginRoute and the like) name no route: reading it throws, as SignInRoute's does. */
    val route: String get() = throw NullPointerException()

    /** The route's arguments (none unless the destination declares them). */
    val arguments: List<androidx.navigation.NamedNavArgument> get() = emptyList()
}
