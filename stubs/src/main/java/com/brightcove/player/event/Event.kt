// Stand-in for the Brightcove Player SDK's event bus (com.brightcove.player.event, not served).
package com.brightcove.player.event

/** Stand-in for Event: a type and its properties. */
class Event(val type: String, @JvmField val properties: MutableMap<String, Any> = HashMap()) {
    fun getProperty(key: String): Any? = properties[key]
    fun getLongProperty(key: String): Long = (properties[key] as? Number)?.toLong() ?: -1L
    fun getIntegerProperty(key: String): Int = (properties[key] as? Number)?.toInt() ?: -1
}

/**
 * Stand-in for EventEmitter: listeners by event type; emit delivers to them in order. A request is an event whose
 * listener answers it with respond, which hands the event (with what the listener put in it) to the requester.
 */
interface EventEmitter {
    fun on(type: String, listener: EventListener): Int
    fun off(type: String, token: Int)
    fun emit(type: String) = emit(type, HashMap())
    fun emit(type: String, properties: Map<String, Any>)
    fun request(type: String, properties: Map<String, Any>, responseListener: EventListener)
    fun respond(event: Event)
}

/** Stand-in for EventEmitterImpl: delivers events synchronously on the caller's thread. */
class EventEmitterImpl : EventEmitter {
    private val listeners = mutableMapOf<String, MutableMap<Int, EventListener>>()
    private var nextToken = 0

    override fun on(type: String, listener: EventListener): Int {
        val token = nextToken++
        listeners.getOrPut(type) { LinkedHashMap() }[token] = listener
        return token
    }

    override fun off(type: String, token: Int) {
        listeners[type]?.remove(token)
    }

    private val requests = mutableMapOf<Event, EventListener>()

    override fun emit(type: String, properties: Map<String, Any>) = deliver(Event(type, HashMap(properties)))

    private fun deliver(event: Event) = listeners[event.type]?.values?.toList()?.forEach { it.processEvent(event) } ?: Unit

    override fun request(type: String, properties: Map<String, Any>, responseListener: EventListener) {
        val event = Event(type, HashMap(properties))
        requests[event] = responseListener
        deliver(event)
    }

    override fun respond(event: Event) {
        requests.remove(event)?.processEvent(event)
    }
}

/** Stand-in for EventType: the event names the app and the video view use. */
object EventType {
    const val PLAY = "play"
    const val DID_PLAY = "didPlay"
    const val PAUSE = "pause"
    const val DID_PAUSE = "didPause"
    const val SEEK_TO = "seekTo"
    const val DID_SEEK_TO = "didSeekTo"
    const val PROGRESS = "progress"
    const val COMPLETED = "completed"
    const val SET_VIDEO = "setVideo"
    const val DID_SET_VIDEO = "didSetVideo"
    const val ERROR = "error"
    const val ACTIVITY_CREATED = "activityCreated"
}
