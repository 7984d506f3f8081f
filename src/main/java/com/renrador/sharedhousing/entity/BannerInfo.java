/*
 * Plain holder for one banner entry; each of the three strings has a getter and setter, none is
 * checked, and each stays null until set.
 */
package com.renrador.sharedhousing.entity;

/**
 * One home banner: image url, title and the link it opens.
 */
public class BannerInfo {

    /**
     * Kept as a url string; loading the image is left to the caller.
     */
    private String imgUrl;
    private String title;
    private String link;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
