/*
 * Shows the second level of the car-model picker: the car series of one brand. setData stores the
 * brand, then initData puts the brand name in the header, clears the old rows and requests the
 * series list by brand id. The constructor loads nothing, so nothing appears until setData runs.
 * The callback shows a loading dialog, builds one CarSeriesVO and one row per returned series, and
 * attaches the adapter. A tap sends the brand and the chosen series on to the production level.
 * Back returns to the brand view.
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
import com.lorrivan.cgj.http.bean.body.QueryCarSeriesListRes;
import com.lorrivan.cgj.http.vo.CarBrandVO;
import com.lorrivan.cgj.http.vo.CarSeriesVO;
import com.lorrivan.cgj.listener.ImageListScrollListenerImpl;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * CarModelActivity中的车系列View(第二级)
 * 
 */
public class CarModelSeriesView extends BaseView<CarModelActivity> implements ItemClickListener {

	private CarModelAdapter mAdapter;
	private ListView mListView;
	private BackHeader mHeader;

	/**
	 * Runs in step with the adapter rows, so a row position indexes it directly; it is replaced on
	 * every successful request.
	 */
	private CarSeriesVO[] mCarSeriesVOs;
	/**
	 * Kept so that it can be passed on to the production level together with the chosen series.
	 */
	private CarBrandVO mCarBrandVO;

	private CarAction mCarAction;

	private AsyncTaskCallback<QueryCarSeriesListRes> mTaskCallback = new AsyncTaskCallback<QueryCarSeriesListRes>() {
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(getActivity());
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(QueryCarSeriesListRes result) {
			// On failure the list stays empty, because initData cleared it before the request.
			if (result.isSuccess()) {
				List<CarModelAdapter.CarModelItem> dataList = new ArrayList<CarModelAdapter.CarModelItem>();
				// Sized from the response: 5 returned series give 5 value objects and 5 rows.
				mCarSeriesVOs = new CarSeriesVO[result.carseries.length];
				for (int i = 0; i < result.carseries.length; i++) {
					mCarSeriesVOs[i] = new CarSeriesVO(result.carseries[i]);
					CarModelAdapter.CarModelItem item = new CarModelAdapter.CarModelItem();
					item.text = mCarSeriesVOs[i].series_name;
					item.picUrl = mCarSeriesVOs[i].logo;
					dataList.add(item);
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

	public CarModelSeriesView(Context context) {
		super(context);
		mCarAction = new CarAction(getActivity());
		initView(context);
	}

	public void setData(CarBrandVO carBrandVO) {
		mCarBrandVO = carBrandVO;
		initData();
	}

	private void initView(Context context) {
		View view = getLayoutView(R.layout.car_model);
		mHeader = BackHeader.regist(this, view);

		mListView = (ListView) view.findViewById(R.id.listView);
		mAdapter = new CarModelAdapter(getActivity());
		mAdapter.setItemClickListener(this);
		mListView.setOnScrollListener(new ImageListScrollListenerImpl(mAdapter));
		addView(view);
	}

	private void initData() {
		mHeader.setTitleText(mCarBrandVO.brand_name);

		// Clearing before the request keeps series of a previously shown brand from being tapped
		// while the new ones load.
		mAdapter.clearDataList();
		mAdapter.notifyDataSetChanged();

		mCarAction.queryCarSeriesList(mCarBrandVO.brand_id, mTaskCallback);
	}

	@Override
	public void doBackPressed() {
		// Goes back one level to the brand list.
		getActivity().backToView(getActivity().mBrandView);
	}

	@Override
	public void onItemClick(View view, int position) {
		// The brand from setData goes along, so the production level can build the full CarModel.
		getActivity().gotoProduceView(mCarBrandVO, mCarSeriesVOs[position]);
	}

}
