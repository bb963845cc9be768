/*
 * Shows the third level of the car-model picker: the production entries of one series. setData
 * stores the brand and the series, then initData puts the series name in the header, clears the
 * old rows and requests the list by series id. The constructor loads nothing, so setData must run
 * before the view is useful. The callback builds one CarProduceVO and one row per entry. A tap
 * joins brand, series and the chosen entry into a CarModel and ends the activity with it as the
 * result. Back returns to the activity's series view.
 */
package com.lorrivan.cgj.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.CarModelActivity;
import com.lorrivan.cgj.activity.adapter.CarModelAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseView;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.CarModel;
import com.lorrivan.cgj.control.action.CarAction;
import com.lorrivan.cgj.http.bean.body.QueryCarProduceListRes;
import com.lorrivan.cgj.http.vo.CarBrandVO;
import com.lorrivan.cgj.http.vo.CarProduceVO;
import com.lorrivan.cgj.http.vo.CarSeriesVO;
import com.lorrivan.cgj.listener.ImageListScrollListenerImpl;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * CarModelActivity中的车生产日期View(第三级)
 * 
 */
public class CarModelProduceView extends BaseView<CarModelActivity> implements ItemClickListener {

	private CarModelAdapter mAdapter;
	private ListView mListView;
	private BackHeader mHeader;

	/**
	 * Filled by the callback in the same order as the adapter rows, so a row position indexes it
	 * directly.
	 */
	private CarProduceVO[] mCarProduceVOs;
	/**
	 * Set only by setData; kept only so it can go into the CarModel built on a tap.
	 */
	private CarBrandVO mCarBrandVO;
	private CarSeriesVO mCarSeriesVO;

	private CarAction mCarAction;

	private AsyncTaskCallback<QueryCarProduceListRes> mTaskCallback = new AsyncTaskCallback<QueryCarProduceListRes>() {
		// Lives from preExecute to postExecuteForFinal of a single request.
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(getActivity());
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(QueryCarProduceListRes result) {
			// If the request fails, the list stays empty because initData cleared it.
			if (result.isSuccess()) {
				List<CarModelAdapter.CarModelItem> dataList = new ArrayList<CarModelAdapter.CarModelItem>();
				mCarProduceVOs = new CarProduceVO[result.carproduce.length];
				for (int i = 0; i < result.carproduce.length; i++) {
					mCarProduceVOs[i] = new CarProduceVO(result.carproduce[i]);
					CarModelAdapter.CarModelItem item = new CarModelAdapter.CarModelItem();
					item.text = mCarProduceVOs[i].produce_name;
					item.picUrl = mCarProduceVOs[i].image;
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

	public CarModelProduceView(Context context) {
		super(context);
		mCarAction = new CarAction(getActivity());
		initView(context);
	}

	public void setData(CarBrandVO carBrandVO, CarSeriesVO carSeriesVO) {
		mCarBrandVO = carBrandVO;
		mCarSeriesVO = carSeriesVO;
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
		// Reads mCarSeriesVO, so this runs only after setData has stored it.
		mHeader.setTitleText(mCarSeriesVO.series_name);

		// Clearing and refreshing before the request keeps the previous series' rows from showing
		// or taking taps while the new list loads.
		mAdapter.clearDataList();
		mAdapter.notifyDataSetChanged();

		mCarAction.queryCarProduceList(mCarSeriesVO.series_id, mTaskCallback);
	}

	@Override
	public void doBackPressed() {
		// Goes back to the series level rather than closing the activity.
		getActivity().backToView(getActivity().mSeriesView);
	}

	@Override
	public void onItemClick(View view, int position) {
		// For example, position 2 takes mCarProduceVOs[2] together with the brand and series
		// passed to setData.
		CarModel carModel = new CarModel(mCarBrandVO, mCarSeriesVO, mCarProduceVOs[position]);
		// Ends the picker and returns the model through the activity result.
		new IntentProxy(getActivity()).putData(carModel).finishActivityForResult();
	}

}
