/*
 * Shows the app's splash screen. It plays either a Lottie animation with intro audio, both loaded
 * from URLs in the state, or a video bundled with the app, depending on isCustomIntroEnabled. When
 * either one finishes, it sends a Finished event to the Hilt-provided view model. The caller's
 * onComplete runs only later, when the model emits a Navigate effect, so the model decides when to
 * leave the screen.
 */
package tv.accedo.elevate.app.ui.splash

import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.elevate.theme.ElevateLocals
import app.elevate.theme.SystemBarsColor
import app.elevate.theme.background
import splash.SplashState
import tv.accedo.elevate.app.R

@Composable
fun CustomSplashAnimationView(
    state: SplashState,
    onComplete: () -> Unit = {},
) {
    // The composition loads from the URL in the background and stays null until it arrives, so
    // nothing is drawn before then.
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(state.introLottieUrl))
    // By default this plays the composition once, moving progress from 0 to 1.
    val animatable = animateLottieCompositionAsState(composition)

    // The Unit key creates one player when the view enters composition and releases it when it
    // leaves, whatever the animation is doing.
    DisposableEffect(Unit) {
        val mediaPlayer =
            MediaPlayer().apply {
                setDataSource(state.introAudioUrl)
                setOnPreparedListener {
                    it.start()
                }
                // The audio is prepared asynchronously so the main thread does not wait on the
                // network, and playback starts only in the prepared listener.
                prepareAsync()
            }

        onDispose {
            mediaPlayer.release()
        }
    }

    LottieAnimation(
        composition = composition,
        progress = { animatable.value },
        modifier = Modifier.fillMaxSize(),
    )

    // Finish once the animation reaches its end
    LaunchedEffect(animatable.value) {
        // The effect restarts whenever progress changes, but onComplete fires only when progress
        // reaches exactly 1f at the end of the single play.
        if (animatable.value == 1f) {
            onComplete.invoke()
        }
    }
}

@Composable
fun SplashContent(
    state: SplashState,
    onComplete: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().background(ElevateLocals.palette.current.background),
    ) {
        CustomSplashAnimationView(
            state = state,
            onComplete = onComplete,
        )
    }
}

@Composable
fun SplashVideoContent(onComplete: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
    ) {
        SplashVideoScreen(onComplete = onComplete)
    }
}

@Composable
fun SplashVideoScreen(onComplete: () -> Unit = {}) {
    val context = LocalContext.current
    AndroidView(
        factory = {
            VideoView(context).apply {
                // Builds an android.resource URI from the package name and the raw resource id.
                val uri = Uri.parse("android.resource://${context.packageName}/${R.raw.splash}")
                setVideoURI(uri)
                setOnCompletionListener {
                    onComplete()
                }
                start()
            }
        },
    )
    DisposableEffect(Unit) {
        onDispose {
        }
    }
}

@Composable
fun SplashScreen(
    model: SplashViewModel = hiltViewModel(),
    onComplete: () -> Unit = {},
) {
    SystemBarsColor(
        statusBarColor = Color.Black,
        navigationBarColor = Color.Black,
    )
    val state by model.state.collectAsState()

    // Keyed on the effects flow, so collection continues for as long as the screen stays composed.
    LaunchedEffect(model.effects) {
        model.effects.collect {
            when (it) {
                SplashNavigation.Navigate.INSTANCE -> onComplete()
            }
        }
    }

    if (state.isCustomIntroEnabled) {
        SplashContent(
            state = state,
            onComplete = {
                model.processEvent(SplashEvent.Finished.INSTANCE)
            },
        )
    } else {
        SplashVideoContent(
            onComplete = {
                model.processEvent(SplashEvent.Finished.INSTANCE)
            },
        )
    }
}
