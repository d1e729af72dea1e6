/*
 * A zero-argument callback. Each call sends DismissDialogAction to the action handler given at
 * construction.
 */
package tv.accedo.elevate.app

import kotlin.reflect.KFunction1

class ResumeWithStateResult(private val continuation: KFunction1<ElevateAction, Unit>): () -> Unit {
    override operator fun invoke() {
        continuation(ElevateAction.DismissDialogAction)
    }
}
