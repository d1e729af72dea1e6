/*
 * A cache split by Class that holds values through weak references, so an entry can vanish once
 * its value is no longer reachable elsewhere. The outer map links each type to a ReferenceBucket,
 * which maps keys to WeakEntry objects registered on that bucket's ReferenceQueue. Before they
 * touch a bucket, store and lookup drain its queue and remove the entries whose values were
 * collected. Every operation synchronizes on the outer map.
 */
package cache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import store.CacheStore;

public final class WeakReferenceCache implements CacheStore {
    /**
     * Buckets are created only by store; lookup and evict on an unknown type do nothing, and clear
     * drops whole buckets.
     */
    public final HashMap entriesByType = new HashMap();

    @Override
    public final void clear() {
        synchronized (this.entriesByType) {
            this.entriesByType.clear();
        }
    }

    @Override
    public final void store(Object key, Object value, Class type) {
        HashMap cache = this.entriesByType;
        synchronized (cache) {
            ReferenceBucket existingBucket = (ReferenceBucket) cache.get(type);
            if (existingBucket == null) {
                existingBucket = new ReferenceBucket();
                HashMap buckets = this.entriesByType;
                buckets.put(type, existingBucket);
            }
            ReferenceBucket bucket = existingBucket;
            // Drop entries whose referents have been garbage collected
            while (true) {
                // poll does not block; it returns null once no more collected references are
                // queued.
                Reference reference = bucket.queue.poll();
                if (reference == null) {
                    break;
                }
                if (reference.get() == null) {
                    bucket.remove(((WeakEntry) reference).key);
                }
            }
            // Storing under an existing key replaces the earlier entry in this bucket.
            bucket.put(key, new WeakEntry(key, value, bucket.queue));
        }
    }

    @Override
    public final void evict(Class<?> type, Object key) {
        HashMap cache = this.entriesByType;
        synchronized (cache) {
            ReferenceBucket bucket = (ReferenceBucket) cache.get(type);
            if (bucket != null) {
                bucket.remove(key);
            }
        }
    }

    @Override
    public final <T> T lookup(Class<T> typeClass, Object key) {
        HashMap cache = this.entriesByType;
        synchronized (cache) {
            ReferenceBucket bucket = (ReferenceBucket) cache.get(typeClass);
            if (bucket == null) {
                return null;
            }

            ReferenceBucket stabilizedBucket = bucket;
            // Drop entries whose referents have been garbage collected
            while (true) {
                Reference reference = stabilizedBucket.queue.poll();
                if (reference == null) {
                    break;
                }
                if (reference.get() == null) {
                    stabilizedBucket.remove(((WeakEntry) reference).key);
                }
            }

            Reference entryRef = (Reference) stabilizedBucket.get(key);
            // Returns null when the key is absent or its value has been collected; cast throws
            // ClassCastException if the stored value is not an instance of typeClass, since store
            // does not check the value against its type.
            return typeClass.cast(entryRef != null ? entryRef.get() : null);
        }
    }

    /**
     * Each type has its own queue, so draining one bucket touches only that bucket's entries.
     */
    public static final class ReferenceBucket<T> extends HashMap<Object, Reference<T>> {
        public final ReferenceQueue<T> queue = new ReferenceQueue();
    }

    public static final class WeakEntry<S> extends WeakReference<S> {
        /**
         * The key travels with the reference so a collected entry can still be found and removed
         * from its bucket after the referent is gone.
         */
        public final Object key;

        public WeakEntry(Object key, S referent, ReferenceQueue<S> queue) {
            super(referent, queue);
            this.key = key;
        }
    }
}
