/*
 * Shows a paged, filterable product list. onActivityCreated wires three filter popups and sends
 * the first request. Every later query goes through loadProducts, using the shared categoryId,
 * priceRange, sortParam and page fields set by the select listeners, onRefresh and onLoadMore.
 * Replies reach doMessage, which replaces or appends products and rebuilds the category choices,
 * or reach doError. The loadingMore flag links a load-more request to its reply: it decides
 * whether a reply appends and whether a failure rolls page back.
 */
package com.telraria.paike.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.interfaces.IXListViewListener;
import com.renbetor.apps.xlibrary.misc.X.DateTimeHelper;
import com.renbetor.apps.xlibrary.widget.SpinerPopWindow;
import com.renbetor.apps.xlibrary.widget.XListView;
import com.telraria.paike.BaseFragment;
import com.telraria.paike.MainApp;
import com.telraria.paike.adapter.ProductAdapter;
import com.telraria.paike.callback.ErrorListener;
import com.telraria.paike.callback.MessageListener;
import com.telraria.paike.data.Lesson;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.prefs.WeakRefHandler;
import com.telraria.paike.util.AppUtils;
import com.telraria.paike.util.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductList extends BaseFragment implements View.OnClickListener, IXListViewListener, MessageListener,ErrorListener {

	String searchText = "";
	TextView categoryView;
	TextView priceRangeView;
	TextView sortView;
	XListView listView;
	ProductAdapter adapter;

	private SpinerPopWindow categoryPopup;
	private SpinerPopWindow priceRangePopup;
	private SpinerPopWindow sortPopup;

	/**
	 * These filters are passed to loadProducts. A null filter leaves its key out of the request,
	 * while the empty string set by a position-0 pick is sent as is.
	 */
	String categoryId;
	String priceRange;
	String sortParam;

	/**
	 * doMessage rebuilds both lists on each successful reply, with index 0 holding "全部" and an
	 * empty id. The category popup is given categoryNames.
	 */
	List categoryIds = new ArrayList();
	List categoryNames = new ArrayList();
	List priceRangeItems = new ArrayList();
	List sortItems = new ArrayList();
	/**
	 * Indexed by the price popup position less one in PriceSelectListener.
	 */
	String[] priceRangeValues = new String[] { "1-100", "101-300", "301-600",
			"601-900", "901-10000" };

	WeakRefHandler handler = new ProductHandler(this, this);

	/**
	 * Stays 0 until onActivityCreated issues the first request; onLoadMore only advances a page
	 * that is above 0.
	 */
	int page = 0;

	/**
	 * ProductAdapter is created with this list, so doMessage changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	public List products = new ArrayList();
	public List cachedProducts = null;
	private ImageView emptyImage;
	public static String cachePath = "imageloader/Cache";
	/**
	 * Set from a load-more request until its reply or error arrives. doMessage reads it to append
	 * rows instead of replacing them.
	 */
	private boolean loadingMore = false;

	/**
	 * Sent with every request. A reply with fewer rows than this turns pull-to-load off.
	 */
	private int pageSize = 10;

	int selectedIndex = 0;

	private List history = new ArrayList();

	int count = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.productlist, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listView = (XListView) this.getView().findViewById(R.id.goodlistview);
		emptyImage = (ImageView) this.getView().findViewById(R.id.image_non1);
		listView.setXListViewListener(this);
		categoryView = (TextView) this.getView().findViewById(R.id.catidTV);
		priceRangeView = (TextView) this.getView().findViewById(R.id.pricerangeTV);
		sortView = (TextView) this.getView().findViewById(R.id.sortTV);

		adapter = new ProductAdapter(products,
				this.getActivity());
		listView.setAdapter(adapter);

		categoryPopup = new SpinerPopWindow(this.getActivity());
		categoryPopup.refreshData(categoryNames, 0);
		categoryPopup.setItemListener(new CategorySelectListener(this));

		// The price and sort labels come from string arrays. The listeners treat index 0 of each
		// as the no-filter choice.
		String[] priceRangeA = this.getResources().getStringArray(
				R.array.pricerange_item);
		for (int i = 0; i < priceRangeA.length; i++) {
			priceRangeItems.add(priceRangeA[i]);
		}
		priceRangePopup = new SpinerPopWindow(this.getActivity());
		priceRangePopup.refreshData(priceRangeItems, 0);
		priceRangePopup.setItemListener(new PriceSelectListener(this));

		String[] sortsA = this.getResources().getStringArray(R.array.share_item1);
		for (int i = 0; i < sortsA.length; i++) {
			sortItems.add(sortsA[i]);
		}
		sortPopup = new SpinerPopWindow(this.getActivity());
		sortPopup.refreshData(sortItems, 0);
		sortPopup.setItemListener(new SortSelectListener(this));

		categoryView.setOnClickListener(this);
		priceRangeView.setOnClickListener(this);
		sortView.setOnClickListener(this);
		listView.setOnItemClickListener(new ProductClickListener(this));
		// Sent once the callback is registered (super above), so the first answer is not lost.
		try {
			JSONObject params = new JSONObject();
			page = 1;

			// An empty uid is sent as "0"; loadProducts does the same.
			if (UserPrefs.getUid().length() == 0) {
				params.put("uid", "0");
			} else {
				params.put("uid", UserPrefs.getUid());
			}

			params.put("ukey", UserPrefs.getUkey());
			// The first page goes out without catid, pricerange or sort keys, the same as a
			// loadProducts call with all filters null.
			params.put("page", page);
			params.put("pagesize", pageSize);
			MainApp.getInstance().sendRequest(59958,
					params.toString(), this.callback.getFilter());
		} catch (Exception ex) {

		}

	}

	@Override
	public void onClick(View v) {
		// Each header label opens its own popup just below it, sized to the label's width.
		switch (v.getId()) {
		case R.id.catidTV:
			categoryPopup.setWidth(categoryView.getWidth());
			categoryPopup.showAsDropDown(categoryView);
			break;
		case R.id.pricerangeTV:
			priceRangePopup.setWidth(priceRangeView.getWidth());
			priceRangePopup.showAsDropDown(priceRangeView);
			break;
		case R.id.sortTV:
			sortPopup.setWidth(sortView.getWidth());
			sortPopup.showAsDropDown(sortView);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// RefreshTask ends the pull animation after 800 ms whether or not the reply has arrived.
		// The request itself passes refresh as false, so no spinner is shown.
		handler.postDelayed(new RefreshTask(this), 800);
		UserPrefs.setLastUpdate(DateTimeHelper.getDateTime());
		// Turns pull-to-load back on, since doMessage switches it off after a short page.
		listView.setPullLoadEnable(true);
		page = 1;
		loadProducts(categoryId, priceRange, page, sortParam, false);
	}

	@Override
	public void onLoadMore() {
		if (loadingMore) {
			DebugUtils.showToast(this.getActivity(), "正在加载，请稍候");
		} else {
			loadingMore = true;
			DebugUtils.logError(TAG, "onLoadMore");

			if (page > 0) {
				// For example, after page 1 a pull asks for page 2, and the reply is appended
				// because loadingMore is set.
				page++;
				loadProducts(categoryId, priceRange, page, sortParam, false);
			}
		}
	}

	/**
	 * Builds the request from its arguments rather than from the fields, so callers pass in the
	 * current filters. When refresh is true the progress spinner is shown, and doMessage hides it.
	 */
	final void loadProducts(String categoryId, String priceRange, int page,
			String sortParam, boolean refresh) {
		if (refresh)
			this.getView().findViewById(R.id.progressView1).setVisibility(View.VISIBLE);
		try {
			JSONObject params = new JSONObject();
			System.out.println("idx:" + page);
			if (UserPrefs.getUid().length() == 0) {
				params.put("uid", "0");
			} else {
				params.put("uid", UserPrefs.getUid());
			}

			params.put("ukey", UserPrefs.getUkey());

			params.put("pagesize", pageSize);
			params.put("page", page);

			// For example, before any category pick categoryId is null and no catid key is sent.
			// After a pick of "全部" an empty catid is sent.
			if (categoryId != null) {
				params.put("catid", categoryId);
			}

			if (priceRange != null) {
				params.put("pricerange", priceRange);
			}

			if (sortParam != null) {
				params.put("sort", sortParam);
			}

			// If building the JSON throws, the catch below swallows it and no request is sent.
			MainApp.getInstance().sendRequest(59958,
					params.toString(), this.callback.getFilter());
		} catch (Exception ex) {

		}
	}

	@Override
	public void doError(String message) {
		// A failed load-more is given up, so the next pull asks for the same page again.
		if (loadingMore) {
			// The page advanced by onLoadMore is given back here, and the list's load-more footer
			// is stopped.
			loadingMore = false;
			page--;
			listView.stopLoadMore();
		}
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void doMessage(String message) {
		// The spinner is hidden before parsing, so it clears even when the reply cannot be parsed.
		getView().findViewById(R.id.progressView1).setVisibility(View.GONE);

		// A load-more reply keeps the current rows and appends to them. Any other reply empties
		// products first, so a refresh or filter change replaces the list.
		if (loadingMore) {
			loadingMore = false;
			listView.stopLoadMore();
		} else {
			products.clear();
			adapter.notifyDataSetChanged();
		}

		try {
			JSONObject jsonObj = new JSONObject(message);
			if (AppUtils.isSuccess(jsonObj)) {
				// The categories are rebuilt on every successful reply. For example, a reply
				// listing two categories leaves three entries, with "全部" and "" first, which keeps
				// positions aligned for CategorySelectListener.
				categoryNames.clear();
				categoryNames.add("全部");
				categoryIds.clear();
				categoryIds.add("");

				JSONArray catagoryJson = new JSONArray(
						jsonObj.getString("category"));
				for (int i = 0; i < catagoryJson.length(); i++) {
					categoryIds.add(catagoryJson.getJSONObject(i).optString(
							"catid"));
					categoryNames.add(catagoryJson.getJSONObject(i).optString(
							"catname"));
				}

				JSONArray detailinfo = new JSONArray(jsonObj.getString("data"));
				for (int i = 0; i < detailinfo.length(); i++) {
					Lesson productInfo = new Lesson();
					productInfo.setLessonId(detailinfo.getJSONObject(i).optString("thumb"));
					productInfo.setLessonName(detailinfo.getJSONObject(i).optString("title"));
					DebugUtils.logError("ProductList", "Title = "+detailinfo.getJSONObject(i).optString("title"));
					productInfo.setLessonDate(detailinfo.getJSONObject(i).optString("desc"));
					productInfo.setLessonDate(detailinfo.getJSONObject(i).optString("semdesc"));
					productInfo.setLessonPlace(detailinfo.getJSONObject(i).optString("copyTitle"));
					productInfo.setLessonTeacher(detailinfo.getJSONObject(i).optString("copyurl"));
					productInfo.setLessonNote(detailinfo.getJSONObject(i).optString("orderurl"));
					productInfo.setLessonStatus(detailinfo.getJSONObject(i).optString("url"));
					productInfo.setLessonCover(detailinfo.getJSONObject(i).optString("star"));
					productInfo.setLessonLink(detailinfo.getJSONObject(i).optString("semjg"));
					productInfo.setLessonSummary(detailinfo.getJSONObject(i).optString("semfc"));  
					products.add(productInfo);
				}

				// With pageSize 10, a page of 7 rows turns pull-to-load off until onRefresh turns
				// it back on; a full page of 10 leaves it on.
				if (detailinfo.length() < pageSize)
					listView.setPullLoadEnable(false);

				if (listView.getAdapter() == null) {
					listView.setAdapter(adapter);
				}
				
				// The empty image shows only when no rows remain after this reply.
				if(products.size() == 0)
					emptyImage.setVisibility(View.VISIBLE);
				else
					emptyImage.setVisibility(View.GONE);

				adapter.notifyDataSetChanged();

			} else {
				// A failure status shows the server's "msg". A reply that is not a load-more
				// leaves the list empty, since it was cleared above.
				DebugUtils.showToast(getActivity(),
						jsonObj.optString("msg"));
			}
		} catch (Exception ex) {

		}
	
	}
}
