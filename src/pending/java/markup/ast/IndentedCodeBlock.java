/*
 * Indented code block keeping its text in literal; its parent must be a block.
 */
package markup.ast;

import render.NodeVisitor;

public final class IndentedCodeBlock extends ContainerBlock {
    public String literal;

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
