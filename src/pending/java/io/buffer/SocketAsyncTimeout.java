/*
 * AsyncTimeout tied to one socket. Timeouts surface as a SocketTimeoutException carrying the
 * original cause, and timedOut closes the socket, logging close failures through OkioLog instead
 * of letting them escape.
 */
package io.buffer;

import util.FlowExtensions;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        // A null cause leaves the exception without a cause instead of failing.
        if (cause != null) {
            ioe.initCause(cause);
        }

        return (IOException)ioe;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            OkioLog.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            if (!FlowExtensions.isAndroidGetsocknameError(e)) {
                throw e;
            } else {
                OkioLog.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
            }
        }

    }
}
