/*
 * Root of the outgoing body variants: a readable channel, a byte array, a writer into a channel,
 * or no content. By default a body reports no length, content type or transfer encoding, so
 * subclasses override only what they know.
 */
package network.body;

import http.ContentType;
import http.EmptyProtocol;
import http.Protocol;
import http.TransferEncoding;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.ByteWriteChannel;

import runtime.Unit;

public abstract class ApiFailure {

    public abstract static class SourceBody extends ApiFailure {
        public abstract ByteReadChannel getChannel();
    }

    public abstract static class BytesBody extends ApiFailure {
        public abstract byte[] getBytes();
    }

    public abstract static class WriteBody extends ApiFailure {
        public abstract Object writeTo(ByteWriteChannel channel, coroutines.Continuation2<? super Unit> continuation2);
    }

    public abstract static class EmptyBody extends ApiFailure {
    }


    public Long getContentLength() {
        return null;
    }

    public ContentType getContentType() {
        return null;
    }

    /**
     * The protocol defaults to the shared empty instance rather than null.
     */
    public Protocol getProtocol() {
        return EmptyProtocol.INSTANCE;
    }

    public TransferEncoding getTransferEncoding() {
        return null;
    }
}
