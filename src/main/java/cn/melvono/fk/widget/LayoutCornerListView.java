/*
 * A vertical LinearLayout that builds one child per adapter item and picks a background by
 * position, so that a group can look rounded at its ends. The first item gets the top background,
 * the last gets the bottom one, those in between get the center one, and a lone item gets the full
 * one. Built views are kept in mViewList for getViewAt.
 */
package cn.melvono.fk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.melvono.fk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器布局组合布局，适用于简单布局列表，有实际链接的，请使用ListView
 * 
 */
public class LayoutCornerListView extends LinearLayout {

	private LayoutAdapter<?> mAdapter;

	/**
	 * -1 means the attribute was absent, and views at that position keep their own background.
	 */
	private int mTopBackgroundId = -1;
	private int mCenterBackgroundId = -1;
	private int mBottomBackgroundId = -1;
	private int mFullBackgroundId = -1;

	private List<View> mViewList = new ArrayList<View>();

	public LayoutCornerListView(Context context) {
		super(context);
		initView(context);
	}

	public LayoutCornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributeSet(context, attrs);
		initView(context);
	}

	private void readAttributeSet(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FK);
		mTopBackgroundId = ta.getResourceId(R.styleable.FK_topBackground, mTopBackgroundId);
		mCenterBackgroundId = ta.getResourceId(R.styleable.FK_centerBackground, mCenterBackgroundId);
		mBottomBackgroundId = ta.getResourceId(R.styleable.FK_bottomBackground, mBottomBackgroundId);
		mFullBackgroundId = ta.getResourceId(R.styleable.FK_fullBackground, mFullBackgroundId);
		ta.recycle();
	}

	private void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 设置Adapter
	 * 
	 * @param adapter
	 */
	public void setAdapter(LayoutAdapter<?> adapter) {
		this.mAdapter = adapter;
		// Both are cleared before the rebuild so that mViewList indexes stay aligned with child
		// order.
		removeAllViews();
		mViewList.clear();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = adapter.getView(i);
			// e.g. count 1 uses full; count 3 gives top, center and bottom; count 2 gives top and
			// bottom with no center.
			if (count == 1) {
				if (mFullBackgroundId != -1) {
					setBackground(view, mFullBackgroundId);
				}
			} else {
				if (i == 0) {
					if (mTopBackgroundId != -1) {
						setBackground(view, mTopBackgroundId);
					}
				} else if (i == count - 1) {
					if (mBottomBackgroundId != -1) {
						setBackground(view, mBottomBackgroundId);
					}
				} else {
					if (mCenterBackgroundId != -1) {
						setBackground(view, mCenterBackgroundId);
					}
				}
			}
			addView(view);
			mViewList.add(view);
		}
	}

	/**
	 * 获取Adapter
	 * 
	 * @return
	 */
	public LayoutAdapter<?> getAdapter() {
		return this.mAdapter;
	}

	/**
	 * 获取指定位置的View
	 * 
	 * @param position
	 * @return
	 */
	public View getViewAt(int position) {
		// The position must lie within the items of the last setAdapter call.
		return mViewList.get(position);
	}

	/**
	 * setBackgroundResource can replace a view's padding with the drawable's padding. The saved
	 * values are put back, but only for LinearLayout and RelativeLayout children.
	 */
	private static void setBackground(View view, int resId) {
		int paddingLeft = view.getPaddingLeft();
		int paddingRight = view.getPaddingRight();
		int paddingTop = view.getPaddingTop();
		int paddingBottom = view.getPaddingBottom();
		view.setBackgroundResource(resId);
		if (view instanceof LinearLayout || view instanceof RelativeLayout) {
			view.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
		}
	}

}
