/*
 * Builds the violation rows used by ViolationListByCacheActivity, each showing the place and the
 * date and time of a violation. Rows reuse recycled views through a ViewHolder kept in the view's
 * tag. Each row reports taps to the click listener with its position. The activity uses that
 * position to index this adapter's data list and open the detail screen.
 */
package com.lorrivan.cgj.activity2.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.http.vo.ViolationVO;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.ViewUtil;

public class ToolboxViolationListAdapter extends BaseAdapter<ViolationVO>
{
	private ItemClickListener mItemClickListener;

	public ToolboxViolationListAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// With no recycled view, the layout is inflated and its views are cached in a holder.
		// Otherwise the holder stored in the tag is reused.
		if (convertView == null)
		{
			convertView = getInflater().inflate(R.layout.car_toolbox_violation_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvCarNumber = (TextView) convertView.findViewById(R.id.tv_car_number);
			viewHolder.tvViolationAddress = (TextView) convertView.findViewById(R.id.tv_violation_address);
			viewHolder.tvViolationDate = (TextView) convertView.findViewById(R.id.tv_violation_date);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// init view
		ViolationVO item = getDataList().get(position);
		viewHolder.tvViolationAddress.setText(item.traffice_address);
		// traffice_date is turned into display text by CommonUtil.formatDatetime, which shows both
		// date and time.
		viewHolder.tvViolationDate.setText(CommonUtil.formatDatetime(item.traffice_date));

		// The whole row is clickable. It is bound again on each call so a recycled row reports its
		// new position, not the one it had before.
		ViewUtil.registItemClickListener(convertView, mItemClickListener, position);

		return convertView;
	}

	///////////////////////////////////////////////////////////////////////////

	public void setItemClickListener(ItemClickListener listener)
	{
		// Must be set before rows are bound, because getView passes the field's value at binding
		// time.
		mItemClickListener = listener;
	}

	///////////////////////////////////////////////////////////////////////////

	class ViewHolder
	{
		TextView tvCarNumber;
		TextView tvViolationAddress;
		TextView tvViolationDate;
	}

}
