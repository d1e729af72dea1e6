package tv.accedo.elevate.app

/** One-off effects the app's view model sends to the activity. */
sealed interface ElevateEffect {
    object NavigateToLogin : ElevateEffect
}
