/*
 * Builds rows of per-type expense totals, each showing the type's color icon, its name and its
 * total. Each call inflates a new view from the layout.
 */
package com.lorrivan.cgj.activity2.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.common.model.ExpenseMonthBean;

public class ToolboxExpenseForStatAdapter extends BaseLayoutAdapter<ExpenseMonthBean>
{

	public ToolboxExpenseForStatAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position)
	{
		// init convertView
		View convertView = getInflater().inflate(R.layout.car_toolbox_expense_item_for_stat, null);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView tvExpenseType = (TextView) convertView.findViewById(R.id.tv_expense_type);
		TextView tvExpenseTotal = (TextView) convertView.findViewById(R.id.tv_expense_total);
		
		// init view
		ExpenseMonthBean item = getDataList().get(position);
		ivIcon.setImageResource(item.expenseTypeBean.colorImageId);
		tvExpenseType.setText(item.expenseTypeBean.name);
		
		// A total of zero or less leaves the text as the layout defines it. Because every row is
		// freshly inflated, no earlier row's value can remain. For example, a total of 0 shows
		// nothing from this code, while 35 shows "35".
		if (item.total > 0)
			tvExpenseTotal.setText(String.valueOf(item.total));

		return convertView;
	}
}
