/*
 * Holds one process-wide LruCache of bitmaps keyed by string.
 */
package bitmap

import android.graphics.Bitmap
import android.util.LruCache

/** The app-wide pool of decoded bitmaps by key; the application sets its size (in bitmaps) at start. */
object BitmapPool {
    /**
     * Starts with room for 10 entries.
     */
    val pool = LruCache<String, Bitmap>(10)
}
