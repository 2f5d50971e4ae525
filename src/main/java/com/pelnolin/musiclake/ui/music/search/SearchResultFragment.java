/*
 * Search tab that gets its results from one blocking SoundCloudApi searchMusic call on a
 * background loader. The fragment creates a SearchResultLoader bound to itself. The loader reads
 * the fragment's query and isSearching fields, shows the fragment's loading UI while it works, and
 * hides it on the main thread after the request is tried. Pull-to-refresh is turned off, so each
 * query loads a single page.
 */
package com.pelnolin.musiclake.ui.music.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.api.sclound.SoundCloudApi;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.utils.AppUtils;
import com.pelnolin.musiclake.utils.LogUtils;
import com.pelnolin.musiclake.utils.MusicAsyncLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchResultFragment extends BaseSearchFragment {
    @Override
    public void syncQueryFromActivity() {
        super.syncQueryFromActivity();
    }

    @Override
    MusicAsyncLoader createSearchLoader() {
        return new SearchResultLoader(MusicApp.getAppContext(), this);
    }

    @Override
    boolean isShowPullRefresh() {
        return false;
    }

    public static class SearchResultLoader extends MusicAsyncLoader {
        private SearchResultFragment fragment;

        public SearchResultLoader(Context context, SearchResultFragment fragment) {
            super(context);
            this.fragment = fragment;
            LogUtils.logEventWithValue("SearchEFragment", "AsyncSearchResultLoader create");
        }


        @Nullable
        public List<Object> searchSoundCloud()  {
            // An empty or null query returns null before the try block, so no request is sent and
            // the loading UI is neither shown nor hidden.
            if (TextUtils.isEmpty(fragment.query)) {
                return null;
            }
            try {
                if (fragment.isSearching) {
                    AppUtils.INSTANCE.runOnMainThread(() -> fragment.showLoading());
                }
                List<Object> all = new ArrayList<>();

                Response<List<Music>> listResponse = null;
                // A failed request is only logged and leaves listResponse null, which produces an
                // empty list rather than null. Null comes back only from a Throwable outside this
                // inner try.
                try {
                    listResponse = SoundCloudApi.getApiService(getContext())
                            .searchMusic(fragment.query).execute();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (listResponse != null && listResponse.body() != null && listResponse.body().size() > 0) {
                    all.addAll(listResponse.body());
                }
                return all;
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            } finally {
                // Runs after both success and failure, so a loading indicator that was shown is
                // cleared either way.
                AppUtils.INSTANCE.runOnMainThread(() -> fragment.hideLoading());
            }
        }

        @Nullable
        @Override
        public Object loadInBackground() {
            return searchSoundCloud();
        }
    }

}
