/*
 * Read side of the event stream, exposing a Flow of Interaction values.
 */
package events;

import kotlinx.coroutines.flow.Flow;

public interface EventSource {
    Flow<Interaction> getEvents();
}
