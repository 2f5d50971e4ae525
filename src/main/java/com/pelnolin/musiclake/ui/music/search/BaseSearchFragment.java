/*
 * Shows one search engine's results in a list and runs the search life cycle for it. A subclass
 * chosen by createForType supplies the loader. onViewCreated registers that loader in the host
 * activity's loader manager under the fragment's type number, and submitSearch forces it to run.
 * onLoadFinished passes each result to onSearchLoaded, which replaces the list on a new search,
 * appends pages on load-more, and may insert one ad item per page. The list, the ad wrapper and
 * the loading and empty views are built in onCreateView and onViewCreated, and onSearchLoaded uses
 * them without null checks.
 */
package com.pelnolin.musiclake.ui.music.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnolin.musiclake.bean.Music;
import com.pelnolin.musiclake.utils.AdWrapperAdapter;
import com.pelnolin.musiclake.utils.LogUtils;
import com.pelnolin.musiclake.utils.Analytics;
import com.pelnolin.musiclake.utils.MusicAsyncLoader;
import com.facebook.ads.NativeAd;
import com.ads.AdManager;
import com.ralrelio.AppnextAds;
import com.ralrelio.MopubAds;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base fragment for a single search engine page; subclasses provide the loader that runs the search.
 */

public abstract class BaseSearchFragment extends com.pelnolin.musiclake.ui.base.BaseFragment
        implements LoaderManager.LoaderCallbacks {

    /**
     * Bound in onCreateView; kept hidden until the first result arrives and whenever a search
     * shows the empty view.
     */
    RecyclerView recyclerView;
    View loadingView;
    View emptyView;

    /**
     * Holds the song rows. Its data list is musicList itself, so appending to musicList and
     * calling setNewData shows every page received so far.
     */
    private com.pelnolin.musiclake.ui.music.local.adapter.SongAdapter musicAdapter;
    /**
     * Wraps musicAdapter and is the adapter the RecyclerView shows, so the ad items it holds sit
     * between song rows.
     */
    private AdWrapperAdapter wrapperAdapter;

    /**
     * Current search text. When it is empty or null, onSearchLoaded drops any result.
     */
    protected String query;
    /**
     * Page type, read from the arguments or from saved state. It is also the loader id in the
     * activity's loader manager, so each type owns one loader there.
     */
    private int currentType;
    protected SearchActivity activity;

    /**
     * Supplies the loader that onCreateLoader returns; that loader's results reach onSearchLoaded.
     */
    abstract MusicAsyncLoader createSearchLoader();

    /**
     * When this is false, load-more is switched off after every result, so no further pages are
     * requested until the next submitSearch.
     */
    abstract boolean isShowPullRefresh();


    /**
     * True from submitSearch until the first result of that search. While it is true, the next
     * non-empty result replaces the list instead of adding to it.
     */
    protected volatile boolean isSearching = false;

    /**
     * Every result page of the current search, in arrival order.
     */
    private List<Music> musicList = new ArrayList<>();

    /**
     * Last object handed to onLoadFinished, compared by reference so that a repeated delivery is
     * skipped.
     */
    private Object deliveredData;


    /**
     * Maps types 1 to 8 to a page subclass and stores the type under "type" in the arguments.
     * Types 1 and 6 both give YoutubeSearchFragment, 3 and 7 give QQSearchFragment, and 2 and 8
     * give SearchResultFragment. Any other number returns null. No query is put in the arguments,
     * so on a fresh page onViewCreated reads null for it.
     */
    public static BaseSearchFragment createForType(int type) {
        switch (type) {
            case 1:
                YoutubeSearchFragment allSearchFragment = new YoutubeSearchFragment();
                Bundle args = new Bundle();
                args.putInt("type", type);
                allSearchFragment.setArguments(args);
                return allSearchFragment;

            case 2:
                SearchResultFragment linearFragment = new SearchResultFragment();
                args = new Bundle();
                args.putInt("type", type);
                linearFragment.setArguments(args);
                return linearFragment;

            case 3:
                QQSearchFragment defaultEngineFragment = new QQSearchFragment();
                args = new Bundle();
                args.putInt("type", type);
                defaultEngineFragment.setArguments(args);
                return defaultEngineFragment;
            case 4:
                MiguSearchFragment meEngineFragment = new MiguSearchFragment();
                args = new Bundle();
                args.putInt("type", type);
                meEngineFragment.setArguments(args);
                return meEngineFragment;
            case 5:
                XiamiSearchFragment mp3MeEngineFragment = new XiamiSearchFragment();
                args = new Bundle();
                args.putInt("type", type);
                mp3MeEngineFragment.setArguments(args);
                return mp3MeEngineFragment;
            case 6:
                YoutubeSearchFragment musicVnEraFragment = new YoutubeSearchFragment();
                args = new Bundle();
                args.putInt("type", type);
                musicVnEraFragment.setArguments(args);
                return musicVnEraFragment;
            case 7:
                QQSearchFragment musicSlimpFragment = new QQSearchFragment();
                args = new Bundle();
                args.putInt("type", type);
                musicSlimpFragment.setArguments(args);
                return musicSlimpFragment;
            case 8:
                SearchResultFragment musicHgEraFragment = new SearchResultFragment();
                args = new Bundle();
                args.putInt("type", type);
                musicHgEraFragment.setArguments(args);
                return musicHgEraFragment;
            default:
                return null;
        }
    }

    @Override
    protected void refreshSearch() {
        // A refresh starts a search only when the activity's query is non-empty and differs from
        // this page's query.
        syncQueryFromActivity();
    }

    /**
     * Shows the loaded results, inserting an ad item when more than four results arrived.
     */
    public void onSearchLoaded(Loader<List<Music>> loader, List<Music> results) {
        // A page with no query ignores results, including any that arrive before a search was
        // submitted.
        if (TextUtils.isEmpty(query))
            return;

        // Views are changed below, so a fragment that is not added drops the result.
        if (!isAdded())
            return;

        recyclerView.setVisibility(View.VISIBLE);

        LogUtils.d("SearchEFragment", "onLoadFinished isShowPullRefresh:: " + isShowPullRefresh()
                + " isStartSearch " + isSearching + " mCurrentType: " + currentType + " query " + query);

        if (results != null && results.size() > 0) {
            // First page of a new search: the old rows and ad items are cleared before the new
            // page is appended.
            if (isSearching) {
                isSearching = false;
                wrapperAdapter.clearAdItems();
                musicList.clear();
            }

            // The ad goes two rows after the wrapper's count taken before the new page is added.
            // For example, after a reset the count is 0, so the ad lands at position 2, after the
            // new page's first two songs.
            int position = wrapperAdapter.getItemCount();
            NativeAd ad = AdManager.getNativeAd();
            // Only pages of five or more results get an ad. The ad manager's native ad comes
            // first, then MopubAds's big view, then AppnextAds's view; if none is available, no ad
            // is added.
            if (ad != null && results.size() > 4) {
                position += 2;
                wrapperAdapter.addAdItem(position, new AdWrapperAdapter.AdItem(AdManager.renderNativeAd(getActivity(), ad), position));
            } else if (results.size() > 4) {
                View view = MopubAds.getBigNativeAdView();
                if (view == null)
                    view = AppnextAds.getNativeAdView();

                if (view != null) {
                    position += 2;
                    wrapperAdapter.addAdItem(position, new AdWrapperAdapter.AdItem(view, position));
                }
            }

            // Appending to musicList and then passing that same list to setNewData keeps the
            // earlier pages during load-more.
            musicList.addAll(results);
            musicAdapter.setNewData(musicList);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (isSearching) {
            isSearching = false;
            showEmpty();
        }

        // Ends the adapter's load-more state for every result, empty or not. Pages without pull
        // refresh then turn load-more off entirely.
        musicAdapter.loadMoreComplete();
        if (!isShowPullRefresh()) {
            musicAdapter.setEnableLoadMore(false);
            musicAdapter.loadMoreEnd();
        }

        loadingView.setVisibility(View.GONE);
    }

    /**
     * Starts a new search for the given query on this engine's loader.
     */
    public void submitSearch(String query) {
        // Any Throwable is caught and printed, so a failure part way through leaves query and
        // isSearching as they were at that point.
        try {
            if (!isAdded())
                return;
            // Starts loading a fallback ad when no native ad is ready, so that onSearchLoaded may
            // find one.
            if (!AdManager.isNativeAdLoaded())
                MopubAds.loadBigNativeAd();
            // The hook runs before query changes, so it still sees the previous query.
            onSearchStart();
            this.query = query;
            // Set before the loader runs, so that the loader's first result replaces the list.
            isSearching = true;
            LogUtils.d("SearchEFragment", "submitSearch query " + query + " mCurrentType " + currentType);
            // If onViewCreated has not yet registered a loader for this type, nothing runs, but
            // the query is still stored.
            if (activity.getSupportLoaderManager().getLoader(currentType) != null)
                activity.getSupportLoaderManager().getLoader(currentType).forceLoad();
            // Re-enabled because onSearchLoaded switches load-more off on pages without pull
            // refresh.
            if (musicAdapter != null)
                musicAdapter.setEnableLoadMore(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Searches again when the activity's query differs from the current one.
     */
    @Override
    public void syncQueryFromActivity() {
        // Example: an activity query of "abc" with a page query of null starts a search. An empty
        // activity query, or one equal to the page's query, does nothing.
        if (!TextUtils.isEmpty(activity.getCurrentQuery()) &&
                !activity.getCurrentQuery().equals(query)) {
            query = activity.getCurrentQuery();
            submitSearch(query);
        }
    }


    /**
     * Hook called right before a new search is started.
     */
    protected void onSearchStart() {

    }


    /**
     * Hides the loading indicator and the empty view.
     */
    protected void hideLoading() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }


    /**
     * Shows the loading indicator and hides the list and the empty view.
     */
    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }


    /**
     * Shows the empty view in place of the list and the loading indicator.
     */
    protected void showEmpty() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (SearchActivity) getActivity();
    }

    @Override
    public Loader<List<Music>> onCreateLoader(int id, Bundle args) {
        // The id is not checked, so this fragment always gets its subclass's loader.
        return createSearchLoader();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view. The three views looked up here are used by every later
        // step.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_engine_fragment, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        loadingView = view.findViewById(R.id.loading_progress_bar);
        emptyView = view.findViewById(R.id.empty_state_view);
        return view;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // A result delivered again, as a loader's cache is when the screen starts again, is taken once.
        if (data != null && data == deliveredData)
            return;
        deliveredData = data;
        // The casts assume the loader delivers a List<Music>.
        onSearchLoaded((Loader<List<Music>>) loader, (List<Music>) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Only the adapter's data is swapped for an empty list; musicList keeps its items.
        musicAdapter.setNewData(Collections.<Music>emptyList());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onViewCreated restores them in preference to the arguments.
        outState.putString("query", query);
        outState.putInt("type", currentType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on musicList, so the fragment and the adapter share one list.
        musicAdapter = new com.pelnolin.musiclake.ui.music.local.adapter.SongAdapter(musicList);
        musicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.i("SearchEFragment", "onLoadMoreRequested >>>> ");
                // Load-more re-runs the same loader. Its result arrives with isSearching false, so
                // it is appended to the list.
                if (activity != null && activity.getSupportLoaderManager().getLoader(currentType) != null) {
                    activity.getSupportLoaderManager().getLoader(currentType).forceLoad();
                    if (!AdManager.isNativeAdLoaded())
                        MopubAds.loadBigNativeAd();
                }
            }
        }, recyclerView);

        // Must wrap musicAdapter before the RecyclerView receives its adapter below.
        wrapperAdapter = new AdWrapperAdapter(musicAdapter);

        musicAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Shows the empty view whenever a full data change leaves musicAdapter with no
                // songs.
                emptyView.setVisibility(musicAdapter.getItemCount() < 1 ? View.VISIBLE : View.GONE);
            }
        });

        recyclerView.setAdapter(wrapperAdapter);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    activity.hideSoftKeyboard();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Returning false lets the RecyclerView still handle the touch for scrolling.
                return false;
            }
        });

        // Saved state wins over the arguments, so a recreated page keeps its last query and type.
        if (savedInstanceState != null) {
            query = savedInstanceState.getString("query");
            currentType = savedInstanceState.getInt("type");
        } else {
            currentType = getArguments().getInt("type");
            query = getArguments().getString("query");
        }

        if (!TextUtils.isEmpty(query)) {
            showLoading();
        }

        LogUtils.d("SearchEFragment", "onViewCreated mCurrentType " + currentType);

        // Any loader left under this id by an earlier view is destroyed, so initLoader builds a
        // fresh one from createSearchLoader with this fragment as its callback.
        if (activity.getSupportLoaderManager().getLoader(currentType) != null)
            activity.getSupportLoaderManager().destroyLoader(currentType);

        activity.getSupportLoaderManager().initLoader(currentType, null, this);

        // The list stays hidden until onSearchLoaded shows it. The adapter's own empty view is off
        // because emptyView is used instead.
        recyclerView.setVisibility(View.GONE);
        musicAdapter.isUseEmpty(false);

        wrapperAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or past musicAdapter's count are ignored.
                if (musicAdapter.getItemCount() <= position)
                    return;
                try {
                    Music music = musicAdapter.getItem(position);
                    if (music == null)
                        return;

                    // Only these three music types log an event; other types go straight to the
                    // menu.
                    if ("qq".equals(music.getType())) {
                        Analytics.logEvent("qq");
                    } else if ("ytube".equals(music.getType())) {
                        Analytics.logEvent("ytube");
                    } else if ("scound".equals(music.getType())) {
                        Analytics.logEvent("scound");
                    }

                    // Opens the menu dialog for the tapped song, passing "playlist_search" as the
                    // second argument. Any Throwable from here is printed.
                    com.pelnolin.musiclake.ui.music.dialog.MusicMenuDialog.Companion.newInstance(music, "playlist_search").show(activity);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
