/*
 * Profile fragment that shows the user's details and balance from UserPrefs and opens withdrawal,
 * withdrawal history, sharing, invitation, phone binding and logout. When no uid is stored it
 * starts the login screen for result 0. Results 0, 1 and 100 then fill in the profile, update the
 * balance, or take a picked image as the new avatar. Avatar uploads and WeChat binding go to the
 * server through MainApp.sendRequest with this fragment's callback filter. Replies come back in
 * doMessage or doError, and both of them first hide the two progress indicators. Avatar bitmaps
 * that load later are applied by ImageFunc callbacks posting back to the UI thread.
 */
package com.telraria.paike.person;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.Base64;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.renbetor.apps.xlibrary.misc.X;
import com.telraria.paike.BaseFragment;
import com.telraria.paike.MainActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.wealth.Share;
import com.telraria.paike.weipai.wealth.Withdraw;
import com.telraria.paike.weipai.wealth.WithdrawList;
import com.telraria.widget.CircleImageView;
import com.telraria.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class PersonMain extends BaseFragment implements View.OnClickListener,
		MessageListener, ErrorListener {

	/**
	 * Package-private so the image callbacks and their runnables can set the bitmap.
	 */
	CircleImageView avatar;
	TextView realname;
	TextView nickname;
	TextView mail;
	TextView phone;
	TextView wechat;
	/**
	 * The image decoded from the last picked file. The upload compresses whatever this holds,
	 * including an image decoded on an earlier pick.
	 */
	Bitmap avatarBitmap;

	private RelativeLayout logoutLayout, withdrawLayout, wealthLayout,
			shareLayout, friendLayout, bindPhoneLayout,bindWechatLayout,dismissLayout;
	private TextView money;
	/**
	 * A new popup is made on each WeChat row click. Both the dismiss area and a valid submit close
	 * it.
	 */
	private PopupWindow bindPopup;

	private FragmentManager fragmentManager;
	/**
	 * Package-private so LogoutListener can relabel it after logout.
	 */
	TextView loginText;
	private EditText wechatEdit;
	private String logTag = "PersonMain";
	private String defaultValue = "0";
	private ImageView weatchImage;
	
	WeakRefHandler handler = new PersonMainHandler(this, this);
	/**
	 * Path of the last picked image. It is null when the media query gives no path.
	 */
	String imagePath = "";
	/**
	 * Set by a newly picked image that decodes; it gates the upload in onActivityResult.
	 */
	boolean logoChanged=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching. onActivityCreated later finds the views through the host
		// activity.
		return inflater.inflate(R.layout.person, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fragmentManager = getFragmentManager();
		// Views are looked up on getActivity(), so each of these ids has to be unique in the
		// activity's whole view tree.
		avatar = (CircleImageView) getActivity().findViewById(R.id.avatarIMG);
		nickname = (TextView) getActivity().findViewById(R.id.nicknameTV);
		money = (TextView) getActivity().findViewById(R.id.totalTV);
		realname = (TextView) getActivity().findViewById(R.id.realnameTV);
		phone = (TextView) getActivity().findViewById(R.id.phone);
		mail = (TextView) getActivity().findViewById(R.id.mail);
		wechat = (TextView) getActivity().findViewById(R.id.wechat);
		weatchImage = (ImageView) getActivity().findViewById(R.id.weatch_image);
		logoutLayout = (RelativeLayout) getActivity().findViewById(R.id.logout);
		wealthLayout = (RelativeLayout) getActivity().findViewById(R.id.wealth);
		shareLayout = (RelativeLayout) getActivity().findViewById(R.id.share);
		bindPhoneLayout = (RelativeLayout) getActivity().findViewById(
				R.id.bindphone);
		friendLayout = (RelativeLayout) getActivity().findViewById(R.id.friend);
		bindWechatLayout = (RelativeLayout) getActivity().findViewById(R.id.Rela_wechat);
		withdrawLayout = (RelativeLayout) getActivity().findViewById(
				R.id.withdraw);
		loginText = (TextView) getActivity().findViewById(R.id.login_text);
		
		// An empty uid sends the user to the login screen with back=main. The reply comes as
		// request code 0, and onActivityResult then fills in these same fields from the result
		// extras.
		String uid = UserPrefs.getUid();
		if (uid.length() == 0 || "".equals(uid) || uid==null) {
			Intent intent = new Intent(getActivity(), WXEntryActivity.class);
			intent.putExtra("back", "main");
			startActivityForResult(intent, 0);
		} else {
			loginText.setText("退出登录");
			nickname.setText(UserPrefs.getNikename());
			money.setText(UserPrefs.getMoney());
			realname.setText(UserPrefs.getRealname());
			phone.setText(UserPrefs.getMobile());
			mail.setText(UserPrefs.getMail());
			// An empty stored WeChat id shows "未绑定". A stored one is shown, weatch_image is
			// hidden, and the row is disabled so the bind popup cannot open again.
			if (UserPrefs.getWechat().equals("") || UserPrefs.getWechat().length()<0) {
				wechat.setText("未绑定");
			} else {
				wechat.setText(UserPrefs.getWechat());
				weatchImage.setVisibility(View.GONE);
				bindWechatLayout.setEnabled(false);
			}
		}
		logoutLayout.setOnClickListener(this);
		withdrawLayout.setOnClickListener(this);
		wealthLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		bindWechatLayout.setOnClickListener(this);
		avatar.setOnClickListener(this);
		bindPhoneLayout.setOnClickListener(this);
		// Shown only by the avatar upload and dismissed by doMessage or doError.
		progressDialog = X.Helper.createProgressDialog(getActivity(), "请稍候...");
		// A bitmap returned at once is shown here. PersonMainImageCallback applies one delivered
		// later through imageLoaded, on the UI thread.
		Bitmap bitmap = ImageFunc.getBitmap(UserPrefs.getAvatar(),
				new PersonMainImageCallback(this), 0, 0, false);
		if (bitmap != null) {
			DebugUtils.logError(logTag, "setImageBitmap2");
			avatar.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 0 is the login result and code 1 is the Withdraw result. Code 100, the image pick,
		// is handled after this switch.
		switch (requestCode) {
		case 0:
			if (data != null) {
				loginText.setText("退出登录");
				nickname.setText(data.getStringExtra("nickName"));
				money.setText(data.getStringExtra("money"));
				realname.setText(data.getStringExtra("reName"));
				phone.setText(data.getStringExtra("phone"));
				mail.setText(data.getStringExtra("mail"));
				// The login result names this extra "wetchat". The same empty-means-unbound rule
				// as onActivityCreated decides between the label and the locked row.
				if (data.getStringExtra("wetchat").equals("") || data.getStringExtra("wetchat").length()<0) {
					wechat.setText("未绑定");
				} else {
					weatchImage.setVisibility(View.GONE);
					bindWechatLayout.setEnabled(false);
					wechat.setText(data.getStringExtra("wetchat"));
				}
				// Any avatar URL from the login result loads through WechatAvatarCallback, which
				// posts the bitmap to the UI thread.
				Bitmap bitmap = ImageFunc.getBitmap(
						data.getStringExtra("image"),
						new WechatAvatarCallback(this), 0, 0, false);
				if (bitmap != null) {
					DebugUtils.logError(logTag, "setImageBitmap2");
					avatar.setImageBitmap(bitmap);
				}
			}

			break;
		case 1:
			if (data != null) {
				// Only the displayed balance changes; UserPrefs is not updated here.
				money.setText(data.getStringExtra("Pmoney"));
			}
			break;
		default:
			break;
		}

		if (requestCode == 100 && data != null) {
			Uri uri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			// 好像是android多媒体数据库的封装接口，具体的看Android文档
			Cursor cursor = getActivity().managedQuery(uri, proj, null, null,
					null);
			if (cursor != null) {
				cursor.moveToFirst();
				// 这个是获得用户选择的图片的索引值
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// Reads the first row, which is the picked image.
				imagePath = cursor.getString(column_index);

				// MEIMAGEPATH in this preferences file remembers the last picked path, so picking
				// the same file twice does not upload again unless testMode is set.
				SharedPreferences.Editor edit = getActivity().getSharedPreferences(
						"com.renbetor.software.sasa", Context.MODE_PRIVATE).edit();
				String savedImage = getActivity().getSharedPreferences(
						"com.renbetor.software.sasa", Context.MODE_PRIVATE).getString("MEIMAGEPATH",
						"");
				// 判断是否2次选择的图片是一样的
				// an image with no local file path has nothing to decode
				if (imagePath != null && (savedImage.compareTo(imagePath) != 0 || DebugUtils.testMode)) {
					// For example, a saved path of /a.jpg and a pick of /b.jpg give a non-zero
					// compareTo, so the new path is saved before the decode is tried.
					logoChanged = true;
					// 将图片的路径保存起来
					edit.putString("MEIMAGEPATH", imagePath).commit();

					// Decoded with 256 by 256 passed to AppUtils.decodeSampledBitmap as the
					// requested size.
					avatarBitmap = AppUtils.decodeSampledBitmap(imagePath, 256, 256);
					// An image that cannot be decoded changes nothing: the earlier path stays and
					// nothing is shown or uploaded.
					if (avatarBitmap == null) {
						// Puts back the path that was saved before this pick.
						edit.putString("MEIMAGEPATH", savedImage).commit();
						logoChanged = false;
						return;
					}
					DebugUtils.logError(logTag,"Width = "+avatarBitmap.getWidth()+"|height = "+avatarBitmap.getHeight());
					// The three branches log the same figure using whatever size API the device
					// has: getAllocationByteCount from API 19, getByteCount from API 12, and
					// rowBytes times height before that. For a 256x256 ARGB_8888 bitmap that is
					// 262144 bytes, and /1024/8 logs 32.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						DebugUtils.logError(
								logTag,
								"bitmap size = "
										+ avatarBitmap.getAllocationByteCount()
										/ 1024 / 8);
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
						DebugUtils.logError(
								logTag,
								"bitmap size = " + avatarBitmap.getByteCount()
										/ 1024 / 8);
					} else {
						DebugUtils.logError(
								logTag,
								"bitmap size = " + avatarBitmap.getRowBytes()
										* avatarBitmap.getHeight() / 1024 / 8);
					}
					// The new image is shown before the upload begins.
					avatar.setImageBitmap(avatarBitmap);
				}
			}
			DebugUtils.logError(logTag,"mChangeLogo = "+logoChanged);
			// logoChanged is reset only by an image that cannot be decoded, so after one change
			// every later image result uploads again.
			if (logoChanged || DebugUtils.testMode) {
				// The upload sends uid, ukey and the bitmap as a Base64 PNG in imgdata. PNG is
				// lossless, so the quality of 100 has no effect. A reply carrying an avatar field
				// is saved by doMessage.
				progressDialog.show();
				try {
					JSONObject request = new JSONObject();
					request.put("uid", UserPrefs.getUid());
					request.put("ukey", UserPrefs.getUkey());
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					String imageData = Base64
							.encode(out.toByteArray());
					DebugUtils.logError(logTag, "imageData size = "+imageData.length()/1024 / 8);
					request.put("imgdata", imageData);
					System.out.println("imageData:"+imageData);
					out.close();
					MainApp.getInstance().sendRequest(59944, request.toString(), callback.getFilter());

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击头像
		case R.id.avatarIMG:
			Intent changIcon = new Intent();
			changIcon.setType("image/*");
			changIcon.setAction("android.intent.action.GET_CONTENT");
			// Started from this fragment, so the result comes back to its onActivityResult.
			startActivityForResult(changIcon, 100);
			break;
		// 订单提现
		case R.id.withdraw:
			// When logged out, the login screen opens with action ACTION_Wealth and no result is
			// expected back here.
			String uid = UserPrefs.getUid();
			if (uid.length() == 0 || "".equals(uid) || uid==null) {
				Intent intent = new Intent(getActivity(), WXEntryActivity.class);
				intent.putExtra("action", "ACTION_Wealth");
				intent.putExtra("back", "main");
				startActivity(intent);
				break;
			}
			// 签收超过7天的金额
			if ((money.getText().toString() == null || 
					money.getText().toString().length() <= 0 || !(Float.parseFloat(money.getText().toString()) > 0)) && 
					!DebugUtils.testMode) {
				DebugUtils.showToast(getActivity(), "您的可提现金额为0，签收七天后的订单方可提现");
				break;
			}
			// The current balance is passed as Kmoney.
			DebugUtils.showToast(getActivity(), "签收七天后的订单方可提现");
			Intent withdrawIntent = new Intent(getActivity(), Withdraw.class);
			withdrawIntent.putExtra("Kmoney", money.getText().toString());
			// Request code 1 brings back the updated balance.
			startActivityForResult(withdrawIntent, 1);
			break;
		// 提现纪录
		case R.id.wealth:
			// Opens the withdrawal history screen with status 1.
			Intent wealthI = new Intent(getActivity(), WithdrawList.class);
			wealthI.putExtra("title", getString(R.string.withdraw_his));
			wealthI.putExtra("status", 1);
			startActivity(wealthI);
			break;
		case R.id.share:
			// The share screen gets the displayed balance.
			Intent share = new Intent(getActivity(), Share.class);
			share.putExtra("balance", money.getText().toString());
			startActivity(share);
			break;
		// 首页--邀请好友
		case R.id.friend:
			// Opens MainActivity with mainShow set to "invate".
			Intent invate = new Intent(getActivity(), MainActivity.class);
			invate.putExtra("mainShow", "invate");
			startActivity(invate);
			break;
		// 退出登录
		case R.id.logout:
			// Logged in: confirm first, and LogoutListener does the logout. Logged out: open the
			// same login screen for result 0 that onActivityCreated uses.
			if (UserPrefs.getUid().length() > 0) {
				new AlertDialog.Builder(getActivity())
						.setPositiveButton("确定", new LogoutListener(this))
						.setNegativeButton("取消", null)
						.setTitle("提示")
						.setMessage("确定要退出?")
						.show();

			} else {
				Intent intent = new Intent(getActivity(), WXEntryActivity.class);
				intent.putExtra("back", "main");
				startActivityForResult(intent, 0);
			}
			break;
		// 绑定手机
		case R.id.bindphone:
			// Passes the phone number currently shown, so ChangePhone works with that number.
			Intent phoneS = new Intent(getActivity(), ChangePhone.class);
			phoneS.putExtra("phone", phone.getText().toString());
			startActivity(phoneS);
			break;
		//绑定微信
		case R.id.Rela_wechat:
			// A full-screen focusable popup over a translucent black backdrop. Focus lets its
			// EditText take input. Its submit button and dismiss area are handled by this same
			// onClick.
			View popupView=LayoutInflater.from(getActivity()).inflate(R.layout.bindweatch_popuwindow, null);
			bindPopup=new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			bindPopup.setBackgroundDrawable(new ColorDrawable(0x55000000));
			bindPopup.setOutsideTouchable(true);
			bindPopup.setFocusable(true);
			bindPopup.showAtLocation(bindWechatLayout, Gravity.CENTER, 0, 0);
			wechatEdit=(EditText)popupView.findViewById(R.id.edit_weatch);
			Button bindWechatButton=(Button)popupView.findViewById(R.id.but_bindweatch);
			dismissLayout=(RelativeLayout)popupView.findViewById(R.id.rela_dismiss);
			
			bindWechatButton.setOnClickListener(this);
			dismissLayout.setOnClickListener(this);
			break;
			//隐藏弹窗
		case R.id.rela_dismiss:
			// Only reachable after the popup was created by the WeChat row click.
			bindPopup.dismiss();
			break;
			
		//提交绑定微信
		case R.id.but_bindweatch:
			// Empty input is rejected first, then input shorter than 2 characters. For example,
			// "a" fails the second check and "ab" passes.
			if (wechatEdit.getText().length() ==0) {
				X.Helper.shakeEditText(this.getActivity(), wechatEdit, R.anim.shake);
				DebugUtils.showToast(this.getActivity(), "不能为空!");
				return;
			}
			if (wechatEdit.getText().toString().length()<2) {
				X.Helper.shakeEditText(this.getActivity(), wechatEdit, R.anim.shake);
				DebugUtils.showToast(this.getActivity(), "请输入2位以上帐号");
				return;
			}
			//显示大滚轴
			getActivity().findViewById(R.id.progressView2).setVisibility(View.VISIBLE);
			bindPopup.dismiss();
			try {
				JSONObject request = new JSONObject();
				request.put("wechat", wechatEdit.getText().toString());
				// Without a stored uid the request carries "0" as the uid.
				if (UserPrefs.getUid().length() == 0) {
					request.put("uid", "0");
				} else {
					request.put("uid", UserPrefs.getUid());
				} 
				request.put("ukey", UserPrefs.getUkey());
				// Real name and mail are taken from the displayed text, not from UserPrefs.
				request.put("realname", realname.getText().toString());
				request.put("mail", mail.getText().toString());
				// Sent under code 59941, the same code ChangePhone uses for its bind request.
				MainApp.getInstance().sendRequest(
						59941, request.toString(),
						this.callback.getFilter());
			} catch (Exception e) {

			}
			break;
		default:
			break;
		}

	}

	@Override
	public void doError(String errStr) {
		// Only the indicators are hidden; no message is shown for the error.
		getActivity().findViewById(R.id.progressView2).setVisibility(View.GONE);
		progressDialog.dismiss();
	}

	@Override
	public void doMessage(String desc) {
		getActivity().findViewById(R.id.progressView2).setVisibility(View.GONE);
		progressDialog.dismiss();
		try {
			JSONObject json = (new JSONObject(desc));
			if (!AppUtils.isSuccess(json)) {
				DebugUtils.showToast(getActivity(), json.optString("msg"));
				return;
			}
			// getString returns the field's text whether it holds a string or an object, and that
			// text is then parsed as JSON.
			JSONObject data = new JSONObject(json.getString("data"));
			// The avatar upload answers with the stored image's address.
			if (data.has("avatar")) {
				// Stored so onActivityCreated loads this avatar next time.
				UserPrefs.setAvatar(data.getString("avatar"));
				return;
			}
			System.out.println("wechat:"+data);
			// Shows the bound id and locks the row, the same state onActivityCreated shows for a
			// stored WeChat id.
			wechat.setText(data.getString("wechat"));
			weatchImage.setVisibility(View.GONE);
			bindWechatLayout.setEnabled(false);
			
			// Saved so the bound state persists into later onActivityCreated calls.
			UserPrefs.setWechat(data.getString("wechat"));
		} catch (Exception e) {

		}

	}
}
