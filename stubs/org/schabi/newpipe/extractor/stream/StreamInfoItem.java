// Stand-in for the YouTube search extractor library (not served by any registry here): a video
// search result.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.InfoItem;

public class StreamInfoItem extends InfoItem {
    public StreamInfoItem(String url, String name, String thumbnailUrl) {
        super(url, name, thumbnailUrl);
    }
}
