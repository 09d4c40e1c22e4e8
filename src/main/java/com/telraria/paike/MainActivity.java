/*
 * Hosts five bottom tabs and swaps their fragments inside R.id.content. onCreate binds the tab
 * views, picks the first tab from the mainShow intent extra, registers a broadcast receiver for a
 * fixed list of actions and publishes itself on MainApp. Tab clicks and the login result both go
 * through selectTab. In one transaction, selectTab resets every tab's look, hides all fragments
 * already created, then highlights one tab and either adds its fragment on first use or shows the
 * existing one. When no uid is stored, the person tab opens a login activity instead of switching.
 */
package com.telraria.paike;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.telraria.paike.find.ProductList;
import com.telraria.paike.person.PersonMain;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.weipai.WeiTuiMain;
import com.telraria.paike.weipai.guide.GuideMain;
import com.telraria.paike.weipai.invate.Invate;
import com.telraria.wxapi.WXEntryActivity;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Holds the time of the last back press that showed the exit toast. It starts at 0, so the
	 * first press always shows the toast.
	 */
	private long lastBackPressTime;

	/**
	 * 微推布局
	 */
	private View weituiLayout;

	/**
	 * 发现布局
	 */
	private View findLayout;

	/**
	 * 个人布局
	 */
	private View personLayout;

	/**
	 * 邀请布局
	 */
	private View invateLayout;

	/**
	 * 新手指引布局
	 */
	private View guideLayout;

	/**
	 * 微推图片
	 */
	private ImageView weituiImage;

	/**
	 * 发现图片
	 */
	private ImageView findImage;

	/**
	 * 个人图片
	 */
	private ImageView personImage;

	/**
	 * 邀请图片
	 */
	private ImageView invateImage;

	/**
	 * 新手指引图片
	 */
	private ImageView guideImage;

	/**
	 * 微推文字
	 */
	private TextView weituiLabel;

	/**
	 * 发现文字
	 */
	private TextView findLabel;

	/**
	 * 个人文字
	 */
	private TextView personLabel;

	/**
	 * 邀请文字
	 */
	private TextView invateLabel;

	/**
	 * 新手指引文字
	 */
	private TextView guideLabel;

	/**
	 * 用于微推页面显示的Fragment
	 */
	private WeiTuiMain weituiFragment;

	/**
	 * 用于发现页面显示的Fragment
	 */
	private ProductList productFragment;

	/**
	 * 用于个人页面显示的Fragment
	 */
	private PersonMain personFragment;

	/**
	 * 用于邀请页面显示的Fragment
	 */
	private Invate invateFragment;

	/**
	 * 用于新手指引页面显示的Fragment
	 */
	private GuideMain guideFragment;

	/**
	 * 用于对Fragment进行管理
	 */
	private FragmentManager fragmentManager;

	/**
	 * 跳转
	 */
	String mainShow;

	public SettingsHolder pageHolder = null;
	public Updatable listHolder = null;
	public SessionHolder objectHolder = null;
	public InfoRefreshable networkHolder = null;
	public ParamsProvider queryHolder = null;
	public CommandListener menuHolder = null;

	/**
	 * Filled with action names in onCreate before actionReceiver is registered with it. The
	 * receiver only ever sees the actions listed there.
	 */
	IntentFilter actionFilter = new IntentFilter();
	/**
	 * Built with this activity so the receiver can act on it; it is registered in onCreate.
	 */
	private BroadcastReceiver actionReceiver = new MainActivityReceiver(this);

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。0表示微推，1表示发现,2表示个人，3表示邀请，
	 *            4表示新手指引。
	 */
	void selectTab(int index) {
		// 每次选中之前先清除掉上次的选中状态
		weituiImage.setImageResource(R.drawable.ic_tabbar_weitui_normal);
		// All five tabs go back to the same grey and their normal icons, so only the tab chosen
		// below ends up highlighted.
		weituiLabel.setTextColor(Color.parseColor("#82858b"));
		findImage.setImageResource(R.drawable.ic_tabbar_money_normal);
		findLabel.setTextColor(Color.parseColor("#82858b"));
		personImage.setImageResource(R.drawable.ic_tabbar_me_normal);
		personLabel.setTextColor(Color.parseColor("#82858b"));
		invateImage.setImageResource(R.drawable.ic_tabbar_task_normal);
		invateLabel.setTextColor(Color.parseColor("#82858b"));
		guideImage.setImageResource(R.drawable.ic_tabbar_experience_normal);
		guideLabel.setTextColor(Color.parseColor("#82858b"));

		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// An index outside 0 to 4 matches no case: every tab stays grey and every fragment stays
		// hidden, but the transaction is still committed.
		switch (index) {
		case 0:
			// 当点击了微推tab时，改变控件的图片和文字颜色
			weituiImage.setImageResource(R.drawable.ic_tabbar_weitui_pressed);
			weituiLabel.setTextColor(Color.RED);
			// Each tab fragment is created once and kept in its field. Later selections only show
			// it again, so it keeps its state across tab switches.
			if (weituiFragment == null) {
				// 如果weituiFragment为空，则创建一个并添加到界面上
				weituiFragment = new WeiTuiMain();
				transaction.add(R.id.content, weituiFragment);
			} else {
				// 如果weituiFragment不为空，则直接将它显示出来
				transaction.show(weituiFragment);
			}
			break;

		case 1:
			// 当点击了发现tab时，改变控件的图片和文字颜色
			findImage.setImageResource(R.drawable.ic_tabbar_money_pressed);
			findLabel.setTextColor(Color.RED);
			// The bundle is built on every selection but attached only when the fragment is first
			// created, because setArguments is never called on an existing fragment.
			Bundle bundle = new Bundle();
			bundle.putString("zqtq", "");
			if (productFragment == null) {
				// 如果productFragment为空，则创建一个并添加到界面上
				productFragment = new ProductList();
				productFragment.setArguments(bundle);
				transaction.add(R.id.content, productFragment);
			} else {
				// 如果productFragment不为空，则直接将它显示出来
				transaction.show(productFragment);
			}
			break;

		case 2:
			// 当点击了个人tab时，改变控件的图片和文字颜色
			personImage.setImageResource(R.drawable.ic_tabbar_me_pressed);
			personLabel.setTextColor(Color.RED);
			if (personFragment == null) {
				// 如果personFragment为空，则创建一个并添加到界面上
				personFragment = new PersonMain();
				transaction.add(R.id.content, personFragment);
			} else {
				// 如果personFragment不为空，则直接将它显示出来
				transaction.show(personFragment);
			}
			break;

		case 3:
			// 当点击了邀请tab时，改变控件的图片和文字颜色
			invateImage.setImageResource(R.drawable.ic_tabbar_task_pressed);
			invateLabel.setTextColor(Color.RED);
			Bundle bundle1 = new Bundle();
			bundle1.putString("hyyq", "");
			if (invateFragment == null) {
				// 如果invateFragment为空，则创建一个并添加到界面上
				invateFragment = new Invate();
				invateFragment.setArguments(bundle1); // 传额外参数
				transaction.add(R.id.content, invateFragment);
			} else {
				// 如果invateFragment不为空，则直接将它显示出来
				transaction.show(invateFragment);
			}
			break;
		case 4:
			// 当点击了新手指引tab时，改变控件的图片和文字颜色
			guideImage.setImageResource(R.drawable.ic_tabbar_experience_pressed);
			guideLabel.setTextColor(Color.RED);
			Bundle bundle2 = new Bundle();
			bundle2.putString("xssc", "");
			if (guideFragment == null) {
				// 如果guideFragment为空，则创建一个并添加到界面上
				guideFragment = new GuideMain();
				guideFragment.setArguments(bundle2); // 传额外参数
				transaction.add(R.id.content, guideFragment);
			} else {
				// 如果guideFragment不为空，则直接将它显示出来
				transaction.show(guideFragment);
			}
			break;
		}
		// The hide, add and show steps take effect together when the transaction is committed, not
		// one by one.
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 belongs to the login activity started from the person tab. A non-null
		// result intent counts as a finished login and opens tab 2, while a return with no data
		// leaves the current tab as it was.
		switch (requestCode) {
		case (0): { // 个人登录跳转返回
			if (data != null) {
				mainShow = "person";
				selectTab(2);
			}
			break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (weituiFragment != null) {
			transaction.hide(weituiFragment);
		}
		if (productFragment != null) {
			transaction.hide(productFragment);
		}
		if (personFragment != null) {
			transaction.hide(personFragment);
		}
		if (invateFragment != null) {
			transaction.hide(invateFragment);
		}
		if (guideFragment != null) {
			transaction.hide(guideFragment);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weitui_layout:
			// 当点击了微推tab时，选中第1个tab
			selectTab(0);
			break;
		case R.id.find_layout:
			// 当点击了发现tab时，选中第2个tab
			selectTab(1);
			break;
		case R.id.person_layout:
			// 如果未登录则跳转
			String uid = UserPrefs.getUid();
			// An empty uid means no user is logged in. Instead of switching, the login activity is
			// started with request code 0, and onActivityResult selects the person tab once it
			// returns with data.
			if (uid.length() == 0 || "".equals(uid) || uid == null) {
				// 个人
				Intent intent = new Intent(MainActivity.this,
						WXEntryActivity.class);
				// The extras tell the login activity which tab to open and that it was started
				// from this screen.
				intent.putExtra("mainShow", "person");
				intent.putExtra("back", "main");
				startActivityForResult(intent, 0);
			} else {
				// 当点击了个人tab时，选中第3个tab
				selectTab(2);
			}
			break;
		case R.id.invate_layout:
			// 当点击了邀请tab时，选中第4个tab
			selectTab(3);
			break;
		case R.id.guide_layout:
			// 当点击了新手指引tab时，选中第5个tab
			selectTab(4);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Lets the update check run on any network, not only on Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		// 初始化布局元素
		initViews();
		// fragmentManager has to be set before the first selectTab call, which begins a
		// transaction with it.
		fragmentManager = getFragmentManager();
		Intent itt = getIntent();
		// The extra picks the first tab: product, invate, guid and person map to tabs 1, 3, 4 and
		// 2, and any other value selects tab 0.
		mainShow = itt.getStringExtra("mainShow");
		// 根据mainShow选中对应的tab页
		if (mainShow.equals("product")) { // 发现页面
			selectTab(1);
		} else if (mainShow.equals("invate")) { // 邀请页面
			selectTab(3);
		} else if (mainShow.equals("guid")) { // 新手指引
			selectTab(4);
		} else if (mainShow.equals("person")) { // 个人
			selectTab(2);
		} else {
			selectTab(0);
		}
		actionFilter.addAction("ACTION_CLICKWEITUI");
		actionFilter.addAction("ACTION_ProductCommission");
		actionFilter.addAction("ACTION_MyWealth");
		actionFilter.addAction("ACTION_Wealth");
		actionFilter.addAction("ACTION_MyOrder");
		actionFilter.addAction("ACTION_Statics");
		actionFilter.addAction("ACTION_Income");
		actionFilter.addAction("ACTION_Invite");
		actionFilter.addAction("ACTION_MarketingActivities");
		actionFilter.addAction("ACTION_UserGuide");
		actionFilter.addAction("ACTION_MyIncome");
		actionFilter.addAction("ACTION_AccountSetting");
		actionFilter.addAction("ACTION_MeInfo");
		actionFilter.addAction("ACTION_ExpList_UpdateUI");
		actionFilter.addAction("ACTION_PersonMain_UpdateUI");
		actionFilter.addAction("ACTION_Info_UpdateUI");
		actionFilter.addAction("ACTION_Welcome");
		// A broadcast sent with an action not added above never reaches actionReceiver; a new
		// action needs a matching addAction here.
		registerReceiver(actionReceiver, actionFilter);
		// Storing this instance on MainApp lets code that holds only the application reach the
		// main activity.
		MainApp.getInstance().mainActivity = this;
	}

	/**
	 * 对返回键方法做重写
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at time t shows the toast and records t. A second press at t+1500
			// ms exits, while one at t+2500 ms shows the toast again and records the new time.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// System.exit ends the whole process, not just this activity.
				System.exit(0);
			}
			// Returning true consumes the back key, so the default handling that would finish the
			// activity does not run.
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 初始化界面布局元素
	 */
	private void initViews() {
		weituiLayout = findViewById(R.id.weitui_layout);
		findLayout = findViewById(R.id.find_layout);
		personLayout = findViewById(R.id.person_layout);
		invateLayout = findViewById(R.id.invate_layout);
		guideLayout = findViewById(R.id.guide_layout);
		weituiImage = (ImageView) findViewById(R.id.weitui_image);
		findImage = (ImageView) findViewById(R.id.find_image);
		personImage = (ImageView) findViewById(R.id.person_image);
		invateImage = (ImageView) findViewById(R.id.invate_image);
		guideImage = (ImageView) findViewById(R.id.guide_image);
		weituiLabel = (TextView) findViewById(R.id.weitui_text);
		findLabel = (TextView) findViewById(R.id.find_text);
		personLabel = (TextView) findViewById(R.id.person_text);
		invateLabel = (TextView) findViewById(R.id.invate_text);
		guideLabel = (TextView) findViewById(R.id.guide_text);

		// All five tab containers share this activity as their click listener, and onClick tells
		// them apart by view id.
		weituiLayout.setOnClickListener(this);
		findLayout.setOnClickListener(this);
		personLayout.setOnClickListener(this);
		invateLayout.setOnClickListener(this);
		guideLayout.setOnClickListener(this);
	}

	/*
	 * 友盟统计：页面和时长
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Page and duration tracking started here are closed by the matching onPageEnd and onPause
		// calls in onPause.
		MobclickAgent.onPageStart("SplashScreen"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

}
