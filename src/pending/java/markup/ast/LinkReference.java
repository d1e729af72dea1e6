/*
 * Node without fields whose accept dispatches through NodeVisitor; its parent is unrestricted.
 */
package markup.ast;

import render.NodeVisitor;

public final class LinkReference extends Node {
    public LinkReference() {
    }

    public LinkReference(int i) {
    }

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
