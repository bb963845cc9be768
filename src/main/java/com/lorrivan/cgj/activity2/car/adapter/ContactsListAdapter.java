/*
 * Builds contact rows that show a name and a phone number, with a call button on each row. Rows
 * reuse recycled views through a ViewHolder kept in the view's tag. The call button reports taps
 * to the click listener, and the whole row reports long presses to the long-click listener. Both
 * listeners are bound again on every getView call, with that row's current position.
 */
package com.lorrivan.cgj.activity2.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.interfaces.ItemLongClickListener;
import com.lorrivan.cgj.util.ViewUtil;

public class ContactsListAdapter extends BaseAdapter<ContactsListAdapter.ContactsItem>
{
	/**
	 * Null until setItemClickListener is called. Whatever value it holds is passed to ViewUtil
	 * each time a row is bound.
	 */
	private ItemClickListener mItemClickListener;
	private ItemLongClickListener mItemLongClickListener;

	public ContactsListAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available. The layout is inflated and its
		// views are cached in a holder. Otherwise the holder stored in the tag is reused.
		if (convertView == null)
		{
			convertView = getInflater().inflate(R.layout.car_contacts_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvContactsName = (TextView) convertView.findViewById(R.id.tv_contacts_name);
			viewHolder.tvContactsPhone = (TextView) convertView.findViewById(R.id.tv_contacts_phone);
			viewHolder.btnCall = (ImageView) convertView.findViewById(R.id.btn_call);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// init view
		ContactsItem item = getDataList().get(position);
		viewHolder.tvContactsName.setText(item.name);
		viewHolder.tvContactsPhone.setText(item.phone);

		// Binding again on every call keeps a recycled row from reporting the position it had
		// before.
		ViewUtil.registItemClickListener(viewHolder.btnCall, mItemClickListener, position);
		ViewUtil.registItemLongClickListener(convertView, mItemLongClickListener, position);

		return convertView;
	}

	///////////////////////////////////////////////////////////////////////////

	public void setItemClickListener(ItemClickListener listener)
	{
		mItemClickListener = listener;
	}

	public void setItemLongClickListener(ItemLongClickListener listener)
	{
		mItemLongClickListener = listener;
	}

	///////////////////////////////////////////////////////////////////////////

	class ViewHolder
	{
		TextView tvContactsName;
		TextView tvContactsPhone;
		ImageView btnCall;
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public static class ContactsItem
	{
		/**
		 * Plain holder of the values shown in a row. The adapter displays them as they are.
		 */
		public String name;
		public String phone;
	}

}
