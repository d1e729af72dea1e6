/*
 * Suspends while calling p on the stored flow with the stored effect.
 */
package app.subscription.billing

class SendEffectCoroutine(private val flow: qh.f_2<Any>, private val effect: Any) {
    suspend fun run() {
        flow.p(effect)
    }
}
