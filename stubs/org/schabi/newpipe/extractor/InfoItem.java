// Stand-in for the YouTube search extractor library (not served by any registry here): one search
// result with its address, name and thumbnail.
package org.schabi.newpipe.extractor;

public class InfoItem {
    private final String url;
    private final String name;
    private final String thumbnailUrl;

    public InfoItem(String url, String name, String thumbnailUrl) {
        this.url = url;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
