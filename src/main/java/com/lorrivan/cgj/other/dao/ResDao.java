/*
 * Builds the fixed set of expense types from app resources. getAllList creates eight
 * ExpenseTypeBean objects, one per Constant expense id, in a set display order. It resolves each
 * name through the Context's string resources but keeps the image arguments as raw drawable ids.
 * getById reuses that list, so every call to either method creates new bean objects and reads the
 * strings again.
 */
package com.lorrivan.cgj.other.dao;

import android.content.Context;
import android.content.res.Resources;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.other.bean.ExpenseTypeBean;
import com.lorrivan.cgj.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class ResDao {
	private Context mContext;

	public ResDao (Context context) {
		mContext = context;
	}
	
	/**
	 * The order of the adds is the order callers receive. If two beans shared an id, getById would
	 * only ever return the earlier one.
	 */
	public List<ExpenseTypeBean> getAllList () {
		List<ExpenseTypeBean> beanList = new ArrayList<ExpenseTypeBean>();
		
		beanList.add(createExpenseTypeBean(mContext, Constant.EXPENSE_TYPE_FOR_BAOYANG, R.string.expense_baoyang, R.drawable.expense_color_baoyang, R.drawable.expense_baoyang, R.drawable.expense_baoyang_selected, R.drawable.expense_r_baoyang));
		beanList.add(createExpenseTypeBean(mContext, Constant.EXPENSE_TYPE_FOR_MAINTAIN, R.string.expense_maintain, R.drawable.expense_color_maintain, R.drawable.expense_maintain, R.drawable.expense_maintain_selected, R.drawable.expense_r_maintain));
		beanList.add(createExpenseTypeBean(mContext, Constant.EXPENSE_TYPE_FOR_INSURANCE, R.string.expense_insurance, R.drawable.expense_color_insurance, R.drawable.expense_insurance, R.drawable.expense_insurance_selected, R.drawable.expense_r_insurance));
		beanList.add(createExpenseTypeBean(mContext, Constant.EXPENSE_TYPE_FOR_PARK, R.string.expense_park, R.drawable.expense_color_park, R.drawable.expense_park, R.drawable.expense_park_selected, R.drawable.expense_r_park));
		beanList.add(createExpenseTypeBean(mContext, Constant.EXPENSE_TYPE_FOR_CARWASH, R.string.expense_carwash, R.drawable.expense_color_carwash, R.drawable.expense_carwash, R.drawable.expense_carwash_selected, R.drawable.expense_r_carwash));
		beanList.add(createExpenseTypeBean(mContext, Constant.EXPENSE_TYPE_FOR_VIOLATION, R.string.expense_violation, R.drawable.expense_color_weizhang, R.drawable.expense_violation, R.drawable.expense_violation_selected, R.drawable.expense_r_violation));
		beanList.add(createExpenseTypeBean(mContext, Constant.EXPENSE_TYPE_FOR_OIL, R.string.expense_oil, R.drawable.expense_color_oil, R.drawable.expense_oil, R.drawable.expense_oil_selected, R.drawable.expense_r_oil));
		beanList.add(createExpenseTypeBean(mContext, Constant.EXPENSE_TYPE_FOR_OTHER, R.string.expense_other, R.drawable.expense_color_other, R.drawable.expense_other, R.drawable.expense_other_selected, R.drawable.expense_r_other));
		
		return beanList;
	}
	
	/**
	 * Only the name is resolved here; the four image arguments are stored as drawable resource ids
	 * for the caller to load.
	 */
	private ExpenseTypeBean createExpenseTypeBean (Context context, int id, int nameId, int colorImageId, int optionNormalImageId, int optionSelectedImageId, int textImageId) {
		ExpenseTypeBean bean = new ExpenseTypeBean();
		Resources res = context.getResources();
		
		bean.id = id;
		bean.name = res.getString(nameId);
		bean.colorImageId = colorImageId;
		bean.optionNormalImageId = optionNormalImageId;
		bean.optionSelectedImageId = optionSelectedImageId;
		bean.textImageId = textImageId;
		
		return bean;
	}
	
	/** 根据ID获取某一条费用类型 */
	public ExpenseTypeBean getById (int id) {
		// Linear scan over a freshly built list of eight. It returns the first bean with a
		// matching id, or null when none matches, so callers must check for null.
		List<ExpenseTypeBean> list = getAllList();
		ExpenseTypeBean target = null;
		for (ExpenseTypeBean item : list) {
			if (item.id == id) {
				target = item;
				break;
			}
		}
		return target;
	}
}
