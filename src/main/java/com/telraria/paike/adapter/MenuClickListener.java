/*
 * Opens a screen for the menu cell at the captured position. Position 0 opens Register, 1 and 2
 * open MainActivity with a mainShow extra of product or guid, and 3 opens FrdIncomeList; any other
 * position does nothing.
 */
package com.telraria.paike.adapter;

import android.content.Intent;
import android.view.View;

import com.telraria.paike.MainActivity;
import com.telraria.paike.Register;
import com.telraria.paike.weipai.friendincome.FrdIncomeList;

final class MenuClickListener implements View.OnClickListener{
	final MenuGridAdapter owner;
	private final int position;	
	MenuClickListener(MenuGridAdapter adapter, int position){
		this.owner = adapter;
		this.position = position;
	}	
	@Override
	public final void onClick(View arg0) {
		Intent intent;
	 switch (position) {
	case 0://免费注册
		    // Each activity is started from the adapter's context, and the case numbers follow the
		    // order of MenuGridAdapter's menuNames.
		    intent = new Intent(owner.context,Register.class);
			owner.context.startActivity(intent);
			break;
	case 1://赚钱特区
		   intent = new Intent(owner.context,MainActivity.class);
		   intent.putExtra("mainShow", "product");
		   owner.context.startActivity(intent);
		    break;
	case 2://新手上任
			intent = new Intent(owner.context,MainActivity.class);
	        intent.putExtra("mainShow", "guid");
	        owner.context.startActivity(intent);
		break;
	case 3://收入排行
			intent = new Intent(owner.context,FrdIncomeList.class);
			owner.context.startActivity(intent);
		break;
	default:
		break;
	}
}
}
