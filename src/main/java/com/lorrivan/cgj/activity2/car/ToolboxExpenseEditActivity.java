/*
 * Creates or edits one car expense record. onCreate reads an optional expense and the owning car
 * from the launching intent, then fills the date views, the amount field and the expense-type
 * grid. The OK button writes the form back into the expense and saves it. A null expense means a
 * new record, which is built only at save time. The date lives only as text in the month-day and
 * year views, and both the date dialog and the save path rebuild a Date by parsing the year text
 * followed by the month-day text.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ToolboxExpenseEditForTypeAdapter;
import com.lorrivan.cgj.common.Config;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.control.action.CarExpenseAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.db.po.TExpensePO;
import com.lorrivan.cgj.listener.EditTextListenerImpl;
import com.lorrivan.cgj.other.bean.ExpenseTypeBean;
import com.lorrivan.cgj.ui.NotScrollGridView;
import com.lorrivan.cgj.ui.dialog.DateDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.Date;
import java.util.List;

public class ToolboxExpenseEditActivity extends BaseActivity implements
		View.OnClickListener {
	/** 主标题 */
	private BackHeader mHeader;
	private TCarPO mTCarPO;
	private TExpensePO mTExpensePO;
	/** 消费类型表格 */
	private NotScrollGridView mExpenseTypeGridView;
	private ToolboxExpenseEditForTypeAdapter mExpenseTypeAdapter;
	/** 日期 */
	private TextView mMonthDayView;
	private TextView mYearView;
	private DateDialog mDateDialog;
	/** 消费金额 */
	private EditText mAmountEditText;
	private CarExpenseAction mCarExpenseAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_expense_edit);
		mCarExpenseAction = new CarExpenseAction(this);
		// A null result here marks the screen as "new expense"; onClick and initData both branch
		// on it.
		mTExpensePO = IntentProxy.getData(this, TExpensePO.class);
		mTCarPO = IntentProxy.getData(this, TCarPO.class);
		// initView must run first, because initData writes into the views and the adapter that
		// initView creates.
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		findViewById(R.id.llyt_date).setOnClickListener(this);
		findViewById(R.id.iv_date).setOnClickListener(this);
		mMonthDayView = (TextView) findViewById(R.id.tv_month_day);
		mYearView = (TextView) findViewById(R.id.tv_year);
		mAmountEditText = (EditText) findViewById(R.id.et_amount);
		mAmountEditText.setOnFocusChangeListener(new EditTextListenerImpl(
				mAmountEditText));
		mAmountEditText.setOnClickListener(this);
		mExpenseTypeGridView = (NotScrollGridView) findViewById(R.id.gv_expense_type);
		// The adapter is filled and given its selection in initData before it is attached to the
		// grid at the end of initData.
		mExpenseTypeAdapter = new ToolboxExpenseEditForTypeAdapter(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	private void initData() {
		mHeader.setTitleText(mTCarPO.car_number);
		List<ExpenseTypeBean> expensesTypeBeanList = mCarExpenseAction
				.queryExpenseTypeList();
		mExpenseTypeAdapter.setDataList(expensesTypeBeanList);
		// 初始化界面数据
		// 1.设置消费日期，消费金额。 如果是新增，默认为当前日期，0元
		// 2.如果是编辑，则设置为编辑的po的CategoryIndex
		Date date;
		int amount;
		// When editing, the selected type is the first list entry whose id equals the record's
		// expense_type_id; if none matches, this method makes no setSelection call.
		if (mTExpensePO != null) {
			date = mTExpensePO.expense_date;
			amount = mTExpensePO.expense_amount;
			// 找出匹配的消费类型
			for (int i = 0; i < expensesTypeBeanList.size(); i++) {
				if (expensesTypeBeanList.get(i).id == mTExpensePO.expense_type_id) {
					mExpenseTypeAdapter.setSelection(i);
					break;
				}
			}
		} else {
			// New record: today's date, amount 0, and the first expense type selected.
			date = new Date();
			amount = 0;
			mExpenseTypeAdapter.setSelection(0);
		}

		mMonthDayView.setText(CommonUtil.formatDate(date,
				Config.month_day_pattern));
		mYearView.setText(CommonUtil.formatDate(date, Config.year_pattern));
		mAmountEditText.setText(String.valueOf(amount));
		// The adapter is attached only after setSelection, so the selection is already set when
		// the grid first gets its adapter.
		mExpenseTypeGridView.setAdapter(mExpenseTypeAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.llyt_date || v.getId() == R.id.iv_date) {
			getDateDialog().show();
		} else if (v.getId() == R.id.btn_ok) {
			// check only rejects a blank amount, and it shows no message when it does.
			if (!this.check()) {
				return;
			}
			// A new expense gets the car's id and user id from the car record; an edited expense
			// keeps its own.
			if (mTExpensePO == null) {
				mTExpensePO = new TExpensePO();
				mTExpensePO.car_id = mTCarPO.id;
				mTExpensePO.user_id = mTCarPO.user_id;
			}
			mTExpensePO.expense_type_id = mExpenseTypeAdapter.getSelectionItem().id;
			String amount = mAmountEditText.getText().toString();
			// The amount is stored as a whole number, e.g. the text "120" becomes 120.
			mTExpensePO.expense_amount = Integer.parseInt(amount);
			String strMonthDay = mMonthDayView.getText().toString();
			String strYear = mYearView.getText().toString();
			// The date comes from the displayed text, year first then month-day, using the same
			// concatenation as getDateDialog.
			mTExpensePO.expense_date = CommonUtil.parseDate(strYear
					+ strMonthDay);
			mCarExpenseAction.saveExpense(mTExpensePO);
			// Saving happens before finishing, so the launching screen gets its result after the
			// record is stored.
			new IntentProxy(this).finishActivityForResult();
		}
	}

	/**
	 * The dialog is built once and reused. Its starting date is parsed from the views only at
	 * first creation. Its OK listener copies the picked date into both views and closes the
	 * dialog.
	 */
	private DateDialog getDateDialog() {
		if (mDateDialog == null) {
			mDateDialog = new DateDialog(this);
			// 初始化控制
			String strMonthDay = mMonthDayView.getText().toString();
			String strYear = mYearView.getText().toString();
			Date initDate = CommonUtil.parseDate(strYear + strMonthDay);
			mDateDialog.setInitDate(initDate);
			mDateDialog.setOnOKListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Date date = mDateDialog.getDate();
					mMonthDayView.setText(CommonUtil.formatDate(date,
							Config.month_day_pattern));
					mYearView.setText(CommonUtil.formatDate(date,
							Config.year_pattern));
					mDateDialog.dismiss();
				}
			});
		}
		return mDateDialog;
	}

	/** 此方法返回值 为 是否可以通过校验 */
	private boolean check() {
		// Returns false for an empty or whitespace-only amount, e.g. "  "; any other text passes.
		String amount = mAmountEditText.getText().toString();
		if (amount.trim().length() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Both records go into the intent, and onCreate reads them back by class. The screen is
	 * started for a result under requestCode.
	 */
	public static void launchFrom(int requestCode, Activity activity,
			TExpensePO tExpensePO, TCarPO tCarPO) {
		new IntentProxy(activity) //
				.putData(tExpensePO) //
				.putData(tCarPO) //
				.startActivityForResult(ToolboxExpenseEditActivity.class,
						requestCode);
	}
}
