/*
 * Serves random values from the calling thread's ThreadLocalRandom, fetched again on every call so
 * each thread uses its own generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.RandomSourceBase

class ThreadLocalRandomSource: RandomSourceBase() {
    /**
     * until is exclusive and must be greater than from, or ThreadLocalRandom throws
     * IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int {
        val threadLocalRandom = ThreadLocalRandom.current()
        return threadLocalRandom.nextInt(from, until)
    }

    override fun getRandom(): Random {
        val threadLocalRandom = ThreadLocalRandom.current()
        return threadLocalRandom
    }
}
