package com.telraria.paike.find;

import android.view.View;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.widget.AbstractSpinerAdapter.IOnItemSelectListener;

/**
 * Position 0 clears the price filter.
 */
final class PriceSelectListener implements IOnItemSelectListener {
	final ProductList productList;

	PriceSelectListener(ProductList productlist) {
		productList = productlist;
	}

	@Override
	public final void onItemClick(int pos) {

		if (pos == 0) {
			productList.priceRangeView.setText("价格");
			// An empty string rather than null, so loadProducts still sends "pricerange".
			productList.priceRange = "";
		} else {
			productList.priceRangeView.setText((CharSequence) productList.priceRangeItems
					.get(pos));
			// Uses the popup position as the array index, so position 1 sends "101-300".
			productList.priceRange = productList.priceRangeValues[pos];
		}
		productList.page = 1;
		System.out.println("mPricerange价格:" + productList.priceRange);
		
		productList.getActivity().findViewById(R.id.progressView1).setVisibility(View.VISIBLE);

		productList.loadProducts(productList.categoryId, productList.priceRange, productList.page,
				productList.sortParam, true);

	}

}
