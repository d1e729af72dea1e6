/*
 * The single activity, which gets its dependencies from Hilt's activity component when a context
 * first becomes available. In onCreate it records the launch intent, tells the view model the app
 * launched, starts the cast-intent observer, and sets Compose content whose effects drive
 * navigation and partner activation from view-model state. Later intents only update intentState,
 * and every resume launches the subscription check again.
 */
package tv.accedo.elevate.app

import tv.accedo.vdk.chromecast.CastDelegate
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import app.elevate.theme.AppTheme
import app.auth.BrightCoveAuthContentTokenUseCase
import app.injection.ElevateComponent
import data.ConfigProvider
import resources.StringResourceProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import tv.accedo.elevate.domain.model.device.AppInfo

/**
 * The app's main activity (an entry point joined to the components as Hilt joins an @AndroidEntryPoint activity):
 * hosts the Compose content, the splash, the "main" graph and the init-error screen, over [ElevateViewModel].
 */
class ElevateActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the component is created on the first generatedComponent call, which the context
     * listener makes.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * Guards the listener so injection runs only once for this instance.
     */
    private var injected = false

    /** Injected from the activity component before onCreate. */
    lateinit var appInfo: AppInfo
    /**
     * Like appInfo, these are lateinit, so reading one before the listener has injected throws.
     */
    lateinit var stringResourceProvider: StringResourceProvider
    lateinit var configProvider: ConfigProvider
    lateinit var contentTokenUseCase: BrightCoveAuthContentTokenUseCase

    /**
     * Resolved lazily on first use, through defaultViewModelProviderFactory below, so Hilt
     * supplies its dependencies.
     */
    val viewModel: ElevateViewModel by viewModels()

    /**
     * The delegate is built on first get and only then added as a lifecycle observer, which brings
     * it up to the current lifecycle state.
     */
    val castDelegateLazy: Lazy<CastDelegate> = lazy { CastDelegate(this).also { lifecycle.addObserver(it) } }

    /** Asks for the notification permission once the application is active (see [ApplicationStatusNavigation]). */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /** The intent the activity was started or last re-launched with (deep links). */
    private val intentState = mutableStateOf<Intent?>(null)

    /**
     * Registered in the initializer so the listener is in place before onCreate dispatches context
     * availability.
     */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ElevateComponent).injectElevateActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory with Hilt's, so view models obtained through viewModels() get
     * injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before setContent, so the first composition already sees the launch intent.
        intentState.value = intent
        // Sent on every onCreate, so a recreated activity reports a launch again.
        viewModel.processEvent(ElevateAction.AppLaunchedAction)
        // Media the view model lets play (MainScreen's openPlayer) opens the player named in the manifest.
        lifecycleScope.launch { observeCastIntentCoroutine(this@ElevateActivity) }
        setContent {
            AppTheme {
                val navController = rememberNavController()
                // Collected as State and handed on unread, so only the composables that read its
                // value recompose when it changes.
                val appState = viewModel.appState.collectAsState()
                // Collected once here and shared by both the activation effect and the content.
                val ispActivationState = viewModel.ispActivationState.collectAsState()
                // A partner activation's success opens the partner's app or its store page.
                LaunchedEffect(Unit) { observeIspActivationCoroutine(this, this@ElevateActivity, ispActivationState) }
                // Set by the splash when its intro ends; status changes navigate only after that.
                val splashFinished = remember { mutableStateOf(false) }
                // Keyed on the status and on splashFinished, so a status change or the end of the
                // splash cancels the running navigation block and starts a new one with the latest
                // values.
                LaunchedEffect(appState.value.applicationStatus, splashFinished.value) {
                    // A fresh handler is built on each run and invoked at once with the effect's
                    // coroutine scope.
                    ApplicationStatusNavigation(navController, this@ElevateActivity, viewModel::processEvent, splashFinished, appState)(this)
                }
                // ElevateContent is built as an object and invoked immediately; the states are
                // handed over unread, so they are read inside it.
                ElevateContent(
                    eventChannel = viewModel::processEvent,
                    activity = this@ElevateActivity,
                    appState = appState,
                    navController = navController,
                    intentState = intentState,
                    loadingState = splashFinished,
                    errorDialogState = viewModel.isUpdateRequired.collectAsState(),
                    ispActivationState = ispActivationState,
                    packageTypeState = viewModel.packageType.collectAsState(),
                    showConsent = viewModel.isLoginDialogVisible.collectAsState(),
                    showProgress = viewModel.isSafeModeLoading.collectAsState(),
                    messageState = viewModel.contentRatingState.collectAsState(),
                )()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back in the app (from the store or a partner's app), a free plan is read again (CheckSubscriptionCoroutine).
        lifecycleScope.launch(block = CheckSubscriptionCoroutine(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the stored intent changes; composables that read intentState recompose with the new
        // intent.
        intentState.value = intent
    }
}
