/*
 * Shows this feature's home screen: an auto-sliding banner with dots, a scrolling income ticker, a
 * notice list, three featured images, a product list and a menu grid. onActivityCreated sends a
 * request and looks up the views. doMessage then parses a reply with banner, incomes, notice,
 * top_product and products sections into item lists and new adapters, and taps turn the chosen
 * item into extras for MyWebView. Pull-to-refresh posts RefreshTask, which sends the request
 * again. Helper classes in this package share bannerItems, bannerViews, bannerPager, currentPage
 * and refreshView, and a scheduler runs AutoSlideTask every three seconds between onStart and
 * onStop.
 */
package com.telraria.paike.weipai;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.cafe.vpaik.R;
import com.telraria.paike.BaseFragment;
import com.telraria.paike.MainApp;
import com.telraria.paike.adapter.MenuGridAdapter;
import com.telraria.paike.adapter.NoticeAdapter;
import com.telraria.paike.adapter.ProAdapter;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Lesson;
import com.telraria.paike.data.Order;
import com.telraria.paike.data.Student;
import com.telraria.paike.data.Teacher;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;
import com.telraria.paike.weipai.friendincome.FrdIncomeList;
import com.telraria.widget.CompletionCallback;
import com.telraria.widget.ListViewForScrollView;
import com.telraria.widget.PullToRefreshView;
import com.telraria.widget.RefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeiTuiMain extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
                MessageListener, ErrorListener, CompletionCallback,RefreshListener{

        private WeakRefHandler messageHandler;
        /**
         * Holds banner entries as Student objects. doMessage fills it, and setupBanner and
         * BannerPagerAdapter read it by position.
         */
        List  bannerItems=new ArrayList();
        private ListView noticeList;
        /**
         * Holds notice entries as Order objects; onItemClick indexes it by the tapped row.
         */
        private List noticeItems=new ArrayList();


        //top_product
        private List topProductItems=new ArrayList();
        /**
         * Holds product entries as Teacher objects; ProAdapter shows them and onItemClick indexes
         * them by row.
         */
        private List productItems=new ArrayList();
        private ListViewForScrollView productList;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;

        private GridView gridView;

        private MenuGridAdapter gridAdapter;

        /**
         * The pull-to-refresh container; RefreshTask and StopRefreshTask reach it directly through
         * this field.
         */
        PullToRefreshView refreshView;
        private FragmentManager fragmentManager;
        private TextView incomeText;//分销提成 人名显示
        private ScrollView scrollView;
        int  tempCountA=0,tempCountB=0;

        /**
         * Package-visible so BannerHandler can move it to currentPage.
         */
        ViewPager bannerPager;
        /**
         * One ImageView per banner item, rebuilt on every setupBanner call.
         */
        List bannerViews;
        /**
         * The five fixed dot views from the layout, in order v_dot0 to v_dot4.
         */
        List dotViews;
        /**
         * The dots made visible for the current banner, one per item, up to five.
         */
        private List activeDotViews;
        private View dot0,dot1,dot2,dot3,dot4; 
        /**
         * Created along with the fragment, so the no-argument Handler constructor binds it to the
         * looper of the thread that constructs this fragment.
         */
        Handler handler=new BannerHandler(this);    
        /**
         * The page index that BannerHandler applies; it starts at 0.
         */
        int  currentPage=0;
        /**
         * Created in onStart and shut down in onStop, so each started period gets its own
         * executor.
         */
        private ScheduledExecutorService scheduler;//定时循环滑动布局
        
        /**
         * A relative directory name passed to StorageUtils.getOwnCacheDirectory for the disk image
         * cache.
         */
        public static String imageCacheDir = "imageloader/Cache";//图片缓存目录
        private ImageLoader imageLoader;
        /**
         * Used only for banner images: memory and disk caching, RGB_565 bitmaps and EXACTLY
         * scaling.
         */
        private DisplayImageOptions displayOptions;
        
        /**
         * Sends the banner request as JSON carrying type "banner" and the user id. It is called
         * from onActivityCreated and from RefreshTask.
         */
        final void requestBanner() {
                 try {
                        JSONObject json = new JSONObject();
                        json.put("type", "banner");
                        // A stored uid of length 0 is sent as "0", so a user who is not signed in
                        // still produces a uid field.
                        if (UserPrefs.getUid().length() == 0) {
                                json.put("uid", "0");
                        } else {
                                json.put("uid", UserPrefs.getUid());
                        }
                        // Any exception from building or sending the request is caught and
                        // dropped, so a failed send leaves the screen unchanged and shows no
                        // message.
                        MainApp.getInstance().sendRequest(59928, json.toString(), callback.getFilter());
                } catch (Exception e) {
                        ;
                }

        }
            /**
             * 初始化大图
             */
                private void setupBanner(){
                  // New lists on each call, so a refresh drops the previous pages before the
                  // adapter is replaced below. Dots are only made visible here and are not hidden
                  // again.
                  bannerViews=new ArrayList();
                  dotViews=new ArrayList();
                  activeDotViews=new ArrayList();
                  dot0=getActivity().findViewById(R.id.v_dot0);
                  dot1=getActivity().findViewById(R.id.v_dot1);
                  dot2=getActivity().findViewById(R.id.v_dot2);
                  dot3=getActivity().findViewById(R.id.v_dot3);
                  dot4=getActivity().findViewById(R.id.v_dot4);
                  dotViews.add(dot0);
                  dotViews.add(dot1);
                  dotViews.add(dot2);
                  dotViews.add(dot3);
                  dotViews.add(dot4);
                  

                   // Builds one page per banner item and shows one dot for each of the first five,
                   // in item order. This keeps bannerViews and bannerItems index-aligned, which
                   // BannerPagerAdapter relies on.
                   for (int i = 0; i < bannerItems.size(); i++) {
                      ImageView imageView = new ImageView(getActivity());
                      // The item's id field carries the server "thumb" URL. It is loaded through
                      // imageLoader with displayOptions, and onActivityCreated must have set both
                      // of these first.
                      imageLoader.displayImage(((Student)bannerItems.get(i)).getStudentId(), imageView, displayOptions);
                      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                      bannerViews.add(imageView);
                      if (i < dotViews.size()) {
                          ((View)dotViews.get(i)).setVisibility(android.view.View.VISIBLE);
                          activeDotViews.add(dotViews.get(i));
                      }
                   }
                   // A new adapter on each call, so the pager always reflects the latest
                   // bannerViews and bannerItems.
                   this.bannerPager.setAdapter(new BannerPagerAdapter(this,(byte)0));
                   this.bannerPager.setOnPageChangeListener(new DotPageChangeListener(this,(byte)0));
               }

   
    /**
     * 完成刷新功能。
     */
    @Override
    public void onComplete() {
        // Posted on refreshView with a one-second delay, the same pattern onRefresh uses below.
        refreshView.postDelayed(new StopRefreshTask(this), 1000);
    }
    /**
     * 开始刷新时调用
     */
    @Override
    public void onRefresh() {
            // RefreshTask runs one second after the pull starts, on refreshView's message queue.
            refreshView.postDelayed(new RefreshTask(this), 1000);
    }

        /**
         * Errors reported through ErrorListener are ignored.
         */
        @Override
        public void doError(String str) {
        }

        /**
         * Parses a reply and fills the screen in a fixed order: banner, income ticker, notices,
         * featured products, product list, then the banner position message.
         */
        @Override
        public void doMessage(String str) {
                // The progress view is hidden before parsing, so it goes away even for a failed or
                // unparsable reply.
                getView().findViewById(R.id.progressView).setVisibility(View.GONE);
                // One try block covers every section, so the first JSON error stops all later
                // ones. Earlier sections stay updated and later ones keep their old content. For
                // example, a reply without "top_product" still fills the banner, ticker and
                // notices, but the product list is left as it was.
                try {
                        JSONObject linksObj = new JSONObject(str);

                        if(AppUtils.isSuccess(linksObj)) {
                                // A missing "banner" key makes this array parse throw, so nothing
                                // below is updated.
                                JSONArray json = new JSONArray(linksObj.optString("banner"));
                                System.out.println("数据："+json);
                                
                                //banner(大轮转图)
                                bannerItems .clear();
                                // Each entry needs thumb, title, time and url; getString throws
                                // when any of them is missing, which ends parsing at this point.
                                for (int i=0;i<json.length();i++) {
                                        Student s = new Student();
                                        JSONObject link = json.getJSONObject(i);
                                        s.setStudentId(link.getString("thumb"));
                                        s.setStudentName(link.getString("title"));
                                        s.setGrade(link.getString("time"));
                                        s.setRemark(link.getString("url"));
                                        bannerItems.add(s);
                                }
                                // Rebuilds the banner pages and dots from the items just read.
                                setupBanner();//banner
                                
                                
                                //播放提成
                                JSONArray incomes = new JSONArray(linksObj.optString("incomes"));
                                // Example: the entries {mask_name "A", money "5"} and {mask_name
                                // "B", money "3"} produce "A", the fixed phrase, "5" and the
                                // suffix ending in four spaces, followed by the same for B, all in
                                // one ticker string.
                                String tickerText="";
                                for(int i=0;i<incomes.length();i++){
                                        JSONObject link = incomes.getJSONObject(i);

                                        tickerText+= link.getString("mask_name")+"刚刚赚了"+ link.getString("money")+"元！    ";
                                }
                                // An empty incomes array sets the ticker to empty text.
                                incomeText.setText(tickerText);
                                JSONArray notices = new JSONArray(linksObj.optString("notice"));
                                System.out.println("数据3："+notices);
                                
                                // Cleared and refilled in server order before a new NoticeAdapter
                                // is set, so rows and list positions line up for onItemClick.
                                noticeItems.clear();
                                for (int i = 0; i < notices.length(); i++) {
                                                        
                                                        Order n = new Order();
                                                        JSONObject jsonObject = notices.getJSONObject(i);
                                                        n.setOrderId(jsonObject.getString("thumb"));
                                                        n.setUserId(jsonObject.getString("title"));
                                                        n.setPayTime(jsonObject.getString("time"));
                                                        n.setNote(jsonObject.getString("url"));
                                                        n.setAmount(jsonObject.getString("add_time"));
                                                        n.setStatus(jsonObject.getString("data_type"));
                                                        n.setCreateTime(jsonObject.getString("desc"));
                                                        noticeItems.add(n);
                                }

                                // The notice list is set before top_product is read. From here on
                                // the reply must contain top_product and products, because
                                // getString throws on a missing key.
                                noticeList.setAdapter(new NoticeAdapter(getActivity(),noticeItems));
                                //首页热推三个
                                JSONArray top_product = new JSONArray(linksObj.getString("top_product"));
                                System.out.println("数据4："+top_product);
                                
                                topProductItems.clear();                                        
                        for (int i=0;i<top_product.length();i++){
                                        Lesson lesson = new Lesson();
                                        JSONObject topObj = top_product.getJSONObject(i);
                                        lesson.setLessonId(topObj.getString("thumb"));
                                        lesson.setLessonName(topObj.getString("title"));
                                        lesson.setLessonPlace(topObj.getString("copyurl"));
                                        lesson.setLessonNote(topObj.getString("orderurl"));
                                        lesson.setLessonTime(topObj.getString("copyTitle"));
                                        lesson.setLessonSummary(topObj.getString("semfc"));
                                        lesson.setLessonDate(topObj.getString("semdesc"));
                                        lesson.setLessonLink(topObj.getString("semjg"));
                                        lesson.setLessonCover(topObj.getString("star"));
                                        // This second call replaces the semdesc value set above,
                                        // so getLessonDate returns desc, which onClick sends as
                                        // the summary.
                                        lesson.setLessonDate(topObj.getString("desc"));
                                        lesson.setLessonExtra(topObj.getString("catid"));
                                        lesson.setLessonCount(topObj.getInt("index"));                                         
                                        // The index field, not the array position, picks the
                                        // image: 0 fills image1, 1 fills image2, and any other
                                        // value, such as 2 or 7, fills image3. These loads use the
                                        // default options from onActivityCreated.
                                        if(lesson.getLessonCount()==0) {
                                                System.out.println("n.index1:"+topObj.getString("index"));
                                                ImageLoader.getInstance().displayImage(topObj.getString("thumb"), image1);
                                        }else if(lesson.getLessonCount()==1){
                                                System.out.println("n.index2:"+topObj.getString("index"));
                                                ImageLoader.getInstance().displayImage(topObj.getString("thumb"), image2);
                                        }else{
                                                System.out.println("n.index3:"+topObj.getString("index"));
                                                ImageLoader.getInstance().displayImage(topObj.getString("thumb"), image3);
                                        }
                                        // The list keeps server array order. The click handlers
                                        // read positions 0 to 2 of this list and ignore a position
                                        // that is not loaded.
                                        topProductItems.add(lesson);
                        }
                        JSONArray products = new JSONArray(linksObj.getString("products"));
                        // Cleared and refilled in server order, then handed to a new ProAdapter,
                        // so onItemClick positions match the rows.
                        productItems.clear();                        
                        for (int i=0;i<products.length();i++) {
                                        Teacher t = new Teacher();
                                        JSONObject productobj = products.getJSONObject(i);
                                        t.setTeacherId(productobj.getString("thumb"));
                                        t.setIntro(productobj.getString("copyurl"));
                                        t.setTeacherName(productobj.getString("title"));
                                        t.setTitle(productobj.getString("copyTitle"));
                                        t.setRating(productobj.getString("semfc"));
                                        t.setSubject(productobj.getString("desc"));
                                        productItems.add(t);
                        }

                        productList.setAdapter(new ProAdapter(productItems,getActivity()));

                                // The new adapter put the pager back on page 0; this shows
                                // currentPage again and lights its dot.
                                if (json.length() > 0) {
                                        // BannerHandler does not read the what value; only the
                                        // arrival of the message matters.
                                        handler.sendEmptyMessage(14680065);
                                }
                        } else {
                                // A reply that AppUtils.isSuccess rejects shows its "msg" text as
                                // a toast and leaves every section as it was.
                                DebugUtils.showToast(getActivity(), linksObj.optString("msg"));
                        }

                } catch (Exception e) {
                        // Parsing errors are caught here without any message.
                        ;
                }

        }
/**
 * Sends the request, finds every view, wires listeners and adapters, and configures the global
 * ImageLoader. doMessage and setupBanner use the views, imageLoader and displayOptions assigned
 * here, so a reply must not be handled before this method finishes.
 */
@Override
public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        requestBanner();//获取轮转图信息

        //轮转图片显示
        bannerPager=(ViewPager)getActivity().findViewById(R.id.vp);

        //gridview显示
        gridView=(GridView)getActivity().findViewById(R.id.gridview);
        
        noticeList=(ListView)getActivity().findViewById(R.id.notice_list);
        
        //top_product优秀产品推荐
        image3 =(ImageView)getActivity().findViewById(R.id.image_3);
        image2 =(ImageView)getActivity().findViewById(R.id.image_2);
        image1 =(ImageView)getActivity().findViewById(R.id.image_1);
        refreshView=(PullToRefreshView)getActivity().findViewById(R.id.hot_sale_refresh);

        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);        
        // The fragment registers itself for both the pull and completion callbacks, which post
        // RefreshTask and StopRefreshTask.
        refreshView.setRefreshListener(this);
        refreshView.setCompletionCallback(this);


        productList=(ListViewForScrollView)getActivity().findViewById(R.id.list_product);
        /**
         * 获奖提成滚动
         */
        incomeText=(TextView)getActivity().findViewById(R.id.scro_text);
        
        scrollView=(ScrollView)getActivity().findViewById(R.id.scrol);

        fragmentManager = getFragmentManager();

        gridAdapter = new MenuGridAdapter(getActivity(), fragmentManager);
        gridView.setAdapter(gridAdapter);//绑定gridview
        
        // Both lists share this fragment as their item listener; onItemClick tells them apart by
        // the parent's id.
        productList.setOnItemClickListener(this);
        noticeList.setOnItemClickListener(this);
        incomeText.setOnClickListener(this);
        
        //图片数据加载
        File cacheDir = StorageUtils.getOwnCacheDirectory(getActivity(), imageCacheDir);
        // Default options for displayImage calls that pass no options of their own, such as the
        // featured images in doMessage.
        DisplayImageOptions defaultOptions  = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
        // The memory cache limit of 12582912 bytes is 12 × 1024 × 1024. The disk cache has no size
        // limit, and LIFO runs the most recently queued load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
            .defaultDisplayImageOptions(defaultOptions)
            .memoryCache((new LruMemoryCache(12582912)))//12 Mb
            .diskCache(new UnlimitedDiskCache(cacheDir))
            .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        // Configures the app-wide ImageLoader singleton each time this method runs.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
        
        this.displayOptions = (new DisplayImageOptions.Builder()).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();        
}
@Override
public void onClick(View v) {
        Intent intent = null;
        // The ticker opens the friend-income list. The three featured images open positions 0, 1
        // and 2 of topProductItems in a web view; a tap before that position is loaded does nothing.
        switch (v.getId()) {
                case R.id.scro_text:
                        intent=new Intent(getActivity(), FrdIncomeList.class);
                        getActivity().startActivity(intent);
                        break;
                case R.id.image_1:
                         if (topProductItems.size() < 1) break;
                         String name1 = ((Lesson) topProductItems.get(0)).getLessonName();
                     String url1 = ((Lesson) topProductItems.get(0)).getLessonPlace();
                         String copyname1 = ((Lesson) topProductItems.get(0)).getLessonTime();
                         intent = new Intent(getActivity(), MyWebView.class);
                         intent.putExtra("url", url1);
                         intent.putExtra("title", name1);
                         intent.putExtra("copyTitle", copyname1);
                         intent.putExtra("img_url", ((Lesson) topProductItems.get(0)).getLessonId());
                         // The summary comes from getLessonDate, which doMessage last set from
                         // "desc". The url extra is "copyurl", and copyTitle is the server's
                         // "copyTitle".
                         intent.putExtra("summary", ((Lesson) topProductItems.get(0)).getLessonDate());
                         intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                         // Request code 1 is used for every web view started from this fragment.
                         startActivityForResult(intent, 1);
                         break;
                case R.id.image_2:
                        if (topProductItems.size() < 2) break;
                        String name2 = ((Lesson) topProductItems.get(1)).getLessonName();
                    String url2 = ((Lesson) topProductItems.get(1)).getLessonPlace();
                        String copyname2 = ((Lesson) topProductItems.get(1)).getLessonTime();
                        intent = new Intent(getActivity(), MyWebView.class);
                        intent.putExtra("url", url2);
                        intent.putExtra("title", name2);
                        intent.putExtra("copyTitle", copyname2);
                        intent.putExtra("img_url", ((Lesson) topProductItems.get(1)).getLessonId());
                        intent.putExtra("summary", ((Lesson) topProductItems.get(1)).getLessonDate());
                        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivityForResult(intent, 1);
                        break;
                   case R.id.image_3:
                    if (topProductItems.size() < 3) break;
                    String name3 = ((Lesson) topProductItems.get(2)).getLessonName();
                    String url3 = ((Lesson) topProductItems.get(2)).getLessonPlace();
                    String copyname3 = ((Lesson) topProductItems.get(2)).getLessonTime();
                     intent = new Intent(getActivity(), MyWebView.class);
                     intent.putExtra("url", url3);
                     intent.putExtra("title", name3);
                     intent.putExtra("copyTitle", copyname3);
                     intent.putExtra("img_url", ((Lesson) topProductItems.get(2)).getLessonId());
                     intent.putExtra("summary", ((Lesson) topProductItems.get(2)).getLessonDate());
                     intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                     startActivityForResult(intent, 1);                         
                     break;                                         
                default:
                        break;
        }
}
@Override
public View onCreateView(LayoutInflater paramLayoutInflater,
                                                 ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflates the weitui layout without attaching it; onActivityCreated later finds its views
        // through the activity.
        return paramLayoutInflater.inflate(R.layout.weitui, paramViewGroup, false);
}        
/**
 * Builds the same MyWebView extras as onClick, taken from the tapped row; position indexes the
 * list that was handed to that row's adapter.
 */
@Override
public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent localIntent= null;
        switch (parent.getId()){
                case R.id.notice_list:
                         // For a notice, both the title and copyTitle come from "title", the url
                         // from "url", the image from "thumb" and the summary from "desc".
                         String name2 = ((Order) noticeItems.get(position)).getUserId();
                        String url2 = ((Order) noticeItems.get(position)).getNote();
                        String copyname2 = ((Order) noticeItems.get(position)).getUserId();
                        localIntent = new Intent(getActivity(), MyWebView.class);
                        System.out.println("QQ:"+url2);
                        localIntent.putExtra("url", url2);
                        localIntent.putExtra("title", name2);
                        localIntent.putExtra("copyTitle", copyname2);
                        localIntent.putExtra("img_url", ((Order) noticeItems.get(position)).getOrderId());
                        localIntent.putExtra("summary", ((Order) noticeItems.get(position)).getCreateTime());
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivityForResult(localIntent, 1);
                 break;
                case R.id.list_product:
                        // For a product, the url comes from "copyurl", the title from "title",
                        // copyTitle from "copyTitle", the image from "thumb" and the summary from
                        // "desc".
                        String name = ((Teacher) productItems.get(position)).getTeacherName();
                    String url = ((Teacher) productItems.get(position)).getIntro();
                        String copyname = ((Teacher) productItems.get(position)).getTitle();
                        localIntent = new Intent(getActivity(), MyWebView.class);
                        localIntent.putExtra("url", url);
                        localIntent.putExtra("title", name);
                        localIntent.putExtra("copyTitle", copyname);
                        localIntent.putExtra("img_url", ((Teacher) productItems.get(position)).getTeacherId());
                        localIntent.putExtra("summary", ((Teacher) productItems.get(position)).getSubject());
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivityForResult(localIntent, 1);
                default:
                break;
        }
}
   
/*
 *定义定时循环轮转图片
 */
 @Override
 public void onStart() {
         // A new single-thread scheduler for each start; AutoSlideTask first runs after one second
         // and then every three seconds.
         scheduler = Executors.newSingleThreadScheduledExecutor();
         scheduler.scheduleAtFixedRate(new AutoSlideTask(this,(byte)0), 1L, 3L, TimeUnit.SECONDS);
         // Scrolls back to the top each time the fragment starts.
         scrollView.smoothScrollTo(0, 0);
         super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Shutting down stops further periodic AutoSlideTask runs, and onStart creates a new
        // scheduler the next time.
        scheduler.shutdown();
    }
}
