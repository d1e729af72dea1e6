/*
 * Keeps entries in a doubly linked list in first-insertion order, with head, tail and size
 * describing it. put appends only new keys, and findNode scans from head. remove tells every
 * iterator registered in listeners about a node before unlinking it, so each iterator can step
 * past the node while its links are intact. Every iterator, including those made inside equals,
 * hashCode and toString, is registered as a weak key and drops out once collected.
 */
package util.lru;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Insertion-ordered map backed by a doubly linked list. Live iterators are told about
 * removals so they stay valid while entries are removed.
 */
public class IterableCache<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * First node
     */
    public Node<K, V> head;
    /**
     * Last node
     */
    public Node<K, V> tail;
    
    /**
     * Live iterators, notified when a node is removed.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    
    /**
     * Number of entries in the cache.
     */
    public int size = 0;
    
    /**
     * Find a node for <code>key</code>
     */
    public Node<K, V> findNode(K key) {
        // Linear scan from head; returns null when no stored key equals the argument, including
        // when the cache is empty.
        var node = head;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }
    /**
     * Appends an entry unless the key is already present.
     *
     * @return the existing value, or null if the entry was added
     */

    public V put(K k, V v) {
        // An existing key is never overwritten: after put(a, 1), put(a, 2) returns 1 and the
        // stored value stays 1.
        Node<K, V> old = findNode(k);
        if (old != null) return old.value;
        final var node = new Node<>(k, v);
        size++;
        // An empty cache has no tail, so the new node becomes both ends.
        if (tail == null) {
            tail = node; head = node;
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
    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) return null;
        size--;
        // Listeners are told before unlinking because iterators read the removed node's prev and
        // next to move off it. Once those links are cleared below, the iterators would lose their
        // place.
        if (!listeners.isEmpty()) for (var listener : listeners.keySet()) {
            listener.onRemoved(node);
        }
        // Removing the head moves head forward and removing the tail moves tail back; removing a
        // lone node leaves both null.
        final var prev = node.prev;
        if (prev != null) prev.next = node.next;
        else head = node.next;
        
        final var next = node.next;
        
        if (next != null) next.prev = prev;
        else tail = prev;
        
        node.next = null;
        node.prev = null;
        final V value = node.value;
        return value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IterableCache)) return false;
        var cache = (IterableCache<K, V>) other;
        if (size != cache.size) return false;
        var iterator1 = iterator();
        var iterator2 = cache.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            var first = iterator1.next();
            var second = iterator2.next();
            // Entries are compared pairwise in iteration order by key and value, so the same pairs
            // in a different order are unequal.
            if (first == null && second != null || first != null && !first.equals(second))
                return false;
        }
        return !(iterator1.hasNext() || iterator2.hasNext());
    }
    
    @Override
    public final int hashCode() {
        int hash = 0;
        for (var node : this) hash += node.hashCode();
        return hash;
    }
    /**
     * Iterates from the first node to the last.
     */

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The bounds are the head and tail at this moment, so entries appended later are not
        // visited, and an empty cache yields no elements.
        final var iterator = new AscendingIterator<>(head, tail);
        listeners.put(iterator, false);
        return iterator;
    }

    @Override
    public final String toString() {
        // Builds text such as [a=1, b=2], with no separator after the last entry.
        final var builder = new StringBuilder("[");
        for (var iterator = iterator(); iterator.hasNext();) {
            final var node = iterator.next();
            builder.append(node.toString());
            if (iterator.hasNext()) builder.append(", ");
        }
        return builder.append("]").toString();
    }
    
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        
        public Node<K, V> prev;
        public Node<K, V> next;
        
        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }
        
        @Override
        public K getKey() {
            return key;
        }
        
        @Override
        public V getValue() {
            return value;
        }
        
        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof Node)) return false;
            var entry = (Node<?, ?>) other;
            final var key = entry.key;
            return this.key.equals(key) && value.equals(entry.value);
        }
        
        @Override
        public int hashCode() {
            // XOR of the key and value hashes, the formula Map.Entry specifies for entry hash
            // codes.
            return key.hashCode() ^ value.hashCode();
        }
        
        @Override
        public String toString() {
            return key + "=" + value;
        }
        
        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
    }
    
    public final class ListenerIterator extends RemovalListener<K, V> implements Iterator {
        public boolean beforeStart = true;
        public Node<K, V> current;
        
        @Override
        public final void onRemoved(Node<K, V> removed) {
            // If the node just returned is removed, step back to its predecessor so that next
            // continues with the removed node's successor. With no predecessor, iteration restarts
            // from head.
            if (removed == current) {
                current = current.prev;
                beforeStart = current == null;
            }
        }
        
        @Override
        public final boolean hasNext() {
            return beforeStart ? head != null : current != null && current.next != null;
        }
        
        @Override
        public final Object next() {
            if (beforeStart) {
                current = head;
                beforeStart = false;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }
    
    public static abstract class RemovalListener<K, V> {
        /**
         * Called by remove while the node is still linked to its neighbours.
         */
        public abstract void onRemoved(Node<K, V> node);
    }
    
    /**
     * Walks from start to stop inclusive, with subclasses choosing the direction: forwardStep
     * moves toward stop and reverseStep moves back toward start.
     */
    public static abstract class NodeIterator<K, V> extends RemovalListener<K, V>
        implements Iterator {
        public Node<K, V> stop;
        public Node<K, V> nextNode;
        
        public abstract Node<K, V> reverseStep(Node<K, V> start);
        
        public abstract Node<K, V> forwardStep(Node<K, V> end);
        
        public NodeIterator(Node<K, V> start, Node<K, V> end) {
            stop = end;
            nextNode = start;
        }
        
        @Override
        public final void onRemoved(Node<K, V> removed) {
            // The node due next is also the last one to visit, so removing it ends the iteration.
            if (stop == removed && removed == nextNode) {
                stop = nextNode = null;
            }
            if (stop == removed) {
                // A removed stop is replaced by its neighbour on the start side, so iteration
                // still ends at the last surviving node.
                stop = reverseStep(stop);
            }
            if (nextNode == removed) {
                // A removed next node is skipped by stepping forward: for a, b, c with b due next
                // and c as stop, removing b makes c next.
                nextNode = nextNode != stop && stop != null ? forwardStep(nextNode) : null;
            }
        }
        
        @Override
        public final boolean hasNext() {
            return nextNode != null;
        }
        
        @Override
        public final Object next() {
            final var next = nextNode;
            // Advances unless the returned node was the stop; once exhausted, next returns null
            // rather than throwing.
            nextNode = next != stop && (stop != null) ? forwardStep(next) : null;
            return next;
        }
    }
    
    public static final class AscendingIterator<K, V> extends NodeIterator<K, V> {
        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }
        
        @Override
        public final Node<K, V> reverseStep(Node<K, V> start) {
            return start.prev;
        }
        
        @Override
        public final Node<K, V> forwardStep(Node<K, V> end) {
            return end.next;
        }
    }
    
    /**
     * Reversed direction: start should be the later node and end the earlier one, since forward
     * follows prev links.
     */
    public static final class DescendingIterator<K, V> extends NodeIterator<K, V> {
        public DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }
        
        @Override
        public final Node<K, V> reverseStep(Node<K, V> start) {
            return start.next;
        }
        
        @Override
        public final Node<K, V> forwardStep(Node<K, V> end) {
            return end.prev;
        }
    }
}
