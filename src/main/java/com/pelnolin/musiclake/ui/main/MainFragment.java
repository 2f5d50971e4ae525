/*
 * Builds the home-screen fragment: a toolbar installed as the host's action bar, and a three-page
 * ViewPager for discover, search and the user's music, linked to a TabLayout. The tabs are linked
 * to the pager before the adapter exists. The TabLayout then builds its tabs when the adapter is
 * set, which is why icons can be applied right after setupViewPager.
 */
package com.pelnolin.musiclake.ui.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.ui.base.BaseFragment;
import com.pelnolin.musiclake.utils.Analytics;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

public class MainFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    public MainFragment() {
        // Required empty public constructor
    }


    /**
     * 初始化页面
     */
    private void setupViewPager(ViewPager vp) {
        // Passing null titles makes TabPagerAdapter return "" for every page, so the tabs show no
        // text and only the icons set in initViews label them. The order of the addFragment calls
        // fixes tab indices 0 to 2.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), null);
        adapter.addFragment(new OnlineMusicFragment(), getContext().getString(R.string.discover));
        adapter.addFragment(com.pelnolin.musiclake.ui.music.online.SearchFragment.newInstance(), getContext().getString(R.string.search));
        adapter.addFragment(com.pelnolin.musiclake.ui.music.local.mine.MyMusicFragment.newInstance(), getContext().getString(R.string.my));
        vp.setAdapter(adapter);
    }

    /**
     * 实例化对象
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onPreInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_main;
    }

    @Override
    public void initViews() {
        // Skipped while detached, because the cast and setSupportActionBar need a host activity,
        // and that host must be an AppCompatActivity.
        if (getActivity() != null) {
            mToolbar.setTitle(R.string.app_name);
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            appCompatActivity.setSupportActionBar(mToolbar);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        //初始化导航
        setupViewPager(mViewPager);
        // getTabAt indices 0 to 2 rely on setupViewPager having added three pages. With fewer
        // pages, getTabAt returns null here and the call throws.
        mTabLayout.getTabAt(0).setIcon(ContextCompat.getDrawable(MusicApp.getInstance(), R.drawable.ic_music_note_white_24dp));
        mTabLayout.getTabAt(1).setIcon(ContextCompat.getDrawable(MusicApp.getInstance(), R.drawable.ic_search_white_24dp));
        mTabLayout.getTabAt(2).setIcon(ContextCompat.getDrawable(MusicApp.getInstance(), R.drawable.ic_person_white_24dp));
        // With three pages, a limit of 3 keeps every page alive instead of rebuilding pages that
        // are two swipes away.
        mViewPager.setOffscreenPageLimit(3);
        Analytics.logSendHome();
    }

    @Override
    protected void onPostInit() {

    }
}
