// Stand-in for Umeng share's UMWeb: a web page to share, written from this app's callers.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepted only: the page is shared as text (title and link), which carries no image.
     */
    public void setThumb(UMImage thumb) {
    }

    public String getTitle() {
        return title;
    }

    /** The text handed to the system share sheet: the title (if any) and the link. */
    public String toShareText() {
        return title == null || title.length() == 0 ? url : title + "\n" + url;
    }
}
