package io.buffer;

public final class Base64 {

  /**
   * Standard Base64 alphabet as raw bytes: index 0 is 'A' and index 63 is '/'.
   */
  public static final byte[] ALPHABET = ByteString.Companion.encodeUtf8(
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;

  static {
    // The URL-safe alphabet is encoded as well, but the result is not kept.
    ByteString.Companion.encodeUtf8(
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
  }

}
