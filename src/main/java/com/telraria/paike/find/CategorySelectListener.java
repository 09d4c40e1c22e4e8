/*
 * Reacts to a pick in the category popup of ProductList. It shows the chosen name, stores the
 * matching id, and reloads the list from page 1 with the current price and sort filters kept.
 */
package com.telraria.paike.find;

import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.widget.AbstractSpinerAdapter.IOnItemSelectListener;
import com.telraria.paike.util.DebugUtils;

final class CategorySelectListener implements IOnItemSelectListener {
	final ProductList productList;

	CategorySelectListener(ProductList productlist) {
		productList = productlist;
	}

	@Override
	public final void onItemClick(int pos) {
		productList.categoryView.setText((CharSequence) productList.categoryNames.get(pos));
		DebugUtils.logError(productList.TAG, (String) productList.categoryNames.get(pos));
		// doMessage fills categoryIds and categoryNames side by side, so the same position gives
		// the id for the shown name. Position 0 gives the empty id stored beside "全部".
		productList.categoryId = (String) productList.categoryIds.get(pos);
		
		productList.page = 1;

		System.out.println("mcatic:" + productList.categoryId + productList.priceRange);
		
		productList.getView().findViewById(R.id.progressView1).setVisibility(View.VISIBLE);
		productList.loadProducts(productList.categoryId, productList.priceRange, productList.page,
				productList.sortParam, true);

	}
}
