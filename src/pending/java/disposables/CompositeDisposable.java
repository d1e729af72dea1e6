/*
 * Collects Disposable resources so they can be released together, using an ObjectSet when kind is
 * 0 and a LinkedList for any other kind. Every mutation checks the volatile disposed flag without
 * a lock and then again inside synchronized(this), so a resource cannot be added to a container
 * that dispose has already cleared. Once disposed, the container stays disposed: later adds
 * dispose their argument at once and removals return false.
 */
package disposables;

import ch.Closer;
import fd.CompositeException;
import app.disposables.DisposableCheck;
import nd.ExceptionHelper;
import nd.ObjectSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableCheck {
    public volatile boolean disposed;
    /**
     * Holds an ObjectSet or a List depending on kind, created lazily on the first add and set back
     * to null by dispose.
     */
    public Object resources;
    /**
     * Set once in the constructor; 0 selects the hash-set storage and every other value selects
     * the list storage.
     */
    public final int kind;

    public CompositeDisposable(int type) {
        this.kind = type;
    }

    /**
     * Removes the disposable without disposing it and returns true only if it was present; a null
     * argument throws, and a disposed or empty container returns false.
     */
    @Override
    public final boolean test(Disposable disposable) {
        switch (this.kind) {
            case 0:
                Objects.requireNonNull(disposable, "Disposable item is null");
                if (this.disposed) {
                    return false;
                }
                synchronized (this) {
                    if (disposed) {
                        return false;
                    }
                    ObjectSet set = (ObjectSet) resources;
                    if (set == null) {
                        return false;
                    }
                    // linear-probing lookup in the set's table
                    Object[] table = set.table;
                    int mask = set.mask;
                    // Mixes the hash code with a multiply and an xor of its high 16 bits into the
                    // low ones, then masks it down to a slot index.
                    int hash = disposable.hashCode() * -1640531527;
                    int pos = (hash ^ hash >>> 16) & mask;
                    Object current = table[pos];
                    if (current == null) {
                        return false;
                    }
                    // Linear probing steps to the next slot, wrapping through the mask, until it
                    // finds the item or an empty slot; with mask 15, slot 15 steps to 16 & 15 = 0.
                    while (!current.equals(disposable)) {
                        pos = pos + 1 & mask;
                        current = table[pos];
                        if (current == null) {
                            return false;
                        }
                    }
                    // Passes the found slot, the mask and the table to the set so it can remove
                    // that entry from its table.
                    set.removeEntry(pos, mask, table);
                    return true;
                }
            default:
                Objects.requireNonNull(disposable, "Disposable item is null");
                if (disposed) {
                    return false;
                }
                synchronized (this) {
                    if (disposed) {
                        return false;
                    }
                    List<Disposable> list = (List<Disposable>) resources;
                    // List.remove matches with equals and removes only the first match, so a
                    // disposable added twice needs two removals.
                    return list != null && list.remove(disposable);
                }
        }
    }

    /**
     * Returns true once the disposable is stored; if the container is already disposed, the
     * argument is disposed right away and false is returned. The list branch accepts the same
     * disposable more than once.
     */
    public final boolean addResource(Disposable disposable) {
        switch (this.kind) {
            case 0:
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            ObjectSet set = (ObjectSet) resources;
                            if (set == null) {
                                set = new ObjectSet();
                                this.resources = set;
                            }
                            set.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
            default:
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            List<Disposable> list = (List<Disposable>) resources;
                            if (list == null) {
                                list = new LinkedList<>();
                                this.resources = list;
                            }
                            list.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
        }
    }

    public final boolean isDisposed() {
        switch (kind) {
            case 0:
                return disposed;
            default:
                return this.disposed;
        }
    }

    /**
     * Disposes the argument only when test actually removed it from this container; an item not
     * held here is left untouched and false is returned.
     */
    public final boolean removeAndDispose(Disposable disposable) {
        switch (this.kind) {
            case 0:
                if (test(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            default:
                if (test(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
        }
    }

    /**
     * Only the first call sets disposed and takes the resources under the lock, and only that call
     * disposes them, outside the lock so this monitor is not held while they run.
     */
    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                if (disposed) {
                    return;
                }
                ObjectSet set;
                synchronized (this) {
                    if (disposed) {
                        return;
                    }
                    disposed = true;
                    set = (ObjectSet) resources;
                    resources = null;
                }
                List list = null;
                if (set != null) {
                    // Walks the raw table, so the instanceof check skips empty slots.
                    for (Object obj : set.table) {
                        if (obj instanceof Disposable) {
                            // A failure is reported and collected, and the remaining items are
                            // still disposed.
                            try {
                                ((Disposable) obj).dispose();
                            } catch (Throwable th) {
                                Closer.reportError(th);
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                list.add(th);
                            }
                        }
                    }
                    // Once every item has been tried, a single failure is rethrown through
                    // ExceptionHelper.wrap and two or more are thrown together as a
                    // CompositeException.
                    if (list != null) {
                        if (list.size() == 1) {
                            throw ExceptionHelper.wrap((Throwable) list.get(0));
                        }
                        throw new CompositeException(list);
                    }
                }
                return;
            }
            default: {
                if (this.disposed) {
                    return;
                }
                List<Disposable> list;
                synchronized (this) {
                    if (disposed) {
                        return;
                    }
                    disposed = true;
                    list = (List<Disposable>) resources;
                    resources = null;
                }
                List list2 = null;
                if (list != null) {
                    // Follows the same rules as the set branch, disposing in insertion order.
                    for (Disposable disposable : list) {
                        try {
                            disposable.dispose();
                        } catch (Throwable th) {
                            Closer.reportError(th);
                            if (list2 == null) {
                                list2 = new ArrayList();
                            }
                            list2.add(th);
                        }
                    }
                    if (list2 != null) {
                        if (list2.size() == 1) {
                            throw ExceptionHelper.wrap((Throwable) list2.get(0));
                        }
                        throw new CompositeException(list2);
                    }
                }
                return;
            }
        }
    }
}
