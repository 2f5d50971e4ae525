/*
 * Runs the search screen. A submit from the field, a tapped history row or the starting intent
 * goes through submitQuery, which stores the text in currentQuery, records it in the
 * search_history table and hands it to the pager's current page. Other pages get the query either
 * through fragment lifecycle callbacks when they are created or by pulling it through
 * syncQueryFromActivity and getCurrentQuery when selected. While the field is empty, the stored
 * history is shown from the database, newest first, and rows can be searched again or deleted.
 */
package com.pelnolin.musiclake.ui.music.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelnolin.musiclake.bean.SearchHistoryBean;
import com.pelnolin.musiclake.ui.base.BaseActivity;
import com.pelnolin.musiclake.utils.Analytics;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.MembersInjectors;

/**
 * The search screen: a search field, the engine pages in a tabbed pager, and the search history
 * (kept in the app database) listed while the query is empty.
 */
public class SearchActivity extends BaseActivity<SearchEngineImpl> {

    /**
     * The key SearchFragment uses for its submitted text; initData reads it.
     */
    public static final String EXTRA_QUERY = "query";

    private SearchView searchView;
    private ViewPager viewPager;
    private RecyclerView historyList;
    private SearchPagerAdapter pagerAdapter;
    private SearchSuggestionAdapter suggestionAdapter;
    private final List<SearchHistoryBean> historyItems = new ArrayList<>();
    /**
     * Null until the first submit; the lifecycle callback and getCurrentQuery read it.
     */
    private String currentQuery;

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    protected void onPreInit() {
        // The injector chain is built by hand: a PresenterFactory with a no-op members injector,
        // so the SearchEngineImpl presenter gets no members of its own injected.
        SearchActivityMembersInjector.create(PresenterFactory.create(MembersInjectors.<SearchEngineImpl>noOp())).injectMembers(this);
    }

    @Override
    protected void initViews() {
        searchView = findViewById(R.id.search_view);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_hint));
        viewPager = findViewById(R.id.pager);
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // Scrollable, so a long row of engine tabs scrolls instead of squeezing;
        // setupWithViewPager takes the tabs from the pager's adapter.
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setupWithViewPager(viewPager);

        // A page created after a search starts with its query, in the arguments that its first
        // view reads before its loader starts; a page shown later picks the query up itself.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                // Skips restored fragments and the time before any submit; each BaseSearchFragment
                // page must already have an arguments bundle, or putString throws.
                if (f instanceof BaseSearchFragment && savedInstanceState == null && !TextUtils.isEmpty(currentQuery)) {
                    f.getArguments().putString("query", currentQuery);
                    ((BaseSearchFragment) f).isSearching = true;
                }
            }

            // False registers the callbacks for fragments held directly by this manager only, not
            // their child fragments.
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                // Only the first view takes it: a view made again loads nothing until its page
                // is shown and searches anew.
                if (f instanceof BaseSearchFragment) f.getArguments().remove("query");
            }
        }, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The fragment comes from the adapter's getItem for the selected position.
                BaseSearchFragment fragment = (BaseSearchFragment) pagerAdapter.getItem(position);
                // A fragment not yet attached is skipped; the creation callback hands it the query
                // instead.
                if (fragment.isAdded()) fragment.syncQueryFromActivity();
            }
        });

        historyList = findViewById(R.id.history_list);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        suggestionAdapter = new SearchSuggestionAdapter(historyItems);
        // Positions index historyItems, the same list the adapter shows.
        suggestionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.history_search) {
                // Submitting with true goes through onQueryTextSubmit, so a tapped row is searched
                // and stored again, which moves it to the top.
                searchView.setQuery(historyItems.get(position).getTitle(), true);
            } else if (view.getId() == R.id.deleteView) {
                // Rows are deleted by id, then the whole list is read again.
                historyDatabase().delete("search_history", "id = ?",
                        new String[]{String.valueOf(historyItems.get(position).getId())});
                showHistory();
            }
        });
        historyList.setAdapter(suggestionAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                submitQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any non-empty text hides the history; clearing the field shows it again.
                if (TextUtils.isEmpty(newText)) showHistory();
                else historyList.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        String query = getIntent().getStringExtra(EXTRA_QUERY);
        // A missing or empty extra only shows the history; otherwise setQuery submits through the
        // listener set in initViews, which must already be in place.
        if (TextUtils.isEmpty(query)) showHistory();
        else searchView.setQuery(query, true);
    }

    @Override
    protected void onPostInit() {
    }

    public String getCurrentQuery() {
        return currentQuery;
    }

    public void hideSoftKeyboard() {
        // Uses the field's window token, so it closes the keyboard opened for that field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        // Dropping focus keeps the field from taking the keyboard back.
        searchView.clearFocus();
    }

    private void submitQuery(String query) {
        // Set first, so pages created from here on already find the new query.
        currentQuery = query;
        historyList.setVisibility(View.GONE);
        ContentValues values = new ContentValues();
        values.put("title", query);
        values.put("time", System.currentTimeMillis());
        // title is UNIQUE, so with REPLACE a repeat search of "abc" deletes the old "abc" row and
        // inserts a new one with a new id and the current time, putting it first in the list.
        historyDatabase().insertWithOnConflict("search_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        hideSoftKeyboard();
        // Only the current page gets the query now; the others take it when created or selected.
        pagerAdapter.submitQueryToFragment(query, viewPager.getCurrentItem());
        // Logged on every submit, repeats included.
        Analytics.logSearch(query);
    }

    /** Lists the stored queries, newest first. */
    private void showHistory() {
        // Refilled in place because the adapter and the click handler both index this list.
        historyItems.clear();
        // try-with-resources closes the cursor even if reading throws; columns 0 and 1 are id and
        // title, ordered newest time first.
        try (Cursor cursor = historyDatabase().query("search_history", new String[]{"id", "title"},
                null, null, null, null, "time DESC")) {
            while (cursor.moveToNext())
                historyItems.add(new SearchHistoryBean(cursor.getLong(0), cursor.getString(1)));
        }
        suggestionAdapter.setNewData(historyItems);
        // An empty table hides the list instead of showing an empty box.
        historyList.setVisibility(historyItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static SQLiteDatabase historyDatabase() {
        SQLiteDatabase db = LitePal.getDatabase();
        // Run on every call, so the table exists before any read, insert or delete, whichever
        // comes first.
        db.execSQL("CREATE TABLE IF NOT EXISTS search_history (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE, time INTEGER)");
        return db;
    }
}
