/*
 * Image node with a destination and title; with only destination set to a.png, Node.toString
 * yields Image2{destination=a.png, title=null} through describe.
 */
package markup.ast;

import render.NodeVisitor;

public final class Image2 extends Node {
    public String destination;
    public String title;

    public Image2() {
    }

    public Image2(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void accept(Visitor visitor) {
        ((NodeVisitor) visitor).visit(this);
    }

    @Override
    public final String describe() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
