package tv.accedo.elevate.domain.model

import android.os.Parcelable

sealed class Media : Parcelable {
    abstract val asset: MediaAsset
    abstract val watchedPosition: Long

    /**
     * Defaults mean a single item with no neighbours.
     */
    open fun hasNext(): Boolean = false
    open fun next(): Media? = null
    open fun previous(): Media? = null
}
