/*
 * Shows the detail tab for one seller: a picture, a name and a list of label and value rows built
 * from a SellerVO. The constructor inflates the layout and finds its widgets once. Each setData
 * call stores the seller and rebuilds the picture and every row from it, so the same view can be
 * reused for another seller. Rows whose value is empty are left out. The phone and contact phone
 * rows get an icon and a click action, and so does the address row when both coordinates are
 * present.
 */
package com.lorrivan.cgj.activity2.shopping.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter.ComLayoutInfoItem;
import com.lorrivan.cgj.activity2.shopping.SellerListActivity;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseView;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.plugin.baidumap.MapLocationActivity;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description: 配件商详情-详情
 * 
 */
public class SellerInfoBodyView extends BaseView<SellerListActivity> {

	/**
	 * 配件商
	 */
	private SellerVO mSellerVO;
	
	/**
	 * One loader per view, reused across setData calls; the placeholder image is set on it each
	 * time, before the seller's picture is requested.
	 */
	private ImageLoader mImageLoader = new ImageLoader(getActivity());

	private ImageView mPicView;

	private TextView mNameView;
	
    private LayoutListView mListView;

    private ComLayoutInfoAdapter mAdapter;

	/**
	 * 构造
	 * 
	 * @param context
	 */
	public SellerInfoBodyView(Context context) {
		super(context);
		
		initView(context);
	}

	/**
	 * 设置数据
	 * 
	 * @param sellerVO
	 */
	public void setData(SellerVO sellerVO) {
		mSellerVO = sellerVO;
		
		initData();
	}

	private void initView(Context context) {
		View view = getLayoutView(R.layout.shopping_seller_info_body);
		
		mPicView = (ImageView) view.findViewById(R.id.iv_pic);
		mNameView = (TextView) view.findViewById(R.id.tv_name);
        mListView = (LayoutListView) view.findViewById(R.id.listView);
        // The adapter is created once here but is only attached to the list in initData, after its
        // rows are filled.
        mAdapter = new ComLayoutInfoAdapter(getActivity());

		addView(view);
	}

	private void initData() {
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
		mImageLoader.displayImage(mSellerVO.s_img, mPicView);
		
		mNameView.setText(mSellerVO.sub_name);
		
        // A fresh list on each call, so rows from a previous seller never carry over. Rows keep
        // this order minus any skipped for empty text; for example, a seller with no fax gets six
        // rows instead of seven.
        List<ComLayoutInfoItem> dataList = new ArrayList<ComLayoutInfoItem>();
        addItem(dataList, R.string.business_scope, mSellerVO.subbranch_pattern, null, null);
        addItem(dataList, R.string.credit_level, mSellerVO.credit_leave, null, null);
        // The listener reads mSellerVO.phone when clicked, not when the row is built, so it dials
        // the seller that is set at that moment.
        addItem(dataList, R.string.phone, mSellerVO.phone, R.drawable.call, new OnClickListener() {
			
			public void onClick(View v) {
				ActionUtil.dial(getActivity(), mSellerVO.phone);
			}
		});
        addItem(dataList, R.string.fax, mSellerVO.fax, null, null);
        // The address row opens the map only when both coordinates are non-empty; otherwise it is
        // shown as plain text with no icon.
        if (!CommonUtil.isEmpty(mSellerVO.lon) && !CommonUtil.isEmpty(mSellerVO.lat)) {
            addItem(dataList, R.string.address, mSellerVO.address, R.drawable.map_loc, new OnClickListener() {
                
                public void onClick(View v) {
                    // Coordinates are held as strings and parsed only on click; Double.parseDouble
                    // throws NumberFormatException for text that is not a number.
                    double latitude = Double.parseDouble(mSellerVO.lat);
                    double longitude = Double.parseDouble(mSellerVO.lon);
                    String popupText = CommonUtil.getSellerPopupText(getContext(), mSellerVO);
                    MapLocationActivity.launchFrom(getActivity(), latitude, longitude, popupText);
                }
            });
        } else {
            addItem(dataList, R.string.address, mSellerVO.address, null, null);
        }
        addItem(dataList, R.string.linkman, mSellerVO.linkman, null, null);
        addItem(dataList, R.string.linkman_telephone, mSellerVO.telephone, R.drawable.call, new OnClickListener() {
            
            public void onClick(View v) {
                ActionUtil.dial(getActivity(), mSellerVO.telephone);
            }
        });
        
        // The list gets its adapter again on every setData call, after the adapter already holds
        // the new rows.
        mAdapter.setDataList(dataList);
        mListView.setAdapter(mAdapter);
	}
	
    /**
     * Adds a row only if text is non-empty, using nameId as a string resource for the label. A
     * null rightIconId leaves the item's own default icon, and listener is stored as given, null
     * included.
     */
    private void addItem(List<ComLayoutInfoItem> dataList, int nameId, String text, Integer rightIconId, OnClickListener listener) {
        if (!CommonUtil.isEmpty(text)) {
            ComLayoutInfoItem item = new ComLayoutInfoItem();
            
            item.leftText = getResources().getString(nameId);
            item.centerText = text;
            if (rightIconId != null) {
            	item.rightIconId = rightIconId;
            }
            item.onClickListener = listener;
            
            dataList.add(item);
        }
    }
}
