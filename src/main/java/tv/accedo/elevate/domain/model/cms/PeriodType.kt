/*
 * Enumerates three period kinds, with constant names kept in lowercase as written.
 */
package tv.accedo.elevate.domain.model.cms

enum class PeriodType {
    monthly,
    yearly,
    undefined,
}
