package app.navigation2

/** Opens sign-in from a page (the login button of its search bar): the first commit's SignInTapHandler. */
typealias PageSignInNavigation = SignInTapHandler
