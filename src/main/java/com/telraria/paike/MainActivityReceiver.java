/*
 * Routes MainActivity's broadcasts by exact action name. Some actions switch the activity to a tab
 * by index. Others build an intent for a screen, which is then started with
 * FLAG_ACTIVITY_SINGLE_TOP. When no intent was built, an ACTION_ExpList_UpdateUI broadcast makes
 * the activity's listHolder refresh, if it is set.
 */
package com.telraria.paike;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telraria.paike.person.PersonMain;
import com.telraria.paike.person.info.Info;
import com.telraria.paike.person.secure.AcctSecure;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.weipai.friendincome.FrdIncomeList;
import com.telraria.paike.weipai.orderlist.OrderList;
import com.telraria.paike.weipai.report.ReportMain;
import com.telraria.paike.weipai.wealth.WealthMain;
import com.telraria.paike.weipai.wealth.Withdraw;
import com.telraria.paike.weipai.yingxiaolist.YingxiaoList;

final class MainActivityReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainActivityReceiver(MainActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		Intent intent = null;
		// Each test calls compareTo on getAction(), so every broadcast handled here needs a
		// non-null action.
		if (paramIntent.getAction().compareTo("ACTION_ProductCommission") == 0) {
			// Tab switches build no intent, so control falls through to the update checks in the
			// else branch below.
			this.activity.selectTab(1);
		} else if (paramIntent.getAction().compareTo("ACTION_MyWealth") == 0) {
			intent = new Intent(this.activity, WealthMain.class);
		}else if (paramIntent.getAction().compareTo("ACTION_Wealth") == 0) {
			intent = new Intent(this.activity, Withdraw.class);
			// The withdraw screen receives the balance stored in UserPrefs under the extra key
			// Kmoney.
			intent.putExtra("Kmoney", UserPrefs.getMoney());
		} else if (paramIntent.getAction().compareTo("ACTION_MyOrder") == 0) {
			intent = new Intent(this.activity, OrderList.class);
		} else if (paramIntent.getAction().compareTo("ACTION_Statics") == 0) {
			intent = new Intent(this.activity, ReportMain.class);
		}else if (paramIntent.getAction().compareTo("ACTION_Income") == 0) {
			intent = new Intent(this.activity, FrdIncomeList.class);
		}else if (paramIntent.getAction().compareTo("ACTION_Invite") == 0) {
			this.activity.selectTab(3);
		}else if (paramIntent.getAction().compareTo("ACTION_MarketingActivities") == 0) {
			intent = new Intent(this.activity, YingxiaoList.class);
		}else if (paramIntent.getAction().compareTo("ACTION_UserGuide") == 0) {
			this.activity.selectTab(4);
		}else if (paramIntent.getAction().compareTo("ACTION_MyIncome") == 0) {
			// This has the same target as ACTION_MyWealth, so both actions open WealthMain.
			intent = new Intent(this.activity, WealthMain.class);
		}else if (paramIntent.getAction().compareTo("ACTION_AccountSetting") == 0) {
			intent = new Intent(this.activity, AcctSecure.class);
		}else if (paramIntent.getAction().compareTo("ACTION_MeInfo") == 0) {
			intent = new Intent(this.activity, Info.class);
		}
		// This is a separate if rather than part of the chain. No earlier branch matches this
		// action, so it behaves like one more else-if.
		if (paramIntent.getAction().compareTo("ACTION_Welcome") == 0) {
			intent = new Intent(this.activity, ConfirmActivity.class);			
		}

		if (intent != null) {
			// With SINGLE_TOP, Android delivers the intent to an existing instance at the top of
			// the stack instead of creating a duplicate.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.activity.startActivity(intent);
		} else {
			paramIntent.getAction().compareTo("ACTION_CLICKWEITUI");
			// Reached only for tab actions and unmatched actions. A refresh happens only when
			// listHolder has been set.
			if (paramIntent.getAction().compareTo("ACTION_ExpList_UpdateUI") == 0 && this.activity.listHolder != null) {
				this.activity.listHolder.refresh();
			}
			if (paramIntent.getAction().compareTo("ACTION_PersonMain_UpdateUI") == 0) {
				intent = new Intent(this.activity, PersonMain.class);
			}
			if (paramIntent.getAction().compareTo("ACTION_Info_UpdateUI") == 0 && this.activity.networkHolder != null) {
				InfoRefreshable localInfoRefreshable = this.activity.networkHolder;
			}
		}
	}
}
