/*
 * Block-level base for delimiter nodes, adding a canOpen flag.
 */
package markup.ast;

public abstract class Delimiter extends ContainerBlock {
    public boolean canOpen;
}
