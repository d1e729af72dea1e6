/*
 * Static helpers: one reads an entire stream as UTF-8 text, the other rejects null by throwing.
 * The class cannot be instantiated.
 */
package com.brightcove.iabparser.util;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class Utils {

    private static final String TAG = "Utils";

    private Utils() {
    }

    /**
     * Every line read is followed by '\n', so CRLF endings become LF and a final newline is added
     * even if the input lacked one. For example, "a\r\nb" gives "a\nb\n", and an empty stream
     * gives "". On any exception the error is logged and null is returned.
     */
    public static String getContent(InputStream inputStream) {
        StringBuilder stringBuilder;
        String line;
        BufferedReader reader = null;

        stringBuilder = new StringBuilder();

        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF8"));
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append('\n');
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            SentryLogcatAdapter.wtf(TAG, "Could not access input stream content due to an I/O exception: ", e);
            return null;
        } catch (Exception e) {
            SentryLogcatAdapter.wtf(TAG, "Could not access input stream content due to an unexpected exception: ", e);
            return null;
        }
        finally {
            // Closing the BufferedReader also closes the wrapped input stream. A failure to close
            // is only logged, so the result already chosen in try or catch is still returned.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    SentryLogcatAdapter.w(TAG, "Could not close an input stream. Continuing.");
                }
            }
        }
    }

    /**
     * Returns obj unchanged, so the check can be used inline in an expression.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

}
