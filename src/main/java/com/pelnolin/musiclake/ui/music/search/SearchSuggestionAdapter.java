package com.pelnolin.musiclake.ui.music.search;

import com.pelnolin.musiclake.bean.SearchHistoryBean;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import java.util.List;

/**
 * Binds a search history entry to a suggestion row and registers its delete and search views for
 * clicks.
 */
public final class SearchSuggestionAdapter extends com.O000000o.O000000o.O000000o.O000000o.O00000Oo_2<SearchHistoryBean, com.O000000o.O000000o.O000000o.O000000o.O00000o0_2> {

    public SearchSuggestionAdapter(List<SearchHistoryBean> data) {
        super(R.layout.item_search_suggestion,data);
    }

    @Override
    protected void O000000o(com.O000000o.O000000o.O000000o.O000000o.O00000o0_2 helper, SearchHistoryBean item) {
        helper.O000000o(R.id.item_suggestion_query,(CharSequence) item.getTitle());
        helper.O000000o(R.id.deleteView);
        helper.O000000o(R.id.history_search);
    }

}
