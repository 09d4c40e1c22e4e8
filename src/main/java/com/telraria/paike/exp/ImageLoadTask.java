package com.telraria.paike.exp;

import android.graphics.Bitmap;
import android.os.Message;

import com.telraria.paike.weipai.photo.PhotoSaver;
import com.telraria.paike.weipai.photo.PhotoStore;

import java.io.IOException;

    // Decodes the not yet loaded photo paths and tells the grid to refresh
    final class ImageLoadTask implements Runnable 
	{
		final PicGridAdapter adapter;
		
	    ImageLoadTask(PicGridAdapter adapter)
	    {
	        this.adapter = adapter;
	    }
	    
	    @Override
		public final void run()
		{
			// PhotoStore.index counts paths already decoded, so each path is decoded once across
			// runs.
			while (PhotoStore.index != PhotoStore.photoPaths.size())
			{
				try
				{
					String path = PhotoStore.photoPaths.get(PhotoStore.index); 
					System.out.println("path:"+path);
					Bitmap bm = PhotoStore.loadBitmap(path);
					PhotoStore.bitmaps.add(bm);
					// The saved copy is named after the file without folder or extension. For
					// example, /a/myimage/123.jpg saves as 123.
					PhotoSaver.saveBitmap(bm,""+path.substring(
							path.lastIndexOf("/")+1, path.lastIndexOf(".")));
					
					System.out.println("bm:"+bm);
					// Advanced only after both the decode and the save succeed.
					PhotoStore.index++;
					Message message = new Message();
					message.what = 1;
					// One refresh per photo lets the grid fill as decoding goes.
					adapter.handler.sendMessage(message);
				}
				catch (IOException e)
				{
					e.printStackTrace();
					// A file that gives no image is dropped, so the loop moves on.
					PhotoStore.photoPaths.remove(PhotoStore.index);
				}
			}
			// A final refresh is sent even when nothing new was decoded.
			Message message = new Message();
			message.what = 1;
			adapter.handler.sendMessage(message);
			System.out.println("path243234:");
		}
	    
	}
