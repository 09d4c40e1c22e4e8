/*
 * Moves GuideMain's underline and recolours its tabs when a page is selected. For the new index it
 * builds a TranslateAnimation from the previous page's x offset, read from guide.currentIndex, to
 * the new page's offset. It sets the old tab's text black and the new tab's red, then stores the
 * new index. Offsets come from lineWidth and tabOffset as computed in GuideMain. fillAfter keeps
 * the line where the animation ends, because its layout position is never changed.
 */
package com.telraria.paike.weipai.guide;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    TabPageChangeListener(GuideMain guide) {
        this.guide = guide;
    }

    // called with the index of the newly selected page
    @Override
    public final void onPageSelected(int i) {
        TranslateAnimation translateanimation = null;
        switch (i) {
        case 0:
            // With GuideMain's example of a 720px screen and a 200px line (tabOffset 20), going
            // from page 1 back to page 0 slides the line from 200 + 3 * 20 = 260 to 0.
            if (guide.currentIndex == 1) {
                translateanimation = new TranslateAnimation(
                        guide.lineWidth + guide.tabOffset * 3, 0.0F, 0.0F,
                        0.0F);
                guide.tabView1.setTextColor(Color.parseColor("#000000"));
            } else if (guide.currentIndex == 2) {
                translateanimation = new TranslateAnimation(
                        guide.lineWidth * 2 + guide.tabOffset * 5, 0.0F, 0.0F,
                        0.0F);
                guide.tabView2.setTextColor(Color.parseColor("#000000"));
            }
            guide.tabView0.setTextColor(Color.parseColor("#E71D19"));
            break;

        case 1:
            if (guide.currentIndex == 0) {
                // From page 0 the start is tabOffset, 20 in that example, and the end is lineWidth
                // + 2 * tabOffset, 240.
                translateanimation = new TranslateAnimation(guide.tabOffset,
                        guide.lineWidth + guide.tabOffset * 2, 0.0F, 0.0F);
                guide.tabView0.setTextColor(Color.parseColor("#000000"));
            } else if (guide.currentIndex == 2) {
                // Going from page 2 to page 1 starts at 2 * 200 + 5 * 20 = 500 and ends at 240.
                translateanimation = new TranslateAnimation(
                        guide.lineWidth * 2 + guide.tabOffset * 5,
                        guide.lineWidth + guide.tabOffset * 2, 0.0F, 0.0F);
                guide.tabView2.setTextColor(Color.parseColor("#000000"));
            }
            guide.tabView1.setTextColor(Color.parseColor("#E71D19"));
            break;

        case 2:
            if (guide.currentIndex == 1) {
                // Going from page 1 to page 2 moves from 260 to 2 * 200 + 4 * 20 = 480.
                translateanimation = new TranslateAnimation(
                        guide.lineWidth + guide.tabOffset * 3,
                        guide.lineWidth * 2 + guide.tabOffset * 4, 0.0F, 0.0F);
                guide.tabView1.setTextColor(Color.parseColor("#000000"));
            } else if (guide.currentIndex == 0) {
                translateanimation = new TranslateAnimation(guide.tabOffset,
                        guide.lineWidth * 2 + guide.tabOffset * 4, 0.0F, 0.0F);
                guide.tabView0.setTextColor(Color.parseColor("#000000"));
            }
            guide.tabView2.setTextColor(Color.parseColor("#E71D19"));
            break;

        case 3:
            if (guide.currentIndex == 1) {
                translateanimation = new TranslateAnimation(
                        guide.lineWidth + guide.tabOffset * 3,
                        guide.lineWidth * 3 + guide.tabOffset * 6, 0.0F, 0.0F);
                guide.tabView1.setTextColor(Color.parseColor("#E71D19"));
            } else if (guide.currentIndex == 2) {
                translateanimation = new TranslateAnimation(
                        guide.lineWidth * 2 + guide.tabOffset * 5,
                        guide.lineWidth * 3 + guide.tabOffset * 6, 0.0F, 0.0F);
                guide.tabView2.setTextColor(Color.parseColor("#E71D19"));
            } else if (guide.currentIndex == 0) {
                translateanimation = new TranslateAnimation(guide.tabOffset,
                        guide.lineWidth * 3 + guide.tabOffset * 6, 0.0F, 0.0F);
                guide.tabView0.setTextColor(Color.parseColor("#E71D19"));
            } else if (guide.currentIndex == 4) {
                translateanimation = new TranslateAnimation(
                        guide.lineWidth * 4 + guide.tabOffset * 9,
                        guide.lineWidth * 3 + guide.tabOffset * 6, 0.0F, 0.0F);
                guide.tabView4.setTextColor(Color.parseColor("#E71D19"));
            }
            guide.tabView3.setTextColor(Color.parseColor("#0393f2"));
            break;
        default:
            break;
        }
        // Stored before the animation starts, and the next selection reads it as its start page.
        guide.currentIndex = i;
        translateanimation.setFillAfter(true);
        translateanimation.setDuration(280L);
        guide.bottomLine.startAnimation(translateanimation);
    }

    final GuideMain guide;
}
