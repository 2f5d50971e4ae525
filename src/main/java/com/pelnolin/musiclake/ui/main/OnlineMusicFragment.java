/*
 * Shows a nested pager of three song-list pages with a MagicIndicator tab strip above it.
 * onViewCreated finds the views, installs OnlinePagerAdapter and then builds the indicator, whose
 * navigator reads the page count and titles from that adapter. ViewPagerHelper forwards pager
 * scrolls to the indicator, and title clicks move the pager.
 */
package com.pelnolin.musiclake.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pelnolin.musiclake.MusicApp;
import com.pelnolin.musiclake.ui.music.online.SongListFragment;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class OnlineMusicFragment extends Fragment {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private CommonNavigator commonNavigator;
    private OnlinePagerAdapter pagerAdapter;


    /**
     * Must run after pagerAdapter and viewPager are assigned, because getCount, getTitleView and
     * the click handlers all read them.
     */
    private void setupIndicator() {
        commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the strip's width instead of sizing each to
        // its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed 10 dp width under the selected title rather
                // than spanning the title. The accelerating start and decelerating end move the
                // line's two ends at different speeds during a swipe, so it stretches and then
                // contracts.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 10.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(0.4f));
                indicator.setColors(ContextCompat.getColor(MusicApp.appContext, R.color.colorAccent));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView title = new ClipPagerTitleView(context);
                // The text is painted in secondary_text. As the page becomes selected, the covered
                // part is clipped over in primary_text.
                title.setText(pagerAdapter.getPageTitle(position).toString());
                title.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
                title.setClipColor(ContextCompat.getColor(context, R.color.primary_text));
                // The value passed is the dip2px result, a pixel count: 14 dp at density 2 gives
                // 28.
                title.setTextSize(UIUtil.dip2px(context, 14.0));

                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return title;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not resolved
        // against the container.
        return inflater.inflate(R.layout.online_music_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        magicIndicator = view.findViewById(R.id.online_tab);
        viewPager = view.findViewById(R.id.view_pager);
        pagerAdapter = new OnlinePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, this keeps all of them alive.
        viewPager.setOffscreenPageLimit(3);
        setupIndicator();



    }

    /**
     * Builds its three SongListFragment pages eagerly in the constructor and pairs them by index
     * with the fixed titles array.
     */
    public class OnlinePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles = {"TOP SONGS", "NEW SONGS", "POP SONGS"};

        public OnlinePagerAdapter(FragmentManager fm) {
            super(fm);
            // The order sets the pages. Position 0 is newInstance(3) titled "TOP SONGS", 1 is
            // newInstance(1) "NEW SONGS", and 2 is newInstance(2) "POP SONGS". titles must stay
            // the same length as fragments, because getPageTitle indexes the array directly.
            fragments.add(SongListFragment.newInstance(3));
            fragments.add(SongListFragment.newInstance(1));
            fragments.add(SongListFragment.newInstance(2));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter asks for an item only when its fragment manager holds no
            // fragment for that position, so these instances are used only the first time each
            // page is built.
            return fragments.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


}
