/*
 * Abstract node base whose final accept dispatches through NodeVisitor.
 */
package markup.ast;

import render.NodeVisitor;

public abstract class LeafBlock extends Node {
    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
