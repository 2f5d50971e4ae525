/*
 * Supplies the search tabs for a ViewPager whose id is R.id.pager, one BaseSearchFragment per tab.
 * The constructor chooses a page order from AppFlags and fills the fragment list once. getCount,
 * getItem and getPageTitle then read that list by position, and submitQueryToFragment sends a
 * query to one page. Pages that the FragmentManager has already restored are reused rather than
 * built again, so the list holds the instances that are actually attached.
 */
package com.pelnolin.musiclake.ui.music.search;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelnolin.musiclake.utils.AppFlags;
import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

import java.util.ArrayList;

class SearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled only in the constructor. Its order is the tab order and its size is the page count.
     */
    private ArrayList<BaseSearchFragment> fragments = new ArrayList<>();

    /**
     * Titles are chosen by position, not by type, so the first tab is "Engine 1" whatever type it
     * holds. The eight titles cover the largest layout, which has seven pages.
     */
    private String[] engineNames = new String[]{
            "Engine 1",
            "Engine 2",
            "Engine 3",
            "Engine 4",
            "Engine 5",
            "Engine 6",
            "Engine 7",
            "Engine 8"
    };

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
        // The first flag that is true picks the layout, checked in this order. The page types are:
        // flavorSevenEngines 7,5,4,8,3,2,6; flavorFiveEngines 4,5,8,3,6; flavorSevenEnginesAlt
        // 1,7,3,8,5,6,4; showAllEngines false 3,2,1; otherwise 1,7,3,8,5,6.
        if (AppFlags.flavorSevenEngines) {
            // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus ":"
            // plus the position. After the activity is recreated, the page restored under that tag
            // is reused, so submitQueryToFragment reaches the attached instance and not a new one
            // that was never added.
            BaseSearchFragment search1 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":0");
            if (search1 != null) {
                fragments.add(search1);
            } else {
                // A page is created only when none was restored for this position; the same
                // lookup-or-create step repeats for every slot below.
                fragments.add(BaseSearchFragment.createForType(7));
            }

            BaseSearchFragment search2 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":1");
            if (search2 != null) {
                fragments.add(search2);
            } else {
                fragments.add(BaseSearchFragment.createForType(5));
            }

            BaseSearchFragment search3 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":2");
            if (search3 != null) {
                fragments.add(search3);
            } else {
                fragments.add(BaseSearchFragment.createForType(4));
            }

            BaseSearchFragment search4 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":3");
            if (search4 != null) {
                fragments.add(search4);
            } else {
                fragments.add(BaseSearchFragment.createForType(8));
            }

            BaseSearchFragment search5 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":4");
            if (search5 != null) {
                fragments.add(search5);
            } else {
                fragments.add(BaseSearchFragment.createForType(3));
            }

            BaseSearchFragment search6 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":5");
            if (search6 != null) {
                fragments.add(search6);
            } else {
                fragments.add(BaseSearchFragment.createForType(2));
            }

            BaseSearchFragment search7 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":6");
            if (search7 != null) {
                fragments.add(search7);
            } else {
                fragments.add(BaseSearchFragment.createForType(6));
            }

        } else if (AppFlags.flavorFiveEngines) {
            // Five pages, each looked up by its position tag before a new one is created.
            BaseSearchFragment search1 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":0");
            if (search1 != null) {
                fragments.add(search1);
            } else {
                fragments.add(BaseSearchFragment.createForType(4));
            }

            BaseSearchFragment search2 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":1");
            if (search2 != null) {
                fragments.add(search2);
            } else {
                fragments.add(BaseSearchFragment.createForType(5));
            }

            BaseSearchFragment search3 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":2");
            if (search3 != null) {
                fragments.add(search3);
            } else {
                fragments.add(BaseSearchFragment.createForType(8));
            }

            BaseSearchFragment search4 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":3");
            if (search4 != null) {
                fragments.add(search4);
            } else {
                fragments.add(BaseSearchFragment.createForType(3));
            }

            BaseSearchFragment search5 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":4");
            if (search5 != null) {
                fragments.add(search5);
            } else {
                fragments.add(BaseSearchFragment.createForType(6));
            }
        } else if (AppFlags.flavorSevenEnginesAlt) {
            // Seven pages, in the same order as the final layout with type 4 added at the end.
            BaseSearchFragment search1 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":0");
            if (search1 != null) {
                fragments.add(search1);
            } else {
                fragments.add(BaseSearchFragment.createForType(1));
            }

            BaseSearchFragment search2 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":1");
            if (search2 != null) {
                fragments.add(search2);
            } else {
                fragments.add(BaseSearchFragment.createForType(7));
            }

            BaseSearchFragment search3 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":2");
            if (search3 != null) {
                fragments.add(search3);
            } else {
                fragments.add(BaseSearchFragment.createForType(3));
            }

            BaseSearchFragment search4 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":3");
            if (search4 != null) {
                fragments.add(search4);
            } else {
                fragments.add(BaseSearchFragment.createForType(8));
            }

            BaseSearchFragment search5 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":4");
            if (search5 != null) {
                fragments.add(search5);
            } else {
                fragments.add(BaseSearchFragment.createForType(5));
            }

            BaseSearchFragment search6 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":5");
            if (search6 != null) {
                fragments.add(search6);
            } else {
                fragments.add(BaseSearchFragment.createForType(6));
            }

            BaseSearchFragment search7 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":6");
            if (search7 != null) {
                fragments.add(search7);
            } else {
                fragments.add(BaseSearchFragment.createForType(4));
            }


        } else if (!AppFlags.showAllEngines) {
            // Reached only when showAllEngines is false and no earlier flag is set; this layout
            // has three pages.
            BaseSearchFragment search1 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":0");
            if (search1 != null) {
                fragments.add(search1);
            } else {
                fragments.add(BaseSearchFragment.createForType(3));
            }

            BaseSearchFragment search2 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":1");
            if (search2 != null) {
                fragments.add(search2);
            } else {
                fragments.add(BaseSearchFragment.createForType(2));
            }

            BaseSearchFragment search3 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":2");
            if (search3 != null) {
                fragments.add(search3);
            } else {
                fragments.add(BaseSearchFragment.createForType(1));
            }

        } else {

            // Reached when no earlier flag is set and showAllEngines is true; this layout has six
            // pages.
            BaseSearchFragment search1 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":0");
            if (search1 != null) {
                fragments.add(search1);
            } else {
                fragments.add(BaseSearchFragment.createForType(1));
            }

            BaseSearchFragment search2 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":1");
            if (search2 != null) {
                fragments.add(search2);
            } else {
                fragments.add(BaseSearchFragment.createForType(7));
            }

            BaseSearchFragment search3 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":2");
            if (search3 != null) {
                fragments.add(search3);
            } else {
                fragments.add(BaseSearchFragment.createForType(3));
            }

            BaseSearchFragment search4 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":3");
            if (search4 != null) {
                fragments.add(search4);
            } else {
                fragments.add(BaseSearchFragment.createForType(8));
            }

            BaseSearchFragment search5 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":4");
            if (search5 != null) {
                fragments.add(search5);
            } else {
                fragments.add(BaseSearchFragment.createForType(5));
            }

            BaseSearchFragment search6 = (BaseSearchFragment) fm.findFragmentByTag(
                    "android:switcher:" + R.id.pager + ":5");
            if (search6 != null) {
                fragments.add(search6);
            } else {
                fragments.add(BaseSearchFragment.createForType(6));
            }
        }
    }

    /**
     * pageIndex must be below getCount, or the list lookup throws IndexOutOfBoundsException. A
     * page not yet added is skipped; the query then reaches it only if its own
     * syncQueryFromActivity later finds that the activity's query has changed.
     */
    public void submitQueryToFragment(String query, int pageIndex) {
        BaseSearchFragment fragment = fragments.get(pageIndex);
        if (fragment.isAdded()) {
            fragment.submitSearch(query);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment with the position's tag exists,
        // and it returns the instance built in the constructor.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Works for any position below eight; every layout has at most seven pages.
        return engineNames[position];
    }
}
