/*
 * Screen for composing a new experience with a title, an intro and up to nine photos shown in a
 * grid. The grid shows the static PhotoStore lists: a camera result adds its file path to
 * PhotoStore.photoPaths, and PicGridAdapter.loadImages decodes any paths not yet loaded on a
 * background thread. SubmitClickListener validates the form, shows the progress dialog and sends
 * the request. The reply is handled by doMessage, or by doError on failure, and both dismiss that
 * dialog. On success the screen sends the "ACTION_ExpList_UpdateUI" broadcast and closes.
 */
package com.telraria.paike.exp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.photo.PhotoStore;

import java.io.File;

import org.json.JSONObject;

public class AddExp extends BaseActivity implements View.OnClickListener, MessageListener, ErrorListener
{
	@Override
	protected void onRestart()
    {
		// Returning from the camera or the photo viewer restarts the activity, so new paths in
		// PhotoStore.photoPaths get decoded here; ImageLoadTask only handles paths from
		// PhotoStore.index onward.
		picAdapter.loadImages();
    	super.onRestart();
    }

	@Override
	public void onDestroy() 
	{
		picAdapter.notifyDataSetChanged();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{  
	    switch (requestCode)
	    {
	    // Request code 0 is the one takePhoto passes to startActivityForResult.
	    case 0:
			// A photo was taken by the camera; remember its path (at most 9 photos)
			if (PhotoStore.photoPaths.size() < 9 && resultCode == RESULT_OK) 
			{
				// photoPath was set by takePhoto before the camera opened; it is only recorded
				// here, and onRestart decodes it.
				PhotoStore.photoPaths.add(photoPath);  
			}
			break;
		}
	    super.onActivityResult(requestCode, resultCode, data);
	}

	ImageView picView;
	TextView submitView;
	EditText introEdit;
	EditText titleEdit;
	
	GridView picGrid;
	PicGridAdapter picAdapter;
	
	private TextView cancelView;
	
	/**
	 * Path of the file most recently handed to the camera; empty until takePhoto runs.
	 */
	private  String photoPath = "";
	
	public final void takePhoto()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name is the current time in milliseconds, so each shot gets its own file under the
		// "myimage" folder of external storage.
		File file = new File(Environment.getExternalStorageDirectory() + "/myimage/", String.valueOf(System.currentTimeMillis()) + ".jpg");
		// The camera writes into this folder, so it must exist first.
		file.getParentFile().mkdirs();
		photoPath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, 0);
	}
	
	@Override
	public void onClick(View view) 
	{
		// Only the cancel view is routed here; the submit view has its own SubmitClickListener.
		switch(view.getId())
		{
		    case R.id.cancelTV:
			    finish();
			    break;
		}
		
	}
	

	String logTag = "AddExp";
	int requestCode = 101;
	
	WeakRefHandler handler = new AddExpHandler(this,this);

	/**
	 * Set by SubmitClickListener to the first photo path, or null when no photo was picked.
	 */
	String picturePath;

	@Override
	public void doError(String msg)
	{
		// Closes the dialog that SubmitClickListener opened before sending.
		mProgressDialog.dismiss();
		Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();

	}


	

	@Override
	public void doMessage(String msg)
	{
    	DebugUtils.logError(logTag,"doMessage msg = " + msg);
    	mProgressDialog.dismiss();
    	JSONObject resp;

    	try
    	{
    		// A reply that is not valid JSON is caught below and only printed; the dialog is
    		// already closed by then.
    		resp = new JSONObject(msg);
    		
       	    if(!AppUtils.isSuccess(resp))
       	    {
       		    DebugUtils.showToast(getApplicationContext(), resp.optString("msg"));
       	    }
       	    else
       	    {
       		    DebugUtils.showToast(getApplicationContext(), "经验发布成功");
       		    // Tells the experience list to reload before this screen closes.
       		    sendBroadcast(new Intent("ACTION_ExpList_UpdateUI"));
       		    finish();
       	    }
		 
    	}
	    catch(Exception e)
	    {
		    e.printStackTrace();
	    }

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		DebugUtils.logError(logTag,"onCreate");
		setContentView(R.layout.add_exp);
		super.onCreate(savedInstanceState);
		
		   
		picGrid = (GridView) findViewById(R.id.noScrollgridview);
	    cancelView = (TextView) findViewById(R.id.cancelTV);
		cancelView.setOnClickListener(this);
		
		
		// A transparent selector hides the highlight that a tapped grid cell would otherwise show.
		picGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        
		picAdapter = new PicGridAdapter(this,this);
		picGrid.setAdapter(picAdapter);
		
		picGrid.setOnItemClickListener(new GridItemClickListener(this));
		
        // First decode of any photo paths already in PhotoStore, for example ones kept from an
        // earlier visit.
        picAdapter.loadImages();
	}
	

	@Override
	public void initComponents() 
	{
		// Dialog shown while the submit request is pending.
		mProgressDialog = X.Helper.createProgressDialog(this, "经验发布中...");
		picView = (ImageView) findViewById(R.id.showPicIV);
		submitView = (TextView) findViewById(R.id.submitTV);
		introEdit = (EditText) findViewById(R.id.introET);
		titleEdit = (EditText) findViewById(R.id.titleET);
	}

	@Override
	public void initListeners() 
	{
		submitView.setOnClickListener(new SubmitClickListener(this));
	       
	}
	
	
}
