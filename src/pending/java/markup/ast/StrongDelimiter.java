/*
 * Delimiter node recording a run length and character, visited through NodeVisitor.
 */
package markup.ast;

import render.NodeVisitor;

public final class StrongDelimiter extends Delimiter {
    public int length;
    public char delimiterChar;

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
