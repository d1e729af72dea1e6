/*
 * Defines three eligibility states: ELIGIBLE, NOT_ELIGIBLE and CLAIMED.
 */
package tv.accedo.elevate.domain.model.subscription

enum class EligibilityStatus {
    ELIGIBLE, NOT_ELIGIBLE, CLAIMED
}
