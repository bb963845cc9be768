/*
 * A non-list adapter for the LinearLayout-based LayoutListView and LayoutCornerListView. It holds
 * a data list, a context and an inflater, and subclasses build one View per position. Those views
 * call getView once for each position from 0 to getCount()-1 when the adapter is set.
 */
package cn.melvono.fk.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * 布局Adapter
 * 
 * @param <T>
 */
public abstract class LayoutAdapter<T> {

	private List<T> mDataList;
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public LayoutAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * 设置数据源
	 * 
	 * @param dataList
	 */
	public void setDataList(List<T> dataList) {
		this.mDataList = dataList;
	}

	/**
	 * 添加数据源
	 * 
	 * @param dataList
	 */
	public void addDataList(List<T> dataList) {
		// With no list yet, the given list itself is adopted as the data source, and later
		// additions go into that same list object.
		if (mDataList == null) {
			setDataList(dataList);
		} else {
			mDataList.addAll(dataList);
		}
	}

	/**
	 * 获取数据源
	 * 
	 * @return
	 */
	public List<T> getDataList() {
		return this.mDataList;
	}

	/**
	 * 获取Adapter的外围Context
	 * 
	 * @return
	 */
	public Context getContext() {
		return this.mContext;
	}

	/**
	 * 获取布局解析器
	 * 
	 * @return
	 */
	public LayoutInflater getInflater() {
		return this.mInflater;
	}

	/**
	 * 获取数据源数目
	 * 
	 * @return
	 */
	public int getCount() {
		// A null list counts as empty, so views built from this adapter get no children.
		return mDataList == null ? 0 : mDataList.size();
	}

	/**
	 * 获取指定位置的View对象
	 * 
	 * @param position
	 * @return
	 */
	public abstract View getView(int position);

}
