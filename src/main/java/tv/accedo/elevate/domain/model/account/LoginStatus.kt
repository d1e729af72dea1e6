/*
 * Lists the three login states an account can be in.
 */
package tv.accedo.elevate.domain.model.account

enum class LoginStatus {
    GUEST,
    ACTIVE,
    REPLACED
}
