package com.telraria.paike.task;

import android.content.Intent;
import android.view.View;

import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.MyWebView;

/**
 * Opens the current banner's link in MyWebView.
 */
final class OpenWebClickListener implements View.OnClickListener {
    final ImageLoadRunnable owner;

    OpenWebClickListener(ImageLoadRunnable imageLoadRunnable) {
        owner = imageLoadRunnable;
    }

    @Override
    public final void onClick(View view) {
        DebugUtils.logError(TaskList.TAG, "setOnClickListener");
        // shownIndex is read at click time, not when the listener was made. Remark holds the page
        // URL and the student name holds the title.
        String url = owner.owner.taskList.bannerItems.get(owner.owner.taskList.shownIndex).getRemark();
        String title = owner.owner.taskList.bannerItems.get(owner.owner.taskList.shownIndex).getStudentName();
        Intent intent = new Intent(owner.owner.taskList, MyWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        owner.owner.taskList.startActivity(intent);
    }
}
