package app.repository2;

import java.io.Serializable;

import kotlin.Result;
import kotlin.Unit;

import coroutines.Continuation;

import tv.accedo.elevate.domain.model.device.DeviceInfo;
import tv.accedo.elevate.domain.model.login.PasswordRegexResponse;
import tv.accedo.elevate.domain.model.login.SendSMSResponse;

/**
 * Each method returns Object because, under the suspend convention, it returns either its result
 * or the coroutine suspension marker, with the value delivered through the Continuation.
 */
public interface AccountDataSource {
   Object checkCredentials(String username, String password, Continuation<? super Result<Boolean>> continuation);

   Object getPasswordRegex(Continuation<? super Result<PasswordRegexResponse>> continuation);

   Object isDeviceRegistered(Continuation<? super Result<Boolean>> continuation);

   Object logoutDevice(Continuation<? super Result<Unit>> continuation);

   Object registerDevice(DeviceInfo deviceInfo, Continuation<? super Result<Unit>> continuation);

   /**
    * Unlike its neighbours, this returns Serializable and takes a raw Continuation, so callers get
    * no Result type from the signature.
    */
   Serializable requestResetToken(String phoneNumber, Continuation continuation);

   Object resendSms(Continuation<? super Result<Unit>> continuation);

   Object sendSms(String phoneNumber, String message, Continuation<? super Result<SendSMSResponse>> continuation);

   Object setRememberMe(String username, boolean rememberMe, Continuation<? super Result<Boolean>> continuation);

   Object verifySmsCode(String phoneNumber, String code, Continuation<? super Result<Unit>> continuation);
}
