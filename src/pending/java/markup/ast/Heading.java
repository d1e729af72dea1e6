/*
 * Heading node with no fields; its parent is not restricted, unlike block containers.
 */
package markup.ast;

import render.NodeVisitor;

public final class Heading extends Node {
    public Heading() {
    }

    public Heading(int i) {
    }

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
