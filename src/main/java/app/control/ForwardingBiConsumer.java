/*
 * Adapts a two-argument Kotlin function to Java's BiConsumer: accept hands both arguments to the
 * stored function and drops whatever it returns.
 */
package app.control;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class ForwardingBiConsumer
    implements BiConsumer
{

    public final int kind;
    public final Function2 action;

    @Override
    public final void accept(Object obj, Object obj1)
    {
        int k = kind;
        Function2 action;

        action = this.action;
        // Both branches make the same call, so kind does not change behaviour.
        switch (k) {

            case 0:
                action.invoke(obj, obj1);
                return;

            default:
                action.invoke(obj, obj1);
                break;
        }
    }

    public ForwardingBiConsumer(Function2 function2, int i)
    {
        kind = i;
        action = function2;
    }
}
