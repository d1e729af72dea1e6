/*
 * Thematic break block whose accept dispatches through NodeVisitor.
 */
package markup.ast;

import render.NodeVisitor;

public final class ThematicBreak extends ContainerBlock {
    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
