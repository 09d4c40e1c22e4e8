/*
 * Feeds the withdrawal history ListView from WithdrawList.cachedList, reusing inflated rows
 * through WithdrawListViewHolder. The adapter keeps no copy of the data, so each getView reads
 * whatever the activity's list holds at that moment.
 */
package com.telraria.paike.weipai.wealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cafe.vpaik.R;

final class WithdrawListAdapter extends BaseAdapter {
    final WithdrawList activity;
    private LayoutInflater inflater;

    public WithdrawListAdapter(WithdrawList activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list counts as empty, so getView is asked for rows only while cachedList holds
        // entries.
        return this.activity.cachedList == null ? 0 : this.activity.cachedList.size();
    }

    /**
     * Rows are read straight from the activity's list in getView, so getItem returns null and
     * every id is 0.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawListViewHolder holder;
        // A new row is inflated and its four views are looked up once, then stored as the row's
        // tag; a recycled convertView brings its holder back through getTag.
        if (convertView == null) {
            holder = new WithdrawListViewHolder(this.activity);
            convertView = this.inflater.inflate(R.layout.withdraw_item, null);
            holder.statusView = ((TextView) convertView.findViewById(R.id.statusTV));
            holder.timeView = ((TextView) convertView.findViewById(R.id.timeTV));
            holder.moneyView = ((TextView) convertView.findViewById(R.id.moneyTV));
            holder.orderNumView = ((TextView) convertView.findViewById(R.id.ordernumTV));
            convertView.setTag(holder);
        } else {
            holder = (WithdrawListViewHolder) convertView.getTag();
        }

        // Every field is written on each bind, so a recycled row never keeps the previous entry's
        // text. The pairing is as written: publish time in statusView, title in timeView, content
        // after "￥" in moneyView, publisher in orderNumView.
        holder.statusView.setText(this.activity.cachedList.get(position).getPublishTime());
        holder.timeView.setText(this.activity.cachedList.get(position).getTitle());
        holder.moneyView.setText("￥" + this.activity.cachedList.get(position).getContent());
        holder.orderNumView.setText(this.activity.cachedList.get(position).getPublisher());
        return convertView;
    }
}
