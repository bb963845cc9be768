/*
 * Shows the first level of a car-model picker: a list of car brands with names and logos. The
 * constructor creates the request helper, builds the layout and starts the brand-list request
 * right away, unlike the series and production levels, which wait for setData. The callback shows
 * a loading dialog during the request, turns each returned brand into a CarBrandVO and a list row,
 * and attaches the adapter. A tap passes the chosen brand to the activity's gotoSeriesView.
 */
package com.lorrivan.cgj.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.CarModelActivity;
import com.lorrivan.cgj.activity.adapter.CarModelAdapter;
import com.lorrivan.cgj.common.base.BaseView;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.control.action.CarAction;
import com.lorrivan.cgj.http.bean.body.QueryCarBrandListRes;
import com.lorrivan.cgj.http.vo.CarBrandVO;
import com.lorrivan.cgj.listener.ImageListScrollListenerImpl;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * CarModelActivity中的车品牌View(第一级)
 * 
 */
public class CarModelBrandView extends BaseView<CarModelActivity> implements ItemClickListener {

	private CarModelAdapter mAdapter;
	private ListView mListView;
	private BackHeader mHeader;

	/**
	 * Runs in step with the adapter rows: index i here is row i, which is how onItemClick turns a
	 * position into a brand.
	 */
	private CarBrandVO[] mCarBrandVOs;

	private CarAction mCarAction;

	private AsyncTaskCallback<QueryCarBrandListRes> mTaskCallback = new AsyncTaskCallback<QueryCarBrandListRes>() {
		// Created in preExecute and dismissed and cleared in postExecuteForFinal, so one dialog
		// belongs to one request.
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(getActivity());
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(QueryCarBrandListRes result) {
			// If the result is not successful, the list keeps its previous rows; the method
			// returns false in every case.
			if (result.isSuccess()) {
				List<CarModelAdapter.CarModelItem> dataList = new ArrayList<CarModelAdapter.CarModelItem>();
				// Sized from the response: 3 returned brands give 3 value objects and 3 rows.
				mCarBrandVOs = new CarBrandVO[result.carbrand.length];
				for (int i = 0; i < result.carbrand.length; i++) {
					mCarBrandVOs[i] = new CarBrandVO(result.carbrand[i]);
					CarModelAdapter.CarModelItem data = new CarModelAdapter.CarModelItem();
					data.text = mCarBrandVOs[i].brand_name;
					data.picUrl = mCarBrandVOs[i].logo;
					dataList.add(data);
				}
				mAdapter.setDataList(dataList);
				mListView.setAdapter(mAdapter);
			}
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			dialog.dismiss();
			dialog = null;
		}
	};

	public CarModelBrandView(Context context) {
		super(context);
		mCarAction = new CarAction(getActivity());
		initView(context);
		setData();
	}

	public void setData() {
		initData();
	}

	private void initView(Context context) {
		View view = getLayoutView(R.layout.car_model);
		mHeader = BackHeader.regist(this, view);
		mHeader.setTitleText(R.string.car_brand);

		mListView = (ListView) view.findViewById(R.id.listView);
		mAdapter = new CarModelAdapter(getActivity());
		mAdapter.setItemClickListener(this);
		// The scroll listener is given the adapter because the rows show logo images loaded from
		// URLs.
		mListView.setOnScrollListener(new ImageListScrollListenerImpl(mAdapter));
		addView(view);
	}

	private void initData() {
		mCarAction.queryCarBrandList(mTaskCallback);
	}

	@Override
	public void onItemClick(View view, int position) {
		// Rows exist only after the callback has filled mCarBrandVOs, so every position maps to an
		// element.
		getActivity().gotoSeriesView(mCarBrandVOs[position]);
	}

}
