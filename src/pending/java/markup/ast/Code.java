/*
 * Inline code node keeping its text in literal; describe feeds Node.toString, so literal "x"
 * prints as Code{literal=x}, and an unset literal prints null.
 */
package markup.ast;

import render.NodeVisitor;

public final class Code extends Node {
    public String literal;

    public Code() {
    }

    public Code(String literal) {
        this.literal = literal;
    }

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }

    @Override
    public final String describe() {
        return "literal=" + this.literal;
    }
}
