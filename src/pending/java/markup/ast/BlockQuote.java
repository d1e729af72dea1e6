/*
 * Block quote container; accept casts the visitor to NodeVisitor and dispatches.
 */
package markup.ast;

import render.NodeVisitor;

public final class BlockQuote extends ContainerBlock {
    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
