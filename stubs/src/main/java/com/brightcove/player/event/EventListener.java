// Stand-in for the Brightcove Player SDK's EventListener (com.brightcove.player.event, not served).
package com.brightcove.player.event;

/** Stand-in for EventListener: called with each event of the types it is registered for. */
public interface EventListener {
    void processEvent(Event event);
}
