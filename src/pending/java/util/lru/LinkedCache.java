package util.lru;

import java.util.HashMap;

/**
 * Keeps a hash index over the nodes so lookups don't walk the list.
 */
public final class LinkedCache<K, V> extends IterableCache<K, V> {
    /**
     * Must hold exactly the keys in the list; put and remove keep both in step.
     */
    public final HashMap<K, Node<K, V>> map = new HashMap<>();

    @Override
    public final Node<K, V> findNode(K key) {
        return map.get(key);
    }

    /**
     * Adds an entry unless the key is already present.
     *
     * @return the existing value, or null if the entry was added
     */

    @Override
    public final V put(K key, V newValue) {
        // Looks the key up through the map instead of walking the list.
        Node<K, V> old = findNode(key);
        if (old != null) {
            final V oldValue = old.value;
            return oldValue;
        }
        final var node = new Node<>(key, newValue);
        map.put(key, node);
        size++;
        if (tail == null) {
            tail = node;
            head = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        return null;
    }
    /**
     * Remove the node for <code>key</code>
     */

    @Override
    public final V remove(K key) {
        // The base remove looks up the node through this map, so the map entry may only be dropped
        // afterwards.
        final var value = super.remove(key);
        map.remove(key);
        return value;
    }
}
