package app.navigation2

/** What the subscribe deep link's destination runs once composed (`useSubscriptionDeeplinkAction`'s callback). */
typealias SubscriptionDeeplinkHandler = () -> Unit
