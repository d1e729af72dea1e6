package cyneren

import tv.accedo.elevate.domain.model.Channel

/**
 * Every index gets the same null content type, so all grid items share one reuse pool.
 */
internal class ChannelIndexLambda(val channels: List<Channel>) : (Int) -> Any? {
    @Override
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, as a direct list lookup would.
        channels[index]
        // Every channel shares the default (null) content type.
        return null
    }
}
