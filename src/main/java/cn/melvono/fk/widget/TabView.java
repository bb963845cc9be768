/*
 * A GridView that lays out all tabs in one row of stretched columns and keeps the selected index
 * in a TabViewAdapter. Tabs are set through setTabAdapter; setAdapter is marked deprecated. The
 * view registers itself as the grid's click listener, and setOnItemClickListener only stores the
 * client listener, which is called after a click changes the selection.
 */
package cn.melvono.fk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 选项卡
 * 
 */
public class TabView extends GridView implements OnItemClickListener {

	private TabViewAdapter<?> mAdapter;
	private OnItemClickListener mOnItemClickListener;

	public TabView(Context context) {
		super(context);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	@Deprecated
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	public void setTabAdapter(TabViewAdapter<?> adapter) {
		this.mAdapter = adapter;
		initView(getContext());
	}

	private void initView(Context context) {
		super.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// The column count is fixed from the item count at the time the adapter is set.
		super.setNumColumns(mAdapter.getCount());
		super.setAdapter(mAdapter);
		super.setOnItemClickListener(this);
	}

	@Override
	public void setSelection(int position) {
		// A tab adapter must be set first; an unchanged position skips the redraw.
		if (position != mAdapter.getSelection()) {
			mAdapter.setSelection(position);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取当前Tab的位置
	 * 
	 * @return
	 */
	public int getSelection() {
		return mAdapter.getSelection();
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItem returns null when the data list is null or empty, so clicks then do nothing.
		if (position != mAdapter.getSelection()
				&& mAdapter.getItem(position) != null) {
			setSelection(position);
			if (this.mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(parent, view, position, id);
			}
		}
	}

}
