/*
 * Declares a reset-password OTP action type with one stateless default, shared through INSTANCE.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword;

public interface OtpResetPasswordAction {

    public static final class DefaultOtpResetPasswordAction implements OtpResetPasswordAction {
        public static final DefaultOtpResetPasswordAction INSTANCE = new DefaultOtpResetPasswordAction();
    }
}
