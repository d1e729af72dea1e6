/*
 * Restricts the parent of block nodes: setParent accepts only another ContainerBlock and throws
 * IllegalArgumentException otherwise, including for null, which keeps getParent's cast valid.
 */
package markup.ast;

public abstract class ContainerBlock extends Node {
    @Override
    public final Node getParent() {
        return (ContainerBlock) this.parent;
    }

    @Override
    public final void setParent(Node node) {
        if (node instanceof ContainerBlock) {
            this.parent = node;
            return;
        }
        throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
    }
}
