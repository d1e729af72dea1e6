/*
 * Link node carrying a destination and title; describe joins both, so Link("x", null) prints as
 * Link{destination=x, title=null} through Node.toString.
 */
package markup.ast;

import render.NodeVisitor;

public final class Link extends Node {
    public String destination;
    public String title;

    public Link() {
    }

    public Link(String destination, String title) {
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
