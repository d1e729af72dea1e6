/*
 * Map keyed by Class objects, stored by identity in an IdentityHashMap, where get and containsKey
 * also match a stored supertype or interface of the requested class. findKey resolves each lookup
 * against keyCache, an array snapshot of the keys that put and remove discard and the next lookup
 * rebuilds. Other views and queries go straight to the identity map, and remove uses the exact key
 * given rather than the supertype resolution.
 */
package app.util.collect;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ClassKeyMap<V> implements Map<Class<?>, V> {
   public final IdentityHashMap<Class<?>, V> identityMap = new IdentityHashMap<>();
   /**
    * Snapshot of the keys, rebuilt lazily after put or remove sets it to null.
    */
   public Class[] keyCache;

   // Resolves a key: the exact class if present, otherwise the first stored supertype.
   public final Class<?> findKey(Class<?> type) {
      Class[] keys;
      if (this.keyCache == null) {
         Set<Class<?>> keySet = this.keySet();
         keys = new Class[keySet.size()];
         keys = (Class[]) keySet.toArray(keys);
         this.keyCache = keys;
      }

      keys = this.keyCache;
      int length = keys.length;
      int foundIndex = -1;

      int index;
      for (index = 0; index < length; ++index) {
         Class candidate = keys[index];
         if (candidate == type) {
            foundIndex = index;
            break;
         }
      }

      Class assignable;
      if (foundIndex != -1) {
         keys = this.keyCache;
         type = keys[foundIndex];
      } else {
         // With no exact match, the first key in snapshot order that is a supertype wins; that
         // order comes from the IdentityHashMap key set, so with both Number and Object stored,
         // Integer may resolve to either. Nothing matching yields null.
         keys = this.keyCache;
         length = keys.length;
         index = 0;

         while (true) {
            if (index >= length) {
               type = null;
               break;
            }

            assignable = keys[index];
            // A null type on a non-empty map reaches isAssignableFrom(null), which throws
            // NullPointerException.
            if (assignable.isAssignableFrom(type)) {
               type = assignable;
               break;
            }

            ++index;
         }
      }

      return type;
   }

   @Override
   public final V put(Class<?> key, V value) {
      // Null keys are rejected, so findKey never meets a null entry; the snapshot is dropped
      // before the write so the next lookup includes this key.
      if (key != null) {
         this.keyCache = null;
         return this.identityMap.put(key, value);
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public final void clear() {
      this.identityMap.clear();
   }

   @Override
   public final boolean containsKey(Object key) {
      IdentityHashMap<Class<?>, V> map = this.identityMap;
      // A key that is not a Class throws ClassCastException here; an unresolved key becomes null,
      // which is never stored, so the result is false.
      key = this.findKey((Class) key);
      return map.containsKey(key);
   }

   @Override
   public final boolean containsValue(Object value) {
      return this.identityMap.containsValue(value);
   }

   @Override
   public final Set<Map.Entry<Class<?>, V>> entrySet() {
      return this.identityMap.entrySet();
   }

   @Override
   public final V get(Object key) {
      IdentityHashMap<Class<?>, V> map = this.identityMap;
      key = this.findKey((Class) key);
      return map.get(key);
   }

   @Override
   public final boolean isEmpty() {
      return this.identityMap.isEmpty();
   }

   @Override
   public final Set<Class<?>> keySet() {
      return this.identityMap.keySet();
   }

   @Override
   public final void putAll(Map<? extends Class<?>, ? extends V> map) {
      Iterator<? extends Map.Entry<? extends Class<?>, ? extends V>> iterator = map.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry<? extends Class<?>, ? extends V> entry = iterator.next();
         this.put((Class) entry.getKey(), entry.getValue());
      }

   }

   @Override
   public final V remove(Object key) {
      this.keyCache = null;
      return this.identityMap.remove(key);
   }

   @Override
   public final int size() {
      return this.identityMap.size();
   }

   @Override
   public final Collection<V> values() {
      return this.identityMap.values();
   }
}
