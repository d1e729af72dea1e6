/*
 * Four user categories: guest, logged in, and two kinds of subscriber.
 */
package tv.accedo.elevate.domain.model.account

enum class UserType {
    Guest,
    LoggedIn,
    SubscribedDirectConsumer,
    SubscribedISP,
}
