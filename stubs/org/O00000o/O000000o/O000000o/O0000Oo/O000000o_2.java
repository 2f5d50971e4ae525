// Stand-in for the YouTube search extractor library (not served by any registry here): one page
// of results and the token of the page after it ("" on the last page).
package org.O00000o.O000000o.O000000o.O0000Oo;

import java.util.List;

public class O000000o_2<T> {
    private final List<T> items;
    private final String nextPageToken;

    public O000000o_2(List<T> items, String nextPageToken) {
        this.items = items;
        this.nextPageToken = nextPageToken;
    }

    public List<T> O00000Oo() {
        return items;
    }

    public String O00000o0() {
        return nextPageToken;
    }
}
