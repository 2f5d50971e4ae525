/*
 * Shows a search field that stays expanded, and on submit starts SearchActivity with the text
 * under SearchActivity.EXTRA_QUERY, where that screen's initData puts it back into its own field
 * and submits it there.
 */
package com.pelnolin.musiclake.ui.music.online;

import android.content.Intent;
import android.support.v7.widget.SearchView;

import com.pelnolin.musiclake.ui.base.BaseFragment;
import com.pelnolin.musiclake.ui.music.search.SearchActivity;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

/**
 * The Search tab: a search field whose submitted query opens the search screen with it.
 */
public class SearchFragment extends BaseFragment {

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_tab_fragment;
    }

    @Override
    public void initViews() {
        SearchView searchView = getView().findViewById(R.id.search_view);
        // False keeps the field open as a text box instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query goes to SearchActivity as its only input; this fragment keeps no copy.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra(SearchActivity.EXTRA_QUERY, query));
                // True tells SearchView the submit is handled, so it takes no default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves each keystroke to SearchView's default handling.
                return false;
            }
        });
    }
}
