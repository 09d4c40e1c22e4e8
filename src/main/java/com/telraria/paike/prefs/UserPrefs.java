/*
 * Keeps the app's local user state in one private SharedPreferences file and holds the table of
 * server request URLs. Almost every stored value belongs to one account: getLoginName reads the
 * "loginname" entry, and each getter and setter uses it as a key prefix. So saveAccount must run
 * before the profile setters, or they write under the previous account's prefix. Every access
 * fetches the preferences through the MainApp singleton, and every write uses commit(), which
 * blocks the calling thread until the value is on disk. It also installs a launcher shortcut once
 * and posts the new-message notification.
 */
package com.telraria.paike.prefs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.XSparseArray;
import com.telraria.paike.MainApp;
import com.telraria.paike.Splash;
import com.telraria.paike.systemtips.NotificationListActivity;

/**
 * Static-only holder: apart from urlMap and defaultText, nothing is cached in fields, and every
 * value is read fresh from preferences on each call.
 */
public final class UserPrefs {

	/**
	 * Maps integer request ids to full request URLs. The static block below fills it once, when
	 * the class is first loaded. It is public and static, so any caller can read or change
	 * entries.
	 */
	public static XSparseArray urlMap = new XSparseArray();
	static {
		// Each entry joins the same host and port with a different query string; callers must look
		// entries up with these exact int keys.
		urlMap.put(0xea10, "http://203.0.113.10:81/?action=GetProductList");
		urlMap.put(0xea11, "http://203.0.113.10:81/?m=share&a=invite");
		urlMap.put(0xea12, "http://203.0.113.10:81/?m=income&a=details");
		urlMap.put(0xea13, "http://203.0.113.10:81/?m=explore&a=index");
		urlMap.put(0xea14, "http://203.0.113.10:81/?m=news&a=index");
		urlMap.put(0xea15, "http://203.0.113.10:81/?action=GetUserExperience");
		urlMap.put(0xea16, "http://203.0.113.10:81/?m=user&a=login");
		urlMap.put(0xea17, "http://203.0.113.10:81/?m=income&a=requisition");
		urlMap.put(0xea18, "http://203.0.113.10:81/?m=index&a=index");
		urlMap.put(0xea19, "http://203.0.113.10:81/?m=user&a=check");
		urlMap.put(0xea20, "http://203.0.113.10:81/?action=LoginUser_3part");
		urlMap.put(0xea21,"http://203.0.113.10:81/?action=GetExpressCodeRouteInfo");
		urlMap.put(0xea22, "http://203.0.113.10:81/?action=GetOrderReport");
		urlMap.put(0xea23, "http://203.0.113.10:81/?action=GetUser");
		urlMap.put(0xea24, "http://203.0.113.10:81/?action=PutUserWithdraw");
		urlMap.put(0xea25, "http://203.0.113.10:81/?m=set&a=save");
		urlMap.put(0xea26, "http://203.0.113.10:81/?action=PutUserPwd");
		urlMap.put(0xea27, "http://203.0.113.10:81/?action=PutUserExperience");
		urlMap.put(0xea28, "http://203.0.113.10:81/?m=set&a=upload");
		urlMap.put(0xea29, "http://203.0.113.10:81/?m=user&a=sendSMS");
		urlMap.put(0xea30, "http://203.0.113.10:81/?action=GetUserLine");
		urlMap.put(0xea31, "http://203.0.113.10:81/?m=user&a=forgot");
		urlMap.put(0xea32, "http://203.0.113.10:81/?action=deleteOrder");
		urlMap.put(0xea33, "http://203.0.113.10:81/?action=PutComments");
		urlMap.put(0xea34, "http://203.0.113.10:81/?action=PutIncome");
		urlMap.put(0xea35, "http://203.0.113.10:81/?action=PutFeedBack");
		urlMap.put(0xea36, "http://203.0.113.10:81/?m=task&a=index");
		urlMap.put(0xea37, "http://203.0.113.10:81/?action=PutWithdrawPass");
		urlMap.put(0xea38, "http://203.0.113.10:81/?m=income&a=cash");
		urlMap.put(0xea39, "http://203.0.113.10:81/?m=user&a=register");
		urlMap.put(0xe001, "http://203.0.113.10:81/?action=getAdSlipData");
		urlMap.put(0xe002, "http://203.0.113.10:81/?action=getSysNotificationCount");
		urlMap.put(0xe003, "http://203.0.113.10:81/?action=getArticles");
		urlMap.put(0xe004, "http://203.0.113.10:81/?action=submitArticle");
		urlMap.put(0xe005, "http://203.0.113.10:81/?action=reviewArticle");
		urlMap.put(0xe006, "http://203.0.113.10:81/?action=doreviewArticle");
		urlMap.put(0xe007, "http://203.0.113.10:81/?action=LoginUser");
		urlMap.put(0xe008, "http://203.0.113.10:81/?action=doRegister");
		urlMap.put(0xe00a, "http://203.0.113.10:81/?action=getSysParams");
		urlMap.put(0xe00b, "http://203.0.113.10:81/?action=getMyInfo");
		urlMap.put(0xe00c, "http://203.0.113.10:81/?action=editMyInfo");
		urlMap.put(0xe00e, "http://203.0.113.10:81/?action=getMyMC");
		urlMap.put(0xe00f, "http://203.0.113.10:81/?action=editMyMC");
		urlMap.put(0xe010, "http://203.0.113.10:81/?action=getMyLuckyInfo");
		urlMap.put(0xe011, "http://203.0.113.10:81/?action=getComment");
		urlMap.put(0xe012, "http://203.0.113.10:81/?action=submitComment");
		urlMap.put(0xef02, "http://203.0.113.10:81/?action=luckyPrize");
		urlMap.put(0xef03, "http://203.0.113.10:81/?action=getStartupLogo");
		urlMap.put(0xef04, "http://203.0.113.10:81/?action=doSysNotificationReaded");
		urlMap.put(0xef05, "http://203.0.113.10:81/?action=getSysNotificationCount");
		urlMap.put(0xef06, "http://203.0.113.10:81/?action=iLikeArticle");
		urlMap.put(0xef07, "http://203.0.113.10:81/?action=lockPrize");
		urlMap.put(0xef09, "http://203.0.113.10:81/?action=iReadArticle");
	}

	public static String defaultText = "";

	public static int getMessageCount(){
		// The count is stored as an int under the login name followed by "MessageCount". It
		// defaults to 0 when nothing has been saved for the current account.
		SharedPreferences setting = MainApp.getInstance().getApplicationContext().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getInt(getLoginName()+"MessageCount", 0);
	}

	public static void setMessageCount(int messageCount){
		SharedPreferences setting = MainApp.getInstance().getApplicationContext().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		// The count lands under whichever login name is current at the moment of the call.
		setting.edit().putInt(getLoginName()+"MessageCount", messageCount).commit();
	}

	/**
	 * Sends the INSTALL_SHORTCUT broadcast so the launcher adds a home-screen icon that opens
	 * Splash. The flag stored below makes this happen at most once for this preferences file.
	 */
	public static void addShortcut(Context context) {

		SharedPreferences setting = context.getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		boolean flag = setting.getBoolean("ADDSHORTCUTFLAG", false);
		// Once the flag is true the method returns before building anything, so later calls send
		// no broadcast.
		if(flag ) return;

		Intent shortcut = new Intent();

		Intent shortCutIntent = new Intent();
		shortCutIntent.setAction(Intent.ACTION_MAIN);
		shortCutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// An explicit MAIN/LAUNCHER intent aimed at Splash by class name, so tapping the shortcut
		// starts the app the same way the launcher icon does.
		shortCutIntent.setComponent(new ComponentName(context.getPackageName(), Splash.class.getName()));

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
		// Tells the receiving launcher not to create a second copy if an identical shortcut
		// already exists.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources().getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));
		shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

		context.sendBroadcast(shortcut);

		// The flag is set after sending whether or not any launcher acted on the broadcast,
		// because sendBroadcast returns no result.
		setting.edit().putBoolean("ADDSHORTCUTFLAG", true).commit();
	}

	/**
	 * Makes account the current login name, which switches every per-account getter and setter to
	 * its keys. It then appends the account to the "&"-terminated "accounts" list if it is not
	 * already there. Example: with accounts "u1&" and account "u2", the list becomes "u1&u2&".
	 */
	public static void saveAccount(String account) {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString("loginname", account).commit();
		String accounts = setting.getString("accounts", "");
		// indexOf is a substring test on the whole list. For an empty account it returns 0, so
		// clearing the login never changes the list.
		if (accounts.indexOf(account) < 0) {
			setting.edit().putString("accounts", accounts + account + '&').commit();
		}
	}

	/**
	 * Posts a notification showing content; tapping it opens NotificationListActivity.
	 */
	public static void showNotification(String content, Context context) {
		long when = System.currentTimeMillis();
		Intent i = new Intent(context, NotificationListActivity.class);
		// Request code 0 and flags 0: repeated calls get back the PendingIntent that matches the
		// same Intent rather than distinct ones.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, i, 0);

		// Ticker and title come from string resources; only the body text changes from call to
		// call.
		String tickerText = context.getResources().getString(R.string.newmsgtick);
		String title = context.getResources().getString(R.string.newmsg);

		Notification notification;
		Notification.Builder builder = new Notification.Builder(context);
		builder.setTicker(tickerText)
			.setSmallIcon(R.drawable.ic_launcher)
			.setWhen(when)
			.setContentTitle(title)
			.setContentIntent(pIntent)
			.setContentText(content);
		// build() exists from API 16 (JELLY_BEAN); older releases only have getNotification(),
		// which returns the same kind of object.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = builder.build();
		} else {
			notification = builder.getNotification();
		}
		// defaults and flags are set on the built Notification after the builder step, so they add
		// to whatever the builder already set.
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Together with the fixed id below, a repost while the previous notification is still
		// shown updates it without sound or vibration.
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Fixed id 1000: each call replaces the previous message notification instead of adding
		// another.
		notificationManager.notify(1000, notification);
	}
	
	/**
	 * Blanks the current account's profile fields by writing empty strings under its prefix, then
	 * sets the login name to empty. The code, alipay, withdrawpass, LASTUPDATE and MessageCount
	 * entries are not written here. They stay under the old prefix and are read back if that
	 * account logs in again.
	 */
	public static void clearUserData(){
		setUid("");
		setUkey("");
		setAvatar("");
		setRealname("");
		setNikename("");
		setSex("");
		setBirthday("");
		setQq("");
		setMobile("");
		setMail("");
		setShare("");
		setWechat("");
		setArea("");
		setMoney("");
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		// There is no setter for the type entry in this class, so it is cleared through the editor
		// directly.
		setting.edit().putString(getLoginName() + "type", "").commit();
		// the login name goes last: the clears above are keyed by it
		saveAccount("");
	}

	/**
	 * As with every setter here, the key is built at call time. With login name "u1" this writes
	 * "u1uid"; with no login saved it writes plain "uid".
	 */
	public static void setUid(String uid) {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "uid", uid).commit();
	}

	public static String getUid() {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		// Returns "" both when nothing is stored and after clearUserData, so callers cannot tell
		// an unset value from a cleared one.
		return setting.getString(getLoginName() + "uid", "");
	}

	/**
	 * Money is kept as a string, not a number, so it is stored and returned exactly as given, with
	 * no parsing or rounding.
	 */
	public static void setMoney(String money) {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "money", money).commit();
	}

	public static String getMoney() {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "money", "");
	}

	public static void setUkey(String ukey) {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "ukey", ukey).commit();
	}

	public static String getUkey() {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "ukey", "");
	}
	/**
	 * Write-only within this class: no getter reads the code key here.
	 */
	public static void setCode(String code){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "code", code).commit();
	}

	public static String getAvatar() {
		SharedPreferences setting = MainApp.getInstance()
				.getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "avatar", "");
	}
	public static void setAvatar(String avatar){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "avatar", avatar).commit();
	}
	/**
	 * The key is spelled "nikename", and setNikename uses the same spelling; both must match for
	 * reads to find writes.
	 */
	public static String getNikename(){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "nikename", "");
	}
	
	public static void setNikename(String nikename){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "nikename", nikename).commit();
	}

	public static void setRealname(String realname){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "realname", realname).commit();
	}
	
	public static String getRealname(){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "realname", "");
	}

	public static String getMobile() {
		SharedPreferences setting = MainApp.getInstance()
				.getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "mobile", "");
	}
	public static void setSex(String sex){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "sex", sex).commit();
	}
	
	public static String getMail(){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "mail", "");
	}
	public static void setBirthday(String birthday){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "birthday", birthday).commit();
	}
	public static String getShare(){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "share", "");
	}
	public static void setQq(String qq){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "qq", qq).commit();
	}
	public static String getWechat(){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "wechat", "");
	}

	public static void setMobile(String mobile) {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "mobile", mobile).commit();
	}

	public static String getAlipay() {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "alipay", "");
	}

	public static void setMail(String mail) {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "mail", mail).commit();
	}

	public static String getWithdrawPass() {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "withdrawpass", "");
	}
	
	public static void setShare(String share){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "share", share).commit();
	}

	/**
	 * LASTUPDATE is uppercase, unlike the other suffixes, and setLastUpdate uses the same
	 * spelling, so any new code must match it exactly.
	 */
	public static String getLastUpdate() {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString(getLoginName() + "LASTUPDATE", "");
	}
	
	public static void setWechat(String wechat){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "wechat", wechat).commit();
	}
	
	// per-account keys are prefixed with the current login name
	private static String getLoginName(){
		// Read on every per-account access, so a saveAccount call takes effect for the very next
		// read or write. Returns "" when no login has been saved.
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		return setting.getString("loginname", "");
	}
	
	public static void setArea(String area){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "area", area).commit();
	}
	
	public static void setAlipay(String alipay){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "alipay", alipay).commit();
	}
	
	public static void setWithdrawPass(String withdrawpwd){
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "withdrawpass", withdrawpwd).commit();
	}
	
	public static void setLastUpdate(String tm) {
		SharedPreferences setting = MainApp.getInstance().getSharedPreferences("com.renbetor.software.sasa", Context.MODE_PRIVATE);
		setting.edit().putString(getLoginName() + "LASTUPDATE", tm).commit();
	}
}
