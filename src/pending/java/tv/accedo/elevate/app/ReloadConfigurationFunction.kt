package tv.accedo.elevate.app

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapted reference: reloadConfiguration returns a Job, which this () -> Unit wrapper drops.
 */
class ReloadConfigurationFunction(model: ElevateViewModel) :
    AdaptedFunctionReference(0, model, ElevateViewModel::class.java, "reloadConfiguration", "reloadConfiguration()Lkotlinx/coroutines/Job;", 8),
    () -> Unit {
    override fun invoke() {
        (receiver as ElevateViewModel).reloadConfiguration()
    }
}
