/*
 * Read-only holder for a category's id, name and retention period, exposed through getters alone.
 */
package com.symelin.vievusolution.bean;

/**
 * A file category with its retention period.
 */
public class Category {

    private int categoryId;

    private String categoryName;

    private int retentionPeriod;

    public Category(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Gives 0 for any instance made through the constructor, because the constructor never sets
     * this field.
     */
    public int getRetentionPeriod() {
        return retentionPeriod;
    }
}
