/*
 * Opens a tapped news row of PopList in MyWebView, shifting the position by one for the list's
 * header row; taps while newsList is null or empty do nothing.
 */
package com.telraria.paike.weipai.pop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telraria.paike.data.Exam;
import com.telraria.paike.weipai.MyWebView;

final class PopItemClickListener implements AdapterView.OnItemClickListener{
	
	final PopList activity;
	
	
	
	PopItemClickListener(PopList paramActivity){
		this.activity = paramActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if(this.activity.newsList!=null && this.activity.newsList.size()>0){ 
			// the list's first position is the pull-to-refresh header
			this.activity.selectedIndex = position-1;
			// The header row and positions beyond the last news item are ignored.
			if(this.activity.selectedIndex<0 || this.activity.selectedIndex>this.activity.newsList.size()-1){
				return;
			}
			
			// Exam fields hold the reply data as parsed in PopList.doMessage: examStatus is the
			// url, examName the title, examId the thumb and examTime the desc, sent here as
			// summary.
			String url = ((Exam)this.activity.newsList.get(this.activity.selectedIndex)).getExamStatus();
			String title = ((Exam)this.activity.newsList.get(this.activity.selectedIndex)).getExamName();
			String img_url = ((Exam)this.activity.newsList.get(this.activity.selectedIndex)).getExamId();
			String copyTitle = ((Exam)this.activity.newsList.get(this.activity.selectedIndex)).getExamName();
			
			// Example: tapping position 3 opens newsList entry 2.
			Intent intent = new Intent(this.activity, MyWebView.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			intent.putExtra("copyTitle", copyTitle);
			intent.putExtra("img_url", img_url);
			intent.putExtra("summary", ((Exam)this.activity.newsList.get(this.activity.selectedIndex)).getExamTime());

			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			activity.startActivityForResult(intent, 1);
		}
	}

}
