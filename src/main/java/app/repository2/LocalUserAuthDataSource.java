/*
 * Extends the token manager with synchronous access to login state, stored credentials, reset
 * token and phone number, plus a Flow of Long values named for local data updates.
 */
package app.repository2;

import tv.accedo.elevate.domain.model.account.AuthTokenManager;
import tv.accedo.elevate.domain.model.account.UserCredentials;

import kotlinx.coroutines.flow.Flow;

public interface LocalUserAuthDataSource extends AuthTokenManager {
   Flow<Long> getLocalDataUpdateFLow();

   String getResetToken();

   UserCredentials getUserCredentials();

   boolean isLoggedIn();

   String phoneNumber();

   void setLoggedIn(boolean loggedIn);

   void setUserCredentials(UserCredentials userCredentials);
}
