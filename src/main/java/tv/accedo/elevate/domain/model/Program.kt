/*
 * Holds one catalogue item together with an optional airing window on a channel, and turns that
 * window into live, upcoming or finished status against Clock2. isFuture, isLive and liveProgress
 * each read the clock on their own, so results follow the current time at each call. writeToParcel
 * and Creator.createFromParcel form a matched pair: fields go out and come back in one fixed
 * order, so adding, removing or reordering a field means changing both. CREATOR exposes the reader
 * for Android's Parcelable machinery.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import android.os.Parcelable
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import app.clock.Clock2

data class Program(
    override val id: String,
    override val title: String = "",
    override val description: String = "",
    override val images: List<Image> = emptyList(),
    override val directors: List<String> = emptyList(),
    override val country: String = "",
    override val producers: List<String> = emptyList(),
    override val provider: String = "",
    override val casts: List<String> = emptyList(),
    override val genres: List<Genre> = emptyList(),
    override val media: String = "",
    override val parentalRatings: List<ParentalRating> = emptyList(),
    override val publishDate: Long = 0L,
    override val publishDateRaw: String = "",
    override val duration: Long = 0L,
    override val watchedPosition: Long = 0L,
    override val isFavorite: Boolean = false,
    override val downloadProgress: Float = 0.0f,
    override val state: DownloadState = DownloadState.Idle,
    override val downloadBytes: Long = 0,
    override val downloadPath: String = "",
    override val cuePoints: List<CuePoint> = emptyList(),
    override val premiumContentType: PremiumContentType = PremiumContentType.Free(),
    override val externalUrl: String? = null,
    override val isFamilySafe: Boolean = false,
    val mediaId: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val channelId: String = "",
    val channelName: String = ""
) : MediaAsset() {

    /**
     * At exactly startTime this and isLive are both true, so callers that must tell the two apart
     * should test isLive first, as liveProgress does.
     */
    fun isFuture(): Boolean = startTime >= Clock2.currentTimeMillis()

    /**
     * The window is half-open: with start 1000 and end 5000, now 1000 is live and now 5000 is not.
     * Being live implies endTime > startTime, which keeps liveProgress's divisor positive; at now
     * 2000 it gives 1000 / 4000 = 0.25.
     */
    fun isLive(): Boolean {
        val currentTime = Clock2.currentTimeMillis()
        val startTime = this.startTime
        val endTime = this.endTime

        return startTime <= currentTime && currentTime < endTime
    }

    // Share of the airing window already elapsed: 0 before the start, 1 once it has ended.
    val liveProgress: Float
        get() =
            if (isLive()) {

                (Clock2.currentTimeMillis() - startTime) / (endTime - startTime).toFloat()

            } else if (isFuture()) {

                0F

            } else {

                // Also reached when both times stay at their default 0, since the clock is then
                // past startTime but not before endTime.
                1F
            }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(title)
            writeString(description)
            // Every list of parcelable items is written as a count followed by each element, which
            // the reader consumes with List(count) in the same order.
            writeInt(images.size)
            images.forEach { it.writeToParcel(out, flags) }
            writeStringList(directors)
            writeString(country)
            writeStringList(producers)
            writeString(provider)
            writeStringList(casts)
            writeInt(genres.size)
            genres.forEach { it.writeToParcel(out, flags) }
            writeString(media)
            writeInt(parentalRatings.size)
            parentalRatings.forEach { it.writeToParcel(out, flags) }
            writeLong(publishDate)
            writeString(publishDateRaw)
            writeLong(duration)
            writeLong(watchedPosition)
            // Booleans are stored as 1 or 0 ints; the reader treats any nonzero value as true.
            writeInt(if (isFavorite) 1 else 0)
            writeFloat(downloadProgress)
            // The download state travels as its name and is rebuilt with DownloadState.valueOf, so
            // the written name must be one that valueOf accepts.
            writeString(state.name)
            writeLong(downloadBytes)
            writeString(downloadPath)
            writeInt(cuePoints.size)
            cuePoints.forEach { it.writeToParcel(out, flags) }
            // Written inline with no count prefix, because exactly one value always follows here.
            premiumContentType.writeToParcel(out, flags)
            // The only field that may be null; the reader takes it without a non-null assertion.
            writeString(externalUrl)
            writeInt(if (isFamilySafe) 1 else 0)
            writeString(mediaId)
            writeLong(startTime)
            writeLong(endTime)
            writeString(channelId)
            writeString(channelName)
        }
    }

    /**
     * The non-null string fields are read with !!, so a null at one of those positions throws a
     * NullPointerException instead of producing a Program.
     */
    class Creator : Parcelable.Creator<Program> {

        override fun createFromParcel(parcel: Parcel) =
            Program(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                images = List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
                directors = parcel.createStringArrayList()!!,
                country = parcel.readString()!!,
                producers = parcel.createStringArrayList()!!,
                provider = parcel.readString()!!,
                casts = parcel.createStringArrayList()!!,
                genres = List(parcel.readInt()) { Genre.CREATOR.createFromParcel(parcel) },
                media = parcel.readString()!!,
                parentalRatings = List(parcel.readInt()) {
                    ParentalRating.CREATOR.createFromParcel(parcel)
                },
                publishDate = parcel.readLong(),
                publishDateRaw = parcel.readString()!!,
                duration = parcel.readLong(),
                watchedPosition = parcel.readLong(),
                isFavorite = parcel.readInt() != 0,
                downloadProgress = parcel.readFloat(),
                state = DownloadState.valueOf(parcel.readString()!!),
                downloadBytes = parcel.readLong(),
                downloadPath = parcel.readString()!!,
                cuePoints = List(parcel.readInt()) { CuePoint.CREATOR.createFromParcel(parcel) },
                premiumContentType = PremiumContentType.CREATOR.createFromParcel(parcel),
                externalUrl = parcel.readString(),
                isFamilySafe = parcel.readInt() != 0,
                mediaId = parcel.readString()!!,
                startTime = parcel.readLong(),
                endTime = parcel.readLong(),
                channelId = parcel.readString()!!,
                channelName = parcel.readString()!!
            )

        /**
         * Returns a sized array of nulls for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<Program>(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = Creator()
    }
}
