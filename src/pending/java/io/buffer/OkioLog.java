/*
 * Shared logger that SocketAsyncTimeout writes its socket-close warnings to.
 */
package io.buffer;

import java.util.logging.Logger;

public final class OkioLog {

  public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
