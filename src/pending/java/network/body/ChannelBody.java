/*
 * Body that streams its content by running a suspendable writer against the target channel. It has
 * a fixed content type and declares no length or transfer encoding.
 */
package network.body;

import serialization3.ChannelWriter;

import runtime.Unit;

import functions.ComposableFunction2;

import intrinsics.CoroutineSingletons;

public final class ChannelBody extends ApiFailure.WriteBody {
    public final ComposableFunction2<io.ktor.utils.io.ByteWriteChannel, coroutines.Continuation2<? super Unit>, Object> writer;
    public final http.ContentType contentType;
    public final http.TransferEncoding transferEncoding;
    public final Long contentLength;

    public ChannelBody(ChannelWriter writer, http.ContentType contentType) {
        this.writer = writer;
        this.contentType = contentType;
        // Length and encoding are always null here, the same as the base defaults.
        this.contentLength = null;
        this.transferEncoding = null;
    }

    @Override
    public final Object writeTo(io.ktor.utils.io.ByteWriteChannel channel, coroutines.Continuation2<? super Unit> continuation2) {
        Object result = this.writer.invoke(channel, continuation2);
        // The suspension marker is passed back unchanged so the caller suspends. Any other writer
        // result is replaced by Unit, meaning the write has finished.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final http.ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final http.TransferEncoding getTransferEncoding() {
        return this.transferEncoding;
    }
}
