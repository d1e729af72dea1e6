package tv.accedo.elevate.data.local.datasource

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.core.content.edit
import app.repository2.ContentCacheSource
import app.repository2.LocalUserAuthDataSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import tv.accedo.elevate.domain.model.account.UserCredentials

/**
 * Implementation of [LocalUserAuthDataSource] for managing user authentication data locally.
 *
 * This class utilizes Android's [SharedPreferences] to store and retrieve user credentials,
 * including tokens and login status. It also provides a reactive flow to track updates to the data
 * and a shared flow to signal changes in token status.
 *
 * @property applicationContext The application context used to access [SharedPreferences].
 *
 * @see LocalUserAuthDataSource
 * @see SharedPreferences
 */
class LocalUserAuthDataSourceImpl(
    private val applicationContext: Context,
    private val userAppPreferencesDataSource: ContentCacheSource
) : LocalUserAuthDataSource {

    private val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences("user_auth_prefs", Context.MODE_PRIVATE)

    /**
     * No replay: subscribers only hear changes made after they subscribe.
     */
    private val _tokensStatus = MutableSharedFlow<Unit>()
    override val tokensStatus: SharedFlow<Unit>
        get() = _tokensStatus


    /**
     * Retrieves the authentication token from [SharedPreferences].
     *
     * @return The stored authentication token, or an empty string if no token is found.
     */

    override val authToken: String
        get() = sharedPreferences.getString(KEY_AUTH_TOKEN, "") ?: ""

    /**
     * Retrieves the reset token from [SharedPreferences].
     *
     * @return The stored reset token, or an empty string if no reset token is found.
     */
    override fun getResetToken(): String =
        sharedPreferences.getString(KEY_RESET_TOKEN, "") ?: ""

    /**
     * Provides a reactive flow [localDataUpdateFLow] that emits the current system time whenever the stored authentication
     * data changes. This allows for observing changes in the authentication state, such as token
     * updates or logout events.
     */

    override fun getLocalDataUpdateFLow() = callbackFlow<Long> {
        // Any key change, including clear(), triggers an emission; the value is only a timestamp
        // and carries no details of what changed.
        val listener = OnSharedPreferenceChangeListener { _, _ ->
            trySend(System.currentTimeMillis())
        }

        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // Emits once on collection so a new collector gets a value without waiting for a change;
        // the listener is registered first so no change in between is lost.
        send(System.currentTimeMillis())
        // The listener must be unregistered here; SharedPreferences holds listeners weakly, so the
        // local reference keeps this one alive while the flow is collected.
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.buffer(Channel.UNLIMITED)

    override fun phoneNumber() = sharedPreferences.getString(KEY_PHONE, "") ?: ""


    /**
     * Sets the authentication token and the refresh token in [SharedPreferences]
     * and emits the token status to [_tokensStatus].
     */

    override suspend fun setAuthTokens(resetToken: String?, authToken: String, refreshToken: String) {
        sharedPreferences.edit { apply {
            putString(KEY_AUTH_TOKEN, authToken)
            putString(KEY_REFRESH_TOKEN, refreshToken)
                // A null or empty reset token keeps the stored one rather than wiping it, unlike
                // the auth and refresh tokens, which are always overwritten.
                if (!resetToken.isNullOrEmpty()) {
                    putString(KEY_RESET_TOKEN, resetToken)
                }
        } }
        // Emitted after apply() has updated the in-memory values, so collectors reading the tokens
        // see the new ones even before the disk write ends. The flow has no buffer, so emit
        // suspends until every subscriber takes the value.
        _tokensStatus.emit(Unit)
    }


    /**
     * Retrieves the refresh token from [SharedPreferences].
     *
     * @return The refresh token or an empty string if no value is set.
     */
    override val refreshToken: String
        get() = sharedPreferences.getString(KEY_REFRESH_TOKEN, "") ?: ""

    /**
     * Retrieves the [UserCredentials] containing the user's mobile number, user ID, and EV customer ID.
     */
    override fun getUserCredentials(): UserCredentials = UserCredentials(
        mobileNumber = sharedPreferences.getString(KEY_PHONE, "") ?: "",
        userId = sharedPreferences.getString(KEY_USER_ID, "") ?: "",
        evCustomerId = sharedPreferences.getString(KEY_EV_CUSTOMER_ID, "") ?: "",
    )

    /**
     * Sets the [UserCredentials] in [SharedPreferences].
     */
    override fun setUserCredentials(userCredentials: UserCredentials) {
        sharedPreferences.edit { apply {
            putString(KEY_PHONE, userCredentials.mobileNumber)
            putString(KEY_USER_ID, userCredentials.userId)
            putString(KEY_EV_CUSTOMER_ID, userCredentials.evCustomerId)
        } }
    }

    override fun isLoggedIn(): Boolean =
        sharedPreferences.getBoolean(KEY_IS_LOGGED_IN, false)

    override fun setLoggedIn(loggedIn: Boolean) {
        sharedPreferences.edit { apply {
            putBoolean(KEY_IS_LOGGED_IN, loggedIn)
            // Logging out blanks the stored credentials but keeps the tokens; only clearUserData
            // removes those.
            if (!loggedIn) {
                putString(KEY_PHONE, "")
                putString(KEY_USER_ID, "")
                putString(KEY_EV_CUSTOMER_ID, "")
            }
        } }
    }

    override suspend fun clearUserData() {
        // The other cache is cleared first, then this file, and only then is the token change
        // signalled, so observers see both stores empty.
        userAppPreferencesDataSource.clear()
        sharedPreferences.edit().clear().apply()
        _tokensStatus.emit(Unit)
    }

    companion object {
        private const val KEY_PHONE = "auth_phone"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_RESET_TOKEN = "reset_token"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_EV_CUSTOMER_ID = "ev_customer_id"
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
    }

}
