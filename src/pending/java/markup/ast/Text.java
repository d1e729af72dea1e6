/*
 * Inline text node keeping its content in literal.
 */
package markup.ast;

import render.NodeVisitor;

public final class Text extends Node {
    public String literal;

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
