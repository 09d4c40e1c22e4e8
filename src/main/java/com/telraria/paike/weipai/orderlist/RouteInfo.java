/*
 * Shows one order's route entries in a pull-to-refresh list, above the order's thumbnail, title,
 * price and commission taken from the launching intent. onCreate, onRefresh and a matching
 * activity result each send request 59937 with uid, ukey and the intent's ordernum. doMessage
 * replaces routeContents with the reply's RouteContent strings and notifies RouteAdapter. The
 * header's left action closes the screen.
 */
package com.telraria.paike.weipai.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.interfaces.IXListViewListener;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.renbetor.apps.xlibrary.misc.X;
import com.renbetor.apps.xlibrary.widget.XListView;
import com.telraria.paike.BaseActivity;
import com.telraria.paike.MainApp;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteInfo extends BaseActivity implements IXListViewListener, MessageListener, ErrorListener, LeftActionListener {

	private String tag="RouteInfo";
    RouteAdapter adapter;
    XListView listView;
    ImageView imageView;
    private TextView titleView;
    private TextView priceView;
    private TextView commissionView;
	/**
	 * Strings read by RouteAdapter. Each successful reply replaces them rather than appending.
	 */
	public List routeContents=new ArrayList();
	int page=0;
	int pageOffset=0;
	int itemCount=0;
	/**
	 * Posts RouteInfoRefreshTask 800 ms after a pull-refresh.
	 */
	WeakRefHandler handler=new RouteInfoHandler(this,this);
	
	@Override 
	public void doError(String msg) {
		// Only shows a toast; the list keeps its entries.
		Toast.makeText(this, msg,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doLeftAction() {
		finish();
	}

	@Override
	public void doMessage(String message) {
		DebugUtils.logError("OrderList","doMessage");
		try {
			JSONObject element=new JSONObject(message);
			// A failed reply keeps the previous entries and shows the server's msg instead.
			if(AppUtils.isSuccess(element)) {
				JSONArray jarray=new JSONArray(element.getString("data"));
				// Runs only after data has parsed, so a reply without data throws first and the
				// old entries stay.
				routeContents.clear();
				for(int i=0;i<jarray.length();i++) {
					// optString yields an empty string for an entry without RouteContent, so that
					// entry is still added to the list.
					String item=jarray.getJSONObject(i).optString("RouteContent");
					routeContents.add(item);
				}
				// The adapter is attached on the first reply with an entry; once attached, it is
				// notified of every reply, an empty one too.
				if(jarray.length()>0||listView.getAdapter()!=null) {
					if(listView.getAdapter()==null) {
						listView.setAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
				}
				// page is never changed in this class and stays 0, so this else branch runs.
				// Load-more is switched off after each successful reply, including right after
				// onRefresh turned it on.
				if(page>1) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
			}else {//加载失败
				DebugUtils.showToast(this.getApplicationContext(), element.optString("msg"));
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void initComponents() {
		listView=(XListView)findViewById(R.id.goodlistview);
        adapter = new RouteAdapter(this,this);
        // Load-more starts off, and onLoadMore does nothing on this screen.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        
		imageView=(ImageView)findViewById(R.id.news_item_image);
		titleView = (TextView)findViewById(R.id.content); 
		priceView = (TextView)findViewById(R.id.jg); 
		commissionView = (TextView)findViewById(R.id.fc);

		// The header fields come only from the intent extras. A missing extra gives null, which
		// setText shows as empty text, and the price and commission labels show as "null" after
		// their text.
		String thumb=getIntent().getStringExtra("thumb");
		String title=getIntent().getStringExtra("title");
		String price=getIntent().getStringExtra("jg");
		String commission=getIntent().getStringExtra("fc");
		// A bitmap that is already available is shown at once; otherwise RouteImageCallback
		// receives it later. This screen has a single fixed image view, so no tag is set.
		Bitmap bitmap = ImageFunc.getBitmap(thumb,new RouteImageCallback(this),0,0,false);
        if(bitmap!=null)
        	imageView.setImageBitmap(bitmap);
        titleView.setText(title);
        priceView.setText("售价￥"+price);
        commissionView.setText("佣金￥"+commission);
        ((Header)findViewById(R.id.frame_header)).setLeftActionListener(this);
	}

	@Override
	public void initListeners() {
        
	}
	
	@Override 
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Request code 1 with RESULT_OK sends the same route request again for the intent's
		// ordernum, reloading the list in place.
		if(resultCode==Activity.RESULT_OK&&requestCode==1) {
			try {
				JSONObject element=new JSONObject();
				element.put("uid", UserPrefs.getUid());
				element.put("ukey", UserPrefs.getUkey());
				element.put("ordernum", getIntent().getStringExtra("ordernum"));
				MainApp.getInstance().sendRequest(59937, element.toString(),mCallback.getFilter());
			} catch(Exception ex) {
				ex.printStackTrace();
			}  	
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle arg0) {
		setContentView(R.layout.routeinfo);
		super.onCreate(arg0);
		try {
			JSONObject element=new JSONObject();
			element.put("uid", UserPrefs.getUid());
			element.put("ukey", UserPrefs.getUkey());
			element.put("ordernum", getIntent().getStringExtra("ordernum"));
			// The order number is read from the launching intent each time, so every request from
			// this screen asks about the same order.
			MainApp.getInstance().sendRequest(59937, element.toString(),mCallback.getFilter());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onLoadMore() {
		
	}
	
	@Override
	public void onRefresh() {
		// As in OrderList, a delayed task stops the refresh animation after 800 ms, independent of
		// when the reply arrives.
		handler.postDelayed(new RouteInfoRefreshTask(this), 800);
		UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
		// Turned on here, but doMessage's page check turns it off again once a successful reply
		// arrives.
		listView.setPullLoadEnable(true);
		try {
			JSONObject element=new JSONObject();
			element.put("uid", UserPrefs.getUid());
			element.put("ukey", UserPrefs.getUkey());
			element.put("ordernum", getIntent().getStringExtra("ordernum"));
			MainApp.getInstance().sendRequest(59937, element.toString(),mCallback.getFilter());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
}
