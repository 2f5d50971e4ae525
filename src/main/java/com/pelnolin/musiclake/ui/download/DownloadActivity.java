/*
 * Lists the recorded downloads. initViews sets up the RecyclerView, and initData, which
 * BaseActivity calls right after, gives it a DownloadItem adapter over a snapshot of the store's
 * tasks.
 */
package com.pelnolin.musiclake.ui.download;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;
import com.pelnolin.musiclake.ui.base.BaseActivity;
import com.pelnolin.musiclake.ui.base.BaseContract;
import com.pelnolin.musiclake.ui.download.store.DownloadStateStore;
import com.pelnolin.musiclake.ui.download.ui.DownloadItem;

/**
 * The download screen the download notifications open: one row per recorded download.
 */
public class DownloadActivity extends BaseActivity<BaseContract.Presenter> {

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void onPreInit() {
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.download_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // getTasks is read only once here, so status changes made while the screen is open show
        // only after it is recreated.
        recyclerView.setAdapter(new DownloadItem(DownloadStateStore.INSTANCE.getTasks()));
    }

    @Override
    protected void onPostInit() {
    }
}
