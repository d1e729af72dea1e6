/*
 * Holds one extension element, set once through the constructor and read back through three
 * getters. The map and the content object are stored as given, not copied, so they stay shared
 * with whoever built the element.
 */
package com.brightcove.iabparser.vast;

import java.util.Map;

/**
 * A free-form element inside a &lt;CreativeExtension&gt;: its name, its attributes, and its content, which is
 * either its text or the List of its nested VASTElements.
 */
public class VASTElement {
    private final String name;
    private final Map<String, String> attributes;
    private final Object content;

    public VASTElement(String name, Map<String, String> attributes, Object content) {
        this.name = name;
        this.attributes = attributes;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Object getContent() {
        return content;
    }
}
