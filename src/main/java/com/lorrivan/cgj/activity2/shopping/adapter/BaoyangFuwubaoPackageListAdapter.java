/*
 * Adapter for a list of FuwubaoPackageVO packages. Each row shows the first contained item's
 * image, the package name or a recommend_combo fallback, a nested list of all its FuwubaoVO
 * entries, and prices that depend on the package type. Rows are recycled through a ViewHolder kept
 * in the row's tag. Images load at once for newly inflated rows, or for every row when
 * setIsLoadImageAtOnce(true) is set. Otherwise a recycled row shows the default image until
 * onScrollIdle, called through ScrollCallback, loads the picture.
 */
package com.lorrivan.cgj.activity2.shopping.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.http.vo.FuwubaoPackageVO;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.listener.ScrollCallback;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.Constant;
import com.lorrivan.cgj.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 显示保养套餐列表适配器
 * 
 */
public class BaoyangFuwubaoPackageListAdapter extends BaseAdapter<FuwubaoPackageVO> implements
		ScrollCallback {
	private ImageLoader mImageLoader;
	/**
	 * Starts false, so recycled rows wait for onScrollIdle before loading their picture.
	 */
	private boolean mIsLoadImageAtOnce;
	private ItemClickListener mItemClickListener;

	class ViewHolder {
		ImageView ivPic;
		TextView tvPackageName;
		LayoutListView lvFuwubao;
		// 保养套餐(type=2显示)节费
		LinearLayout lytCheapPrice;
		TextView tvCheapPrice;
		// 价格
		TextView tvPrice;
	}

	public BaoyangFuwubaoPackageListAdapter(Activity activity) {
		super(activity);

		mImageLoader = new ImageLoader(activity);
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		FuwubaoPackageVO item = getDataList().get(position);

		Resources resources = getContext().getResources();
		String rmbSymbol = resources.getString(R.string.rmb_symbol);

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.shopping_baoyang_fuwubao_package_list_item, null);

			viewHolder = new ViewHolder();
			viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
			viewHolder.tvPackageName = (TextView) convertView.findViewById(R.id.tv_package_name);
			viewHolder.lvFuwubao = (LayoutListView) convertView.findViewById(R.id.lv_fuwubao);
			viewHolder.lytCheapPrice = (LinearLayout) convertView.findViewById(R.id.lyt_cheap_price);
			viewHolder.tvCheapPrice = (TextView) convertView.findViewById(R.id.tv_cheap_price);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);

			convertView.setTag(viewHolder);
			// Each package needs at least one FuwubaoVO, because its first entry's s_image is the
			// row picture.
			mImageLoader.displayImage(item.fuwubaoVOs[0].s_image, viewHolder.ivPic);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// Showing the default image first clears the picture of whichever package this
			// recycled view showed before.
			mImageLoader.displayDefaultImage(viewHolder.ivPic);

			if (mIsLoadImageAtOnce) {
				mImageLoader.displayImage(item.fuwubaoVOs[0].s_image, viewHolder.ivPic);
			}
		}

		// 标识, 滚动结束后异步加载需要此标记来找组件
		viewHolder.ivPic.setTag(position);

		// 套餐名称
		if (!CommonUtil.isEmpty(item.comboname)) {
			viewHolder.tvPackageName.setText(item.comboname);
		} else {
			viewHolder.tvPackageName.setText(resources.getString(R.string.recommend_combo));
		}

		// 对应服务宝列表
		List<FuwubaoVO> fuwubaoList = Arrays.asList(item.fuwubaoVOs);
		// A new inner adapter is built on every call, holding this package's entries in array
		// order.
		FuwubaoPackageInfoAdapter fuwubaoAdapter = new FuwubaoPackageInfoAdapter(getContext());
		fuwubaoAdapter.setDataList(fuwubaoList);
		viewHolder.lvFuwubao.setAdapter(fuwubaoAdapter);

		// For a package, the saving is totalprice minus totalcomboprice: 300 and 250 give a
		// struck-through 50, and the price shows 250. For a type matching neither constant, this
		// call changes neither view.
		if (item.type == Constant.SHOPPING_TYPE_FOR_FUWUBAO_PACKAGE) // 保养套餐
		{
			viewHolder.lytCheapPrice.setVisibility(View.VISIBLE);
			// 计算节省价格
			viewHolder.tvCheapPrice.setText(rmbSymbol
					+ CommonUtil.price2string(item.totalprice
							- item.totalcomboprice));
			// Strike-through is added to the paint's other flags.
			viewHolder.tvCheapPrice.getPaint().setFlags(viewHolder.tvCheapPrice.getPaint().getFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
			viewHolder.tvPrice.setText(rmbSymbol
					+ CommonUtil.price2string(item.totalcomboprice));
		} else if (item.type == Constant.SHOPPING_TYPE_FOR_FUWUBAO_COMBO) // 推荐套餐
		{
			// Recommended combos hide the saving row and show only totalcomboprice.
			viewHolder.lytCheapPrice.setVisibility(View.GONE);
			viewHolder.tvPrice.setText(rmbSymbol
					+ CommonUtil.price2string(item.totalcomboprice));
		}

		// The row's position is registered with the listener on every bind, so recycled rows
		// report their current index.
		ViewUtil.registItemClickListener(convertView, mItemClickListener, position);
		return convertView;
	}

	@Override
	public void onScrollIdle(AbsListView view, int position) {
		FuwubaoPackageVO item = getDataList().get(position);
		// getView tags each ImageView with its Integer position, so this lookup finds the row that
		// is showing that item.
		ImageView imageView = (ImageView) view.findViewWithTag(position);
		mImageLoader.displayImage(item.fuwubaoVOs[0].s_image, imageView);
	}

	/**
	 * true makes recycled rows load their image during getView instead of waiting for the scroll
	 * to stop.
	 */
	public void setIsLoadImageAtOnce(boolean isLoadImageAtOnce) {
		mIsLoadImageAtOnce = isLoadImageAtOnce;
	}

	public void setItemClickListener(ItemClickListener listener) {
		mItemClickListener = listener;
	}
}
