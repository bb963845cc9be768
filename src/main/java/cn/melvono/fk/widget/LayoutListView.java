/*
 * A vertical LinearLayout that builds every adapter item at once and gives each one the
 * listBackground resource through ViewUtil when it is set. With zero items it shows the empty
 * view, if one is set, and calls the EmptyCallback. Built views are kept in mViewList for lookup
 * by position.
 */
package cn.melvono.fk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.melvono.fk.R;
import cn.melvono.fk.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器布局组合布局，适用于简单布局列表，有实际链接的，请使用ListView
 * 
 */
public class LayoutListView extends LinearLayout {

	private LayoutAdapter<?> mAdapter;
	/**
	 * Both this and mEmptyCallback are read only inside setAdapter, so they must be set before it
	 * is called.
	 */
	private View mEmptyView;
	private EmptyCallback mEmptyCallback;
	private int mListBackgroundId = -1;

	private List<View> mViewList = new ArrayList<View>();

	public LayoutListView(Context context) {
		super(context);
		initView(context);
	}

	public LayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributeSet(context, attrs);
		initView(context);
	}

	private void readAttributeSet(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FK);
		mListBackgroundId = ta.getResourceId(R.styleable.FK_listBackground, mListBackgroundId);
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
		// Children and mViewList are rebuilt from scratch on each setAdapter call.
		removeAllViews();
		mViewList.clear();
		int count = adapter.getCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View view = adapter.getView(i);
				if (mListBackgroundId != -1) {
					ViewUtil.setBackground(view, mListBackgroundId);
				}
				addView(view);
				mViewList.add(view);
			}
		} else {
			// The empty view becomes the only child while mViewList stays empty, so getViewAt then
			// has no valid position.
			if (mEmptyView != null) {
				addView(mEmptyView);
			}
			if(mEmptyCallback!=null){
				mEmptyCallback.callback();
			}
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
		return mViewList.get(position);
	}

	/**
	 * 设置空视图对象
	 * 
	 * @param emptyView
	 */
	public void setEmptyView(View emptyView) {
		// This takes effect only on the next setAdapter call that finds no items.
		this.mEmptyView = emptyView;
	}

	/**
	 * 设置空视图回掉对象
	 * 
	 * @param emptyCallback
	 */
	public void setEmptyCallback(EmptyCallback emptyCallback) {
		this.mEmptyCallback = emptyCallback;
	}

	/**
	 * 空视图回掉接口
	 * 
	 */
	public interface EmptyCallback {
		public void callback();
	}
}
