/*
 * Binds each Course in the activity's displayedOrders copy to an order_item row, recycling rows
 * through an OrderListViewHolder stored as the view's tag. Each bind clears the image and requests
 * the thumb through ImageFunc, with an OrderListImageCallback for late loads. It then fills the
 * order number, status, title, price and commission, and attaches new route and delete listeners
 * for that position. The Course getters are read by the same pairing doMessage used to fill them.
 */
package com.telraria.paike.weipai.orderlist;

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
import com.telraria.paike.data.Course;

final class OrderListAdapter extends BaseAdapter {
	final OrderList orderList;
	private LayoutInflater inflater;
    
    public OrderListAdapter(OrderList orderList,Context context) {
    	this.orderList=orderList;
    	inflater = LayoutInflater.from(context);
    }
 
    public final int getCount() {
    	// Zero until the first successful reply creates displayedOrders.
    	return orderList.displayedOrders == null ? 0 : orderList.displayedOrders.size();
    }
 
    public final Object getItem(int position) {
        return null;
    }
 
    public final long getItemId(int position) {
        return 0;
    }
 
    public final View getView(int position, View convertView, ViewGroup parent) {
    	OrderListViewHolder holder=null;
        // New row: inflate, look up the eight child views once, and store the holder as the view's
        // tag.
        if (convertView == null) {
        	holder=new OrderListViewHolder(orderList);
            convertView = inflater.inflate(R.layout.order_item, null);
            holder.orderIdView=(TextView)convertView.findViewById(R.id.orderid);
            holder.statusView=(TextView)convertView.findViewById(R.id.status);
            holder.imageView=(ImageView)convertView.findViewById(R.id.news_item_image); 
            holder.contentView = (TextView)convertView.findViewById(R.id.content); 
            holder.priceView = (TextView)convertView.findViewById(R.id.jg); 
            holder.commissionView = (TextView)convertView.findViewById(R.id.fc);
            holder.deleteView = (TextView)convertView.findViewById(R.id.delorder); 
            holder.routeView = (TextView)convertView.findViewById(R.id.routeinfo);
            
            convertView.setTag(holder);
        } else {
        	// Recycled row: the holder from inflation is reused, and every view below is
        	// rewritten, including the click listeners.
        	holder=(OrderListViewHolder)convertView.getTag();
        }
        // getCourseId holds the thumb field. The row's empty image comes first and the view is
        // tagged with the thumb; a non-null bitmap is shown now, on null the callback fills the
        // image later if the view still carries this thumb.
        String thumb=((Course)orderList.displayedOrders.get(position)).getCourseId();
        holder.imageView.setImageDrawable(null);
        holder.imageView.setTag(thumb);
        Bitmap bitmap = ImageFunc.getBitmap(thumb,new OrderListImageCallback(this,holder,thumb),0,0,false);
        if(bitmap!=null)
        	holder.imageView.setImageBitmap(bitmap); 
        // getWeekday carries the reply's ordernum field.
        holder.orderIdView.setText(((Course)orderList.displayedOrders.get(position)).getWeekday());
        String status=((Course)orderList.displayedOrders.get(position)).getEndWeek();
        
        // The status text is always shown as it is, and only the background varies. Two exact
        // texts get btn_clz and btn_yth, and every other value, an empty one included, gets
        // btn_yfh.
        if(status.equals("处理中")) {
        	holder.statusView.setText(status);
        	holder.statusView.setBackgroundResource(R.drawable.btn_clz); 
        } else if(status.equals("已退货")) {
        	holder.statusView.setText(status);
            holder.statusView.setBackgroundResource(R.drawable.btn_yth); 
        } else {
        	holder.statusView.setText(status);
            holder.statusView.setBackgroundResource(R.drawable.btn_yfh); 
        }
        holder.contentView.setText(((Course)orderList.displayedOrders.get(position)).getCourseName());
        // Price and commission come from the jg and fc fields, shown after fixed label text.
        holder.priceView.setText("售价￥ "+((Course)orderList.displayedOrders.get(position)).getRoom());
        holder.commissionView.setText("佣金￥ "+((Course)orderList.displayedOrders.get(position)).getPeriod());
        // On screens narrower than 500 px, the title is limited to three fifths of the width on
        // one ellipsized line. For example, a 480 px screen gives 480*3/5 = 288 px.
        if(orderList.getResources().getDisplayMetrics().widthPixels<500) {
        	ViewGroup.LayoutParams lp=holder.contentView.getLayoutParams();
            lp.width=orderList.getResources().getDisplayMetrics().widthPixels*3/5;
            holder.contentView.setLayoutParams(lp);
        	holder.contentView.setSingleLine();
        	holder.contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // New listeners are made on each bind, so a recycled row acts on its current position, not
        // the one it was first inflated for.
        holder.routeView.setOnClickListener(new RouteInfoClickListener(this,position));
        holder.deleteView.setOnClickListener(new DeleteOrderClickListener(this,position));
        return convertView;
    }
    
}
