/*
 * Builds maintenance schedule rows, each showing a kilometer value and a month count. Each row
 * holds a nested LayoutListView of that schedule's items, which is filled by a new
 * ManualListForChildAdapter. Group rows reuse recycled views through a ViewHolder. The nested
 * adapter is replaced on every bind, so a recycled row always shows the current item's entries.
 */
package com.lorrivan.cgj.activity2.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseAdapter;
import com.lorrivan.cgj.http.vo.CarManualProVO;
import com.lorrivan.cgj.http.vo.CarManualVO;

import java.util.Arrays;
import java.util.List;

public class ManualListForGroupAdapter extends BaseAdapter<CarManualVO>
{
	public ManualListForGroupAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = getInflater().inflate(R.layout.car_manual_list_item_for_group, null);
			viewHolder = new ViewHolder();
			viewHolder.tvKm = (TextView) convertView.findViewById(R.id.tv_km);
			viewHolder.tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
			viewHolder.lvDetail = (LayoutListView) convertView.findViewById(R.id.lv_detail);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// init view
		CarManualVO item = getDataList().get(position);
		// Both numbers are shown as plain decimal text, with no unit added.
		viewHolder.tvKm.setText(String.valueOf(item.kilometer));
		viewHolder.tvMonth.setText(String.valueOf(item.months));

		// carManualPros must not be null here. Arrays.asList wraps the array as a fixed-size list
		// and does not copy it.
		List<CarManualProVO> detailList = Arrays.asList(item.carManualPros);
		// A new child adapter is made on every call. This replaces whatever the recycled row held
		// before.
		ManualListForChildAdapter detailAdapter = new ManualListForChildAdapter(getContext());
		detailAdapter.setDataList(detailList);
		viewHolder.lvDetail.setAdapter(detailAdapter);

		return convertView;
	}

	///////////////////////////////////////////////////////////////////////////

	class ViewHolder
	{
		TextView tvKm;
		TextView tvMonth;
		LayoutListView lvDetail;
	}
}
