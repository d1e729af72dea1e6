/*
 * Splash screen state: intro settings plus two completion flags that together decide readiness.
 */
package splash

data class SplashState(
    val isCustomIntroEnabled: Boolean = false,
    val isIncludeAudio: Boolean = false,
    val introAudioUrl: String = "",
    val introLottieUrl: String = "",
    val requestCompleted: Boolean = false,
    val animationCompleted: Boolean = false
)
