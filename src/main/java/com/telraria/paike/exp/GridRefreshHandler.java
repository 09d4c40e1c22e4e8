/*
 * Handles messages with what equal to 1 by redrawing AddExp's photo grid. ImageLoadTask sends
 * these from its worker thread, so the redraw happens on the thread whose looper the handler was
 * created on.
 */
package com.telraria.paike.exp;

import android.os.Handler;
import android.os.Message;

final class GridRefreshHandler extends Handler  
{
    final PicGridAdapter adapter;
    
    GridRefreshHandler(PicGridAdapter adapter)
    {
        this.adapter = adapter;
    }
    
	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
				adapter.activity.picAdapter.notifyDataSetChanged();
		      break;
		
		}
		super.handleMessage(msg);
	}
}
