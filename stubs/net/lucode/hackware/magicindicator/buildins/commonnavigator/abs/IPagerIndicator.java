// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here):
// a view drawn over the titles that marks the current page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The pager is at position + positionOffset; titles are the title views in order. */
    void onPageScrolled(int position, float positionOffset, List<View> titles);
}
