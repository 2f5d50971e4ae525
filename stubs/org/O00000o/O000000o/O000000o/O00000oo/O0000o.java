// Stand-in for the YouTube search extractor library (not served by any registry here): search
// info. Fetches a page of results through the downloader the app gave at init and reads the
// server's JSON ({"items":[{"url","name","thumbnail"}],"nextPageToken":"..."}).
package org.O00000o.O000000o.O000000o.O00000oo;

import org.O00000o.O000000o.O000000o.O0000O0o_2;
import org.O00000o.O000000o.O000000o.O0000OOo.O0000O0o;
import org.O00000o.O000000o.O000000o.O0000Oo.O000000o_2;
import org.O00000o.O000000o.O000000o.StreamingService;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class O0000o {
    private final O000000o_2<O0000O0o_2> firstPage;

    private O0000o(O000000o_2<O0000O0o_2> firstPage) {
        this.firstPage = firstPage;
    }

    /**
     * The first page of results.
     */
    public static O0000o O000000o(StreamingService service, StreamingService.SearchQueryHandler handler)
            throws IOException {
        return new O0000o(O000000o(service, handler, ""));
    }

    /**
     * The page of results that pageToken names ("" for the first).
     */
    public static O000000o_2<O0000O0o_2> O000000o(StreamingService service,
            StreamingService.SearchQueryHandler handler, String pageToken) throws IOException {
        String url = handler.getUrl();
        if (pageToken != null && !pageToken.isEmpty()) {
            url += "&ctoken=" + URLEncoder.encode(pageToken, "UTF-8");
        }
        String body = org.O00000o.O000000o.O000000o.O0000o.getDownloader().get(url);
        try {
            JSONObject json = new JSONObject(body);
            JSONArray array = json.getJSONArray("items");
            List<O0000O0o_2> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                items.add(new O0000O0o(item.getString("url"), item.getString("name"), item.optString("thumbnail")));
            }
            return new O000000o_2<>(items, json.optString("nextPageToken"));
        } catch (JSONException e) {
            throw new IOException("Unreadable search page " + url, e);
        }
    }

    public List<O0000O0o_2> O000000o() {
        return firstPage.O00000Oo();
    }

    public String O00000Oo() {
        return firstPage.O00000o0();
    }
}
