/*
 * Shows one car's expenses for a chosen month: a total, a per-type summary list, and a detail list
 * with edit and delete. The car arrives through IntentProxy. The year and month are held only as
 * text in two TextViews, which initData parses back on every reload. initData is the single
 * refresh path: it queries expense types and the month's expenses through CarExpenseAction, sums
 * them, picks the money-sign icon, builds per-type totals and resets both adapters. It runs again
 * after a date is picked, after a delete, and when the edit screen returns data.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import cn.melvono.fk.widget.CircleImageView;
import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ToolboxExpenseForDetailAdapter;
import com.lorrivan.cgj.activity2.car.adapter.ToolboxExpenseForStatAdapter;
import com.lorrivan.cgj.common.Config;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.ItemLongClickListener;
import com.lorrivan.cgj.common.model.ExpenseMonthBean;
import com.lorrivan.cgj.control.action.CarExpenseAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.db.po.TExpensePO;
import com.lorrivan.cgj.other.bean.ExpenseTypeBean;
import com.lorrivan.cgj.ui.dialog.DateDialog;
import com.lorrivan.cgj.ui.dialog.MenuDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.CalendarUtil;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用车费用
 * 
 */
public class ToolboxExpenseActivity extends BaseActivity implements View.OnClickListener, ItemLongClickListener {

	/**
	 * Passed to the edit screen for both adding and editing.
	 */
	private static final int REQUEST_EDIT = 1;
	
	private BackHeader mHeader;

	private TextView mYearView;
	
	private TextView mMonthView;

	private TextView mTotalExpenseView;

	private CircleImageView mMoneySignView;

	private LayoutListView mStatListView;

	private LayoutListView mDetailListView;

	private ToolboxExpenseForStatAdapter mStatAdapter;

	private ToolboxExpenseForDetailAdapter mDetailAdapter;

	/**
	 * The car whose expenses are queried, and the one handed on to the edit screen.
	 */
	private TCarPO mTCarPO;
	
	private DateDialog mDateDialog;
	
	private MenuDialog mMenuDialog;

	private CarExpenseAction mCarExpenseAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_expense);
		mCarExpenseAction = new CarExpenseAction(this);
		mTCarPO = IntentProxy.getData(this, TCarPO.class);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.car_expense);
		mHeader.setRightText(R.string.action_add);
		mHeader.setRightOnClickListener(this);

		findViewById(R.id.llyt_date).setOnClickListener(this);
		findViewById(R.id.iv_date).setOnClickListener(this);

		// Both views start at the current date and are the only store of the selected period.
		Date today = new Date();
		mMonthView = (TextView) findViewById(R.id.tv_month);
		mYearView = (TextView) findViewById(R.id.tv_year);
		mMonthView.setText(CommonUtil.formatDate(today, Config.month_pattern));
		mYearView.setText(CommonUtil.formatDate(today, Config.year_pattern));

		mTotalExpenseView = (TextView) findViewById(R.id.tv_total_expense);
		mMoneySignView = (CircleImageView) findViewById(R.id.iv_money_sign);
		mStatListView = (LayoutListView) findViewById(R.id.lv_stat);
		mDetailListView = (LayoutListView) findViewById(R.id.lv_detail);

		mStatAdapter = new ToolboxExpenseForStatAdapter(this);
		mDetailAdapter = new ToolboxExpenseForDetailAdapter(this);
	}

	private void initData() {
		// Each view must hold text in its own pattern, because year and month are parsed
		// separately and then taken apart by CalendarUtil.
		Date dateYear = CommonUtil.parseDate(mYearView.getText().toString(), Config.year_pattern);
		Date dateMonth = CommonUtil.parseDate(mMonthView.getText().toString(), Config.month_pattern);
		int year = CalendarUtil.getYear(dateYear);
		int month = CalendarUtil.getMonth(dateMonth);
		List<ExpenseTypeBean> expenseTypeList = mCarExpenseAction.queryExpenseTypeList();
		List<TExpensePO> expensePOList = mCarExpenseAction.queryExpenseList(mTCarPO, year, month);

		int total = getTotal(expensePOList);
		mTotalExpenseView.setText(String.valueOf(total));

		// With no expenses, the icon falls back to the first expense type, so the type list must
		// not be empty. Otherwise the icon follows the type of the first expense returned, and
		// getExpenseType must find that type or etb is null.
		if (expensePOList.size() == 0) {
			mMoneySignView.setImageResource(expenseTypeList.get(0).colorImageId);
		} else {
			int lastestExpenseTypeId = expensePOList.get(0).expense_type_id;
			ExpenseTypeBean etb = getExpenseType(lastestExpenseTypeId, expenseTypeList);
			mMoneySignView.setImageResource(etb.colorImageId);
		}

		List<ExpenseMonthBean> statDataList = statByMonth(expenseTypeList, expensePOList);
		mStatAdapter.setDataList(statDataList);
		mStatListView.setAdapter(mStatAdapter);

		mDetailAdapter.setDataList(expensePOList);
		// Rebinding the listener on every reload is harmless because the adapter instance is the
		// same.
		mDetailAdapter.setItemLongClickListener(this);
		mDetailListView.setAdapter(mDetailAdapter);
	}

	@Override
	public boolean onItemLongClick(View v, final int position) {
		TExpensePO item = mDetailAdapter.getDataList().get(position);
		getMenuDialog(item).show();
		return false;
	}
	
	/**
	 * One MenuDialog is reused, but its click listener is replaced on every call. That way the
	 * listener always acts on the expense that was just long-pressed.
	 */
	private MenuDialog getMenuDialog(final TExpensePO tExpensePO) {
		if (mMenuDialog == null) {
			mMenuDialog = new MenuDialog(this);
		}
		Resources resources = getResources();
		List<String> dataList = new ArrayList<String>();
		dataList.add(resources.getString(R.string.action_edit));
		dataList.add(resources.getString(R.string.action_delete));
		mMenuDialog.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The positions follow the order the labels were added above: 0 edits the expense
				// with this car, and 1 deletes it and reloads at once.
				switch (position) {
				case 0:
					ToolboxExpenseEditActivity.launchFrom(REQUEST_EDIT, ToolboxExpenseActivity.this, tExpensePO, mTCarPO);
					break;
				case 1:
					mCarExpenseAction.deleteExpense(tExpensePO);
					initData();
					break;
				}
				// The dialog is dismissed after either choice.
				mMenuDialog.dismiss();
			}
		});
		mMenuDialog.setTitle(CommonUtil.formatDate(tExpensePO.expense_date));
		mMenuDialog.setDataList(dataList);
		return mMenuDialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_right) {
			// A null expense is passed here, whereas the edit menu passes the long-pressed one.
			ToolboxExpenseEditActivity.launchFrom(REQUEST_EDIT, this, null, mTCarPO);
		} else if (v.getId() == R.id.llyt_date || v.getId() == R.id.iv_date) {
			getDateDialog().show();
		}
	}

	/**
	 * The dialog and its OK listener are created once and kept in mDateDialog for later calls.
	 */
	private DateDialog getDateDialog() {
		if (mDateDialog == null) {
			mDateDialog = new DateDialog(this, DateDialog.MONTH_MODE);
			mDateDialog.setOnOKListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Date date = mDateDialog.getDate();
					// The views are updated before initData, since initData reads the period back
					// from them.
					mMonthView.setText(CommonUtil.formatDate(date, Config.month_pattern));
					mYearView.setText(CommonUtil.formatDate(date, Config.year_pattern));
					initData();
					mDateDialog.dismiss();
				}
			});
		}
		return mDateDialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case REQUEST_EDIT:
				// With no returned intent, the lists are left as they are.
				if (data != null) {
					initData();
				}
				break;
		}
	}

	/**
	 * Linear search by id; returns null when no type matches.
	 */
	private ExpenseTypeBean getExpenseType(int id, List<ExpenseTypeBean> expenseTypeList) {
		ExpenseTypeBean expenseTypeBean = null;
		for (ExpenseTypeBean _expenseTypeBean : expenseTypeList) {
			if (_expenseTypeBean.id == id) {
				expenseTypeBean = _expenseTypeBean;
				break;
			}
		}
		return expenseTypeBean;
	}

	/**
	 * Seeds a zero for every type, keyed by id as a string, then adds each expense's amount to its
	 * type's key. Expenses whose type is not in the list are skipped, because the lookup returns
	 * null. Example: types 1 and 2 with expenses 30 and 20 of type 1 and 5 of type 3 give totals
	 * 50 and 0, and the 5 is dropped. The output keeps the order of the type list.
	 */
	private static List<ExpenseMonthBean> statByMonth(List<ExpenseTypeBean> expenseTypeList, List<TExpensePO> detailList) {
		Map<String, Integer> expensePerMonth = new HashMap<String, Integer>();
		for (ExpenseTypeBean expenseTypeBean : expenseTypeList) {
			String key = String.valueOf(expenseTypeBean.id);
			expensePerMonth.put(key, 0);
		}

		for (TExpensePO detail : detailList) {
			String key = String.valueOf(detail.expense_type_id);
			Integer value = expensePerMonth.get(key);
			if (value != null) {
				expensePerMonth.put(key, value + detail.expense_amount);
			}
		}

		List<ExpenseMonthBean> statList = new ArrayList<ExpenseMonthBean>();
		for (ExpenseTypeBean etb : expenseTypeList) {
			ExpenseMonthBean bean = new ExpenseMonthBean();
			bean.expenseTypeBean = etb;
			bean.total = expensePerMonth.get(String.valueOf(etb.id));
			statList.add(bean);
		}
		return statList;
	}

	/**
	 * Sums every expense, whatever its type, so it can exceed the sum of the per-type totals.
	 */
	private static int getTotal(List<TExpensePO> detailList) {
		int total = 0;
		for (TExpensePO tExpense : detailList) {
			total += tExpense.expense_amount;
		}
		return total;
	}

	/**
	 * The car put here is what onCreate reads back into mTCarPO.
	 */
	public static void launchFrom(Activity activity, TCarPO data) {
		new IntentProxy(activity).putData(data).startActivity(ToolboxExpenseActivity.class);
	}
	
}
