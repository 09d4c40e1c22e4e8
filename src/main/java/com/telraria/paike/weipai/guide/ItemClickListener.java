package com.telraria.paike.weipai.guide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telraria.paike.data.Exam;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.MyWebView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	final TgfsList list;

	ItemClickListener(TgfsList list) {
		this.list = list;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		DebugUtils.logError(list.TAG, "initListeners position = " + position);
		String url;
		String title;
		if (list.dataList != null && list.dataList.size() > 0) {
			// Row positions are one ahead of the data index; the header row (position 0) and
			// positions past the end are ignored.
			list.selectedPosition = position - 1;

			if (list.selectedPosition >= 0 && list.selectedPosition <= list.dataList.size() - 1) {
				url = ((Exam) list.dataList.get(list.selectedPosition))
						.getExamStatus();
				title = ((Exam) list.dataList.get(list.selectedPosition))
						.getExamName();
				Intent intent = new Intent(list, MyWebView.class);
				System.out.println("QQ1:" + url);
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.putExtra("copyTitle", ((Exam) list.dataList
						.get(list.selectedPosition)).getExamName());
				// The Exam fields carry feed data as filled in TgfsList.doMessage: id is the
				// thumbnail and time the description.
				intent.putExtra("img_url", ((Exam) list.dataList
						.get(list.selectedPosition)).getExamId());
				intent.putExtra("summary", ((Exam) list.dataList
						.get(list.selectedPosition)).getExamTime());
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				list.startActivityForResult(intent, 1);
			}
		}

	}

}
