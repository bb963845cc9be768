/*
 * Shows a list of strings in a wrap-content dialog with the transparent theme and reports taps
 * through an item listener from the caller. The adapter is created with the views but is attached
 * to the list only when setDataList runs, so the list stays empty until then. The inner adapter
 * renders each string into one text view per row.
 */
package com.lorrivan.cgj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseAdapter;

import java.util.List;

public class MenuDialog extends Dialog {

	// data
	private MenuDialogAdapter mAdapter;

	// view
	private ListView mListView;

	/**
	 *
	 * 构造函数
	 * @param context
	 */
	public MenuDialog(Context context) {
		// 设置透明主题
		super(context, R.style.DialogTransparentTheme);
		setCanceledOnTouchOutside(true);

		initView(context);

		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 初始化View
	 *@param context
	 */
	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		// init view
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_menu, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// findViews
		mListView = (ListView) view.findViewById(R.id.listView);

		// create adapter
		mAdapter = new MenuDialogAdapter(context);

		setContentView(view);
	}

	/**
	 * set list data
	 *@param dataList
	 */
	public void setDataList(List<String> dataList) {
		mAdapter.setDataList(dataList);
		// Attaching here, after the data is set, means each call rebinds the list to the same
		// adapter instance with its new data.
		mListView.setAdapter(mAdapter);
	}

	/**
	 * set item click listener
	 *@param onItemClickListener
	 */
	public void setOnItemClickListener(
			AdapterView.OnItemClickListener onItemClickListener) {
		// Nothing in this class dismisses the dialog after a tap; the listener receives the
		// position within the list passed to setDataList.
		mListView.setOnItemClickListener(onItemClickListener);
	}

	class MenuDialogAdapter extends BaseAdapter<String> {

		public MenuDialogAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			// Recycled rows reuse the holder stored in their tag, so findViewById only runs when a
			// row is first inflated.
			if (convertView == null) {
				// get layout
				convertView = getInflater().inflate(
						R.layout.dialog_menu_item, null);

				// init layout items
				viewHolder = new ViewHolder();
				viewHolder.textView = (TextView) convertView
						.findViewById(R.id.textView);

				// set tag
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String item = getDataList().get(position);

			viewHolder.textView.setText(item);

			return convertView;
		}

		class ViewHolder {
			TextView textView;
		}

	}
}
