/*
 * Root container of the tree, visited through NodeVisitor.
 */
package markup.ast;

import render.NodeVisitor;

public final class Document extends ContainerBlock {
    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
