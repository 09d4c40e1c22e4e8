/*
 * Vertical picker view that draws an adapter's items as stacked text lines and snaps to one
 * current item. Touch events go to a GestureDetector, and an ACTION_UP it does not consume starts
 * finishScrolling, which animates the remaining offset with the Scroller and posts a jump message
 * to the handler. The static helpers doScroll, startScrolling and scheduleScroll take the view as
 * a parameter and share its package-level scroll state. Text layouts are built lazily in
 * measureWidth or onDraw and dropped by resetLayouts whenever the item, adapter or scroll state
 * changes. Each change of current item is reported to the changing listeners.
 */
package com.telraria.paike.person.info;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.cafe.vpaik.R;

import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {

	/**
	 * Gradient stops shared by every instance for the top and bottom shadows, listed from the
	 * outer edge inward.
	 */
	private static final int[] shadowColors = { 0x0fffffff, 0x00aaaaaa, 0x00aaaaaa };
	private TextPaint itemsPaint;
	private TextPaint selectedPaint;
	private StaticLayout itemsLayout;
	private StaticLayout unitsLayout;
	private StaticLayout selectedLayout;
	private String label;
	private Drawable centerDrawable;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	/**
	 * While true, buildLayouts puts the current item into itemsLayout and drops selectedLayout, so
	 * the whole column moves as one.
	 */
	boolean isScrolling;
	/**
	 * Pixel distance of the column from the current item's rest position; onDraw adds it to both
	 * text translations.
	 */
	int scrollOffset;
	private GestureDetector gestureDetector;
	Scroller scroller;
	int lastScroll;
	private int textSize = 18;
	/**
	 * Integer division on 18 gives 1 here; both values are dp until initData converts them.
	 */
	private int itemPadding = textSize / 10;
	WheelAdapter adapter = null;
	int currentItem = 0;
	private int itemWidth = 0;
	private int labelWidth = 0;
	/**
	 * getItemsText renders 1 + 5 / 2 = 3 items on each side of the current one, so 7 lines in all.
	 */
	private int visibleItems = 5;
	/**
	 * Once set from a layout this value is not cleared anywhere in this class, so later text size
	 * changes do not update it.
	 */
	private int cachedItemHeight = 0;
	boolean cyclic = false;
	/**
	 * setCurrentItem casts every entry to OnIndexSelectedListener; addChangingListener only
	 * accepts that type.
	 */
	private List changingListeners = new LinkedList();
	List scrollingListeners = new LinkedList();
	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);
	/**
	 * The handler's message ids. WheelScrollHandler reads the scroll id as 0.
	 */
	private final int scrollMessageId = 0;
	private final int jumpMessageId = 1;
	Handler handler = new WheelScrollHandler(this);

	public WheelView(Context context, AttributeSet attr) {
		super(context, attr);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		initData(context);
	}

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	private int measureWidth(int size, int modeFlag) {
		int result = 0;
		if (this.itemsPaint == null) {
			this.itemsPaint = new TextPaint();
			this.itemsPaint.setTextSize(this.textSize);
			this.itemsPaint.setStrokeWidth(0.0F);
			this.itemsPaint.setTextAlign(Paint.Align.CENTER);
			this.itemsPaint.setTypeface(Typeface.DEFAULT);
			this.itemsPaint.setAntiAlias(true);
		}
		if (this.selectedPaint == null) {
			this.selectedPaint = new TextPaint();
			this.selectedPaint.setTextSize(this.textSize);
			this.selectedPaint.setStrokeWidth(0.0F);
			this.selectedPaint.setTextAlign(Paint.Align.CENTER);
			this.selectedPaint.setTypeface(Typeface.DEFAULT);
			this.selectedPaint.setAntiAlias(true);
			this.selectedPaint.setFakeBoldText(false);
			this.selectedPaint.setShadowLayer(0.1F, 0.0F, 0.1F, 0xffc0c0c0);
		}
		if (this.centerDrawable == null)
			this.centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
		if (this.topShadow == null)
			this.topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
		if (this.bottomShadow == null)
			this.bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
		setBackgroundDrawable(getBackground());
		int width = this.adapter == null ? 0 : 7;
		if (width > 0) {
			// Sized for seven characters as wide as the digit 0; if "0" measures 10.2 px, ceil
			// gives 11 and itemWidth becomes 77 before the 10 added below.
			this.itemWidth = ((int) (7.0F * (float) Math.ceil(Layout.getDesiredWidth("0", this.itemsPaint))));
		} else {
			this.itemWidth = 0;
		}
		this.itemWidth += 10;
		this.labelWidth = 0;
		if ((this.label != null) && (this.label.length() > 0))
			this.labelWidth = ((int) (float) Math.ceil(Layout.getDesiredWidth(this.label, this.selectedPaint)));
		boolean widthChanged = false;
		if (modeFlag == View.MeasureSpec.EXACTLY) {
			result = size;
			// With an exact size the view takes it as given, and the items are then stretched to
			// fill it.
			widthChanged = true;
		} else {
			result = this.itemWidth + this.labelWidth + 20;
			if (this.labelWidth > 0)
				result += 8;
			result = Math.max(result, getSuggestedMinimumWidth());
			// AT_MOST only trims the desired width when the parent offers less; for example a
			// desired 107 under a limit of 90 becomes 90.
			if ((modeFlag == MeasureSpec.AT_MOST) && (size < result)) {
				result = size;
				widthChanged = true;
			}
		}
		if (widthChanged) {
			// 8 and 20 are the label gap and padding; with no label, itemWidth = result - 20, so
			// an exact 300 gives 280.
			width = result - 8 - 20;
			if (width <= 0) {
				this.labelWidth = 0;
				this.itemWidth = 0;
			}
			if (labelWidth > 0) {
				// Splits the space in proportion; item 87 and label 30 with width 100 give 87 *
				// 100 / 117 = 74 and a label of 26.
				itemWidth = (int) ((double) itemWidth * width / (itemWidth + labelWidth));
				labelWidth = width - itemWidth;
			} else {
				this.itemWidth = (width + 8);
			}
		}
		if (this.itemWidth > 0) {
			// Layouts are only built once there is room for items; with no width onDraw retries
			// later.
			buildLayouts(this.itemWidth, this.labelWidth);
		}
		return result;
	}

	private String getItemsText(boolean drawCurrent) {
		StringBuilder localStringBuilder = new StringBuilder();
		// Two extra lines beyond the visible ones let the column scroll by one item without a gap
		// at either edge.
		int i = 1 + this.visibleItems / 2;
		for (int j = this.currentItem - i; j <= i + this.currentItem; ++j) {
			// At rest the current line is left blank because selectedLayout draws it on top; the
			// newline is still added so all later lines keep their places.
			if ((drawCurrent) || (j != this.currentItem)) {
				String text = getItemText(j);
				// Indexes outside a non-cyclic adapter give null and so empty lines; with current
				// item 0 the first three lines stay blank.
				if (text != null)
					localStringBuilder.append(text);
			}
			if (j < i + this.currentItem)
				localStringBuilder.append("\n");
		}
		return localStringBuilder.toString();
	}

	private void setCurrentItem(int index) {
		int j = index;
		if (this.adapter == null)
			return;
		if ((this.adapter.getCount() == 0))
			return;
		// Out-of-range indexes are dropped unless cyclic, where they wrap: with 5 items, -1
		// becomes 4 and 7 becomes 2.
		if ((j < 0) || (j >= this.adapter.getCount())) {
			if (!this.cyclic)
				return;
			while (j < 0)
				j += this.adapter.getCount();
			j %= this.adapter.getCount();
		}
		// Picking the same index is a no-op, so no listener is called; resetToFirst on a wheel
		// already at 0 does not notify.
		if (j == this.currentItem)
			return;
		// Runs before the index changes and also zeroes scrollOffset, which is why doScroll saves
		// and restores the offset.
		this.resetLayouts();
		this.currentItem = j;
		for (OnIndexSelectedListener indexSelectedListener : (List<OnIndexSelectedListener>) changingListeners) {
			indexSelectedListener.onIndexSelected(j);
		}
		this.invalidate();
	}

	private void initData(Context context) {
		this.gestureDetector = new GestureDetector(context, this.gestureListener);
		// With long press off, a long hold does not stop the gesture detector from reporting
		// scrolls.
		this.gestureDetector.setIsLongpressEnabled(false);
		this.scroller = new Scroller(context);
		this.textSize = DimenUtils.dipToPx(context, textSize);
		this.itemPadding = DimenUtils.dipToPx(context, itemPadding);
	}

	// Moves the wheel by the given pixel delta and updates the current item
	static void doScroll(WheelView view, int delta) {
		int newItem = 0;
		view.scrollOffset += delta;
		// Integer division truncates toward zero; with item height 40, an offset of 90 gives 2 and
		// -90 gives -2, and a positive offset moves to lower indexes.
		int itemCount = view.scrollOffset / view.getItemHeight();
		int position = view.currentItem - itemCount;
		// All three branches need a non-null adapter; only the cyclic one guards against an empty
		// adapter.
		if (view.cyclic && view.adapter.getCount() > 0) {
			while (position < 0)
				position += view.adapter.getCount();
			newItem = position % view.adapter.getCount();
		} else if (view.isScrolling) {
			// At either end itemCount is cut to the steps actually taken, so the rest stays in
			// scrollOffset as overscroll instead of being consumed.
			if (position < 0) {
				itemCount = view.currentItem;
			} else if (position >= view.adapter.getCount()) {
				itemCount = view.currentItem - view.adapter.getCount() + 1;
				newItem = view.adapter.getCount() - 1;
			} else {
				newItem = position;
			}
		} else {
			// Outside a running scroll the new index is clamped; position -2 with 5 items gives 0.
			newItem = Math.min(Math.max(position, 0), view.adapter.getCount() - 1);
		}
		// setCurrentItem resets the offset, so it is kept here
		int offset = view.scrollOffset;
		if (newItem != view.currentItem) {
			view.setCurrentItem(newItem);
		} else {
			view.invalidate();
		}
		// The whole items moved are removed from the offset; 90 with item height 40 and itemCount
		// 2 leaves 10.
		view.scrollOffset = offset - view.getItemHeight() * itemCount;
		if (view.scrollOffset > view.getHeight()) {
			// An offset beyond the view's height is folded into the range between one and two
			// heights, so the column never drifts off-screen.
			view.scrollOffset = view.scrollOffset % view.getHeight() + view.getHeight();
		}
	}

	private String getItemText(int index) {
		int i;
		if (this.adapter == null || this.adapter.getCount() == 0)
			return null;
		i = this.adapter.getCount();
		if (((index < 0) || (index >= i)) && (!this.cyclic))
			return null;
		// The loop brings negative cyclic indexes into range before the modulo, since Java's %
		// keeps the sign of the dividend.
		while (index < 0)
			index += i;
		index %= i;
		return this.adapter.getItem(index);
	}

	private void buildLayouts(int itemWidth, int labelWidth) {
		// A layout is rebuilt only when missing or wider than needed; otherwise it is widened in
		// place.
		if ((this.itemsLayout == null) || (this.itemsLayout.getWidth() > itemWidth)) {
			// The 40 passed as extra line spacing is part of the line pitch that getItemHeight
			// reads.
			this.itemsLayout = new StaticLayout(getItemsText(this.isScrolling), this.itemsPaint, itemWidth, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F, 40.0F, false);
		} else {
			this.itemsLayout.increaseWidthTo(itemWidth);
		}
		if ((!this.isScrolling) && ((this.selectedLayout == null) || (this.selectedLayout.getWidth() > itemWidth))) {
			// A missing adapter or a null item gives an empty selected line.
			String str = this.adapter != null ? this.adapter.getItem(this.currentItem) : null;
			if (str == null)
				str = "";
			this.selectedLayout = new StaticLayout(str, this.selectedPaint, itemWidth, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F, 40.0F, false);
		} else if (this.isScrolling) {
			// During a scroll the current item is drawn inside itemsLayout, so the separate
			// selected line is dropped.
			this.selectedLayout = null;
		} else {
			this.selectedLayout.increaseWidthTo(itemWidth);
		}
		if (labelWidth > 0)
			if ((this.unitsLayout == null) || (this.unitsLayout.getWidth() > labelWidth)) {
				this.unitsLayout = new StaticLayout(this.label, this.selectedPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 40.0F, false);
			} else {
				this.unitsLayout.increaseWidthTo(labelWidth);
			}
	}

	final void sendScrollMessage(int flag) {
		// Clearing both message kinds first means only the newest scroll or jump message is ever
		// queued.
		removeScrollMessages();
		this.handler.sendEmptyMessage(flag);
	}

	static void startScrolling(WheelView view) {
		if (!view.isScrolling) {
			view.isScrolling = true;
			for (Object listener : view.scrollingListeners) {
			}
		}
	}

	private void resetLayouts() {
		this.itemsLayout = null;
		this.selectedLayout = null;
		this.scrollOffset = 0;
	}

	final int getItemHeight() {
		int height = 0;
		if (this.cachedItemHeight != 0) {
			height = this.cachedItemHeight;
			return height;
		}
		if ((this.itemsLayout != null) && (this.itemsLayout.getLineCount() > 2)) {
			this.cachedItemHeight = (this.itemsLayout.getLineTop(2) - this.itemsLayout.getLineTop(1));
			height = this.cachedItemHeight;
			return height;
		}
		height = getHeight() / this.visibleItems;
		return height;
	}

	final void removeScrollMessages() {
		this.handler.removeMessages(scrollMessageId);
		this.handler.removeMessages(jumpMessageId);
	}

	final void finishScrolling() {
		if (this.adapter != null) {
			this.lastScroll = 0;
			int offset = this.scrollOffset;
			int itemHeight = getItemHeight();
			// canMove decides whether a drag past half an item may move to the next item.
			boolean canMove = offset > 0 ? this.currentItem < this.adapter.getCount() : this.currentItem > 0;
			// Past half an item the offset is carried on through the next item: an offset of 25
			// with item height 40 becomes 25 - 41 = -16.
			if ((this.cyclic || canMove) && Math.abs((float) offset) > itemHeight / 2.0F) {
				if (offset < 0) {
					offset += itemHeight + 1;
				} else {
					offset -= itemHeight + 1;
				}
			}
			if (Math.abs(offset) > 1) {
				// The scroller animates the rest of the distance over 400 ms, and the jump message
				// lets the handler follow it.
				this.scroller.startScroll(0, 0, 0, offset, 400);
				sendScrollMessage(jumpMessageId);
			} else {
				stopScrolling();
			}
		}
	}

	static void scheduleScroll(WheelView view) {
		view.sendScrollMessage(view.scrollMessageId);
	}

	public final void resetVisibleItems() {
		this.visibleItems = 5;
		invalidate();
	}

	public final void addChangingListener(OnIndexSelectedListener listener) {
		this.changingListeners.add(listener);
	}

	public final void setAdapter(WheelAdapter wheelAdapter) {
		this.adapter = wheelAdapter;
		// The current index is kept, so a shorter new adapter needs resetToFirst or setCurrentItem
		// before getCurrentValue.
		resetLayouts();
		invalidate();
	}

	public final void resetToFirst() {
		setCurrentItem(0);
	}

	public final void disableCyclic() {
		this.cyclic = false;
		invalidate();
		resetLayouts();
	}

	public final String getCurrentValue() {
		// Requires a non-null adapter.
		return this.adapter.getItem(this.currentItem);
	}

	public final String getLabel() {
		return this.adapter.getEmptyLabel();
	}

	final void stopScrolling() {
		if (this.isScrolling) {
			for (Object scrollingListener : scrollingListeners) {
			}
			this.isScrolling = false;
		}
		// Dropping layouts here makes the next draw rebuild selectedLayout for the resting item.
		resetLayouts();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.itemsLayout == null) {
			// A zero itemWidth means no measure has run yet, so the current width is used as an
			// exact size.
			if (this.itemWidth == 0) {
				measureWidth(getWidth(), View.MeasureSpec.EXACTLY);
			} else {
				this.buildLayouts(this.itemWidth, this.labelWidth);
			}
		}
		if (this.itemWidth > 0) {
			canvas.save();
			// Items are drawn from a quarter of the view's width and moved up by itemPadding.
			canvas.translate(getWidth() / 4, -this.itemPadding);
			canvas.save();
			canvas.translate(0.0F, -this.itemsLayout.getLineTop(1) + this.scrollOffset);
			this.itemsPaint.setColor(-1973791);
			this.itemsPaint.drawableState = getDrawableState();
			this.itemsLayout.draw(canvas);
			canvas.restore();
			selectedPaint.setColor(Color.BLACK);
			selectedPaint.setTextSize(textSize);
			selectedPaint.drawableState = getDrawableState();
			Rect localRect = new Rect();
			this.itemsLayout.getLineBounds(this.visibleItems / 2, localRect);
			if (this.unitsLayout != null) {
				canvas.save();
				canvas.translate(this.itemsLayout.getWidth() + 8, localRect.top);
				this.unitsLayout.draw(canvas);
				canvas.restore();
			}
			if (this.selectedLayout != null) {
				canvas.save();
				canvas.translate(0.0F, localRect.top + this.scrollOffset);
				this.selectedLayout.draw(canvas);
				canvas.restore();
			}
			canvas.restore();
		}
		int centerY = getHeight() / 2;
		int halfItemHeight = getItemHeight() / 2;
		// The center band is one item tall around the middle; with height 250 and item height 50
		// it spans 100 to 150.
		this.centerDrawable.setBounds(0, centerY - halfItemHeight, getWidth(), halfItemHeight + centerY);
		this.centerDrawable.draw(canvas);
		// Each shadow is one visible row tall, 50 px at a height of 250, covering the top and
		// bottom rows.
		this.topShadow.setBounds(0, 0, getWidth(), getHeight() / this.visibleItems);
		this.topShadow.draw(canvas);
		this.bottomShadow.setBounds(0, (getHeight() - getHeight() / this.visibleItems), getWidth(), getHeight());
		this.bottomShadow.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
		int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		int width = measureWidth(sizeWidth, modeWidth);
		int height = 0;
		if (modeHeight == MeasureSpec.EXACTLY) {
			height = sizeHeight;
		} else {
			if (this.itemsLayout == null) {
				height = 0;
			} else {
				// Desired height is five item pitches minus twice itemPadding and the 40 px of
				// extra line spacing, never below the suggested minimum.
				height = Math.max(getItemHeight() * this.visibleItems - this.itemPadding * 2 - 40, getSuggestedMinimumHeight());
			}
			if (modeHeight == MeasureSpec.AT_MOST) {
				height = Math.min(height, sizeHeight);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.adapter != null) {
			// Only an ACTION_UP the detector did not consume starts the snap; returning true keeps
			// later events of the gesture coming to this view.
			if (!this.gestureDetector.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP)) {
				finishScrolling();
			}
		}
		return true;
	}
}
