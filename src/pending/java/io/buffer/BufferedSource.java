/*
 * Byte source that is also a ReadableByteChannel, with its own buffer and typed read, search and
 * skip operations.
 */
package io.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source that keeps a buffer internally.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    /** Returns this source's internal buffer. */
    Buffer buffer();

    boolean exhausted();

    /**
     * request reports a shortfall through its boolean result, while require, most read methods and
     * skip declare EOFException for running out of bytes. readByteArray, readString, readAll,
     * select and indexOf declare no checked exception.
     */
    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    byte readByte() throws EOFException;

    short readShort() throws EOFException;

    int readIntLe() throws EOFException;

    int readInt() throws EOFException;

    long readLong() throws EOFException;

    String readUtf8LineStrict() throws EOFException;

    int select(Options options);

    String readUtf8(long byteCount) throws EOFException;

    String readString(Charset charset);

    ByteString readByteString(long byteCount) throws EOFException;

    long readDecimalLong() throws EOFException;

    long readHexadecimalUnsignedLong() throws EOFException;

    void skip(long byteCount) throws EOFException;

    byte[] readByteArray();

    void readFully(byte[] sink) throws EOFException;

    void readFullyTo(Buffer sink, long byteCount) throws EOFException;

    long readAll(ByteSink sink);

    long indexOf(ByteString bytes);

    InputStream inputStream();

}
