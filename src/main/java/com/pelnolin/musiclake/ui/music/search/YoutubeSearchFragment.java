/*
 * Paged video search through the NewPipe extractor that turns each result into an online Music
 * item of type ytube. pageToken carries the paging state. onSearchStart clears it, the first load
 * fetches the initial results and stores the next-page URL, and later loads fetch more items from
 * that URL and replace it. hasNextPage tracks whether a next-page URL exists and drives
 * isShowPullRefresh. The query handler is built from the static searchTypes list, which
 * onViewCreated fills, so that must run before a load.
 */
package com.pelnolin.musiclake.ui.music.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.utils.AppUtils;
import com.pelnolin.musiclake.utils.LogUtils;
import com.pelnolin.musiclake.utils.MusicAsyncLoader;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class YoutubeSearchFragment extends BaseSearchFragment {
    /**
     * Static, so every instance shares it. Each onViewCreated clears it and adds the single
     * content filter "videos".
     */
    private static final ArrayList<String> searchTypes = new ArrayList<String>(1);
    /**
     * Empty means the next load fetches a first page. After a load it holds the next-page URL, or
     * is empty or null when there are no more pages.
     */
    private String pageToken = "";
    private volatile boolean hasNextPage = false;

    @Override
    public void onSearchStart() {
        LogUtils.logEventWithValue("SearchEFragment", " gotoSearch getCurrentQuery: " + activity.getCurrentQuery() + " query: " + query);
        pageToken = "";
    }

    @Override
    MusicAsyncLoader createSearchLoader() {
        return new YoutubeSearchLoader(MusicApp.instance, this);
    }

    @Override
    boolean isShowPullRefresh() {
        return hasNextPage;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchTypes.clear();
        searchTypes.add("videos");
    }

    public static class YoutubeSearchLoader extends MusicAsyncLoader {
        private YoutubeSearchFragment fragment;

        public YoutubeSearchLoader(Context context, YoutubeSearchFragment fragment) {
            super(context);
            this.fragment = fragment;
            LogUtils.logEventWithValue("SearchEFragment", "AsyncSearchResultLoader create");
        }

        private List<Music> searchYoutube()  {
            List<Music> musicList = new ArrayList<>();
            Music music;
            try {
                if (fragment.isSearching) {
                    AppUtils.INSTANCE.runOnMainThread(() -> showLoading());
                }
                List<InfoItem> results = null;
                if (TextUtils.isEmpty(fragment.pageToken)) {//第一次请求
                    SearchInfo searchInfo = SearchInfo.getInfo(NewPipe.getService(0),
                            NewPipe.getService(0).getSearchQHFactory().fromQuery(fragment.query, searchTypes, ""));
                    fragment.pageToken = searchInfo.getNextPageUrl();
                    results = searchInfo.getRelatedItems();
                } else {
                    ListExtractor.InfoItemsPage<InfoItem> page = SearchInfo.getMoreItems(NewPipe.getService(0),
                            NewPipe.getService(0).getSearchQHFactory().fromQuery(fragment.query, searchTypes, ""), fragment.pageToken);
                    fragment.pageToken = page.getNextPageUrl();
                    results = page.getItems();
                }
                // An empty or null next-page URL ends paging and hides pull-to-refresh after the
                // last page.
                if (!TextUtils.isEmpty(fragment.pageToken)) {
                    fragment.hasNextPage = true;
                } else {
                    fragment.hasNextPage = false;
                }

                if (results != null) for (InfoItem item : results) {
                    // Each result is cast to StreamInfoItem. Any other item type throws
                    // ClassCastException, which the catch logs, and the items converted before it
                    // are still returned.
                    StreamInfoItem video = (StreamInfoItem) item;
                    music = new Music();
                    // The video URL serves as both the id and the playback URI.
                    music.setMid(video.getUrl());
                    music.setTitle(video.getName());
                    music.setCoverUri(video.getThumbnailUrl());
                    music.setOnline(true);
                    music.setUri(video.getUrl());
                    music.setType("ytube");
                    musicList.add(music);
            }
            } catch (Throwable th) {
                th.printStackTrace();
            } finally {
                AppUtils.INSTANCE.runOnMainThread(() -> hideLoading());
            }
            // Errors here yield an empty or partial list rather than null. Only an empty query,
            // checked in loadResults, yields null.
            return musicList;
        }

        private void showLoading() {
            fragment.showLoading();
        }

        private void hideLoading() {
            fragment.hideLoading();
        }


        @Nullable
        public List<Music> loadResults() {
            // An empty query returns null without touching the loading UI or pageToken.
            if (TextUtils.isEmpty(fragment.query)) {
                return null;
            }
            return searchYoutube();
        }

        @Nullable
        @Override
        public Object loadInBackground() {
            return loadResults();
        }
    }
}
