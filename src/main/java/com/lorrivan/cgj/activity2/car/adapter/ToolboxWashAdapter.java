/*
 * Builds weather forecast rows, each showing a date, a temperature, a weather state and an
 * operation text. Each call inflates a new view, with no recycling.
 */
package com.lorrivan.cgj.activity2.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.http.vo.WeatherVO;
import com.lorrivan.cgj.util.CommonUtil;

public class ToolboxWashAdapter extends BaseLayoutAdapter<WeatherVO>
{

	public ToolboxWashAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position)
	{
		// init convertView
		View convertView = getInflater().inflate(R.layout.car_toolbox_wash_item, null);
		TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
		TextView tvTemperature = (TextView) convertView.findViewById(R.id.tv_temperature);
		TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
		TextView tvOper = (TextView) convertView.findViewById(R.id.tv_oper);

		// init view
		WeatherVO item = getDataList().get(position);
		// date_desc is formatted with the "yyyy/MM/dd" pattern: a four-digit year, then a
		// two-digit month and day, separated by slashes.
		tvDate.setText(CommonUtil.formatDate(item.date_desc, "yyyy/MM/dd"));
		// The temperature, state and operation text are shown as received, with no formatting.
		tvTemperature.setText(item.weather_temperature);
		tvState.setText(item.weather_state);
		tvOper.setText(item.weather_oper);

		return convertView;
	}

}
