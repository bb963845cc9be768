/*
 * Lists responsibility cases loaded through XmlDao and opens the picture screen for the tapped
 * case. Clicks use the ListView's own OnItemClickListener, registered in initView. onItemClick
 * maps the position back to the adapter's data list and passes that bean to
 * ToolboxAccidentResponsibilityInfoActivity.launchFrom.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ToolboxAccidentResponsibilityAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.other.bean.ResponsibilityBean;
import com.lorrivan.cgj.other.dao.XmlDao;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.List;

/**
 * 责任判定列表
 * 
 */
public class ToolboxAccidentResponsibilityListActivity extends BaseActivity implements OnItemClickListener {

	private BackHeader mHeader;

	private ListView mListView;

	private ToolboxAccidentResponsibilityAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_accident_responsibility_list);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.responsibility_judgment);

		mListView = (ListView) findViewById(R.id.listView);
		// The listener is registered before the adapter exists, so no click can arrive until
		// initData attaches it.
		mListView.setOnItemClickListener(this);

		mAdapter = new ToolboxAccidentResponsibilityAdapter(this);
	}

	private void initData() {
		XmlDao xmlDao = new XmlDao(this);
		List<ResponsibilityBean> dataList = xmlDao.getResponsibilityBeanList();
		mAdapter.setDataList(dataList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's data list; any header or footer views on the list
		// would shift positions away from that list.
		ResponsibilityBean item = mAdapter.getDataList().get(position);
		ToolboxAccidentResponsibilityInfoActivity.launchFrom(this, item);
	}

	/**
	 * Starts the list screen without extra data; each case is read from XmlDao in initData.
	 */
	public static void launchFrom(Activity activity) {
		new IntentProxy(activity).startActivity(ToolboxAccidentResponsibilityListActivity.class);
	}

}
