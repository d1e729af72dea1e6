/*
 * Declares an OTP action type whose only variant is a shared stateless singleton.
 */
package tv.accedo.elevate.feature.login.ui.otp;

public interface OtpAction {

    public static final class DefaultOtpAction implements OtpAction {
        public static final DefaultOtpAction INSTANCE = new DefaultOtpAction();
    }
}
