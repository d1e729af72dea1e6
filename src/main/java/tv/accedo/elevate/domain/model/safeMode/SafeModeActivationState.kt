/*
 * Immutable safe-mode UI flags; each defaults to false, so a bare instance shows nothing.
 */
package tv.accedo.elevate.domain.model.safeMode

data class SafeModeActivationState(
    val showSafeModeDialog: Boolean = false,
    val isActivationError: Boolean = false,
    val activateSafeMode: Boolean = false,
    val showSafeModeSwitch: Boolean = false,
    val isPinDialogVisible: Boolean = false,
)
