/*
 * Abstract sink that takes single values through emit or a whole iterator through collect, each
 * with a continuation.
 */
package sequence;

import java.util.Iterator;

import core.Unit;
import coroutines.Continuation2;

public abstract class ChannelSink<T> {
   
   public abstract void emit(Object value, Continuation2 continuation);
   
   public abstract Object collect(Iterator<? extends T> iterator,
                                  Continuation2<? super Unit> continuation);
   
}
