/*
 * Read-only holder for one banner entry. Its five fields have getters only and are filled
 * reflectively. id is a boxed Integer and may be null.
 */
package com.zaldebex.ui.bean;

/**
 * A news item shown in the home banner.
 */
public class BannerBean {
    private Integer id;
    private String coverImage;
    private String title;
    private String descriptions;
    private String detail;

    public Integer getId() {
        return id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getDetail() {
        return detail;
    }
}
