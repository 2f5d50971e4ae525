/*
 * Searches QQ Music through the Retrofit MusicApi service and maps each song into a Music object,
 * one page of 25 at a time. The fragment holds the paging state. onSearchStart resets page to 1,
 * the loader advances page and sets hasMoreData after each successful load, and isShowPullRefresh
 * exposes hasMoreData so the list can offer the next page. The page number survives recreation
 * through the saved instance state. Network work happens in loadMusic on the loader's background
 * thread, and loading-view changes are posted to the main thread.
 */
package com.pelnolin.musiclake.ui.music.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.api.MusicApi;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.bean.QQApiModel;
import com.pelnolin.musiclake.utils.AppUtils;
import com.pelnolin.musiclake.utils.MusicAsyncLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * QQ搜索
 */
public class QQSearchFragment extends BaseSearchFragment {
    /**
     * Written on the loader's background thread and read from isShowPullRefresh, hence volatile.
     */
    private volatile boolean hasMoreData = false;
    /**
     * One-based page index sent with the next search request.
     */
    int page = 1;

    @Override
    protected void onSearchStart() {
        page = 1;
    }

    @Override
    MusicAsyncLoader createSearchLoader() {
        return new QQSearchLoader(MusicApp.getAppContext(), this);
    }

    @Override
    boolean isShowPullRefresh() {
        return hasMoreData;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before calling super, so anything super does while setting up the view
            // already sees the saved page; a missing key falls back to 1.
            page = savedInstanceState.getInt("page", 1);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public static class QQSearchLoader extends MusicAsyncLoader {
        private QQSearchFragment fragment;

        public QQSearchLoader(Context context, QQSearchFragment fragment) {
            super(context);
            this.fragment = fragment;
        }

        @Nullable
        public List<Music> loadMusic() {
            try {
                if (TextUtils.isEmpty(fragment.query)) {
                    return null;
                }
                // Cleared up front so that any early return or exception leaves pull-to-refresh
                // off.
                fragment.hasMoreData = false;
                if (fragment.isSearching) {
                    AppUtils.INSTANCE.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.hideLoading();
                        }
                    });
                }
                // The page size 25 here must match the 25 in the paging check below, or the count
                // of remaining results comes out wrong.
                Response<QQApiModel> response = MusicApi.QQMusic.search(fragment.query, 25, fragment.page).execute();
                // A missing response or body yields null, with hasMoreData already false.
                if (response == null || response.body() == null) {
                    return null;
                }
                QQApiModel qqSearch = response.body();
                List<Music> musics = new ArrayList<>();
                List<QQApiModel.DataBean.SongBean.ListBean> lists = qqSearch.getData().getSong().getList();
                for (int i = 0; i < lists.size(); i++) {
                    QQApiModel.DataBean.SongBean.ListBean list = lists.get(i);
                    Music music = new Music();
                    music.setType("qq");
                    music.setOnline(true);
                    music.setMid(list.getSongmid());
                    music.setTitle(list.getSongname());
                    //艺术家，ID
                    String artist;
                    // Assumes at least one singer; an empty singer list throws, and the whole load
                    // returns null. Names and ids are comma-joined in the same order, so singers
                    // A(1) and B(2) give "A,B" and "1,2".
                    artist = list.getSinger().get(0).getName();
                    String artistId = list.getSinger().get(0).getId() + "";
                    for (int j = 1; j < list.getSinger().size(); j++) {
                        artist += "," + list.getSinger().get(j).getName();
                        artistId += ("," + list.getSinger().get(j).getId());
                    }
                    music.setArtist(artist);
                    music.setArtistId(artistId);
                    music.setAlbum(list.getAlbumname());
                    music.setAlbumId(String.valueOf(list.getAlbumid()));
                    // interval is in seconds, so 245 becomes 245000 milliseconds.
                    music.setDuration(list.getInterval() * 1000L);
                    //封面
                    String photo300 = "https://y.gtimg.cn/music/photo_new/T002R300x300M000" + list.getAlbummid() + ".jpg";
                    String photo500 = "https://y.gtimg.cn/music/photo_new/T002R500x500M000" + list.getAlbummid() + ".jpg";
                    String photo150 = "https://y.gtimg.cn/music/photo_new/T002R150x150M000" + list.getAlbummid() + ".jpg";
                    music.setCoverUri(photo300);
                    music.setCoverBig(photo500);
                    music.setCoverSmall(photo150);
                    musics.add(music);
                }
                // The page is advanced only when more results remain, so the next load asks for
                // the following page. curnum counts this page's songs: for example, curnum 25 of
                // totalnum 60 moves page 1 to page 2, and page 3's curnum 10 ends paging.
                if ((fragment.page - 1) * 25 + qqSearch.getData().getSong().getCurnum() < qqSearch.getData().getSong().getTotalnum()) {
                    fragment.page++;
                    fragment.hasMoreData = true;
                } else {
                    fragment.hasMoreData = false;
                }
                return musics;
            } catch (Throwable e) {
                // Any failure discards the songs parsed so far and returns null, leaving page
                // unchanged.
                e.printStackTrace();
            } finally {
                // Always shows the loading view, even after an early return or an exception.
                AppUtils.INSTANCE.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.showLoading();
                    }
                });
            }
            return null;
        }

        @Nullable
        @Override
        public Object loadInBackground() {
            return loadMusic();
        }
    }
}
