/*
 * Byte sink that is also a WritableByteChannel. It exposes its buffer and typed write methods that
 * each return a BufferedSink for chaining, plus flush, emit and emitCompleteSegments.
 */
package io.buffer;

import java.nio.channels.WritableByteChannel;

/**
 * A sink that keeps a buffer internally.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    /** Returns this sink's internal buffer. */
    Buffer buffer();

    BufferedSink write(byte[] source);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeUtf8(String string);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalLong(long v);

    void flush();

    BufferedSink emit();

    BufferedSink emitCompleteSegments();
}
