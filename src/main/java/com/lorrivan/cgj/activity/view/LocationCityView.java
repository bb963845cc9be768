/*
 * Shows the second level of the location picker: the cities of one province. setData stores the
 * province and loads its cities straight from the location helper, with no loading dialog, then
 * attaches the adapter. Tapping a city makes it the location through LocationAction and restarts
 * the app. Back returns to the province view.
 */
package com.lorrivan.cgj.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import cn.melvono.fk.util.AppUtil;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.LocationActivity;
import com.lorrivan.cgj.activity.adapter.LocationAdapter;
import com.lorrivan.cgj.common.base.BaseView;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.control.action.LocationAction;
import com.lorrivan.cgj.db.po.TAreaPO;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.List;

/**
 * LocationActivity中的城市View(第二级)
 * 
 */
public class LocationCityView extends BaseView<LocationActivity> implements ItemClickListener {

	private LocationAdapter mAdapter;
	private ListView mListView;
	private BackHeader mHeader;

	/**
	 * Set by setData; initData reads its area_code, so setData is the only entry point that loads
	 * the list.
	 */
	private TAreaPO mProvinceAreaPO;

	private LocationAction mLocationAction;

	public LocationCityView(Context context) {
		super(context);
		mLocationAction = new LocationAction(getActivity());
		initView(context);
	}

	public void setData(TAreaPO areaPO) {
		mProvinceAreaPO = areaPO;
		initData();
	}

	private void initView(Context context) {
		View view = getLayoutView(R.layout.location);
		mHeader = BackHeader.regist(this, view);
		mHeader.setTitleText(R.string.choose_city);

		mListView = (ListView) view.findViewById(R.id.listView);
		mAdapter = new LocationAdapter(getActivity());
		mAdapter.setItemClickListener(this);
		addView(view);
	}

	private void initData() {
		// The query returns the list directly, so the adapter is filled right away.
		List<TAreaPO> dataList = mLocationAction.queryCityAreaList(mProvinceAreaPO.area_code);
		mAdapter.setDataList(dataList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void doBackPressed() {
		getActivity().backToView(getActivity().mProvinceView);
	}

	@Override
	public void onItemClick(View view, int position) {
		// Reads from the adapter's own list, so the position always matches the row that was
		// tapped.
		TAreaPO cityAreaPO = mAdapter.getDataList().get(position);
		mLocationAction.location(cityAreaPO);

		// The app restarts after the city is saved.
		AppUtil.restartApp(getActivity());
	}

}
