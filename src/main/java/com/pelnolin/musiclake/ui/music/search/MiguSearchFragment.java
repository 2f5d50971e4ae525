/*
 * Searches the Migu music service for songs matching the fragment's query and turns the JSON reply
 * into Music objects. The fragment supplies the loader through createSearchLoader. The loader's
 * loadInBackground runs loadMusic, which reads the fragment's query and isSearching fields and
 * changes the fragment's loading view on the main thread around the request. Results come back as
 * one page of at most 50 songs, so pull-to-refresh is switched off. Each kept song gets a playback
 * URL built from its contentId and a chosen rate format.
 */
package com.pelnolin.musiclake.ui.music.search;

import android.content.Context;
import android.text.TextUtils;

import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.utils.AppUtils;
import com.pelnolin.musiclake.utils.LogUtils;
import com.pelnolin.musiclake.utils.MusicAsyncLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 咪咕音乐
 */
public class MiguSearchFragment extends BaseSearchFragment {
    /**
     * One client is shared by every loader instance, so connections and threads are reused across
     * searches.
     */
    private static OkHttpClient client = new OkHttpClient();

    @Override
    protected void onSearchStart() {

    }

    @Override
    MusicAsyncLoader createSearchLoader() {
        return new MiguSearchLoader(MusicApp.appContext, this);
    }

    @Override
    boolean isShowPullRefresh() {
        // Always false, because the request asks only for page 1 and no further page is ever
        // fetched.
        return false;
    }

    public static class MiguSearchLoader extends MusicAsyncLoader {

        /**
         * Kept so the loader can read the current query and searching flag and reach the
         * fragment's loading methods.
         */
        private MiguSearchFragment fragment;

        public MiguSearchLoader(Context context, MiguSearchFragment fragment) {
            super(context);
            this.fragment = fragment;
        }

        public List<Music> loadMusic() {
            try {
                // An empty or null query returns null without any network call, and the finally
                // block still runs.
                if (TextUtils.isEmpty(fragment.query))
                    return null;

                if (fragment.isSearching) {
                    // The loading view is changed only on the main thread, because loadMusic runs
                    // on the loader's background thread.
                    AppUtils.INSTANCE.runOnMainThread(() -> hideProgress());
                }
                // The query is URL-encoded as UTF-8, and the searchSwitch parameter asks for song
                // and best-show results only.
                Request request = new Request.Builder()
                        .url("http://pd.musicapp.migu.cn/MIGUM2.0/v1.0/content/search_all.do?ua=Android_migu&version=5.0.1&text=" + URLEncoder.encode(fragment.query, "UTF-8") + "&pageNo=1&pageSize=50&searchSwitch={\"song\":1,\"album\":0,\"singer\":0,\"tagSong\":0,\"mvSong\":0,\"songlist\":0,\"bestShow\":1}")
                        .addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.120 Safari/537.36")
                        .addHeader("referer", "http://music.migu.cn/")
                        .build();
                // This is a blocking call on the background thread; a null body or a reply that is
                // not JSON throws, is caught below, and the method returns null.
                String jsonString = client.newCall(request).execute().body().string();
                //解析数据
                JSONArray jsonArray = new JSONObject(jsonString).getJSONObject("songResultData").getJSONArray("result");
                List<Music> musics = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Music music = new Music();
                    JSONObject item = jsonArray.getJSONObject(i);
                    music.setTitle(item.getString("name"));
                    String contentId = item.getString("contentId");
                    music.setMid(contentId);
                    // Album and cover are optional, and each is taken from the first array entry
                    // only when the array exists and is non-empty.
                    if (item.has("albums") && item.optJSONArray("albums") != null && item.getJSONArray("albums").length() > 0) {
                        music.setAlbum(item.getJSONArray("albums").getJSONObject(0).getString("name"));
                    }
                    if (item.has("imgItems") && item.optJSONArray("imgItems") != null && item.getJSONArray("imgItems").length() > 0) {
                        music.setCoverUri(item.getJSONArray("imgItems").getJSONObject(0).getString("img"));
                    }
                    // Songs with no rate formats are dropped entirely, since no playback URL can
                    // be built for them.
                    if (!item.has("rateFormats") || item.optJSONArray("rateFormats") == null || item.getJSONArray("rateFormats").length() <= 0) {
                        continue;
                    }
                    JSONArray rateFormats = item.getJSONArray("rateFormats");
                    //寻找HQ
                    String url = "";
                    // The first pass takes the HQ format: formats [LQ, PQ, HQ] give toneFlag HQ
                    // together with HQ's resourceType.
                    for (int j = 0; j < rateFormats.length(); j++) {
                        JSONObject rateItem = rateFormats.getJSONObject(j);
                        if ("HQ".equals(rateItem.getString("formatType"))) {
                            url = String.format(
                                    "http://app.pd.nf.migu.cn/MIGUM2.0/v1.0/content/sub/listenSong.do?toneFlag=%s&netType=00&userId=YOUR_USER_ID&ua=Android_migu&version=5.1&copyrightId=0&contentId=%s&resourceType=%s&channel=0",
                                    rateItem.getString("formatType"), contentId, rateItem.getString("resourceType"));
                            break;
                        }
                    }
                    // The fallback takes the first format that is not LQ, so formats [LQ, PQ] pick
                    // PQ. If only LQ exists, the URL stays empty, yet the song is still added with
                    // that empty URI.
                    if (TextUtils.isEmpty(url)) {
                        //寻找非LQ品质
                        for (int j = 0; j < rateFormats.length(); j++) {
                            JSONObject rateItem = rateFormats.getJSONObject(j);
                            if (!"LQ".equals(rateItem.getString("formatType"))) {
                                url = String.format(
                                        "http://app.pd.nf.migu.cn/MIGUM2.0/v1.0/content/sub/listenSong.do?toneFlag=%s&netType=00&userId=YOUR_USER_ID&ua=Android_migu&version=5.1&copyrightId=0&contentId=%s&resourceType=%s&channel=0",
                                        rateItem.getString("formatType"), contentId, rateItem.getString("resourceType"));
                                break;
                            }
                        }
                    }
                    LogUtils.d("MiguSearchFragment", " MiguSearchFragment contentId " + contentId + " url: " + url);
                    music.setUri(url);
                    musics.add(music);
                }
                return musics;
            } catch (Throwable e) {
                // Any failure, including one partway through the loop, discards the partial list,
                // and the method returns null.
                e.printStackTrace();
            } finally {
                // Runs on every exit, including the empty-query return and exceptions, so the
                // loading view is always shown again.
                AppUtils.INSTANCE.runOnMainThread(() -> showProgress());
            }
            return null;
        }

        private void hideProgress() {
            fragment.hideLoading();
        }

        private void showProgress() {
            fragment.showLoading();
        }

        @Override
        public Object loadInBackground() {
            return loadMusic();
        }
    }
}
