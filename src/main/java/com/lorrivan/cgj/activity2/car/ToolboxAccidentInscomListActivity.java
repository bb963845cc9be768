/*
 * Lists insurance companies read through XmlDao and dials the tapped company's phone number.
 * initView registers this activity as the adapter's item-click listener. initData then loads the
 * list and attaches the adapter. onItemClick looks the tapped row up in the adapter's own data
 * list by position, so positions must index the list set in initData.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ToolboxAccidentInscomListAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.other.bean.InscomBean;
import com.lorrivan.cgj.other.dao.XmlDao;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.List;

/**
 * 保险公司
 * 
 */
public class ToolboxAccidentInscomListActivity extends BaseActivity implements ItemClickListener {

	private BackHeader mHeader;

	private ListView mListView;

	private ToolboxAccidentInscomListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_accident_inscom_list);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.contact_insurance_company);

		mListView = (ListView) findViewById(R.id.listView);
		mAdapter = new ToolboxAccidentInscomListAdapter(this);
		// Rows become tappable through the adapter's ItemClickListener, since no item-click
		// listener is set on the ListView here.
		mAdapter.setItemClickListener(this);
	}

	private void initData() {
		XmlDao xmlDao = new XmlDao(this);
		List<InscomBean> dataList = xmlDao.getInsuranceBeanList();
		mAdapter.setDataList(dataList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(View v, int position) {
		// A position outside the adapter's list would throw here.
		InscomBean item = mAdapter.getDataList().get(position);
		ActionUtil.dial(this, item.phone);
	}

	public static void launchFrom(Activity activity) {
		new IntentProxy(activity).startActivity(ToolboxAccidentInscomListActivity.class);
	}

}
