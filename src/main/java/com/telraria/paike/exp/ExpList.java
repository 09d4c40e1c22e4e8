/*
 * Screen listing experiences page by page in a pull-to-refresh XListView. loadExpList sends
 * request 59925 for the current page and pageSize, and doMessage receives every reply. doMessage
 * turns each entry into a Schedule, with its diggs as Options and its picture urls as Tags, and
 * appends it to items. It then copies items into cachedItems for the adapter. onRefresh goes back
 * to page 1, which replaces the list, while onLoadMore asks for the next page and appends it. The
 * same doMessage also handles digg replies sent by DiggThread, and the header's right action opens
 * AddExp.
 */
package com.telraria.paike.exp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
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
import com.telraria.paike.callback.ActionCallback;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.LeftActionListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Option;
import com.telraria.paike.data.Schedule;
import com.telraria.paike.data.Tag;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.widget.CircleImageView;
import com.telraria.widget.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpList extends BaseActivity implements IXListViewListener, MessageListener, ErrorListener, LeftActionListener, ActionCallback
{

	CircleImageView avatarView;
	TextView nameView;
	
	ExpListAdapter adapter;

	XListView listView;
	ImageView toTopBtn;

	String logTag = "ExpList";

	int selectedIndex = 0;

	WeakRefHandler handler = new ExpListHandler(this,this);

	/**
	 * Maps level numbers 1 to 4 to icon drawables; filled once in the static block at the end.
	 */
	static HashMap levelIcons;

	/**
	 * Entries asked for per page; a reply with fewer than this turns load-more off.
	 */
	int pageSize = 10;
	int lastLoaded = 0;
	int itemCount = 0;

	private int requestCode = 108;

	int scrollPosition = 0;

	@Override
	public void onLoadMore()
	{
		// isLoading stays true from here until the next doMessage, so a second pull while a page
		// is pending only shows a toast.
		if(isLoading)
		{
			DebugUtils.showToast(getApplicationContext(), "正在加载，请稍候");
		}
		else
		{
			isLoading = true;
			// page is at least 1 after onCreate; from page 1 this asks for page 2.
			if(page > 0)
			{
				page++;
				loadExpList();
			}
		}

	}

	@Override
	public void onRefresh()
	{
		// ExpRefreshRunnable runs 800 ms later on the handler.
		handler.postDelayed(new ExpRefreshRunnable(this), 800);
		UserPrefs.setLastUpdate(X.DateTimeHelper.getDateTime());
		// Load-more may have been turned off by a short last page, so a refresh turns it back on.
		listView.setPullLoadEnable(true);
		// With page 1, doMessage clears items before adding the reply.
		page = 1;
		loadExpList();
	}
	
	/**
	 * All entries loaded so far, page after page, in server order.
	 */
	public List items = new ArrayList();
	
	/**
	 * Copy of items taken after each non-empty page; DiggThread reads entries from it by position.
	 */
	public List cachedItems = null;
	/**
	 * Current page number; 0 until onCreate sets it to 1.
	 */
	int page = 0;
	final void loadExpList()
	{
		try
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid",UserPrefs.getUid());
			jsonObject.put("ukey",UserPrefs.getUkey());
			jsonObject.put("pagesize", pageSize);
			jsonObject.put("page", page);
			// If building the JSON throws, the exception is swallowed and no request goes out.
			MainApp.getInstance().sendRequest(59925, jsonObject.toString(), mCallback.getFilter());
		}
		catch(Exception e)
		{
			
		}
	}

	// Rebinds the adapter and scrolls the list back to the first item
	static void scrollToTop(ExpList list)
	{
		list.adapter.notifyDataSetChanged();
		list.listView.setAdapter(list.adapter);
		// smoothScrollToPosition exists from API level 8 (FROYO); older devices jump straight
		// there with setSelection.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			list.listView.smoothScrollToPosition(0);
		}
		else
		{
			list.listView.setSelection(0);
		}
	}

	@Override
	public final void perform()
	{
		DebugUtils.logError(logTag,"doRightAction");
		Intent intent = new Intent(ExpList.this,AddExp.class);  
		startActivity(intent);  
	}


	@Override
	public void doError(String msg)
	{
		Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();

	}


	@Override
	public void doLeftAction()
	{
		this.finish();
	}

	boolean isDragging = false;

	/**
	 * True from onLoadMore until a reply arrives.
	 */
	private boolean isLoading = false;
	
	@Override
	public void doMessage(String msg)
	{
		DebugUtils.logError(logTag,"doMessage msg = " + msg);
		
		// A load-more reply appends to items. A page 1 reply replaces the list (see below).
		if(isLoading)
		{
		    // Cleared by any reply, digg replies included.
		    isLoading = false;
		    listView.stopLoadMore();
		}
    	// The first-load progress view is hidden on every reply, even a failed one.
    	findViewById(R.id.progressView).setVisibility(View.GONE);
    	JSONObject resp;
    	JSONArray data;
    	

    	try
    	{
    		
    		resp = new JSONObject(msg);
       	    if(!AppUtils.isSuccess(resp))
       	    {
       	    	
       		    DebugUtils.showToast(getApplicationContext(), resp.optString("msg"));
       	    }
       	    else
       	    {
       		    // A digg reply only shows its message; the list is left as it is.
       		    if(resp.optString("action").equalsIgnoreCase("PutComments"))
       		    {
       			    DebugUtils.logError(logTag,"digg return");
       			    DebugUtils.showToast(getApplicationContext(), resp.optString("msg"));
       		    }
       		    else
       		    {
       		    	// Example: a refresh loads 10 entries, so items holds 10; a following page 2
       		    	// with 4 entries makes 14.
       		    	if(page == 1)
       		    	{
       		    		items.clear();
       		    	}
       		    	// "data" holds the JSON array as text, so it is parsed a second time; if the
       		    	// key is missing, getString throws and the catch below ends the handling.
       		    	data = new JSONArray(resp.getString("data"));
           	    	Schedule exp;
           	    	
           	    	JSONArray diggJson = null,urlJson = null;
           	    	
           	         for(int i=0;i<data.length();i++)
           	         {
           		         // Experience fields go into Schedule setters: uid to title, username to
           		         // code, avatar to date, title to startTime, pic to endTime, intro to
           		         // remark, time to statusText.
           		         exp = new Schedule();
           		         exp.setId(data.getJSONObject(i).optString("id"));
           		         exp.setTitle(data.getJSONObject(i).optString("uid"));
           		         exp.setCode(data.getJSONObject(i).optString("username"));
           		         exp.setDate(data.getJSONObject(i).optString("avatar"));
           		         DebugUtils.logError(logTag,"title = " + data.getJSONObject(i).optString("title"));
           		         DebugUtils.logError(logTag,"avatar = " + data.getJSONObject(i).optString("avatar"));
           		         
           		         exp.setStartTime(data.getJSONObject(i).optString("title"));
           		         exp.setEndTime(data.getJSONObject(i).optString("pic"));
           		         
           		         exp.setRemark(data.getJSONObject(i).optString("intro"));
           		         exp.setStatusText(data.getJSONObject(i).optString("time"));
           		         
           		         // "digglist" and "url" are also array text. If either is absent,
           		         // optString gives "" and the JSONArray constructor throws: entries added
           		         // so far stay in items, but cachedItems is not refreshed.
           		         diggJson = new JSONArray(data.getJSONObject(i).optString("digglist"));
           		             
           		         urlJson = new JSONArray(data.getJSONObject(i).optString("url"));
           		         
           		         List optionList = new ArrayList();
           		         
           		             
           		         List urlList = new ArrayList();
           	            
           		         
           		         for(int j=0;j<diggJson.length();j++)
           		         {
			                 // Each digg becomes an Option with name username, value uid and type
			                 // time.
			                 Option option = new Option();
			                 option.setName(diggJson.getJSONObject(j).optString("username"));
			                 option.setValue(diggJson.getJSONObject(j).optString("uid"));
			                 option.setType(diggJson.getJSONObject(j).optString("time"));
			                 optionList.add(option);
           		         }
           		         
           		         exp.setSelectedOptions(optionList);
           		         
           		         // The current user already digged this entry
           		         if(exp.getOptionValues().contains(UserPrefs.getUid()))
           		         {
			                 exp.disable();
           		         }
           		         
           		        // Each picture url becomes a Tag whose label is the url, stored as the
           		        // entry's option list.
           		        for(int k=0;k<urlJson.length();k++)
        		        {
        			        Tag tag = new Tag();
        			        tag.setLabel(urlJson.getJSONObject(k).optString("url"));
        			        urlList.add(tag);
        		        }

        		        exp.setOptionList(urlList);
        		        
        			    items.add(exp);  
           	   		   
           	   	     }
           	         
           	         DebugUtils.logError(logTag, "length = " + data.length());
           	         // Example: 7 entries with pageSize 10 means this is the last page, so pulling
           	         // up no longer loads.
           	         if(data.length()<this.pageSize)
           		    {
           			    listView.setPullLoadEnable(false);
           		    }

           	         if(data.length() > 0)
           	         {
           	        	 // The adapter is attached on the first non-empty reply, so an empty list
           	        	 // shows no rows.
           	        	 if(listView.getAdapter()==null)
           	        	 {
           	        		listView.setAdapter(adapter);
           	        	 }
           	        	

                	     if(cachedItems!=null)
                	     {
               	       	 cachedItems.clear();
               	       	 cachedItems = null;
               	     	}
               	       
              	    	 // A fresh copy replaces the old snapshot, which is cleared first, and the
              	    	 // adapter is then told to redraw.
              	    	 cachedItems = new ArrayList(items);
           		         adapter.notifyDataSetChanged();
           	         }

       		    }
       	 
       	    }
    	}
	    catch(Exception e)
	    {
		    e.printStackTrace();
	    }
	    
	}

	@Override
	public void initComponents() 
	{
		 listView = (XListView) findViewById(R.id.goodlistview);
		 adapter=new  ExpListAdapter(this,this);		  
		 listView.setDividerHeight(3);
		 listView.setXListViewListener(this);
		 toTopBtn = (ImageView) findViewById(R.id.toTopBtn);
		 toTopBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
		 toTopBtn.setOnClickListener(new ExpToTopClickListener(this));
		        
		listView.setOnScrollListener(new ExpScrollListener(this));
		
		avatarView = (CircleImageView) findViewById(R.id.avatarIMG);
		
        String image = UserPrefs.getAvatar();
	    DebugUtils.logError(logTag, "image = " + image);
		// An empty stored avatar shows the app logo; otherwise a bitmap that getBitmap returns at
		// once is set directly.
		if(image.length()>0)
		{
		    Bitmap bm = ImageFunc.getBitmap(image, new ExpListImageCallback(this), 0, 0,false);
			  
			if(bm!=null)
			{
				avatarView.setImageBitmap(bm);
			}
		}
		else
		{
			avatarView.setImageResource(R.drawable.logo);
		}
		
		nameView = (TextView) findViewById(R.id.realnameTV);
		nameView.setText(UserPrefs.getRealname());
	}

	@Override
	public void initListeners()
	{
		 Header header = (Header)findViewById(R.id.frame_header);
	     header.setRightActionCallback(this);
	     header.setLeftActionListener(this);
	     
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.explist);
		super.onCreate(savedInstanceState);
		
		// Registers an ExpUiUpdater for this list as the main activity's listHolder.
		MainApp.getInstance().mainActivity.listHolder = new ExpUiUpdater(this);
		// The first request is for page 1, so the first reply fills an empty items list.
		page = 1;
		loadExpList();
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}


	static
	{
		levelIcons = new HashMap();
		levelIcons.put(1, R.drawable.icon_jian);
		levelIcons.put(2, R.drawable.icon_jing);
		levelIcons.put(3, R.drawable.icon_xin);
		levelIcons.put(4, R.drawable.icon_niu);
	}
	

   



}
