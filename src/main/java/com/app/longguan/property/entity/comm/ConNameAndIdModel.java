/*
 * Pairs a display name with a numeric id and a free-form type string, with setters that return
 * this for chaining.
 */
package com.app.longguan.property.entity.comm;

import java.io.Serializable;

public class ConNameAndIdModel implements Serializable {
    private String type;
    private String name;
    /**
     * As a primitive int, id is 0 until setId is called, so 0 cannot be told apart from an id that
     * was never set.
     */
    private int id;

    public String getType() {
        return type;
    }

    public ConNameAndIdModel setType(String type) {
        this.type = type;
        return this;
    }

    public String getName() {
        return name;
    }

    public ConNameAndIdModel setName(String name) {
        this.name = name;
        return this;
    }

    public int getId() {
        return id;
    }

    public ConNameAndIdModel setId(int id) {
        this.id = id;
        return this;
    }
}
