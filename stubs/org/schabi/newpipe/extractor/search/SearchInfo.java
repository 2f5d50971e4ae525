// Stand-in for the YouTube search extractor library (not served by any registry here): search
// info. Fetches a page of results through the downloader the app gave at init and reads the
// server's JSON ({"items":[{"url","name","thumbnail"}],"nextPageToken":"..."}).
package org.schabi.newpipe.extractor.search;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchInfo {
    private final InfoItemsPage<InfoItem> firstPage;

    private SearchInfo(InfoItemsPage<InfoItem> firstPage) {
        this.firstPage = firstPage;
    }

    /**
     * The first page of results.
     */
    public static SearchInfo getInfo(StreamingService service, StreamingService.SearchQueryHandler handler)
            throws IOException {
        return new SearchInfo(getMoreItems(service, handler, ""));
    }

    /**
     * The page of results that pageToken names ("" for the first).
     */
    public static InfoItemsPage<InfoItem> getMoreItems(StreamingService service,
            StreamingService.SearchQueryHandler handler, String pageToken) throws IOException {
        String url = handler.getUrl();
        // The real library gets a full next-page address, not a token.
        if (pageToken != null && !pageToken.isEmpty()) {
            url += "&ctoken=" + URLEncoder.encode(pageToken, "UTF-8");
        }
        String body = NewPipe.getDownloader().get(url);
        try {
            // The real extractor parses YouTube's page data, not this list.
            JSONObject json = new JSONObject(body);
            JSONArray array = json.getJSONArray("items");
            List<InfoItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                items.add(new StreamInfoItem(item.getString("url"), item.getString("name"), item.optString("thumbnail")));
            }
            return new InfoItemsPage<>(items, json.optString("nextPageToken"));
        } catch (JSONException e) {
            throw new IOException("Unreadable search page " + url, e);
        }
    }

    public List<InfoItem> getRelatedItems() {
        return firstPage.getItems();
    }

    public String getNextPageUrl() {
        return firstPage.getNextPageUrl();
    }
}
