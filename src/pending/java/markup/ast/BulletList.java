/*
 * Bullet list container whose accept dispatches through NodeVisitor.
 */
package markup.ast;

import render.NodeVisitor;

public final class BulletList extends ContainerBlock {
    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
