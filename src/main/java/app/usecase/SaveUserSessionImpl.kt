/*
 * Records the current device and session details in preferences, then asks the local repository to
 * save the session and returns that result. invoke assembles a SessionInfo from deviceInfo and
 * UserSessionDelegateData. saveInSharePref writes its fields one action at a time before
 * saveSession runs.
 */
package app.usecase

import app.account.LocalMuidRepository
import app.auth.SaveUserSession
import app.datastore.SessionPreferenceDataSource
import app.datastore.UserAppPreferencesDataSource
import app.datastore.SetAppVersionAction
import app.datastore.SetDeviceOsVersionAction
import app.datastore.SetDeviceTypeAction
import app.datastore.SetInterfaceLanguageAction
import app.datastore.SetLastSeenAction
import app.datastore.SetSentryIdAction
import app.datastore.applyAction
import app.session.UserSessionDelegateData
import app.time.nowDateTime
import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.muid.SessionInfo
import tv.accedo.elevate.domain.model.muid.SessionResponse

class SaveUserSessionImpl(
    private val sessionRepository: LocalMuidRepository,
    private val deviceInfo: DeviceInfo,
    private val userSessionSource: UserAppPreferencesDataSource,
    private val apiClient: SessionPreferenceDataSource
) : SaveUserSession {

    override suspend operator fun invoke(): Result<SessionResponse> {
        val session = UserSessionDelegateData(interfaceLanguage = userSessionSource.getLocaleCode())
        // The second argument joins manufacturer, model and type with single spaces, so maker M,
        // model X1 and type TV give "M X1 TV". lastSeen is nowDateTime as a string, taken at call
        // time.
        val sessionInfo = SessionInfo(
            "",
            deviceInfo.manufacturer + " " + deviceInfo.model + " " + deviceInfo.type,
            deviceInfo.osVersion,
            session.appVersion,
            session.sentryID,
            session.interfaceLanguage,
            session.region,
            nowDateTime.toString()
        )
        // Preferences are written before saveSession is called. If a write throws, the exception
        // propagates and saveSession never runs.
        saveInSharePref(sessionInfo)
        return sessionRepository.saveSession()
    }


    /**
     * Each field goes through its own applyAction call, in sequence, each with null as the second
     * argument.
     */
    private suspend fun saveInSharePref(sessionInfo: SessionInfo) {
        val dataSource = apiClient
        dataSource.preferencesDataStore.applyAction(
            SetAppVersionAction(
                sessionInfo.appVersion, null
            )
        )
        dataSource.preferencesDataStore.applyAction(
            SetDeviceOsVersionAction(
                sessionInfo.deviceOSVersion, null
            )
        )
        dataSource.preferencesDataStore.applyAction(SetDeviceTypeAction(sessionInfo.deviceType, null))
        dataSource.preferencesDataStore.applyAction(SetLastSeenAction(sessionInfo.lastSeen, null))
        // A null sentryId or interfaceLanguage is stored as an empty string.
        dataSource.preferencesDataStore.applyAction(
            SetSentryIdAction(
                sessionInfo.sentryId ?: "", null
            )
        )
        dataSource.preferencesDataStore.applyAction(
            SetInterfaceLanguageAction(
                sessionInfo.interfaceLanguage
                    ?: "", null
            )
        )
    }
}
