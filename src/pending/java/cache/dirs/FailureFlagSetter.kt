/*
 * Marks its owner as failed whenever invoked, ignoring the IOException itself.
 */
package cache.dirs

import java.io.IOException

class FailureFlagSetter(val owner: OtpFieldComposables) : (IOException) -> Unit {
        override fun invoke(cause: IOException) {
            owner.failed = true
        }
    }
