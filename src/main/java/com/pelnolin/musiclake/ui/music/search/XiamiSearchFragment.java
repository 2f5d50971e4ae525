/*
 * Paged song search against a JSON web API, loading up to 50 songs per request on a background
 * loader. The fragment holds the paging state: onSearchStart resets page to 1, and each load sends
 * the current page, then advances page and sets hasNextPage when more results remain.
 * isShowPullRefresh returns hasNextPage, so pull-to-refresh is offered only while the reported
 * total exceeds the songs fetched so far. The loader writes these fields from its background
 * thread. hasNextPage is volatile, so the UI thread sees those writes.
 */
package com.pelnolin.musiclake.ui.music.search;

import android.content.Context;
import android.support.annotation.Nullable;

import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.utils.AppUtils;
import com.pelnolin.musiclake.utils.LogUtils;
import com.pelnolin.musiclake.utils.MusicAsyncLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiamiSearchFragment extends BaseSearchFragment {
    private volatile boolean hasNextPage = false;
    int page = 1;
    /**
     * Static, so every instance of this fragment shares one client and its connection pool.
     */
    private static OkHttpClient httpClient = new OkHttpClient();

    @Override
    protected void onSearchStart() {
        page=1;
    }

    @Override
    MusicAsyncLoader createSearchLoader() {
        return new XiamiSearchLoader(MusicApp.instance, this);
    }

    @Override
    boolean isShowPullRefresh() {
        return hasNextPage;
    }

    public static class XiamiSearchLoader extends MusicAsyncLoader {
        private XiamiSearchFragment fragment;

        public XiamiSearchLoader(Context context, XiamiSearchFragment fragment) {
            super(context);
            this.fragment = fragment;
        }

        private void hideLoading() {
            fragment.hideLoading();
        }

        private void showLoading() {
            fragment.showLoading();
        }


        @Nullable
        public List<Music> searchXiami() {
            try {
                if (fragment.isSearching) {
                    AppUtils.INSTANCE.runOnMainThread(() -> showLoading());
                }

                // The query is URL-encoded as UTF-8, and the page number and a limit of 50 go into
                // the query string. The 50 must match the page size in the hasNextPage check
                // below.
                Request request = new Request.Builder()
                        .url("http://api.xiami.com/web?v=2.0&app_key=1&r=search%2Fsongs&page="+fragment.page+"&limit=50&key=" + URLEncoder.encode(fragment.query, "UTF-8"))
                        .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 7.0; BLL-L22 Build/HUAWEIBLL-L22) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.91 Mobile Safari/537.36")
                        .addHeader("Accept-Language", "en-US;q=0.9,en;q=0.8,fr-FR;q=0.7,fr;q=0.6,zh-CN;q=0.5,zh;q=0.4,it;q=0.3")
                        .addHeader("Referer", "http://m.xiami.com")
                        .build();
                Call call = httpClient.newCall(request);
                // Blocks this loader thread until the whole body is read. Any network or JSON
                // error jumps to the catch, and the method then returns null.
                String data = call.execute().body().string();
                JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                long total = jsonObject.getLong("total");
                JSONArray jsonArray = jsonObject.getJSONArray("songs");
                List<Music> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Music song = new Music();
                    JSONObject songObject = jsonArray.getJSONObject(i);
                    song.setTitle(songObject.getString("song_name"));
                    // song_id is read as a number and stored as its decimal string.
                    song.setMid(String.valueOf(songObject.getLong("song_id")));

                    song.setAlbum(songObject.getString("album_name"));
                    song.setCoverUri(songObject.getString("album_logo"));
                    song.setArtist(songObject.getString("artist_name"));
                    song.setUri(songObject.getString("listen_file"));
                    list.add(song);
                }
                LogUtils.logEventWithValue("XiamiSearchFragment","xiami search page "+ fragment.page+" isHasNexPage: "+ fragment.hasNextPage);
                // Example: with a total of 120, page 1 sets true (50 < 120), page 2 sets true (100
                // < 120) and page 3 sets false (150 >= 120). Three loads fetch everything, and
                // page stays at 3.
                if (fragment.page * 50 < total) {
                    fragment.hasNextPage = true;
                    fragment.page++;
                } else {
                    fragment.hasNextPage = false;
                }

                return list;
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                // Runs after both success and failure, so the indicator is hidden even when null
                // is returned.
                AppUtils.INSTANCE.runOnMainThread(() -> hideLoading());
            }
            return null;
        }

        @Nullable
        @Override
        public Object loadInBackground() {
            return searchXiami();
        }
    }
}
