/*
 * Pages a fixed list of views in a ViewPager, and each view serves as its own page key. A page is
 * shown by adding its list entry to the pager and removed by taking that entry out again.
 */
package com.telraria.paike.weipai;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {
        /**
         * Holds the caller's list itself, not a copy; getCount reads its current size.
         */
        private ArrayList views;

        public ViewListPagerAdapter(ArrayList paramArrayList) {
                this.views = paramArrayList;
        }

        @Override
        public final Object instantiateItem(View paramView, int paramInt) {
                ((ViewPager) paramView).addView((View) this.views.get(paramInt));
                return this.views.get(paramInt);
        }

        @Override
        public final void destroyItem(ViewGroup paramViewGroup, int paramInt,
                        Object paramObject) {
                ViewPager localViewPager = (ViewPager) paramViewGroup;
                // Removes the list entry at this position, which is the same view instantiateItem
                // returned for it. A null container is skipped.
                if (localViewPager != null)
                        localViewPager.removeView((View) this.views.get(paramInt));
        }

        @Override
        public final boolean isViewFromObject(View paramView, Object paramObject) {
                // Identity works because instantiateItem returns the view itself as the page
                // object.
                return paramView == paramObject;
        }

        @Override
        public final int getCount() {
                return this.views.size();
        }
}
