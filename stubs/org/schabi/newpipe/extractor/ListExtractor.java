// Stand-in for the YouTube search extractor library (not served by any registry here): one page
// of results and the token of the page after it ("" on the last page).
package org.schabi.newpipe.extractor;

import java.util.List;

public class ListExtractor {

    public static class InfoItemsPage<T> {
        private final List<T> items;
        private final String nextPageToken;

        public InfoItemsPage(List<T> items, String nextPageToken) {
            this.items = items;
            this.nextPageToken = nextPageToken;
        }

        public List<T> getItems() {
            return items;
        }

        public String getNextPageUrl() {
            return nextPageToken;
        }
    }
}
