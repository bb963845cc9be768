/*
 * Builds the insurance reminder text for one car from its local remind record. When the record
 * exists and has an insurance_remind_date, the text shows the days left until that date. Otherwise
 * it uses the none message. A SQLException is logged and the method returns null.
 */
package com.lorrivan.cgj.control.exam;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.CGJApplication;
import com.lorrivan.cgj.db.DBHelper;
import com.lorrivan.cgj.db.dao.TRemindDao;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.db.po.TRemindPO;

import java.sql.SQLException;
import java.util.Date;

public class InsuranceExam extends Exam {
	private static final String TAG = InsuranceExam.class.getSimpleName();
	
	public InsuranceExam(Context context) {
		super(context);
	}

	@Override
	public String exam(TCarPO tCarPO) {
		Resources res = getContext().getResources();
		DBHelper dbHelper = CGJApplication.getInstance().getDBHelper();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		String result ;
		TRemindDao remindDao = new TRemindDao(db);
		try {
			TRemindPO remindPO = remindDao.getByCarId(tCarPO.id);
			if (remindPO != null && remindPO.insurance_remind_date != null) {
				// The order here is (today, remind date), the reverse of the expense checks. The
				// count is therefore days remaining and turns negative once the date has passed.
				String remindText = getDifferDay(new Date(), remindPO.insurance_remind_date);
				result = res.getString(R.string.insurance_exam_content, remindText);
			} else {
				result = res.getString(R.string.insurance_exam_none);
			}
		} catch (SQLException e) {
			Log.e(TAG, "exam Exception", e);
			result = null;
		} 
		return result;
	}

}
