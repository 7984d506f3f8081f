/*
 * Pairs a comment tag's id with its display text; TagListInfo carries a list of these, and both
 * fields stay null until set.
 */
package com.renrador.sharedhousing.entity;

/**
 * One comment tag.
 */
public class TagInfo {

    private String tagId;
    private String tagText;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
}
