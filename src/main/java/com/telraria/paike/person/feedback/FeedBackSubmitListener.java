/*
 * Click handler for the feedback screen's submit button; it reads and updates its owner's fields
 * directly.
 */
package com.telraria.paike.person.feedback;

import android.os.Build;
import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.MainApp;

import org.json.JSONObject;

final class FeedBackSubmitListener implements View.OnClickListener {

    final FeedBack owner;

    FeedBackSubmitListener(FeedBack owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // An empty text shakes the field and sends nothing; text made only of spaces still counts
        // as content.
        if (this.owner.feedbackContent.getText().toString().length() == 0) {
            X.Helper.shakeEditText(this.owner.getApplicationContext(), this.owner.feedbackContent, R.anim.shake);
        } else {
            this.owner.mProgressDialog.show();
            try {
                JSONObject request = new JSONObject();
                request.put("username", owner.usernameInput.getText().toString());
                request.put("feedcontent", this.owner.feedbackContent.getText().toString());
                request.put("osinfo", "android " + Build.VERSION.RELEASE);
                // The progress dialog shown above stays up until the owner's doMessage or doError
                // dismisses it.
                MainApp.getInstance().sendRequest(59957, request.toString(), this.owner.mCallback.getFilter());
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
