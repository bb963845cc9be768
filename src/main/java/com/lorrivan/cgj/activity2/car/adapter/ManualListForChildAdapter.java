/*
 * Builds the numbered rows of a maintenance item list that sits inside each group row of
 * ManualListForGroupAdapter. Each call inflates a new view, with no recycling, then fills in a row
 * number and the item's name.
 */
package com.lorrivan.cgj.activity2.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.http.vo.CarManualProVO;

public class ManualListForChildAdapter extends BaseLayoutAdapter<CarManualProVO>
{

	public ManualListForChildAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position)
	{
		// init convertView
		View convertView = getInflater().inflate(R.layout.car_manual_list_item_for_child, null);
		TextView tvRowid = (TextView) convertView.findViewById(R.id.tv_rowid); // 序号
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content); // 内容
		// Only the last row has its divider hidden. Each row is freshly inflated, so no other row
		// needs its visibility reset.
		View vDivider = convertView.findViewById(R.id.v_divider); // 分割线

		// init view
		CarManualProVO item = getDataList().get(position);
		// The number shown is one-based: position 0 shows "1" and position 2 shows "3".
		tvRowid.setText(String.valueOf(position + 1));
		tvContent.setText(item.name);

		// last item can not show divider
		if (position == getDataList().size() - 1)
			vDivider.setVisibility(View.INVISIBLE);

		return convertView;
	}

}
