/*
 * Detail screen for one violation. onCreate reads the ViolationVO from the intent, and initData
 * turns its fields into label/value rows that are shown through ComLayoutInfoAdapter. Each row
 * goes through addItem, which drops values that CommonUtil.isEmpty rejects. Fields that need
 * conversion are converted only when non-null and otherwise passed on as null. Points and fine get
 * unit suffix strings, and the pay and deal codes are turned into text through ResourcesUtil.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter.ComLayoutInfoItem;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.http.vo.ViolationVO;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.ResourcesUtil;

import java.util.ArrayList;
import java.util.List;

public class ToolboxViolationInfoActivity extends BaseActivity {
	private LayoutListView mListView;
	private ComLayoutInfoAdapter mAdapter;
	private BackHeader mHeader;
	private ViolationVO mViolationVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_violation_info);
		mViolationVO = IntentProxy.getData(this, ViolationVO.class);
		initView();
		initData();
	}

	private void initView() {
		mHeader =BackHeader.regist(this);
		mHeader.setTitleText(R.string.violation_detail);
		mListView = (LayoutListView) findViewById(R.id.listView);
		mAdapter = new ComLayoutInfoAdapter(this);
	}

	private void initData() {
		Resources resources = getResources();
		List<ComLayoutInfoItem> dataList = new ArrayList<ComLayoutInfoItem>();
		// The order of the addItem calls is the order in which the rows appear.
		addItem(dataList, R.string.car_number, mViolationVO.license_num);
		addItem(dataList, R.string.violation_address, mViolationVO.traffice_address);
		// A missing date passes null instead of being formatted, so it follows the same skip path
		// in addItem.
		addItem(dataList, R.string.violation_date,
				mViolationVO.traffice_date == null ? null
						: CommonUtil.formatDate(mViolationVO.traffice_date,
								"yyyy-MM-dd HH:mm:ss"));
		addItem(dataList, R.string.violation_code, mViolationVO.traffice_code);
		addItem(dataList, R.string.violation_desc, mViolationVO.traffice_remark);
		addItem(dataList, R.string.violation_office, mViolationVO.traffice_office);
		// The value is followed by the text of R.string.fen; a null point count passes null rather
		// than a bare suffix.
		addItem(dataList, R.string.violation_penalty,
				mViolationVO.traffice_point == null ? null
						: mViolationVO.traffice_point
								+ resources.getString(R.string.fen));
		// The fine is shown as the value followed by the text of R.string.yuan; a null amount
		// passes null.
		addItem(dataList, R.string.violation_fine,
				mViolationVO.traffice_money == null ? null
						: mViolationVO.traffice_money
								+ resources.getString(R.string.yuan));
		// The pay and deal codes are turned into display text by ResourcesUtil, using this
		// activity as the context.
		addItem(dataList, R.string.violation_pay_status,
				mViolationVO.traffice_ispay == null ? null : ResourcesUtil
						.getViolatioinPayDesc(this, mViolationVO.traffice_ispay));
		addItem(dataList, R.string.violation_deal_status,
				mViolationVO.traffice_deal == null ? null : ResourcesUtil
						.getViolatioinDealDesc(this, mViolationVO.traffice_deal));
		// The list is filled before the adapter is attached.
		mAdapter.setDataList(dataList);
		mListView.setAdapter(mAdapter);
	}

	/** 包装addItem方法，在包装中判断输入项是否为空 */
	private void addItem(List<ComLayoutInfoItem> dataList, int labelId,
			String text) {
		// A value CommonUtil.isEmpty rejects produces no row at all, so the screen lists only the
		// fields that have content.
		if (CommonUtil.isEmpty(text)) {
			return;
		}
		ComLayoutInfoItem item = new ComLayoutInfoItem();
		item.leftText = getResources().getString(labelId);
		item.centerText = text;
		dataList.add(item);
	}

	/**
	 * Puts the violation into the intent, and onCreate reads it back by class.
	 */
	public static void launchFrom(Activity activity, ViolationVO violationVO) {
		new IntentProxy(activity) //
				.putData(violationVO) //
				.startActivity(ToolboxViolationInfoActivity.class);
	}
}
