/*
 * Ordered list container storing its startNumber; accept dispatches through NodeVisitor.
 */
package markup.ast;

import render.NodeVisitor;

public final class OrderedList extends ContainerBlock {
    public int startNumber;

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
