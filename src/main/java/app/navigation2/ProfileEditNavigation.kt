/*
 * Navigates single-top to the language-selection route on each invoke. It also gives the profile
 * and language entries of page menus and routes their handler types as aliases.
 */
package app.navigation2

import app.navigation.AppNavigator

/** Opens the profile's language selection ("profile/languageSelection" in the "profile" graph) over the profile. */
class ProfileEditNavigation(private val navigator: AppNavigator) : () -> Unit {
    /**
     * Each call uses the same fixed route; nothing about the current profile is passed.
     */
    override fun invoke() = navigator.navigateSingleTop("profile/languageSelection", true)
}

// The profile and language destinations registered from a page's menus and route entries take handlers of the same kinds as the
// nested graph's: editing opens the language selection, back goes up, the account action pops.
typealias MenuProfileEditNavigation = ProfileEditNavigation
typealias MenuProfileBackNavigation = UpPressFunctionRef
typealias MenuProfileAccountNavigation = PopFunctionRef
typealias MenuLanguageBackNavigation = UpPressFunctionRef
typealias RouteLanguageBackNavigation = UpPressFunctionRef
