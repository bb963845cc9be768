/*
 * Text view for choosing the front of a car plate number: an entry from a province string array
 * followed by a letter A to Z. It starts by showing the first of each. A click opens a dialog
 * whose list first shows provinces; after a pick, the same adapter is refilled with letters.
 * Picking a letter writes province plus letter into the text and closes the dialog. mStep and the
 * two temporary picks live in this outer view and are shared with the dialog, which resets mStep
 * to the province step whenever it is built.
 */
package com.lorrivan.cgj.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarNumberFrontSpnTextView extends TextView implements
		View.OnClickListener {

	private final static int STEP_FOR_PROVINCE = 1;
	private final static int STEP_FOR_CITY = 2;

	private String[] mCarNumberProvinces;
	private String[] mCarNumberCitys;

	/**
	 * The phase of the open dialog, STEP_FOR_PROVINCE or STEP_FOR_CITY, which decides how
	 * onItemClick reads a tapped row.
	 */
	private int mStep;
	/**
	 * These hold the picks until both are made; the text changes only after the letter is chosen,
	 * so dismissing the dialog early keeps the old text.
	 */
	private String mTempCarNumberProvince;
	private String mTempCarNumberCity;

	public CarNumberFrontSpnTextView(Context context) {
		super(context);
		initView(context);
		initData();
	}

	public CarNumberFrontSpnTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initData();
	}

	private void initView(Context context) {
		super.setOnClickListener(this);
	}

	private void initData() {
		mCarNumberProvinces = getContext().getResources().getStringArray(
				R.array.car_number_province_list);
		mCarNumberCitys = getUpperCaseLetters();
		// The province array needs at least one item; the initial text is its first entry followed
		// by "A".
		setText(mCarNumberProvinces[0] + mCarNumberCitys[0]);
	}

	private String[] getUpperCaseLetters() {
		String[] citys = new String[26];
		int i = 0;
		// Codes 65 to 90 are 'A' to 'Z' in ASCII, filling all 26 slots in order.
		for (int n = 65; n <= 90; n++) {
			citys[i] = String.valueOf((char) n);
			i++;
		}
		return citys;
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new dialog, so every choice starts again from the province list.
		new SpinnerDialog(getContext()).show();
	}

	@Override
	@Deprecated
	public void setOnClickListener(OnClickListener onClickListener) {
	}

	class SpinnerDialog extends Dialog implements AdapterView.OnItemClickListener {

		private ListView listView;
		private SpinnerAdapter adapter;

		public SpinnerDialog(Context context) {
			super(context, R.style.DialogTheme);
			setCanceledOnTouchOutside(true);
			setTitle(R.string.choose_carnumber);

			initView(context);

			Window window = getWindow();
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		private void initView(Context context) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_spinner, null);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(layoutParams);

			listView = (ListView) view.findViewById(R.id.listView);
			listView.setOnItemClickListener(this);

			setContentView(view);
			
			initProvinceData();
		}

		private void initProvinceData()
		{
			adapter = new SpinnerAdapter(getContext());
			adapter.setDataList(mCarNumberProvinces);
			listView.setAdapter(adapter);

			mStep = STEP_FOR_PROVINCE;
		}

		private void initCityData()
		{
			// The adapter and list view are reused and only the rows change, so positions from now
			// on index the letter list.
			adapter.changeDataList(mCarNumberCitys);
			adapter.notifyDataSetChanged();

			mStep = STEP_FOR_CITY;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (mStep == STEP_FOR_PROVINCE)
			{
				// position indexes the list currently held by the adapter, which at this step is
				// the province list.
				mTempCarNumberProvince = adapter.getDataList().get(position);

				initCityData();
			}
			else if (mStep == STEP_FOR_CITY)
			{
				mTempCarNumberCity = adapter.getDataList().get(position);

				// Picking the first province and then "B" sets the text to that province followed
				// by B.
				setText(mTempCarNumberProvince + mTempCarNumberCity);

				dismiss();
			}
		}
	}

	class SpinnerAdapter extends BaseAdapter<String> {

		public SpinnerAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: one is inflated only when convertView is null, and its TextView
			// is cached in the tag so reused rows skip findViewById.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = getInflater().inflate(
						R.layout.dialog_spinner_item, null);
				viewHolder = new ViewHolder();
				viewHolder.textView = (TextView) convertView
						.findViewById(R.id.textView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String resourceData = getDataList().get(position);
			viewHolder.textView.setText(resourceData);
			return convertView;
		}

		/**
		 * Copies the array into a new List for the base adapter; setDataList gives the first list
		 * and changeDataList swaps it later.
		 */
		public void setDataList(String[] datas) {
			List<String> dataList = new ArrayList<String>();
			for (String data : datas) {
				dataList.add(data);
			}
			super.setDataList(dataList);
		}

		public void changeDataList(String[] datas) {
			List<String> dataList = new ArrayList<String>();
			for (String data : datas) {
				dataList.add(data);
			}
			super.changeDataList(dataList);
		}

		class ViewHolder {
			TextView textView;
		}
		
	}
}
