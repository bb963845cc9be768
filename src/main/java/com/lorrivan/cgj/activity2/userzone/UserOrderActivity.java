/*
 * Shows a fixed three-entry menu for the user's orders, each entry an icon plus a text, and routes
 * taps to the matching screen. The menu is built in code rather than loaded. Positions 0 and 2
 * open the same order list screen with different search types, and position 1 opens the comment
 * list.
 */
package com.lorrivan.cgj.activity2.userzone;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComLayoutMenuAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class UserOrderActivity extends BaseActivity implements ItemClickListener {

	private BackHeader mHeader;
	private LayoutListView mListView;
	private ComLayoutMenuAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userzone_order);
		
		initView();
		initData();
	}
	
	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.my_order);
		
		mListView = (LayoutListView)findViewById(R.id.listView);
		mAdapter = new ComLayoutMenuAdapter(this);
		mAdapter.setItemClickListener(this);
	}
	
	private void initData() {
		// The order of these adds sets the positions that onItemClick switches on. Reordering
		// entries here means updating that switch too.
		List<ComLayoutMenuAdapter.ComLayoutMenuItem> dataList = new ArrayList<ComLayoutMenuAdapter.ComLayoutMenuItem>();
		dataList.add(toItem(R.drawable.ic_my_order_all, R.string.all_order));
		dataList.add(toItem(R.drawable.ic_my_order_comment, R.string.service_comment));
		dataList.add(toItem(R.drawable.ic_my_order_return, R.string.return_order));
		mAdapter.setDataList(dataList);
		// The data is set before the adapter is attached, so the list is filled on its first
		// layout.
		mListView.setAdapter(mAdapter);
	}
	
	private ComLayoutMenuAdapter.ComLayoutMenuItem toItem(int leftIconId, int leftTextId) {
		Resources resources = getResources();
		ComLayoutMenuAdapter.ComLayoutMenuItem item = new ComLayoutMenuAdapter.ComLayoutMenuItem();
		item.leftIconId = leftIconId;
		// The text is resolved from resources when the item is built, so the item holds a string
		// rather than a resource id.
		item.leftText = resources.getString(leftTextId);
		return item;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		// Positions 0 to 2 match the entries added in initData. Any other position does nothing.
		switch (position) {
		case 0:
			UserOrderListActivity.launchFrom(this, Constant.ORDER_SEARCH_TYPE_FOR_ALL);
			break;
		case 1:
			UserCommentListActivity.launchFrom(this);
			break;
		case 2:
			UserOrderListActivity.launchFrom(this, Constant.ORDER_SEARCH_TYPE_FOR_RETURN);
			break;
		}
	}
	
	public static void launchFrom(Activity activity) {
		new IntentProxy(activity).startActivity(UserOrderActivity.class);
	}
	
}
