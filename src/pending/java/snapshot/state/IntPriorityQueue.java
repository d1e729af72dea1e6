/*
 * keys and ids are parallel arrays indexed by heap position, while indexes is indexed by handle.
 * For handles in use, indexes holds their heap position; for free slots it forms a linked free
 * list that freeHead starts. insert takes a handle from that list, appends the key at the end of
 * the heap and moves it up through swap, which rewrites all three arrays together.
 */
package snapshot.state;

/* Min-heap of int keys; each inserted key gets a stable handle that maps to its heap position. */
public final class IntPriorityQueue {
    /**
     * Next handle to give out; reaching indexes.length means the free list has run past the array.
     */
    public int freeHead;
    public int[] indexes;
    public int[] ids = new int[16];
    public int[] keys = new int[16];
    /**
     * Number of keys in the heap, which is also the position the next insert fills.
     */
    public int size;

    public IntPriorityQueue() {
        // Links slot i to i + 1, so 15 points to 16, one past the end, which triggers growth once
        // all sixteen handles are taken.
        int[] freeList = new int[16];
        for (int i = 0; i < 16; i++) {
            freeList[i] = i + 1;
        }
        this.indexes = freeList;
    }

    public final int insert(int value) {
        int newSize = this.size + 1;
        int[] oldKeys = this.keys;
        // The key and id arrays double together when full; the seventeenth insert grows them from
        // 16 to 32.
        if (newSize > oldKeys.length) {
            int length = oldKeys.length * 2;
            int[] grownKeys = new int[length];
            int[] grownIds = new int[length];
            ke.m_2.i0(oldKeys, grownKeys, 0, 14);
            ke.m_2.i0(this.ids, grownIds, 0, 14);
            this.keys = grownKeys;
            this.ids = grownIds;
        }
        int position = this.size;
        this.size = position + 1;
        int[] oldIndexes = this.indexes;
        // After sixteen inserts with no handle returned, freeHead is 16, equal to the length, so
        // indexes doubles to 32.
        if (this.freeHead >= oldIndexes.length) {
            int length = oldIndexes.length * 2;
            int[] grownIndexes = new int[length];
            // Every new slot is pre-linked to its successor so the free list continues past the
            // old end.
            for (int slot = 0; slot < length; slot++) {
                grownIndexes[slot] = slot + 1;
            }
            ke.m_2.i0(this.indexes, grownIndexes, 0, 14);
            this.indexes = grownIndexes;
        }
        int freeHead = this.freeHead;
        int[] indexes = this.indexes;
        // The free list is popped before the next write, because that write overwrites
        // indexes[freeHead] with the heap position.
        this.freeHead = indexes[freeHead];
        int[] keys = this.keys;
        keys[position] = value;
        this.ids[position] = freeHead;
        indexes[freeHead] = position;
        int key = keys[position];
        // Sift the new key up towards the root.
        while (position > 0) {
            // Parent of a 0-based position: position 4 gives (5 >> 1) - 1 = 1, and positions 1 and
            // 2 both give 0.
            int parentPosition = ((position + 1) >> 1) - 1;
            // Using <= stops at an equal key, so ties never move above an existing key.
            if (keys[parentPosition] <= key) {
                return freeHead;
            }
            swap(parentPosition, position);
            position = parentPosition;
        }
        return freeHead;
    }

    /**
     * Exchanges two heap slots and then rewrites indexes for both moved handles, so every handle
     * still finds its current position.
     */
    public final void swap(int first, int second) {
        int[] keys = this.keys;
        int[] ids = this.ids;
        int[] indexes = this.indexes;
        int tmp = keys[first];
        keys[first] = keys[second];
        keys[second] = tmp;
        tmp = ids[first];
        ids[first] = ids[second];
        ids[second] = tmp;
        indexes[ids[first]] = first;
        indexes[ids[second]] = second;
    }
}
