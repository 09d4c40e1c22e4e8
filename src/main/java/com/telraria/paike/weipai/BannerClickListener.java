/*
 * Opens MyWebView for one banner item when its page is tapped, passing the item's fields as intent
 * extras. BannerPagerAdapter creates one listener per page, and the adapter's fragment supplies
 * the activity context and starts the activity.
 */
package com.telraria.paike.weipai;

import android.content.Intent;
import android.view.View;

import com.telraria.paike.data.Student;

final class  BannerClickListener implements View.OnClickListener {
        final BannerPagerAdapter adapter;

        private final Student item;

        BannerClickListener(BannerPagerAdapter paramBannerPagerAdapter, Student paramStudent) {
                this.adapter = paramBannerPagerAdapter;
                this.item = paramStudent;
        }

        @Override
        public final void onClick(View paramView) {
                Intent intent = new Intent(this.adapter.fragment.getActivity(), MyWebView.class);
                // WeiTuiMain.doMessage fills remark from the server's "url", the name from "title"
                // and the id from "thumb". So the page URL, title and image URL are sent under
                // these keys.
                intent.putExtra("url", this.item.getRemark());
                intent.putExtra("title", this.item.getStudentName());
                intent.putExtra("img_url", this.item.getStudentId());
                intent.putExtra("summary", this.item.getAvatar());
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                this.adapter.fragment.startActivity(intent);
        }
}
