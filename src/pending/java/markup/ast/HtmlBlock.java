/*
 * Block node holding raw HTML in literal, visited through NodeVisitor.
 */
package markup.ast;

import render.NodeVisitor;

public final class HtmlBlock extends ContainerBlock {
    public String literal;

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
