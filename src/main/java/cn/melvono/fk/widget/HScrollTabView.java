/*
 * A horizontal tab strip. setAdapter inflates hscrolltab_view and sizes its inner LinearLayout and
 * GridView to cellWidth times the item count, with one column per item, so all tabs sit in a
 * single row that can be wider than this view. Clicks reach onItemClick, which moves the adapter's
 * selection and redraws before forwarding to the client listener. The selection lives in the
 * adapter, not in this view.
 */
package cn.melvono.fk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.melvono.fk.R;

/**
 * 横向滚动Tab View
 * 
 */
public class HScrollTabView extends RelativeLayout implements AdapterView.OnItemClickListener {

	private HScrollTabAdapter<?> mAdapter;
	/**
	 * Pixel width of one tab from the FK styleable; it stays 0 when the attribute is absent, which
	 * gives a strip of zero width.
	 */
	private float mCellWidth = 0.0f;
	private AdapterView.OnItemClickListener mOnItemClickListener;

	public HScrollTabView(Context context) {
		super(context);
	}

	public HScrollTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributeSet(context, attrs);
	}

	private void readAttributeSet(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FK);
		mCellWidth = ta.getDimension(R.styleable.FK_cellWidth, mCellWidth);
		ta.recycle();
	}

	/**
	 * 设置Adapter
	 * 
	 * @param adapter
	 */
	public void setAdapter(HScrollTabAdapter<?> adapter) {
		// The adapter must already hold a non-null data list, because initView reads its size.
		this.mAdapter = adapter;
		initView(getContext());
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.hscrolltab_view, null);
		int size = mAdapter.getDataList().size();
		// e.g. a cellWidth of 80px and 5 tabs give a width of 400px; fractions are truncated by
		// the int cast.
		int width = (int) (mCellWidth * size);

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.lLayout);
		layout.setLayoutParams(new FrameLayout.LayoutParams(width,
				LayoutParams.WRAP_CONTENT));

		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setNumColumns(size);
		gridView.setLayoutParams(new LinearLayout.LayoutParams(width,
				LayoutParams.WRAP_CONTENT));
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(this);
		// A new adapter replaces the tabs of the one before.
		removeAllViews();
		addView(view);
	}

	/**
	 * 获取Adapter
	 * 
	 * @return
	 */
	public HScrollTabAdapter<?> getAdapter() {
		return this.mAdapter;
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicking the tab that is already selected does nothing and is not forwarded.
		if (position != mAdapter.getSelection()) {
			mAdapter.setSelection(position);
			mAdapter.notifyDataSetChanged();
			if (this.mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(parent, view, position, id);
			}
		}
	}

	/**
	 * This listener is called only when a click changes the selection.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

}
