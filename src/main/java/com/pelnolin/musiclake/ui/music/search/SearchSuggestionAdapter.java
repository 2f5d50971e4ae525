/*
 * Lists search history entries as suggestion rows, showing each entry's title and reporting taps
 * on its delete view and its search view as child clicks.
 */
package com.pelnolin.musiclake.ui.music.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnolin.musiclake.bean.SearchHistoryBean;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import java.util.List;

public final class SearchSuggestionAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchSuggestionAdapter(List<SearchHistoryBean> data) {
        super(R.layout.item_search_suggestion,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.item_suggestion_query,item.getTitle());
        // Both ids are reported as child clicks, so a child-click listener can tell deleting from
        // searching again by the clicked view's id.
        helper.addOnClickListener(R.id.deleteView);
        helper.addOnClickListener(R.id.history_search);
    }

}
