/*
 * Builds the rows of an expense detail list, each showing a date, an amount and an icon for the
 * expense type. Each call inflates a new view. The icon comes from looking up the expense type id
 * through ResDao. Each row reports long presses to the listener set through
 * setItemLongClickListener, with that row's position.
 */
package com.lorrivan.cgj.activity2.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.common.interfaces.ItemLongClickListener;
import com.lorrivan.cgj.db.po.TExpensePO;
import com.lorrivan.cgj.other.dao.ResDao;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.ViewUtil;

public class ToolboxExpenseForDetailAdapter extends BaseLayoutAdapter<TExpensePO>
{
	private ItemLongClickListener mItemLongClickListener;

	public ToolboxExpenseForDetailAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position)
	{
		// init convertView
		View convertView = getInflater().inflate(R.layout.car_toolbox_expense_item_for_detail, null);
		TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
		TextView tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);

		// init view
		TExpensePO item = getDataList().get(position);
		// expense_date is turned into display text by CommonUtil.formatDate.
		tvDate.setText(CommonUtil.formatDate(item.expense_date));
		// The amount is shown through String.valueOf, with no currency or rounding added.
		tvAmount.setText(String.valueOf(item.expense_amount));

		// A new ResDao is created for every row. Its getById result for the type id gives the
		// text-style icon resource shown here.
		ResDao dao = new ResDao(getContext());
		int iconId = dao.getById(item.expense_type_id).textImageId;
		ivIcon.setImageResource(iconId);

		// Bound on each call with this row's position. The listener may still be null if it was
		// never set.
		ViewUtil.registItemLongClickListener(convertView, mItemLongClickListener, position);

		return convertView;
	}

	///////////////////////////////////////////////////////////////////////////

	public void setItemLongClickListener(ItemLongClickListener listener)
	{
		mItemLongClickListener = listener;
	}

}
