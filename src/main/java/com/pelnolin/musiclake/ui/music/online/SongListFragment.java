/*
 * Shows a shuffled list of online songs of one category, chosen by the "type" argument, with
 * pull-to-refresh, a loading bar, an empty state and an error panel with retry. onViewCreated
 * wires the views and calls loadMusic, which runs an AsyncTask on the app's background executor.
 * That task returns the cached MusicArchiveBean for the type, or fetches one from MusicArchiveApi
 * and caches it. Back on the main thread it refills musicList and may insert one ad row. musicList
 * is shared with musicAdapter, which headerAdapter wraps. Each new load and onDestroyView cancel
 * the previous task.
 */
package com.pelnolin.musiclake.ui.music.online;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrelio.AppnextAds;
import com.ralrelio.MopubAds;
import com.ads.AdManager;
import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.api.musicarchive.MusicArchiveApi;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.bean.MusicArchiveBean;
import com.pelnolin.musiclake.player.PlayerManager;
import com.pelnolin.musiclake.ui.DensityUtils;
import com.pelnolin.musiclake.ui.music.dialog.MusicOptionsDialog;
import com.pelnolin.musiclake.utils.DataCache;
import com.pelnolin.musiclake.utils.HeaderFooterAdapter;
import com.pelnolin.musiclake.utils.ImageLoader;
import com.pelnolin.musiclake.utils.MusicTextUtils;
import com.pelnolin.musiclake.utils.AppUtils;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class SongListFragment extends android.support.v4.app.Fragment {

    /**
     * Backing list handed to musicAdapter. It is changed in place and never replaced, so the
     * adapter sees every change.
     */
    private ArrayList<Music> musicList = new ArrayList<>();
    private Context context;
    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private CommonAdapter<Music> musicAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar loadingBar;
    private View errorPanel;
    private View emptyView;
    private View retryButton;
    /**
     * Wraps musicAdapter and is the adapter set on the RecyclerView, so ad headers and change
     * notifications go through it.
     */
    private HeaderFooterAdapter headerAdapter;
    /**
     * Category read from the arguments. 1 fetches the newest songs, 2 the hot ones, and 3 or any
     * other value the recommended ones. It also forms part of the cache key.
     */
    private int type;
    /**
     * The current load, kept so that the next load or the view's destruction can cancel it.
     */
    private AsyncTask loadTask;

    public static Fragment newInstance(int type) {
        SongListFragment fragment = new SongListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void loadMusic() {
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so an older result
        // cannot overwrite a newer one.
        if (loadTask != null)
            loadTask.cancel(true);
        loadTask = new AsyncTask<Void, Void, MusicArchiveBean>() {
            @Override
            protected MusicArchiveBean doInBackground(Void... voids) {
                try {
                    // The key joins a prefix and the type, so type 2 gives "online_music2". A
                    // cached bean is returned with no network call, so a pull-to-refresh also
                    // returns the stored list while one exists.
                    Object cached = DataCache.getInstance(MusicApp.instance).get("online_music" + type);
                    MusicArchiveBean bean;
                    if (cached != null && cached instanceof MusicArchiveBean) {
                        return (MusicArchiveBean) cached;
                    }
                    switch (type) {
                        case 1:
                            bean = MusicArchiveApi.getService(context).getNewest().execute().body();
                            break;
                        case 2:
                            bean = MusicArchiveApi.getService(context).getHot().execute().body();
                            break;
                        case 3:
                            bean = MusicArchiveApi.getService(context).getRecommend().execute().body();
                            break;
                        default:
                            bean = MusicArchiveApi.getService(context).getRecommend().execute().body();
                            break;
                    }
                    // The result is stored under the same key, so later loads for this type skip
                    // the network.
                    DataCache.getInstance(MusicApp.instance).put("online_music" + type, bean);
                    return bean;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Both state views are hidden so a retry or refresh starts from a clean screen.
                // The callers decide whether the loading bar shows.
                emptyView.setVisibility(View.GONE);
                errorPanel.setVisibility(View.GONE);
                // When AdManager holds no banner, a MoPub native banner load starts now, so it may
                // be ready as a fallback when results arrive.
                if (!AdManager.hasBannerAd()) {
                    MopubAds.loadBannerNativeAd();
                }
            }

            @Override
            protected void onPostExecute(MusicArchiveBean musicArchiveBean) {
                super.onPostExecute(musicArchiveBean);
                // The fragment may have been detached during the load; in that case its views are
                // left alone.
                if (!isAdded()) {
                    return;
                }
                loadingBar.setVisibility(View.GONE);
                if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                // contentList must be non-null here, since size() is called on it directly.
                if (musicArchiveBean != null && musicArchiveBean.contentList.size() > 0) {
                    musicList.clear();
                    headerAdapter.clearHeaders();
                    // The item count left after clearing fixes the ad slot two rows past it. For
                    // example, a count of 0 registers the ad header at position 2.
                    int position = headerAdapter.getItemCount();
                    // An ad row is only inserted when more than four songs are shown
                    View adView = AdManager.renderBannerAd(activity);
                    // A banner rendered by AdManager is wrapped in the ad_header_view layout's
                    // frame before being added as a header.
                    if (adView != null) {
                        if (musicArchiveBean.contentList.size() > 4) {
                            View headerView = LayoutInflater.from(activity).inflate(R.layout.ad_header_view, null);
                            ViewGroup adFrame = headerView.findViewById(R.id.ad_frame);
                            adFrame.addView(adView);
                            headerAdapter.addHeader(position + 2, new HeaderFooterAdapter.HeaderItem(headerView, position + 2));
                        }
                    } else {
                        if (musicArchiveBean.contentList.size() > 4) {
                            View nativeAdView = MopubAds.getBannerNativeAdView();
                            // Without an AdManager banner, a MoPub native view is tried first,
                            // then an Appnext one. If neither exists, no ad row is added.
                            if (nativeAdView == null)
                                nativeAdView = AppnextAds.getBannerNativeAdView();
                            if (nativeAdView != null)
                                headerAdapter.addHeader(position + 2, new HeaderFooterAdapter.HeaderItem(nativeAdView, position + 2));
                        }
                    }
                    // Every load shuffles the list, cached results included, so the order changes
                    // on each refresh.
                    Collections.shuffle(musicArchiveBean.contentList);
                    musicList.addAll(musicArchiveBean.contentList);
                    headerAdapter.notifyDataSetChanged();
                } else if (musicArchiveBean != null && musicArchiveBean.contentList.size() == 0 && musicList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else if (musicList.size() == 0) {
                    errorPanel.setVisibility(View.VISIBLE);
                }
            }
        }.executeOnExecutor(AppUtils.INSTANCE.getBackgroundExecutor());
    }

    private void onRetryClick(View view) {
        // A retry has no swipe indicator, so the loading bar is shown again; onPostExecute hides
        // it.
        loadingBar.setVisibility(View.VISIBLE);
        loadMusic();
    }

    private void refresh() {
        loadMusic();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The activity is kept for the adapter, the dialogs and the ads. The cast requires the
        // host to be an AppCompatActivity.
        this.activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_music_fragment, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps onPostExecute from running against destroyed views.
        if (loadTask != null)
            loadTask.cancel(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // type must be set before loadMusic, which uses it for the endpoint and the cache key.
        type = getArguments().getInt("type");
        recyclerView = view.findViewById(R.id.recyclerview_m);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        musicAdapter = new CommonAdapter<Music>(activity, R.layout.item_music, musicList) {
            @Override
            protected void convert(ViewHolder holder, Music music, final int position) {
                holder.setText(R.id.tv_title, MusicTextUtils.formatTitle(music.getTitle()));
                // A fresh drawable is loaded for each bound row, set 2dp wider than its natural
                // width and tinted with the primary colour. setCompoundDrawables needs explicit
                // bounds, unlike the WithIntrinsicBounds variant.
                Drawable hqDrawable = activity.getResources().getDrawable(R.drawable.hq_icon, null);
                hqDrawable.setBounds(0, 0, hqDrawable.getMinimumWidth() + DensityUtils.INSTANCE.dip2px(2.0F), hqDrawable.getMinimumHeight());
                DrawableCompat.setTint(
                        hqDrawable, ContextCompat.getColor(MusicApp.appContext, R.color.colorPrimary));
                TextView tvArtist = holder.getView(R.id.tv_artist);
                tvArtist.setCompoundDrawables(hqDrawable, null, null, null);
                holder.setText(R.id.tv_artist, MusicTextUtils.formatArtistAlbum(music.getArtist(), music.getAlbum()));
                //更新播放状态
                if (PlayerManager.getPlayingMid().equals(music.getMid())) {
                    holder.getView(R.id.v_playing).setVisibility(View.VISIBLE);
                    recyclerView.scrollToPosition(holder.getAdapterPosition());
                } else {
                    holder.getView(R.id.v_playing).setVisibility(View.GONE);
                }
                // Colours are set on every bind because rows are recycled between songs.
                holder.setTextColor(R.id.tv_title, ContextCompat.getColor(activity, R.color.black));
                holder.setTextColor(R.id.tv_artist, ContextCompat.getColor(activity, R.color.grey));
                if (music.getCoverUri() != null) {
                    ImageLoader.loadImage(activity, music.getCoverUri(), holder.getView(R.id.iv_cover));
                }
                // A click opens the song's options dialog. Any error while showing it is printed
                // and ignored.
                holder.getConvertView().setOnClickListener((view) -> {
                    showMusicDialog(music, view);
                });
            }

            private void showMusicDialog(Music music, View view) {
                try {
                    MusicOptionsDialog.Companion.newInstance(music).show(activity);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        headerAdapter = new HeaderFooterAdapter(musicAdapter);
        recyclerView.setAdapter(headerAdapter);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        int accentColor = ContextCompat.getColor(context, R.color.colorAccent);
        swipeRefresh.setColorSchemeColors(accentColor);
        // A swipe refresh reloads without the loading bar, since the swipe indicator already
        // shows; onPostExecute stops that indicator.
        swipeRefresh.setOnRefreshListener(this::refresh);
        loadingBar = view.findViewById(R.id.loading_progress_bar);
        errorPanel = view.findViewById(R.id.error_panel_view);
        retryButton = view.findViewById(R.id.error_button_retry);
        retryButton.setOnClickListener(this::onRetryClick);
        emptyView = view.findViewById(R.id.empty_state_view);
        loadingBar.setVisibility(View.VISIBLE);
        loadMusic();
    }
}
