// Stand-in for the YouTube search extractor library (not served by any registry here): a service
// and its search query handlers, which turn a query and its content filters into the search
// address.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.utils.Localization;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class StreamingService {
    private static final String SEARCH_URL = "http://www.youtube.com/results?search_query=";

    public SearchQueryHandlerFactory getSearchQHFactory() {
        return new SearchQueryHandlerFactory();
    }

    public static class SearchQueryHandlerFactory {
        public SearchQueryHandler fromQuery(String query, List<String> contentFilters, String sortFilter)
                throws UnsupportedEncodingException {
            StringBuilder url = new StringBuilder(SEARCH_URL).append(URLEncoder.encode(query, "UTF-8"));
            if (!contentFilters.isEmpty()) {
                // Passes filter names as given; the real handler maps each to YouTube's own code.
                url.append("&sp=").append(URLEncoder.encode(String.join(",", contentFilters), "UTF-8"));
            }
            Localization localization = NewPipe.getPreferredLocalization();
            if (localization != null) {
                url.append("&gl=").append(localization.getCountry()).append("&hl=").append(localization.getLanguage());
            }
            return new SearchQueryHandler(url.toString());
        }
    }

    public static class SearchQueryHandler {
        private final String url;

        SearchQueryHandler(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
