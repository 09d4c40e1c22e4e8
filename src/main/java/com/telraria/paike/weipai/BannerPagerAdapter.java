/*
 * Feeds the banner ViewPager the fragment's prebuilt ImageViews, one page per entry of
 * bannerViews. Each page gets a click listener for the bannerItems entry at the same position.
 * Each page view is its own key object, so adding, removing and identity checks all work on the
 * view itself.
 */
package com.telraria.paike.weipai;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telraria.paike.data.Student;

final class BannerPagerAdapter extends PagerAdapter {
        final WeiTuiMain fragment;

        private BannerPagerAdapter(WeiTuiMain paramWeiTuiMain) {
                this.fragment = paramWeiTuiMain;
        }

        /**
         * The byte argument is not used; it only gives this package-visible constructor a
         * signature that differs from the private one.
         */
        BannerPagerAdapter(WeiTuiMain paramWeiTuiMain, byte marker) {
                this(paramWeiTuiMain);
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
                ImageView page = (ImageView) this.fragment.bannerViews.get(position);
                ((ViewPager) viewGroup).addView(page);
                // bannerViews and bannerItems must have the same length and order. setupBanner
                // builds both in one loop, so position 2 gets both the third image and the third
                // item.
                Student item = (Student) this.fragment.bannerItems.get(position);
                page.setOnClickListener(new BannerClickListener(this, item));
                return page;
        }

        @Override
        public final void destroyItem(View paramView, int paramInt, Object paramObject) {
                ((ViewPager) paramView).removeView((View) paramObject);
        }

        @Override
        public final boolean isViewFromObject(View paramView, Object paramObject) {
                return paramView == paramObject;
        }

        @Override
        public final int getCount() {
                // The page count follows bannerViews, so a reply with no banner entries gives an
                // empty pager.
                return this.fragment.bannerViews.size();
        }
}
