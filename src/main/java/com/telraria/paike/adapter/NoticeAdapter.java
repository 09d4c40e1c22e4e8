/*
 * Lists notices as single text rows, each item an Order whose getUserId value is shown as the
 * text. The row at position 0 gets red text. Row views are recycled through a NoticeViewHolder
 * kept in the view tag.
 */
package com.telraria.paike.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.data.Order;

import java.util.List;

public final class NoticeAdapter extends BaseAdapter {
	
	/**
	 * Elements are cast to Order in getView; null gives no rows.
	 */
	List items;
	
    private LayoutInflater inflater;
    
    private Context context;
	
	public NoticeAdapter(Context ctx, List items) {
			
           this.context = ctx;
	
		   this.items = items;
	
		   inflater = LayoutInflater.from(context);
    }

	@Override
	public final int getCount() {	
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,ViewGroup parent) {
		
		NoticeViewHolder holder = null;
		
		if(convertView == null){
			holder = new NoticeViewHolder(this);
			
		 	convertView = inflater.inflate(R.layout.notice_item, null);
		   
		 	holder.titleView=(TextView)convertView.findViewById(R.id.text_notice);
			
			convertView.setTag(holder);
		
		}else{
			
			holder = (NoticeViewHolder) convertView.getTag();
		
		}
		
		Order notice = (Order) items.get(position);
		System.out.println("notice.getTitle():"+notice.getUserId());
		
		// Only the row at position 0 has its text color set here.
		if(position==0){
			holder.titleView.setTextColor(Color.RED);
		}
		holder.titleView.setText(notice.getUserId());
	    
		return convertView;
	}

}
