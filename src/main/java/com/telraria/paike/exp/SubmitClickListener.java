/*
 * Submit handler for AddExp. A title or intro that is empty after trimming only shows a toast.
 * Otherwise the first picked photo is encoded as Base64 PNG text, the progress dialog is shown,
 * and request 59943 is sent with uid, ukey, title, pic, intro and an empty url. AddExp.doMessage
 * or doError later dismisses the dialog.
 */
package com.telraria.paike.exp;

import android.graphics.Bitmap;
import android.view.View;

import com.renbetor.apps.xlibrary.misc.Base64;
import com.telraria.paike.MainApp;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.photo.PhotoStore;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

final class SubmitClickListener implements View.OnClickListener
{
     final AddExp activity;
    
    SubmitClickListener(AddExp activity)
    {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(View view) 
	{
		// Because of trim, a title of only spaces counts as empty.
		if(activity.titleEdit.getText().toString().trim().length() == 0)
		{
			DebugUtils.showToast(activity.getApplicationContext(),"标题不能为空");
		}
		else if(activity.introEdit.getText().toString().trim().length() == 0)
		{
			DebugUtils.showToast(activity.getApplicationContext(),"写点什么吧，亲~");
		}
		else
		{
			String pic="";
			// The first picked photo is attached. Without one, pic is sent as an empty string.
			activity.picturePath = PhotoStore.photoPaths.isEmpty() ? null : PhotoStore.photoPaths.get(0);
			if(activity.picturePath != null)
			{
			    ByteArrayOutputStream baos = new ByteArrayOutputStream();
			    DebugUtils.logError(activity.logTag,"picturePath = " + activity.picturePath);
		        // The photo is decoded through AppUtils.decodeSampledBitmap with 800 and 600
		        // before encoding.
		        Bitmap bitmap = AppUtils.decodeSampledBitmap(activity.picturePath, 800, 600);
		        // PNG is lossless, so the quality value of 100 has no effect; the PNG bytes are
		        // then turned into Base64 text.
		        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		        pic = Base64.encode(baos.toByteArray());
			}
			else
			{
				DebugUtils.logError(activity.logTag,"pic = null");
			}
			
		    // Shown before sending; AddExp dismisses it when a reply or an error arrives.
		    activity.mProgressDialog.show();
			
			try
			{
				JSONObject json = new JSONObject();
				json.put("uid",UserPrefs.getUid());
				json.put("ukey",UserPrefs.getUkey());
				json.put("title", activity.titleEdit.getText().toString().trim());
				json.put("pic", pic);
				json.put("intro", activity.introEdit.getText().toString().trim());
				json.put("url","");
				MainApp.getInstance().sendRequest(59943, json.toString(), activity.mCallback.getFilter());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}

}
