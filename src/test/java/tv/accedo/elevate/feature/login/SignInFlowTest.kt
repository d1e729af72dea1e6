/*
 * Walks the sign-in steps by calling the login view models directly, with no screen. The
 * phone-number step chooses between an SMS code and a password, the OTP and password steps sign
 * the user in, the forgot-password path resets the password through a code, and a down server
 * produces errors. The view models come from a ViewModelProvider over a set-up entry-point
 * activity, so the app's own factory builds them and they share the app's auth repository, whose
 * state each test reads. The until helper turns the Robolectric main looper in a loop because the
 * view models resume on the main dispatcher; nextEffect uses it to catch the next one-off effect.
 */
package tv.accedo.elevate.feature.login

import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.config.BackendSettings
import app.injection.AppComponent
import gn.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import login.model.PasswordError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateApplication
import tv.accedo.elevate.app.ElevateApplicationTest
import tv.accedo.elevate.app.StartSupport
import tv.accedo.elevate.domain.model.AuthState
import tv.accedo.elevate.feature.login.ui.otp.OtpAction
import tv.accedo.elevate.feature.login.ui.otp.OtpEvent
import tv.accedo.elevate.feature.login.ui.otp.OtpValidationViewModel
import tv.accedo.elevate.feature.login.ui.password.PasswordEffect
import tv.accedo.elevate.feature.login.ui.password.PasswordLoginCoroutine
import tv.accedo.elevate.feature.login.ui.password.PasswordViewModel
import tv.accedo.elevate.feature.login.ui.password.RequestOtpCoroutine
import tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel
import tv.accedo.elevate.feature.login.ui.otpResetPassword.OtpFieldComposables
import tv.accedo.elevate.feature.login.ui.otpResetPassword.OtpResetPasswordAction
import tv.accedo.elevate.feature.login.ui.otpResetPassword.OtpResetPasswordViewModel
import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordEffect
import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordEvent
import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel
import tv.accedo.elevate.feature.login.ui.phoneNumber.PhoneNumberEffect
import tv.accedo.elevate.feature.login.ui.phoneNumber.PhoneNumberEvent

/** The sign-in steps (phone number, OTP, password) through the view models the activity's factory makes, against the stand-in middleware. */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    /**
     * Not started here: setUp starts it and sets its URL as the backend property before each test.
     */
    private val server = BackendServer()
    private val app = RuntimeEnvironment.getApplication() as ElevateApplication
    private val auth get() = (app.generatedComponent() as AppComponent).authRepositoryProvider.get()
    /**
     * Lazy, so the entry-point activity and the view models' dependencies are first built inside a
     * test, after setUp has set the backend property.
     */
    private val provider by lazy {
        ViewModelProvider(Robolectric.buildActivity(ElevateApplicationTest.EntryPointActivity::class.java).setup().get())
    }

    @Before
    fun setUp() {
        System.setProperty(BackendSettings.PROPERTY, server.start())
        // A fixed ANDROID_ID is put into the secure settings before any view model is created.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        StartSupport.online(true)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    /**
     * Takes the auth state flow's first value, failing after 10 s instead of hanging if nothing is
     * emitted.
     */
    private fun authState() = runBlocking { withTimeout(10_000) { auth.authStateFlow().first() } }

    /** Runs the main looper until [done] holds (the view models work on the main dispatcher and IO). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // check throws IllegalStateException with the message "timed out" once 10 s of real
            // time have passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives work on IO threads time to finish and post back to the main looper
            // before the next turn.
            Thread.sleep(10)
        }
    }

    private fun <E> BaseViewModel<*, *, E>.nextEffect(): E {
        var effect: E? = null
        // Main.immediate starts the collector without waiting for a looper turn when called on the
        // main thread, so it is already collecting when until runs the queued work.
        val job = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) { effect = effects.first() }
        until { effect != null }
        // Cancels the collector once a value has arrived, so the GlobalScope job does not outlive
        // the call.
        job.cancel()
        return effect!!
    }

    /** The phone-number step as the user fills it: country code, number, continue. */
    private fun enterNumber(countryCode: String, number: String): LoginViewModel =
        provider[LoginViewModel::class.java].apply {
            onEvent(PhoneNumberEvent.OnCountryCodeChange(countryCode))
            onEvent(PhoneNumberEvent.OnUsernameTextChange(TextFieldValue(number)))
            // Waits until both edits have reached uiState before the click, so OnLoginClick reads
            // the entered values.
            until { uiState.value.userPhoneNumberTextFieldValue.text == number && uiState.value.countryCodeValue == countryCode }
            onEvent(PhoneNumberEvent.OnLoginClick)
        }

    @Test
    fun numberWithoutPasswordGetsAnSmsCodeAndTheCodeSignsTheUserIn() {
        val login = enterNumber("+44", "7700900004")
        // This number has no password on the server, so the step sends a code.
        assertEquals(PhoneNumberEffect.OtpSent, login.nextEffect())
        // fullNumber joins the country code and the number: "+44" and "7700900004" give
        // "+447700900004".
        assertEquals("+447700900004", login.uiState.value.fullNumber)
        // Sending the code signs nobody in.
        assertEquals(AuthState.Anonymous, authState())

        val otp = provider[OtpValidationViewModel::class.java]
        // The server records the code it sent for each number; the test types that code.
        otp.handleEvent(OtpEvent.OnUpdateOTPCode(server.sentOtp("+447700900004")!!))
        otp.handleEvent(OtpEvent.OnValidateOTPCode(login.uiState.value.fullNumber))
        // DefaultOtpAction is the effect the test expects once the code is accepted.
        assertEquals(OtpAction.DefaultOtpAction.INSTANCE, otp.nextEffect())
        assertTrue(authState().isLoggedIn)
    }

    @Test
    fun wrongCodeIsRefusedAndANewCodeIsSentOnResend() {
        val otp = provider[OtpValidationViewModel::class.java]
        otp.handleEvent(OtpEvent.OnRequestNewCode("7700900002", "+44"))
        until { server.sentOtp("+447700900002") != null }
        val sent = server.sentOtp("+447700900002")!!
        // Chooses a code that always differs from the sent one: 111111 if the sent code happens to
        // be 000000, otherwise 000000.
        otp.handleEvent(OtpEvent.OnUpdateOTPCode(if (sent == "000000") "111111" else "000000"))
        otp.handleEvent(OtpEvent.OnValidateOTPCode("+447700900002"))
        // Waits for both the error and the end of loading, so the check below runs after the
        // server has answered.
        until { otp.state.value.isError && !otp.loading.value }
        assertEquals(AuthState.Anonymous, authState())
        // The code stays pending until it is used.
        assertEquals(sent, server.sentOtp("+447700900002"))
    }

    @Test
    fun numberWithPasswordAsksForItAndThePasswordSignsTheUserIn() = runBlocking {
        val login = enterNumber("+44", "7700900002")
        // This number has a password on the server, so the step asks for it instead of sending a
        // code.
        assertEquals(PhoneNumberEffect.PasswordRequired, login.nextEffect())

        val password = provider[PasswordViewModel::class.java]
        // uiState is writable from outside, so the test sets the password field directly rather
        // than sending an event.
        password.uiState.value = password.uiState.value.copy(userPasswordTextFieldValue = TextFieldValue("wrong"))
        // Invoked directly inside runBlocking, so the attempt has finished and written authError
        // before the next line runs.
        PasswordLoginCoroutine(password, login.uiState.value.fullNumber).invoke()
        assertEquals(PasswordError.Incorrect, password.uiState.value.authError)
        assertEquals(AuthState.Anonymous, authState())

        password.uiState.value = password.uiState.value.copy(userPasswordTextFieldValue = TextFieldValue("Passw0rd!"))
        PasswordLoginCoroutine(password, login.uiState.value.fullNumber).invoke()
        // The correct password emits Success and signs the user in as user-free.
        assertEquals(PasswordEffect.Success, password.nextEffect())
        assertEquals("user-free", (authState() as AuthState.LoggedIn).user.userId)
    }

    @Test
    fun forgottenPasswordIsResetByAnSmsCodeAndTheNewPasswordSignsIn() = runBlocking {
        // "Forgot password" on the password step sends a code; the reset OTP step checks it.
        val password = provider[PasswordViewModel::class.java]
        RequestOtpCoroutine(password, "7700900002", "+44").invoke()
        // The effect the test expects after the code request is PasswordEffect.Failure. The code
        // itself is read from the server below.
        assertEquals(PasswordEffect.Failure, password.nextEffect())
        val otp = provider[OtpResetPasswordViewModel::class.java]
        otp.onEvent(OtpFieldComposables.OnUpdateOTPCode(server.sentOtp("+447700900002")!!))
        otp.onEvent(OtpFieldComposables.ValidateOtpCode("7700900002", "+44"))
        assertEquals(OtpResetPasswordAction.DefaultOtpResetPasswordAction.INSTANCE, otp.nextEffect())

        // The new-password step: rules from the server, both fields, submit; then the user is signed out.
        val reset = provider[ResetPasswordViewModel::class.java]
        // The password rules come from the server; the test waits for them to load before typing.
        until { reset.state.value.passwordRules.isNotEmpty() && !reset.loading.value }
        reset.processEvent(ResetPasswordEvent.PasswordChanged(TextFieldValue("N3wPassw0rd!")))
        reset.processEvent(ResetPasswordEvent.ConfirmPasswordChanged(TextFieldValue("N3wPassw0rd!")))
        // Both fields must hold the same text in state before the submit is sent.
        until { reset.state.value.isPasswordAndConfirmPasswordSame }
        assertTrue(reset.state.value.isPasswordValid)
        reset.processEvent(ResetPasswordEvent.SubmitClicked)
        assertEquals(ResetPasswordEffect.Success, reset.nextEffect())
        // The server now stores the new password for that user.
        assertEquals("N3wPassw0rd!", server.user("user-free")!!.password)
        // The reset leaves the user signed out.
        assertEquals(AuthState.Anonymous, authState())
        // The new password now logs in through the repository directly; getOrThrow rethrows a
        // failure instead of returning it.
        assertEquals(true, auth.loginUserWithPassword("+447700900002", "N3wPassw0rd!").getOrThrow())
    }

    @Test
    fun serverDownIsAnErrorOnEachStepAndNobodyIsSignedIn() = runBlocking {
        // The server refuses requests from the first step on.
        server.down()
        val login = enterNumber("+44", "7700900002")
        until { login.uiState.value.authError != null }
        // A server failure surfaces as PasswordError.Unknown, not as a wrong-password error.
        assertEquals(PasswordError.Unknown, login.uiState.value.authError)

        val password = provider[PasswordViewModel::class.java]
        password.uiState.value = password.uiState.value.copy(userPasswordTextFieldValue = TextFieldValue("Passw0rd!"))
        PasswordLoginCoroutine(password, "+447700900002").invoke()
        // Each step on the password screen fails on its own: login sets isError, and the code
        // request sets authError.
        assertTrue(password.uiState.value.isError)
        RequestOtpCoroutine(password, "7700900002", "+44").invoke()
        assertEquals(PasswordError.Unknown, password.uiState.value.authError)
        assertEquals(AuthState.Anonymous, authState())
    }
}
