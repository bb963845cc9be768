/*
 * Lists the member items of a combo as numbered name rows, inflating a fresh row per position with
 * no reuse; CartAdapter uses it for the nested list in its combo rows.
 */
package com.lorrivan.cgj.activity2.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.http.vo.FuwubaoVO;

/**
 * 组合服务包项目adapter
 */
public class FuwubaoPackageInfoAdapter extends BaseLayoutAdapter<FuwubaoVO> {

	public FuwubaoPackageInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position) {
		View convertView = getInflater().inflate(R.layout.shopping_fuwubao_package_info_item, null);
		/** 顺序 */
		TextView tvRowid = (TextView) convertView.findViewById(R.id.tv_rowid);
		/** 服务包名称 */
		TextView tvFuwubaoName = (TextView) convertView.findViewById(R.id.tv_fuwubao_name);

		FuwubaoVO item = getDataList().get(position);

		// Row numbers start at 1: position 0 shows 1, position 2 shows 3.
		tvRowid.setText(String.valueOf(position + 1));
		tvFuwubaoName.setText(item.name);

		return convertView;
	}

}
