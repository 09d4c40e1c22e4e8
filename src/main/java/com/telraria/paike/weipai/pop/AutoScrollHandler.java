/*
 * Drives PopList's ad slider on message code 14680065: each message shows the entry at adIndex
 * with its title and one of three position dots, then moves adIndex on. Ordinary messages re-arm
 * every 3 s. PopList passes itself as both arguments, so activity and the target reference are one
 * object.
 */
package com.telraria.paike.weipai.pop;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.telraria.paike.data.Student;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.DebugUtils;

final  class AutoScrollHandler extends WeakRefHandler {
	
	final PopList activity;
	
	
	AutoScrollHandler(PopList paramActivity, PopList target){
		super(target);
		this.activity = paramActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		final PopList newsImageActivity = (PopList) target.get();
		switch(msg.what){
		case 14680065:
			// shownIndex records the entry now on screen, because adIndex is moved on below and
			// taps must open the shown ad.
			this.activity.shownIndex = this.activity.adIndex;
			String path = ((Student)this.activity.sliderList.get(this.activity.adIndex)).getStudentId();
			DebugUtils.logError(this.activity.logTag, "url = "+path);
			// An empty thumb path skips the image load and leaves the previous picture.
			if(path.length()>0){
			this.activity.adImage.post(new ImageLoadRunnable(this, path));
			 }
			((TextView)this.activity.findViewById(R.id.tvAdImage)).setText(((Student)this.activity.sliderList.get(this.activity.adIndex)).getStudentName());
			// A fling message is not re-armed: the earlier 3 s message is still queued, so
			// skipping the re-arm keeps a single rotation chain.
			if(this.activity.flinging){
				this.activity.flinging = false;
			}else{
				this.sendEmptyMessageDelayed(14680065, 3000);
			}
				
			// The dots repeat every three entries, e.g. adIndex 4 lights the second dot.
			int dotIndex = newsImageActivity.adIndex%3;

			if(dotIndex==0){
				((ImageView)newsImageActivity.findViewById(R.id.scrollimage1)).setImageResource (R.drawable.scrollpoint_1);
				((ImageView)newsImageActivity.findViewById(R.id.scrollimage2)).setImageResource (R.drawable.scrollpoint_0);
				((ImageView)newsImageActivity.findViewById(R.id.scrollimage3)).setImageResource (R.drawable.scrollpoint_0);
			}else if(dotIndex==1){
				((ImageView)newsImageActivity.findViewById(R.id.scrollimage2)).setImageResource (R.drawable.scrollpoint_1);
				((ImageView)newsImageActivity.findViewById(R.id.scrollimage1)).setImageResource (R.drawable.scrollpoint_0);
				((ImageView)newsImageActivity.findViewById(R.id.scrollimage3)).setImageResource (R.drawable.scrollpoint_0);
			}else if(dotIndex==2){
				((ImageView)newsImageActivity.findViewById(R.id.scrollimage3)).setImageResource (R.drawable.scrollpoint_1);
				((ImageView)newsImageActivity.findViewById(R.id.scrollimage1)).setImageResource (R.drawable.scrollpoint_0);
				((ImageView)newsImageActivity.findViewById(R.id.scrollimage2)).setImageResource (R.drawable.scrollpoint_0);
			}
			
			
			// With scrollForward set, adIndex steps down and wraps, e.g. with four entries 0
			// becomes 3; otherwise it steps up and wraps past the end to 0.
			if(this.activity.scrollForward){
				newsImageActivity.adIndex--;
				if(newsImageActivity.adIndex<0){
					newsImageActivity.adIndex = newsImageActivity.sliderList.size()-1;
				}
			}else{
				newsImageActivity.adIndex++;
				if(newsImageActivity.adIndex>=newsImageActivity.sliderList.size()){
					newsImageActivity.adIndex = 0;
				}
			}			

			break;
		}
		
		super.handleMessage(msg);
	}
	
}
