/*
 * Handler that ProductList uses to post its delayed RefreshTask; it adds no message handling.
 */
package com.telraria.paike.find;

import com.telraria.paike.prefs.WeakRefHandler;

final class ProductHandler extends WeakRefHandler {
	final ProductList productList;

	ProductHandler(ProductList productlist, ProductList target) {
		super(target);
		this.productList = productlist;
	}

}
