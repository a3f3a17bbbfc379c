/*
 * Read-only recipe record, filled reflectively.
 */
package com.zaldebex.ui.bean;

/**
 * A synthesis recipe; materialIds lists the required product ids ("3,5").
 */
public class SynthesisBean {
    private Integer id;
    private String title;
    private String desc;
    private String imageUrl;
    /**
     * One comma-separated String, not a list. Matching it against product ids means splitting on
     * commas and parsing each part, so "3,5" gives 3 and 5.
     */
    private String materialIds;
    private Integer count;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMaterialIds() {
        return materialIds;
    }

    public Integer getCount() {
        return count;
    }
}
