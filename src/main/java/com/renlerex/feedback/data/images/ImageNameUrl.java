package com.renlerex.feedback.data.images;

/**
 * An image to download: its URL, the name it is saved under, and for field images the field
 * image name (name1).
 */
public class ImageNameUrl {

    private String url;

    private String name;

    private String name1;

    public ImageNameUrl(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public ImageNameUrl(String url, String name, String name1) {
        this.url = url;
        this.name = name;
        this.name1 = name1;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getName1() {
        return name1;
    }
}
