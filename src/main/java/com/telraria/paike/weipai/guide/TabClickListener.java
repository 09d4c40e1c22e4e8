/*
 * Ties one tab to one page index. A tap sets GuideMain's pager to that index, and the pager's
 * change listener then moves the underline.
 */
package com.telraria.paike.weipai.guide;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    public TabClickListener(GuideMain guide, int index) {
        this.guide = guide;
        tabIndex = index;
    }

    @Override
    public final void onClick(View view) {
        guide.viewPager.setCurrentItem(tabIndex);
    }

    final GuideMain guide;
    private int tabIndex;
}
