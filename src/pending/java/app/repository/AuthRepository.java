package app.repository;

import java.util.List;

import je.j_2;
import je.k_2;
import je.y_2;

import rh.f_2;
import rh.h1_2;

import tv.accedo.elevate.domain.model.AuthState;
import tv.accedo.elevate.domain.model.account.UserCredentials;
import tv.accedo.elevate.domain.model.device.DeviceInfo;
import tv.accedo.elevate.domain.model.login.PasswordRegex;
import tv.accedo.elevate.domain.model.login.SendSMSResponse;

/**
 * Suspend-style auth operations; each takes a continuation and returns its result or a suspension
 * marker.
 */
public interface AuthRepository {
    Object changePassword(String oldPassword, String newPassword, ne.d_2<? super k_2<y_2>> continuation);

    Object checkUser(String username, ne.d_2<? super k_2<Boolean>> continuation);

    /**
     * Scope in which auth work runs.
     */
    h1_2 getScope();

    UserCredentials getUserCredentials();

    /**
     * Each regex is paired with a Boolean flag.
     */
    Object getPasswordRegexes(ne.d_2<? super k_2<? extends List<j_2<PasswordRegex, Boolean>>>> continuation);

    Object isLoggedIn(ne.d_2<? super k_2<Boolean>> continuation);

    Object logout(ne.d_2<? super k_2<y_2>> continuation);

    Object refreshToken(ne.d_2<? super k_2<y_2>> continuation);

    Object registerDevice(DeviceInfo deviceInfo, ne.d_2<? super y_2> continuation);

    Object sendSms(String username, String phoneNumber, ne.d_2<? super k_2<SendSMSResponse>> continuation);

    Object setRememberMe(String username, boolean rememberMe, ne.d_2<? super k_2<Boolean>> continuation);

    /**
     * Observable stream of authentication state changes.
     */
    f_2<AuthState> authStateFlow();

    Object verifyOtp(String username, String code, ne.d_2<? super k_2<Boolean>> continuation);
}
