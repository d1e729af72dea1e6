package tv.accedo.elevate.app

/**
 * Collects player effects from the view model until the calling coroutine is cancelled.
 */
suspend fun observeCastIntentCoroutine(activity: ElevateActivity) {
    val elevateViewModel = activity.viewModel()
    elevateViewModel.safeModeEventFlow.collect(
        MediaLaunchCollector(activity)
    )
}
