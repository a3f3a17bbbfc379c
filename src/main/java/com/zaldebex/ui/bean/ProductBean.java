/*
 * Read-only product record. Its fields are filled reflectively and exposed only through getters.
 */
package com.zaldebex.ui.bean;

/**
 * A product on sale; prices in fen.
 */
public class ProductBean {
    private Integer id;
    private String name;
    /**
     * The field is named lable while the getter is getLabel. Reflective filling by field name, as
     * Gson does without annotations, matches the key against lable, so renaming the field changes
     * which key fills it.
     */
    private String lable;
    /**
     * count and sellCount are separate boxed counts, and either can be null.
     */
    private Integer count;
    private Integer sellCount;
    /**
     * Like the other prices here this is a boxed value in fen, so unboxing a missing price throws.
     */
    private Integer price;
    private Integer type;
    private String author;
    private String authorAvatar;
    private String coverImage;
    private String productUrl;
    private String sellTime;
    private String detail;
    private String issue;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return lable;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getSellCount() {
        return sellCount;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getSellTime() {
        return sellTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getIssue() {
        return issue;
    }
}
