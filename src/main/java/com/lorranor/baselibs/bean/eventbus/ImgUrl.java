package com.lorranor.baselibs.bean.eventbus;

/**
 * Asks the image screen tagged tag to show the picture at url.
 */
public class ImgUrl {
    private final String tag;
    private final String url;

    public ImgUrl(String tag, String url) {
        this.tag = tag;
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }
}
