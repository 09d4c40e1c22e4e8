package com.telraria.paike.weipai.yingxiaolist;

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
import com.telraria.paike.data.Exam;

/**
 * Backed by adapterItems, the snapshot doMessage builds, not by items. The count stays 0 until the
 * first reply with rows.
 */
final class NewsAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
	final YingxiaoList list;

        public NewsAdapter(YingxiaoList paramYingxiaoList, Context paramContext) {
            this.list = paramYingxiaoList;
		this.inflater = LayoutInflater.from(paramContext);
    }

      public final int getCount()
      {
          int i;
    	  if (this.list.adapterItems == null)
          {
              i = 0;
          }
          else
          {
              i = this.list.adapterItems.size();
          }
        return i;
      }

    /**
     * Clicks do not use getItem or getItemId; ItemClickListener reads items by position.
     */
    public final Object getItem(int position)
    {
      return null;
    }

    public final long getItemId(int position)
    {
      return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder viewHolder;
      // Rows are inflated once and then recycled. The holder keeps the four child views in the
      // row's tag.
      if (convertView == null)
      {
          viewHolder = new ViewHolder(this.list);
          convertView = this.inflater.inflate(R.layout.yingxiao_item, null);

          viewHolder.image = ((ImageView)convertView.findViewById(R.id.news_item_image));
          viewHolder.title = ((TextView)convertView.findViewById(R.id.news_item_name));
          viewHolder.content = ((TextView)convertView.findViewById(R.id.news_item_content));

          viewHolder.time = (TextView)convertView.findViewById(R.id.timeTV);
          convertView.setTag(viewHolder);
      }
      else
      {
          viewHolder = (ViewHolder)convertView.getTag();
      }
      String imageUrl = ((Exam)this.list.adapterItems.get(position)).getExamId();
      
      // Placeholder first, so a recycled row never keeps another item's image. A cached thumbnail
      // is shown immediately; otherwise NewsImageCallback fills this holder when the load
      // finishes, if the image is still tagged with the same url.
      viewHolder.image.setImageDrawable(null);
      viewHolder.image.setTag(imageUrl);
      Bitmap bitmap = ImageFunc.getBitmap(imageUrl, new NewsImageCallback(this, viewHolder, imageUrl), 0, 0, false);
      if (bitmap != null)
      {
        viewHolder.image.setImageBitmap(bitmap);
      }
      viewHolder.title.setText(((Exam)this.list.adapterItems.get(position)).getExamName());
      // The content line shows the desc field (stored as exam time), and the time line shows the
      // time field (stored as exam date).
      viewHolder.content.setText(((Exam)this.list.adapterItems.get(position)).getExamTime());
      viewHolder.time.setText(((Exam)this.list.adapterItems.get(position)).getExamDate());
      // narrow screens: keep the title on a single, shortened line
      if (this.list.getResources().getDisplayMetrics().widthPixels < 500)
      {
          ViewGroup.LayoutParams layoutParams = viewHolder.title.getLayoutParams();
          // The title width is 3/5 of the screen: at 480 px wide, that is 288 px.
          layoutParams.width = (3 * this.list.getResources().getDisplayMetrics().widthPixels / 5);
          viewHolder.title.setLayoutParams(layoutParams);
          viewHolder.title.setSingleLine();
          viewHolder.title.setEllipsize(TextUtils.TruncateAt.END);
      }
      return convertView;
    }
}
