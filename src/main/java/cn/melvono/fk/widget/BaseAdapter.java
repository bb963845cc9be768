package cn.melvono.fk.widget;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView,ListView的Adapter基类
 * 
 * @param <T>
 */
@SuppressWarnings("unchecked")
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

	/**
	 * Held by reference, not copied, so addDataList and changeDataList change the caller's list in
	 * place.
	 */
	private List<T> mDataList;
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public BaseAdapter(Context context) {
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
	 * 获取数据源
	 * 
	 * @return
	 */
	public List<T> getDataList() {
		return this.mDataList;
	}

	/**
	 * 添加数据源
	 * 
	 * @param dataList
	 */
	public void addDataList(List<T> dataList) {
		// With no list yet, the given list itself becomes the data source, so later adds also go
		// into that list.
		if (mDataList == null) {
			setDataList(dataList);
		} else {
			mDataList.addAll(dataList);
		}
	}

	/**
	 * 改变数据源
	 * <p>
	 * 改变包含引用的数据源，不是替换
	 * 
	 * @param dataList
	 */
	public void changeDataList(List<T> dataList) {
		// Without a data source yet the list is taken as it is, as addDataList does.
		if (mDataList == null) {
			setDataList(dataList);
			return;
		}
		// Copied first, so the adapter's own list can be passed in.
		List<T> tempList = new ArrayList<T>(dataList);
		this.mDataList.clear();
		this.mDataList.addAll(tempList);
	}

	public void changeDataList() {
		List<T> tempList = new ArrayList<T>();
		tempList.addAll(mDataList);
		this.mDataList.clear();
		this.mDataList.addAll(tempList);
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

	@Override
	public int getCount() {
		// A null data source counts as empty.
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Only a null or empty list gives null; otherwise the position goes straight to List.get.
		return mDataList == null || mDataList.size() == 0 ? null : mDataList
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

}
