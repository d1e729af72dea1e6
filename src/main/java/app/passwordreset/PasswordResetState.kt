/*
 * Shared by screen states, so common UI can read isError without knowing the concrete type.
 */
package app.passwordreset

/** A sign-in screen state that can show an error. */
interface PasswordResetState {
    val isError: Boolean
}
