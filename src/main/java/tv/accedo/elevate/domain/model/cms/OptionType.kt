/*
 * Kinds of Option.type; the constants serialize by name as written, and undefined is Option's
 * default.
 */
package tv.accedo.elevate.domain.model.cms

enum class OptionType {
    subscription,
    redeemVoucher,
    undefined
}
