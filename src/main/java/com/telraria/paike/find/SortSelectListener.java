/*
 * Applies a pick in the sort popup of ProductList and reloads page 1 with the category and price
 * filters kept.
 */
package com.telraria.paike.find;

import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.widget.AbstractSpinerAdapter.IOnItemSelectListener;

final class SortSelectListener implements IOnItemSelectListener {
	final ProductList productList;

	SortSelectListener(ProductList productlist) {
		productList = productlist;
	}

	@Override
	public final void onItemClick(int pos) {
		// Position 0 restores the "排序" label and sends an empty sort value.
		if (pos == 0) {
			productList.sortView.setText("排序");
			productList.sortParam = "";
		} else {
			productList.sortView.setText((CharSequence) productList.sortItems.get(pos));
			// The popup position itself becomes the sort key; for example, position 2 sends sort
			// "2".
			productList.sortParam = pos + "";
		}
		productList.page = 1;
		
		productList.getView().findViewById(R.id.progressView1).setVisibility(View.VISIBLE);

		productList.loadProducts(productList.categoryId, productList.priceRange, productList.page,
				productList.sortParam, true);

	}

}
