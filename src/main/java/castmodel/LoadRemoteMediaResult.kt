/*
 * Two-valued result of a remote media load, with each outcome a singleton object.
 */
package castmodel

/** Outcome of CastDelegate.loadRemoteMedia: the receiver took the media, or it did not. */
sealed class LoadRemoteMediaResult {
    object Success : LoadRemoteMediaResult()
    object Failure : LoadRemoteMediaResult()
}
