/*
 * Shows an ad slider above a paged, pull-to-refresh news list. onCreate sends a slider request and
 * a request for page 1; every reply comes back through doMessage, which tells them apart by the
 * action field, fills sliderList with Student records or newsList with Exam records, and starts
 * the ad rotation. The ad image feeds touches to a GestureDetector, while AutoScrollHandler,
 * installed in onPostCreate, cycles adIndex and shownIndex. Paging state lives in page and
 * loadingMore.
 */
package com.telraria.paike.weipai.pop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.interfaces.IXListViewListener;
import com.renbetor.apps.xlibrary.misc.X;
import com.renbetor.apps.xlibrary.widget.XListView;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Exam;
import com.telraria.paike.data.Student;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopList extends BaseActivity implements IXListViewListener,MessageListener,ErrorListener,LeftActionListener {
	String logTag = "PopList";
	PopListAdapter adapter;
	XListView listView;
	ImageView adImage;//广告图片
	ImageView toTopButton;//返回顶部按钮
	GestureDetector gestureDetector;//滑动屏幕用于切换广告
	private boolean loadingMore = false;
	
	int selectedIndex = 0;
	boolean scrollForward = true;//标记 当滑动屏幕时的滑动方向
	boolean flinging = false;//标记 当滑动屏幕时标志有切换操作 其切换方向更新scrollForward
	/**
	 * Index of the next slider entry to show; AutoScrollHandler wraps it within sliderList.
	 */
	int adIndex = 0;
	int shownIndex = 0;//the ad on screen; adIndex already points at the next one
	List sliderList = new ArrayList();//拿广告
	
	public List newsList = new ArrayList();//拿商品列表及标题
	/**
	 * Copy of newsList taken after each non-empty list reply, and null after a replacing reply
	 * clears the list.
	 */
	public List cachedList = null;
	
	/**
	 * 0 until onCreate sets it to 1; onLoadMore only advances a positive page.
	 */
	int page = 0;//商品列表页数
	int pageSize = 10;//商品列表每页的商品条数
	int pageOffset = 0;
	int index = 0;
	
	/**
	 * Starts as a PopListHandler, which declares no message handling, and is replaced by
	 * AutoScrollHandler in onPostCreate; slider replies and flings send to whatever is stored
	 * here.
	 */
	WeakRefHandler handler = new PopListHandler(this, this);
	
	/**
	 * lastFirstVisible and scrolling are kept by PopScrollListener to show or hide the back-to-top
	 * button.
	 */
	int lastFirstVisible = 0;
	boolean scrolling = false;
	private boolean visible = true;
	
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugUtils.logError(logTag, "onCreate");
		this.setContentView(R.layout.poplist);
		super.onCreate(savedInstanceState);
		//拿图片
		adImage = (ImageView)findViewById(R.id.web);
		gestureDetector = new GestureDetector(new PopGestureListener(this));
		//此处监听的是图片上的事件
		adImage.setOnTouchListener(new PopTouchListener(this));
		try {
			//拿图片的广告详细数据
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "article");
			jsonObject.put("uid", UserPrefs.getUid());			
			MainApp.getInstance().sendRequest(59928, jsonObject.toString(),mCallback.getFilter());
		} catch (Exception e) {
			e.printStackTrace();
		}
		page = 1;

		requestList();
	}

	//拿图片下方的商品列表及标题
	private void requestList() {
		try {
			
			JSONObject jsonObject = new JSONObject();
			// Each call asks for pageSize rows of the current page; the reply is handled in
			// doMessage.
			jsonObject.put("type", "rm");
			jsonObject.put("uid", UserPrefs.getUid());
			jsonObject.put("ukey", UserPrefs.getUkey());
			jsonObject.put("pagesize", pageSize);
			jsonObject.put("page", page);			
			MainApp.getInstance().sendRequest(59924, jsonObject.toString(), mCallback.getFilter());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void initComponents() {
		listView = (XListView) this.findViewById(R.id.goodlistview);
		adapter = new PopListAdapter(this, this);
		listView.setXListViewListener(this);	

		toTopButton = (ImageView) this.findViewById(R.id.toTopBtn);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
		toTopButton.startAnimation(animation);
		toTopButton.setOnClickListener(new ScrollTopClickListener(this));
		listView.setOnScrollListener(new PopScrollListener(this));
		
		((Header)this.findViewById(R.id.frame_header)).setLeftActionListener(this);
	}

	@Override
	public void initListeners() {
		//此处监听的是商品列表中的item
		listView.setOnItemClickListener(new PopItemClickListener(this));
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState){
		super.onPostCreate(savedInstanceState);
		// From here on, slider messages reach the rotation code in AutoScrollHandler.
		handler =  new AutoScrollHandler(this, this);
	}
	
	@Override
	public void onDestroy() {
		// Ends the ad rotation, which re-arms itself every 3 s.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// RefreshRunnable closes the refresh header 800 ms later, whenever the reply arrives.
		handler.postDelayed(new RefreshRunnable(this), 800);
		UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
		// Pull-load is switched back on because a short final page turns it off.
		listView.setPullLoadEnable(true);
		page = 1;

		requestList();
	}

	@Override
	public void onLoadMore() {
		// One load-more at a time; the next list reply clears loadingMore.
		if(loadingMore){
			DebugUtils.showToast(getApplicationContext(), "正在加载，请稍候");
		}else{
			loadingMore = true;
			// page is positive once onCreate has run, so the next page is requested, e.g. 1
			// becomes 2.
			if(page>0){
				page++;

				requestList();
			}
		}
	}
	
	//接收并处理返回值
	@Override
	public void doMessage(String msg) {
		DebugUtils.logError(logTag, "doMessage msg = "+msg);
		
		// The progress view is hidden on every reply, including failures.
		findViewById(R.id.progressView).setVisibility(View.GONE);
		try {
			JSONObject jsonObject = new JSONObject(msg);
			// A list reply that is not a load-more replaces the list, so newsList and the rows shown
			// are cleared before parsing, even if the reply then reports failure; a slider reply
			// leaves the list alone.
			if(!jsonObject.optString("action").equalsIgnoreCase("GetAppSlider")){
				if(loadingMore){
					loadingMore = false;
					listView.stopLoadMore();
				}else{
					newsList.clear();
					cachedList = null;
					adapter.notifyDataSetChanged();
				}
			}
			if(!AppUtils.isSuccess(jsonObject)){
				DebugUtils.showToast(getApplicationContext(), jsonObject.optString("msg"));
				return;
			}

			JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
			if(jsonObject.optString("action").equalsIgnoreCase("GetAppSlider")){
				// Each slider reply replaces the whole slider; getString throws on a missing
				// field, which ends parsing in the catch below with only the earlier entries kept.
				sliderList.clear();
				for(int i=0;i< jsonArray.length();i++){	
					Student student=new Student();
					JSONObject item = jsonArray.getJSONObject(i);
					student.setStudentId(item.getString("thumb"));
					student.setStudentName(item.getString("title"));
					student.setGrade(item.getString("time"));
					student.setClassName(item.getString("clicks"));
					student.setPhone(item.getString("desc"));
					student.setAvatar(item.getString("content"));
					student.setRemark(item.getString("url"));
					sliderList.add(student);
				}
				
				// One message starts the rotation, which then re-arms itself; an empty slider
				// never starts it.
				if(jsonArray.length()>0){
					handler.sendEmptyMessage(14680065);
				}
				
				return;
			}else if(jsonObject.optString("action").equalsIgnoreCase("getlist")){
				// List rows use optString, so a missing field becomes an empty string instead of
				// aborting the page.
				for(int i=0;i< jsonArray.length();i++){	
					Exam data=new Exam();
					data.setExamId(jsonArray.getJSONObject(i).optString("thumb"));
					data.setExamName(jsonArray.getJSONObject(i).optString("title"));
					data.setExamDate(jsonArray.getJSONObject(i).optString("time"));
					data.setExamTime(jsonArray.getJSONObject(i).optString("desc"));
					data.setExamPlace(jsonArray.getJSONObject(i).optString("clicks"));
					data.setExamNote(jsonArray.getJSONObject(i).optString("content"));
					data.setExamStatus(jsonArray.getJSONObject(i).optString("url"));
							newsList.add(data);
				}
				
				// A short page marks the end, e.g. 7 rows with pageSize 10 turn pull-load off.
				if(jsonArray.length()<pageSize){
					listView.setPullLoadEnable(false);
				}
				
				if(jsonArray.length()>0){
					if(listView.getAdapter()==null){
						listView.setAdapter(adapter);
					}
					
					if(cachedList!=null){
						cachedList.clear();
						cachedList = null;
					}
					// cachedList is rebuilt as a fresh copy of the whole accumulated newsList.
					cachedList = new ArrayList(newsList);
					
					adapter.notifyDataSetChanged();
				}
				
				return;
			}
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	
	/**
	 * Encodes the bitmap as PNG into memory and returns a stream over those bytes; PNG is
	 * lossless, so the quality value 100 has no effect.
	 */
	public static InputStream bitmapToStream(final Bitmap bitmap){
		@SuppressWarnings("resource")
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG , 100 , baos);
		return new ByteArrayInputStream(baos.toByteArray());
	 }
	
	@Override
	public void doError(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Called by the header's left action; closes the screen.
	 */
	@Override
	public void doLeftAction() {
		finish();
	}
}
