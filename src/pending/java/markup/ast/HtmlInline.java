/*
 * Inline node holding raw HTML in literal, with no parent restriction.
 */
package markup.ast;

import render.NodeVisitor;

public final class HtmlInline extends Node {
    public String literal;

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
