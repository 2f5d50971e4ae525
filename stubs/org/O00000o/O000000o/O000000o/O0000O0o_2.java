// Stand-in for the YouTube search extractor library (not served by any registry here): one search
// result with its address, name and thumbnail.
package org.O00000o.O000000o.O000000o;

public class O0000O0o_2 {
    private final String url;
    private final String name;
    private final String thumbnailUrl;

    public O0000O0o_2(String url, String name, String thumbnailUrl) {
        this.url = url;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String O00000o0() {
        return url;
    }

    public String O00000o() {
        return name;
    }

    public String O00000oO() {
        return thumbnailUrl;
    }
}
