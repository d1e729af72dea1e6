/*
 * Byte destination that takes counted bytes from a Buffer, exposes a Timeout, and is flushable and
 * closeable.
 */
package io.buffer;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives a stream of bytes.
 */
public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    void flush();

    Timeout timeout();

    @Override
    void close();
}
