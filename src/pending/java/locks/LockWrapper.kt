/*
 * Passes Lockable's lock and unlock calls to a wrapped Lock; the Int constructor wraps a new
 * ReentrantLock.
 */
package locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(val lock: Lock) : Lockable {
    constructor(flags: Int) : this(ReentrantLock())

    override fun lock() {
        lock.lock()
    }

    final override fun unlock() {
        lock.unlock()
    }
}
