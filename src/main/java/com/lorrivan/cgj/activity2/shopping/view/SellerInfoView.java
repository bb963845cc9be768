/*
 * Shows the seller detail screen: a header, a two-tab bar and a body area that holds one child
 * view at a time. setData stores the seller, fills the tabs and shows the selected tab through
 * gotoView. Each tab's child view is created on first use and then reused, and it is handed the
 * current seller every time it is shown. As a result, switching tabs rebuilds the detail rows or
 * reloads comments from the first page. The header's right button returns the seller as the
 * activity result, and back returns to the activity's seller list view.
 */
package com.lorrivan.cgj.activity2.shopping.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import cn.melvono.fk.widget.TabView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.shopping.SellerListActivity;
import com.lorrivan.cgj.activity2.shopping.adapter.SellerInfoTabAdapter;
import com.lorrivan.cgj.activity2.shopping.adapter.SellerInfoTabAdapter.SecondarTabItem;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseView;
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description: 配件商详情
 * 
 */
public class SellerInfoView extends BaseView<SellerListActivity> implements OnClickListener {

	/**
	 * 头部
	 */
	private BackHeader mHeader;

	/**
	 * 配件商
	 */
	private SellerVO mSellerVO;

	/**
	 * 选项卡
	 */
	private TabView mTabView;

	/**
	 * 选项卡适配器
	 */
	private SellerInfoTabAdapter mTabAdapter;

	/**
	 * 主体
	 */
	private RelativeLayout mBodyLayout;

	/**
	 * 详情
	 */
	private SellerInfoBodyView mBodyView;

	/**
	 * 评论
	 */
	private SellerInfoCommentView mCommentView;

	/**
	 * 构造
	 * 
	 * @param context
	 */
    public SellerInfoView(Context context) {
        super(context);

        initView(context);
    }

   public void setData(SellerVO sellerVO) {
   		mSellerVO = sellerVO;

       	initData();
   }

    private void initView(Context context) {
        View view = getLayoutView(R.layout.shopping_seller_info);
        
        // 头部
        mHeader = BackHeader.regist(this, view);
        mHeader.setTitleText(R.string.seller_detail);
        // The right header button confirms this seller; its clicks arrive in onClick below.
        mHeader.setRightText(R.string.action_ok);
        mHeader.setRightOnClickListener(this);
        
        // 主体
        mBodyLayout = (RelativeLayout) view.findViewById(R.id.lyt_body);
        
        // 选项卡
        mTabView = (TabView) view.findViewById(R.id.tabView);
        // A tab click only swaps the body and does not change the seller.
        mTabView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gotoView(position);
			}
		});
        mTabAdapter = new SellerInfoTabAdapter(context);
        
        addView(view);
    }
 
    private void initData() {
    	List<SecondarTabItem> tabItemList = new ArrayList<SecondarTabItem>();
    	// Tab order must match the positions handled in gotoView: 0 for the detail, 1 for
    	// comments.
    	tabItemList.add(new SecondarTabItem(R.string.seller_detail));
    	tabItemList.add(new SecondarTabItem(R.string.seller_comment));
    	mTabAdapter.setDataList(tabItemList);
    	mTabView.setTabAdapter(mTabAdapter);
  
    	// Opens whichever tab the adapter reports as selected.
    	gotoView(mTabAdapter.getSelection());
    }
    
    /**
     * 界面跳转
     * 
     * @param position
     */
    public void gotoView(int position) {
    	// Positions other than 0 and 1 leave the body unchanged.
    	switch (position) {
		case 0:
			gotoBodyView();
			break;

		case 1:
			gotoCommentView();
			break;
		}
    }
    
    /**
     * 跳转到详情
     */
    public void gotoBodyView() {
    	// Built once, then reused across tab switches and sellers.
    	if (mBodyView == null) {
    		mBodyView = new SellerInfoBodyView(getActivity());
    	}
    	// Called on every switch, so the detail rows are rebuilt from mSellerVO each time.
    	mBodyView.setData(mSellerVO);
    	
    	setBodyView(mBodyView);
    }
    
    /**
     * 跳转到评论
     */
    public void gotoCommentView() {
    	if (mCommentView == null) {
    		mCommentView = new SellerInfoCommentView(getActivity());
    	}
    	// setData restarts the comment query from the first page, so every switch to this tab
    	// reloads the comments.
    	mCommentView.setData(mSellerVO);
    	
    	setBodyView(mCommentView);
    }
    
    private void setBodyView(View v) {
    	// Removing first keeps exactly one child in the body; the other tab's view stays alive in
    	// its field for reuse.
    	mBodyLayout.removeAllViews();
    	mBodyLayout.addView(v);
    }

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right:
			// Puts the seller into the result and finishes the activity.
			new IntentProxy(getActivity())
			.putData(mSellerVO)
			.finishActivityForResult();
			break;
		}
	}
	
	@Override
	public void doBackPressed() {
		// Goes back to the list view held by the activity instead of leaving the activity.
		getActivity().backToView(getActivity().mSellerListView);
	}
}
