/*
 * Fenced code block storing the fence character, length and indent with its info and literal text;
 * as a ContainerBlock it needs a block parent.
 */
package markup.ast;

import render.NodeVisitor;

public final class FencedCodeBlock extends ContainerBlock {
    public char fenceChar;
    public int fenceLength;
    public int fenceIndent;
    public String info;
    public String literal;

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }
}
