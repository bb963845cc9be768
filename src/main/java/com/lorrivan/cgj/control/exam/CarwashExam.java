/*
 * Builds the car-wash reminder text for one car. It reads the newest expense of type
 * EXPENSE_TYPE_FOR_CARWASH for the car's id from the local database. If one exists, the text shows
 * the whole days since that expense; if none exists, it uses the carwash none message. A
 * SQLException is logged and the method returns null.
 */
package com.lorrivan.cgj.control.exam;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.CGJApplication;
import com.lorrivan.cgj.db.DBHelper;
import com.lorrivan.cgj.db.dao.TExpenseDao;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.db.po.TExpensePO;
import com.lorrivan.cgj.util.Constant;

import java.sql.SQLException;
import java.util.Date;

public class CarwashExam extends Exam {

	private static final String TAG = CarwashExam.class.getSimpleName();
	
	public CarwashExam(Context context) {
		super(context);
	}

	@Override
	public String exam(TCarPO tCarPO) {
		Resources res = getContext().getResources();
		DBHelper dbHelper = CGJApplication.getInstance().getDBHelper();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		String result ;
		TExpenseDao expenseDao = new TExpenseDao(db);
		try {
			TExpensePO expensePO = expenseDao.getOnLastestByCarId(tCarPO.id, Constant.EXPENSE_TYPE_FOR_CARWASH);
			if (expensePO != null) {
				// The arguments are (expense date, today), so an older expense gives a larger
				// count. For example, a wash one day ago gives "1".
				String remindText = getDifferDay(expensePO.expense_date, new Date());
				result = res.getString(R.string.carwash_exam_content, remindText);
			} else {
				result = res.getString(R.string.carwash_exam_none);
			}
		} catch (SQLException e) {
			Log.e(TAG, "exam Exception", e);
			result = null;
		} 
		return result;
	}

}
