/*
 * Each invoke launches a new coroutine in the given scope that runs CastConnectionCoroutine with
 * the held delegate, and returns without waiting for it.
 */
package cast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.accedo.vdk.chromecast.CastDelegate

class CastConnectionStarter(private val scope: CoroutineScope, private val castDelegate: CastDelegate) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            CastConnectionCoroutine(castDelegate = castDelegate)
        }
    }
}
