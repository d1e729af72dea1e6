/*
 * Immutable UI state for logout and account deletion, where every flag defaults to false and
 * provider to UNKNOWN, so a fresh instance means idle with no result.
 */
package settings

import tv.accedo.elevate.domain.model.account.Provider

data class LogoutState(
    val isLoading: Boolean = false,
    val isLogoutSuccess: Boolean = false,
    val accountDeleted: Boolean = false,
    val isError: Boolean = false,
    val isErrorDeleteAccount: Boolean = false,
    val userIsDeleted: Boolean = false,
    val userIsDeletedOnLogout: Boolean = false,
    val recentLoginRequired: Boolean = false,
    val provider: Provider = Provider.UNKNOWN
)
