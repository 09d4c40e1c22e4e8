package com.telraria.paike.weipai.yingxiaolist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telraria.paike.data.Exam;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.weipai.MyWebView;

/**
 * Opens a tapped list row's page in MyWebView, mapping the list position to an index into the
 * activity's items and recording it as clickedIndex.
 */
final class ItemClickListener
  implements AdapterView.OnItemClickListener
{
    final YingxiaoList list;
    ItemClickListener(YingxiaoList paramYingxiaoList) {
      this.list = paramYingxiaoList;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      if ((this.list.items != null) && (this.list.items.size() > 0))
      {
        // the list header takes position 0
        this.list.clickedIndex = (paramInt - 1);
        // Keeps the header row and positions past the last item, such as a footer row, from
        // indexing items.
        if (this.list.clickedIndex >= 0 && this.list.clickedIndex <= this.list.items.size() - 1)
        {
          
          // ExamStatus holds the reply's url field and ExamName its title; for example position 3
          // with the header at 0 gives clickedIndex 2.
          String url = ((Exam)this.list.items.get(this.list.clickedIndex)).getExamStatus();
          
          String title = ((Exam)this.list.items.get(this.list.clickedIndex)).getExamName();
          Intent linkTo = new Intent(this.list, MyWebView.class);
          // With no user id the web page gets the join button, and after it starts this list
          // activity is finished so it is not left behind it.
          if (UserPrefs.getUid().length() == 0) {
          	linkTo.putExtra("showJoinBtn", true);
          }
          linkTo.putExtra("url", url);
          linkTo.putExtra("title", title);
          linkTo.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
          this.list.startActivityForResult(linkTo, 1);

          if (UserPrefs.getUid().length() == 0) {
            this.list.finish();
          }
        }
      }
    }
  }
