// Stand-in for the YouTube search extractor library (not served by any registry here): a service
// and its search query handlers, which turn a query and its content filters into the search
// address.
package org.O00000o.O000000o.O000000o;

import org.O00000o.O000000o.O000000o.O0000Oo0.O00000o0_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class StreamingService {
    private static final String SEARCH_URL = "http://www.youtube.com/results?search_query=";

    public SearchQueryHandlerFactory O00000o0() {
        return new SearchQueryHandlerFactory();
    }

    public static class SearchQueryHandlerFactory {
        public SearchQueryHandler O00000o0(String query, List<String> contentFilters, String sortFilter)
                throws UnsupportedEncodingException {
            StringBuilder url = new StringBuilder(SEARCH_URL).append(URLEncoder.encode(query, "UTF-8"));
            if (!contentFilters.isEmpty()) {
                url.append("&sp=").append(URLEncoder.encode(String.join(",", contentFilters), "UTF-8"));
            }
            O00000o0_2 localization = O0000o.getLocalization();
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
