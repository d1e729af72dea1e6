/*
 * Collects the settings for one HTTP batch request: a mutable body and method code, a header map,
 * a fixed endpoint and UTF-8 encoding, timeouts in milliseconds and a retry count. The transport
 * is picked once, when the class loads, by checking whether OkHttp classes can be loaded.
 */
package app.analytics3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public final class AnalyticsConfig {
  public static final db.a_2 DEFAULT_TRANSPORT;

  // Uses the OkHttp-backed transport only when OkHttp is on the classpath.
  static {
    boolean okHttpPresent = false;
    try {
      // Reading the companion makes the JVM load OkHttp; if the library is absent a
      // NoClassDefFoundError is thrown and the flag stays false.
      OkHttpClient.Companion companion = OkHttpClient.Companion;
      okHttpPresent = true;
    } catch (NoClassDefFoundError e) {
    }
    DEFAULT_TRANSPORT = okHttpPresent ? new db.b_2() : new db.c_2();
  }

  public byte[] body;

  public final HashMap<String, List<String>> headers = new HashMap<>();

  /**
   * In the numbering used by CatchLogger.httpMethodName, 1 is GET.
   */
  public int method = 1;

  public final String endpoint = "https://www.google-analytics.com/batch";

  public final String encoding = "UTF-8";

  public final int connectTimeout = 5000;

  public final int readTimeout = 10000;

  public int maxRetries = 2;

  public final db.a_2 transport = DEFAULT_TRANSPORT;

  public AnalyticsConfig() {
    new ArrayList<>();
  }
}
