/*
 * Turns a pick in the price popup of ProductList into a price range filter, then reloads from page
 * 1 with the category and sort filters kept.
 */
package com.telraria.paike.find;

import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.widget.AbstractSpinerAdapter.IOnItemSelectListener;

final class PriceSelectListener implements IOnItemSelectListener {
	final ProductList productList;

	PriceSelectListener(ProductList productlist) {
		productList = productlist;
	}

	@Override
	public final void onItemClick(int pos) {

		if (pos == 0) {
			productList.priceRangeView.setText("价格");
			// The empty string is still sent as pricerange, because loadProducts leaves out only
			// null filters.
			productList.priceRange = "";
		} else {
			// For example, position 3 shows priceRangeItems entry 3 and sends priceRangeValues[2],
			// which is "301-600". The popup list must hold no more than six entries for this index
			// to stay in range.
			productList.priceRangeView.setText((CharSequence) productList.priceRangeItems
					.get(pos));
			// Position 0 is the "价格" label, so position 1 sends the first range.
			productList.priceRange = productList.priceRangeValues[pos - 1];
		}
		productList.page = 1;
		System.out.println("mPricerange价格:" + productList.priceRange);
		
		productList.getView().findViewById(R.id.progressView1).setVisibility(View.VISIBLE);

		productList.loadProducts(productList.categoryId, productList.priceRange, productList.page,
				productList.sortParam, true);

	}

}
