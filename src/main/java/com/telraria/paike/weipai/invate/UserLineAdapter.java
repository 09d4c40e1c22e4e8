/*
 * Binds each entry of the owner's displayList to a user_line_item row, reusing row views through a
 * holder stored as the view's tag. Each bind clears the image and requests a bitmap keyed by the
 * entry's getRoomId value through ImageFunc. It then fills the time and content texts from the
 * same Classroom entry. Bitmaps that arrive later go through UserLineImageCallback and then
 * UserLineImageRunnable, which compares the image view's tag before drawing.
 */
package com.telraria.paike.weipai.invate;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.telraria.paike.data.Classroom;

final class UserLineAdapter extends BaseAdapter {
	final UserLineList userLineList;
	private LayoutInflater inflater;
    
    public UserLineAdapter(UserLineList userLineList, Context context) {
    	this.userLineList=userLineList;
    	inflater = LayoutInflater.from(context);
    }
 
    public final int getCount() {
    	// Reads displayList on every call instead of caching its size, so a null list reports zero
    	// rows and a replaced list is seen on the next notify.
    	return userLineList.displayList == null ? 0 : userLineList.displayList.size();
    }
 
    public final Object getItem(int position) {
        return null;
    }
 
    public final long getItemId(int position) {
        return 0;
    }
 
    public final View getView(int position, View convertView, ViewGroup parent) {
    	UserLineViewHolder holder=null;
        if (convertView == null) {
        	// New row: inflate the layout, look up the three child views once, and keep them in a
        	// holder stored as the view's tag.
        	holder=new UserLineViewHolder(userLineList);
            convertView = inflater.inflate(R.layout.user_line_item, null);
            holder.imageView=(ImageView)convertView.findViewById(R.id.news_item_image); 
            holder.contentView=(TextView)convertView.findViewById(R.id.contentTV); 
            holder.timeView=(TextView)convertView.findViewById(R.id.timeTV); 
            convertView.setTag(holder);
        } else {
        	// Recycled row: the holder made at inflation is reused, and every field below is
        	// rewritten so no text from the earlier position remains.
        	holder=(UserLineViewHolder)convertView.getTag();
        }
        // The row's empty image comes first and the view is tagged with the avatar. A non-null
        // bitmap is shown at once; on null the callback sets it later if the view still carries
        // this avatar.
        String avatar=((Classroom)userLineList.displayList.get(position)).getRoomId();
        holder.imageView.setImageDrawable(null);
        holder.imageView.setTag(avatar);
        Bitmap bitmap = ImageFunc.getBitmap(avatar,new UserLineImageCallback(this,holder,avatar),0,0,false);
        if(bitmap!=null)
        	holder.imageView.setImageBitmap(bitmap); 
        // getExtraTwo fills the time text and getRemark the content text, both read again by
        // position from displayList.
        holder.timeView.setText(((Classroom)userLineList.displayList.get(position)).getExtraTwo());
        holder.contentView.setText(((Classroom)userLineList.displayList.get(position)).getRemark());
        return convertView;
    }
}
