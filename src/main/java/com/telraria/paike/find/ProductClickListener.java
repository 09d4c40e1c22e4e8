/*
 * Opens the tapped product in MyWebView. It maps the tapped row to an entry of products, copies
 * that Lesson's fields into intent extras, and starts the page for a result with request code 1.
 */
package com.telraria.paike.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telraria.paike.data.Lesson;
import com.telraria.paike.weipai.MyWebView;

final class ProductClickListener implements AdapterView.OnItemClickListener {
	final ProductList productList;

	ProductClickListener(ProductList productlist) {
		productList = productlist;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Taps that arrive before any product has loaded do nothing.
		if (productList.products != null && productList.products.size() > 0) {
			// the list has a header row, so positions are shifted by one
			productList.selectedIndex = position - 1;

			// Skips the header row and positions past the last product, such as a footer row.
			if (productList.selectedIndex >= 0 && productList.selectedIndex <= productList.products.size() - 1) {
				// Lesson fields carry other data here. doMessage stores the response's "title" in
				// lessonName, "copyurl" in lessonTeacher, "copyTitle" in lessonPlace, "thumb" in
				// lessonId and "semdesc" in lessonDate. These go out as the title, url, copyTitle,
				// img_url and summary extras.
				String title = ((Lesson)productList.products.get(productList.selectedIndex)).getLessonName();
				String url = ((Lesson)productList.products.get(productList.selectedIndex)).getLessonTeacher();
				String copyTitle = ((Lesson)productList.products.get(productList.selectedIndex)).getLessonPlace();
				Intent intent = new Intent(productList.getActivity(), MyWebView.class);
				intent.putExtra("url",url);
				intent.putExtra("title", title);
				intent.putExtra("copyTitle", copyTitle);
				intent.putExtra("img_url", ((Lesson)productList.products.get(productList.selectedIndex)).getLessonId());
				intent.putExtra("summary", ((Lesson)productList.products.get(productList.selectedIndex)).getLessonDate());
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				productList.startActivityForResult(intent, 1);
			}
		}

	}
}
