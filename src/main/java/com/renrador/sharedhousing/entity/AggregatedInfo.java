package com.renrador.sharedhousing.entity;

/**
 * One entry of an aggregated list: a drawable resource id with a title and an intro.
 */
public class AggregatedInfo {

    //drawable resource id
    private int image;
    private String title;
    private String intro;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
