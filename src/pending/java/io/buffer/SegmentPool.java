/*
 * Pools detached, unshared Segment objects in buckets chosen by the current thread's id. Each
 * bucket's AtomicReference holds the head of a linked chain, and the head's limit records the
 * chain's pooled byte total. Swapping in EMPTY_SEGMENT claims a bucket. A thread that finds it
 * already claimed skips the pool: recycle drops the segment and take allocates a new one.
 */
package io.buffer;

import java.util.concurrent.atomic.AtomicReference;

public final class SegmentPool {
  public static final Segment EMPTY_SEGMENT =
    new Segment(new byte[0], 0, 0, false, false);

  /**
   * Rounds cores × 2 − 1 down to a power of two so the thread id can be masked; with 4 cores, 7
   * gives 4 buckets, indexes 0 to 3.
   */
  public static final int HASH_BUCKET_COUNT =
    Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);

  public static final AtomicReference<Segment>[] hashBuckets;

  static {
    AtomicReference<Segment>[] references = new AtomicReference[HASH_BUCKET_COUNT];
    for (int i = 0; i < HASH_BUCKET_COUNT; i++) {
      references[i] = new AtomicReference<>();
    }
    hashBuckets = references;
  }

  public static final void recycle(Segment segment) {
    boolean isRecyclable = segment.next == null && segment.prev == null;
    if (!isRecyclable) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    } else if (!segment.shared) {
      int hashBucketIndex = (int) (Thread.currentThread().getId() & (long) (HASH_BUCKET_COUNT - 1));
      AtomicReference<Segment> bucketSegment = hashBuckets[hashBucketIndex];
      Segment currentSegment = bucketSegment.getAndSet(EMPTY_SEGMENT);
      if (currentSegment == EMPTY_SEGMENT) {
        return;
      } else {
        int bucketSize = 0;
        if (currentSegment != null) {
          bucketSize = currentSegment.limit;
        }

        // A bucket stops at 65536 bytes. Starting empty, the eighth recycle makes the head's limit
        // 65536, and a ninth is refused, restoring the old head.
        if (bucketSize >= 65536) {
          bucketSegment.set(currentSegment);
        } else {
          segment.next = currentSegment;
          segment.pos = 0;
          segment.limit = bucketSize + 8192;
          bucketSegment.set(segment);
        }
      }
    }
  }

  public static final Segment take() {
    int hashBucketIndex = (int) (Thread.currentThread().getId() & (long) (HASH_BUCKET_COUNT - 1));
    AtomicReference<Segment> bucketSegment = hashBuckets[hashBucketIndex];
    Segment currentSegment = bucketSegment.getAndSet(EMPTY_SEGMENT);
    if (currentSegment == EMPTY_SEGMENT) {
      return new Segment();
    } else if (currentSegment == null) {
      bucketSegment.set(null);
      return new Segment();
    } else {
      // Popping makes the next segment the head, and its limit still holds the total from when it
      // was pushed. For example, after pushing A (8192) then B (16384), taking B leaves A with
      // 8192.
      bucketSegment.set(currentSegment.next);
      currentSegment.next = null;
      currentSegment.limit = 0;
      return currentSegment;
    }
  }
}
