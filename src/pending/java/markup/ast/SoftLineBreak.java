/*
 * Inline soft line break with no fields, visited through NodeVisitor.
 */
package markup.ast;

import render.NodeVisitor;

public final class SoftLineBreak extends Node {
    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
