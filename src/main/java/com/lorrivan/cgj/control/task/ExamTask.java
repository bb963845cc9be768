/*
 * Runs a list of Exam checks one after another for a single car off the UI thread. Each resulting
 * string is posted to a Handler. The parameters are positional: car, then exam list, then handler.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.control.exam.Exam;
import com.lorrivan.cgj.db.po.TCarPO;

import java.util.List;

/**
 * 提醒事项正在检查任务
 *
 */
public class ExamTask extends BaseAsyncTask<Object, Void, Void> {

	public ExamTask(Activity activity) {
		super(activity);
	}

	@Override
	public Void inBackground(Object... params) throws Exception {
		TCarPO tCarPO = (TCarPO)params[0];
		@SuppressWarnings("unchecked")
		List<Exam> examList = (List<Exam>)params[1];
		Handler handler = (Handler)params[2];
		
		for (int i = 0; i < examList.size(); i++) {
			Exam exam = examList.get(i);
			String content = exam.exam(tCarPO);
			Message msg = new Message();
			// what carries the exam's index so the receiver can match each message to its check.
			// obj is null when that exam failed.
			msg.what = i;
			msg.obj = content;
			handler.sendMessage(msg);
			// Waits 500 ms between checks and skips the wait after the last one.
			if (i < examList.size() - 1) {
				Thread.sleep(500);
			}
		}
		
		return null;
	}

}
