/*
 * A marker interface for effects; login navigation is the only one defined here.
 */
package tv.accedo.elevate.app

/** One-off effects the app's view model sends to the activity. */
interface ElevateEffect {
    object NavigateToLogin : ElevateEffect
}
