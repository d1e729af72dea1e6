/*
 * Remote middleware contract covering subscriptions, vouchers and codes, ISP checks, MUID and
 * session lookup, PIN login and SuperCell accounts. Every method is a suspend function whose
 * continuation receives a kotlin Result, so a caller gets either the value or the failure wrapped
 * in one object.
 */
package app.repository2;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;

import coroutines.Continuation;

import tv.accedo.elevate.domain.model.Asset;
import tv.accedo.elevate.domain.model.isp.ISPResponse;
import tv.accedo.elevate.domain.model.muid.MuidResponse;
import tv.accedo.elevate.domain.model.muid.SessionResponse;
import tv.accedo.elevate.domain.model.subscription.ActivateSubscriptionRequest;
import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse;
import tv.accedo.elevate.domain.model.subscription.ActiveSubscriptionResponse;
import tv.accedo.elevate.domain.model.subscription.SubscriptionResponse;
import tv.accedo.elevate.domain.model.subscription.SuperCellStateResponse;
import tv.accedo.elevate.domain.model.subscription.SuperCellUserResponse;

public interface MiddlewareDataSource {
   Object activateSubscription(ActivateSubscriptionRequest activateSubscriptionRequest, Continuation<? super Result<SubscriptionResponse>> continuation);

   /**
    * Returns a voucher response object, whereas redeemCode also takes a code string but yields
    * only Unit.
    */
   Object activateVoucher(String code, Continuation<? super Result<ActivateVoucherResponse>> continuation);

   Object cancelSubscription(Continuation<? super Result<Unit>> continuation);

   /**
    * Takes an IP address string and yields a Boolean, while getIspInfo needs no argument and
    * returns the full ISP response.
    */
   Object checkIspAccess(String ipAddress, Continuation<? super Result<Boolean>> continuation);

   Object clearSubscriptionCache(Continuation<? super Result<Unit>> continuation);

   Object getActiveSubscription(Continuation<? super Result<ActiveSubscriptionResponse>> continuation);

   Object getIspInfo(Continuation<? super Result<ISPResponse>> continuation);

   /**
    * getMuid and getMuidSession both yield a MuidResponse; getSession yields the separate
    * SessionResponse type.
    */
   Object getMuid(Continuation<? super Result<MuidResponse>> continuation);

   Object getMuidSession(Continuation<? super Result<MuidResponse>> continuation);

   /**
    * Exchanges a PIN for a String result; sendPinCode takes a phone number instead and yields only
    * Unit.
    */
   Object getPinToken(String pin, Continuation<? super Result<String>> continuation);

   /**
    * This and getSubscribedAssets both yield a list of Asset subtypes inside the Result.
    */
   Object getPurchasedAssets(Continuation<? super Result<? extends List<? extends Asset>>> continuation);

   Object getSession(Continuation<? super Result<SessionResponse>> continuation);

   Object getSubscribedAssets(Continuation<? super Result<? extends List<? extends Asset>>> continuation);

   Object getSuperCellState(String userId, String token, Continuation<? super Result<SuperCellStateResponse>> continuation);

   /**
    * Takes a code and yields a String, while getSuperCellState, getSuperCellUser and
    * linkSuperCellAccount each take a userId and token pair.
    */
   Object getSuperCellToken(String code, Continuation<? super Result<String>> continuation);

   Object getSuperCellUser(String userId, String token, Continuation<? super Result<SuperCellUserResponse>> continuation);

   Object hasActiveSubscription(Continuation<? super Result<Boolean>> continuation);

   Object isPremium(Continuation<? super Result<Boolean>> continuation);

   Object isSubscribed(Continuation<? super Result<Boolean>> continuation);

   Object linkSuperCellAccount(String userId, String token, Continuation<? super Result<String>> continuation);

   Object redeemCode(String code, Continuation<? super Result<Unit>> continuation);

   Object refreshSubscription(Continuation<? super Result<Unit>> continuation);

   Object sendPinCode(String phoneNumber, Continuation<? super Result<Unit>> continuation);

   /**
    * Yields a Boolean inside the Result rather than Unit.
    */
   Object setAutoRenew(boolean autoRenew, Continuation<? super Result<Boolean>> continuation);
}
