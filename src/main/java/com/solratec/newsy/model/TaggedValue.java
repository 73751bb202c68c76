/*
 * Fluent holder pairing a name and a label with a value of any type; each setter returns the
 * instance for chaining.
 */
package com.solratec.newsy.model;

public class TaggedValue {
    private String name;
    private String label;
    /**
     * Typed as Object, so callers must cast whatever getValue returns.
     */
    private Object value;

    public TaggedValue setValue(Object value) {
        this.value = value;
        return this;
    }

    public TaggedValue setName(String name) {
        this.name = name;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public TaggedValue setLabel(String label) {
        this.label = label;
        return this;
    }

    public Object getValue() {
        return value;
    }
}
