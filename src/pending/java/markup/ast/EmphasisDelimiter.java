/*
 * Delimiter node recording its delimiter character; accept dispatches to NodeVisitor.
 */
package markup.ast;

import render.NodeVisitor;

public final class EmphasisDelimiter extends Delimiter {
    public char delimiter;

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
