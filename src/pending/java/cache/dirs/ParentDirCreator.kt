/*
 * Overrides k so that, before delegating to b.k, each parent path of dir for which f is false goes
 * to b.c, outermost first.
 */
package cache.dirs

import io.buffer.b0_2
import io.buffer.i0_2
import io.buffer.o_2
import io.buffer.w_2

class ParentDirCreator(fileSystem: w_2) : o_2(fileSystem) {

    // Creates any missing parent directories before opening the sink.
    override fun k(dir: b0_2): i0_2 {
        dir.b()?.let { parent ->
            val toCreate = ArrayDeque<b0_2>()
            var current = parent
            // Stops at the first path where f is true or when no parent remains; addFirst puts the
            // outermost at the front.
            while (!f(current)) {
                toCreate.addFirst(current)
                current = current.b() ?: break
            }
            toCreate.forEach(b::c)
        }
        return b.k(dir)
    }

}
