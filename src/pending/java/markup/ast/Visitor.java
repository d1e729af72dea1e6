/*
 * Marker interface with no methods; the node accept methods cast it to NodeVisitor.
 */
package markup.ast;

public interface Visitor {
}
