/*
 * Immutable UI state for provider activation: every flag defaults to false and the external URL to
 * null, so a default instance shows no dialog, no loading and no error.
 */
package tv.accedo.elevate.domain.model.isp

data class ISPActivationState(
    val showOsnContentDialog: Boolean = false,
    val showTodContentDialog: Boolean = false,
    val isActivationButtonLoading: Boolean = false,
    val showRestrictedDialog: Boolean = false,
    val isActivationError: Boolean = false,
    val externalUrl: String? = null,
    val isCancelled: Boolean = false,
)
