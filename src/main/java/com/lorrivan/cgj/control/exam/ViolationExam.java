/*
 * Builds the violation reminder text for one car by asking the server for its newest-violation
 * count. The request is keyed by car number and a shortened VIN. A positive count fills the
 * content string, and zero or less gives the none string. An unsuccessful reply, or any exception,
 * yields null.
 */
package com.lorrivan.cgj.control.exam;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.GetViolationNewestTimesReq;
import com.lorrivan.cgj.http.bean.body.GetViolationNewestTimesRes;
import com.lorrivan.cgj.util.CommonUtil;

public class ViolationExam extends Exam {
	private static final String TAG = ViolationExam.class.getSimpleName();
	
	public ViolationExam(Context context) {
		super(context);
	}

	@Override
	public String exam(TCarPO tCarPO) {
		Resources res = getContext().getResources();
		
		String result ;
		GetViolationNewestTimesReq req = new GetViolationNewestTimesReq();
		req.license_num = tCarPO.car_number;
		// The VIN is cut by CommonUtil.getLastLengthPart with length 4 before it is sent.
		req.vin = CommonUtil.getLastLengthPart(tCarPO.vin, 4);
		try {
			GetViolationNewestTimesRes response = new HttpApi(getContext()).doRequest(req);
			if (response.isSuccess()) {
				int violationNewTime = response.trafficenum.number;
				if (violationNewTime > 0) {
					result = res.getString(R.string.violation_exam_content,violationNewTime);
				} else {
					result = res.getString(R.string.violation_exam_none);
				}
			} else {
				result = null;
			}
		} catch (Exception e) {
			Log.e(TAG, "exam Exception", e);
			result = null;
		} 
		return result;
	}

}
