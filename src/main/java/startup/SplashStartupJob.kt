/*
 * Copies the current app configuration's intro settings into the splash view model's state flow in
 * one update.
 */
package startup

import kotlinx.coroutines.flow.update
import tv.accedo.elevate.app.ui.splash.SplashViewModel

/** The splash's start-up job: puts the intro settings of the configuration in force into the splash state. */
class SplashStartupJob(
    private val viewModel: SplashViewModel
) {
    suspend fun run() {
        val intro = viewModel.splashRepository.appConfig.introAsset
        // update applies the copy atomically against the latest state, so concurrent changes to
        // fields other than these four are kept.
        viewModel.stateFlow.update {
            it.copy(
                isCustomIntroEnabled = intro.customIntroEnabled,
                isIncludeAudio = intro.includeAudio,
                introLottieUrl = intro.introFileAndroid,
                introAudioUrl = intro.introAudioFileAndroid,
            )
        }
    }
}
