/*
 * Pager adapter that builds one welfare page per FuwubaoVO, each holding one picture. The
 * picture's scale type depends on what is shown. With an empty image URL, the default picture is
 * shown centered inside. Otherwise displayImage's result decides: true (commented as cached) crops
 * the picture to fill, false centers it inside. Each page is added to the ViewPager and returned
 * as its key.
 */
package com.lorrivan.cgj.activity.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BasePagerAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.ViewUtil;

/**
 * <pre>
 * 商品区(MainActivity)适配器(福利)
 *
 * 功能
 * 1.显示商品项列表视图
 * 2.考虑到滑动过程中需要加载图片，需要显示相应的加载提示背景
 *
 * 约束
 * 1.无
 * </pre>
 *
 */
public class MainShoppingForWelfareAdapter extends BasePagerAdapter<FuwubaoVO> {
	private ItemClickListener mItemClickListener; // 点击事件监听器
	private ImageLoader mImageLoader;

	public MainShoppingForWelfareAdapter(Activity activity) {
		super(activity);

		mImageLoader = new ImageLoader(activity);
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getInflater().inflate(R.layout.main_shopping_item_for_welfare, null);
		// The page fills the pager in both directions.
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

		FuwubaoVO welfare = getDataList().get(position);

		// With no image URL, the default picture is shown centered inside, so it is not cropped.
		if (CommonUtil.isEmpty(welfare.s_image)) { // 为空
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			mImageLoader.displayDefaultImage(imageView);
		} else { // 非空
			// The scale type is fixed here from the return value only. It is not changed later if
			// the picture arrives after this call.
			if (mImageLoader.displayImage(welfare.s_image, imageView)) { // 存在缓存
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else { // 不存在
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
		}

		// Clicks are bound to the picture, not the whole page, and report the page position.
		ViewUtil.registItemClickListener(imageView, mItemClickListener, position);

		((ViewPager) container).addView(view);

		// The same view that was added to the container is returned as the page key.
		return view;
	}

	/**
	 * 设置点击事件监听器
	 *
	 * @param itemClickListener
	 */
	public void setItemClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}
}
