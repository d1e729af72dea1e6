/*
 * Returns the OtpFieldComposables instance its Companion gives for ClearOtpLambda.eventSink.
 */
package analytics2;

public final class Analytics {
    public static final OtpFieldComposables getInstance() {
        return (OtpFieldComposables) OtpFieldComposables.Companion.getInstance(ClearOtpLambda.eventSink);
    }
}
