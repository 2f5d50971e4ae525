/*
 * Pager adapter that holds fragments in the order they are added, taking titles by position from
 * an optional fixed array, or "" when none was given. Returning POSITION_NONE from getItemPosition
 * makes each notifyDataSetChanged treat every page as changed, so the pager rebuilds them.
 */
package com.pelnolin.musiclake.ui.main;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private String[] fixedTitles;


    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        fixedTitles = titles;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the pager, so add pages before setAdapter or call notifyDataSetChanged
     * afterwards. getPageTitle takes titles only from the fixed array.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // If the fixed array is shorter than the page count, this index throws for the later
        // pages.
        if (fixedTitles != null) {
            return fixedTitles[i];
        } else {
            return "";
        }
    }
}
