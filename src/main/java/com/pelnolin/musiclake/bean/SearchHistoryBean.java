package com.pelnolin.musiclake.bean;

/**
 * One past search query, as kept in the app database's search history table.
 */
public class SearchHistoryBean {
    private long id;
    private String title;

    /**
     * Both values are set here and only read after that.
     */
    public SearchHistoryBean(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
