/*
 * Feeds the withdrawable-order ListView from WithdrawOrderList.cachedList, reusing rows through
 * WithdrawOrderViewHolder. Each bind starts a thumbnail load through ImageFunc. A late result
 * comes back through OrderImageCallback and OrderImageRunnable and is dropped if the row was
 * recycled in the meantime. Each bind also gives the row's withdraw button a fresh
 * OrderWithdrawClickListener.
 */
package com.telraria.paike.weipai.wealth;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.ImageFunc;

final class WithdrawOrderListAdapter extends BaseAdapter {
    final WithdrawOrderList activity;
    private LayoutInflater inflater;

    public WithdrawOrderListAdapter(WithdrawOrderList activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list counts as empty, so getView runs only while cachedList holds rows.
        return this.activity.cachedList == null ? 0 : this.activity.cachedList.size();
    }

    /**
     * Rows are read straight from the activity's list, so getItem returns null and every id is 0.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawOrderViewHolder holder;
        // The five views are looked up once per inflated row and kept in its tag; recycled rows
        // get them back from getTag.
        if (convertView == null) {
            holder = new WithdrawOrderViewHolder(this.activity);
            convertView = this.inflater.inflate(R.layout.withdraworder_item, null);
            holder.orderIdView = ((TextView) convertView.findViewById(R.id.orderid));
            holder.imageView = ((ImageView) convertView.findViewById(R.id.news_item_image));
            holder.contentView = ((TextView) convertView.findViewById(R.id.content));
            holder.fcView = ((TextView) convertView.findViewById(R.id.fc));
            holder.withdrawView = ((TextView) convertView.findViewById(R.id.withdrawTV));
            convertView.setTag(holder);
        } else {
            holder = (WithdrawOrderViewHolder) convertView.getTag();
        }

        // 异步加载图片. The row's empty image comes first and the view is tagged with the thumb, so
        // a late load meant for a recycled row is dropped.
        String thumb = activity.cachedList.get(position).getCourseId();
        holder.imageView.setImageDrawable(null);
        holder.imageView.setTag(thumb);
        // A non-null return is shown at once; a null return leaves the cleared image until the
        // callback delivers a bitmap whose key still matches the tag.
        Bitmap bitmap = ImageFunc.getBitmap(thumb, new OrderImageCallback(this, holder, thumb), 0, 0, false);
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
        }

        holder.orderIdView.setText(this.activity.cachedList.get(position).getWeekday());
        holder.contentView.setText(this.activity.cachedList.get(position).getCourseName());
        holder.fcView.setText("￥" + this.activity.cachedList.get(position).getPeriod());
        // Only screens narrower than 500 pixels cap the content at three fifths of the width, on
        // one ellipsized line: at 480 pixels, 3 * 480 / 5 = 288. Multiplying first keeps the
        // integer division from losing the fraction early.
        if (this.activity.getResources().getDisplayMetrics().widthPixels < 500) {
            ViewGroup.LayoutParams lp = holder.contentView.getLayoutParams();
            lp.width = (3 * this.activity.getResources().getDisplayMetrics().widthPixels / 5);
            holder.contentView.setLayoutParams(lp);
            holder.contentView.setSingleLine();
            holder.contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // The bold paint and the listener are reset on every bind; the listener reads the holder's
        // views when clicked, so it sends whatever order the row shows at that moment.
        holder.withdrawView.getPaint().setFakeBoldText(true);
        holder.withdrawView.setOnClickListener(new OrderWithdrawClickListener(this, holder));

        return convertView;
    }
}
