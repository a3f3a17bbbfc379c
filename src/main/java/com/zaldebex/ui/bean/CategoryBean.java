/*
 * Immutable pair of an id and a name, set only through the constructor. id is boxed and may be
 * null.
 */
package com.zaldebex.ui.bean;

public class CategoryBean {
    private Integer id;
    private String name;

    public CategoryBean(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
