// Stand-in for the YouTube search extractor library (not served by any registry here): a video
// search result.
package org.O00000o.O000000o.O000000o.O0000OOo;

import org.O00000o.O000000o.O000000o.O0000O0o_2;

public class O0000O0o extends O0000O0o_2 {
    public O0000O0o(String url, String name, String thumbnailUrl) {
        super(url, name, thumbnailUrl);
    }
}
