/*
 * Base of the markup tree: each node points to its parent, its first and last child and both
 * siblings, so children form a doubly linked list. appendChild first detaches a node with unlink
 * and then attaches it through the overridable setParent, which lets subclasses refuse a parent.
 * accept is left to subclasses for visitor dispatch, and toString joins the simple class name with
 * describe.
 */
package markup.ast;

public abstract class Node {
    public Node parent = null;
    public Node firstChild = null;
    public Node lastChild = null;
    public Node prev = null;
    public Node next = null;

    public abstract void accept(Visitor visitor);

    public final void appendChild(Node child) {
        // Detaching first keeps the old parent's child list consistent; setParent runs afterwards,
        // so if a subclass rejects the new parent, the child has already left its old place.
        child.unlink();
        child.setParent(this);
        // An empty child list has lastChild null, so the child becomes both first and last.
        if (this.lastChild != null) {
            this.lastChild.next = child;
            child.prev = this.lastChild;
            this.lastChild = child;
        } else {
            this.firstChild = child;
            this.lastChild = child;
        }
    }

    public Node getParent() {
        return this.parent;
    }

    public void setParent(Node node) {
        this.parent = node;
    }

    public String describe() {
        return "";
    }

    /**
     * Bridges the neighbours around this node, or moves the parent's firstChild or lastChild when
     * the node sits at an end; for a lone node it only clears the links.
     */
    public final void unlink() {
        if (this.prev != null) {
            this.prev.next = this.next;
        } else if (this.parent != null) {
            this.parent.firstChild = this.next;
        }
        if (this.next != null) {
            this.next.prev = this.prev;
        } else if (this.parent != null) {
            this.parent.lastChild = this.prev;
        }
        this.parent = null;
        this.next = null;
        this.prev = null;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '{' + describe() + '}';
    }
}
