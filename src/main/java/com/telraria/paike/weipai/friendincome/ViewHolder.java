/*
 * Holds one row's avatar, nickname, time and money views. IncomeAdapter stores it as the row's
 * tag.
 */
package com.telraria.paike.weipai.friendincome;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder{
	ImageView avatar;
	TextView content;
	TextView time;
	TextView money;
	final FrdIncomeList activity;
	 ViewHolder(FrdIncomeList frdincomelist){
		 activity = frdincomelist;
	 }

}
