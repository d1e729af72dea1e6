package io.buffer;

import java.io.Closeable;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    /**
     * Redeclared without IOException, so callers need no catch block.
     */
    @Override
    void close();
}
