package com.renrador.sharedhousing.entity;

/**
 * Favourite state of a hotel: "1" favourite, "0" not.
 */
public class FavoriteInfo {

    private String isFavorite;

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }
}
