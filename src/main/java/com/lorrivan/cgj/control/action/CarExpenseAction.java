/*
 * Car expense handling. Expense types come from a ResDao built on the activity. Expense records
 * are read, saved and deleted in the local database through getDBApi().doDao. Saving also checks
 * the amount, so a record is kept only while its amount is positive.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.db.dao.TExpenseDao;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.db.po.TExpensePO;
import com.lorrivan.cgj.other.bean.ExpenseTypeBean;
import com.lorrivan.cgj.other.dao.ResDao;

import java.util.List;

/**
 * 
 * <p>文件描述： 车辆费用Action
 */
public class CarExpenseAction extends BaseAction {

    public CarExpenseAction(Activity activity) {
        super(activity);
    }

    /**
     * 获取费用类型(本地)
     */
    public List<ExpenseTypeBean> queryExpenseTypeList() {
        //取费用类型
        ResDao resDao = new ResDao(getActivity());
        // Expense types do not come from the SQLite database here; ResDao is built with the
        // activity rather than a database handle.
        return resDao.getAllList();
    }
    
    /**
     * 获取车辆费用列表(本地)
     */
    public List<TExpensePO> queryExpenseList(final TCarPO tCarPO, final int year, final int month) {
        return (List<TExpensePO>) getDBApi().doDao(new DBApi.ReadCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TExpenseDao dao = new TExpenseDao(db);
                // Filters by the car's id together with year and month; tCarPO must not be null.
                return dao.query(tCarPO.id, year, month);
            }
        });
    }

    /**
     * 保存车辆费用到本地
     */
    public void saveExpense(final TExpensePO po) {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TExpenseDao dao = new TExpenseDao(db);
                if (po.id == null) {
                    // A new expense is stored only when its amount is positive; 0 is dropped
                    // without any notice.
                    if (po.expense_amount > 0) {
                        dao.insert(po);
                    }
                } else {
                    // Editing a stored expense down to an amount of 0 or less deletes it instead
                    // of updating it. expense_amount must not be null.
                    if (po.expense_amount > 0) {
                        dao.update(po);
                    } else {
                        dao.deleteById(po.id);
                    }
                }
                return null;
            }
        });
    }
    
    /**
     * 删除车辆费用
     */
    public void deleteExpense(final TExpensePO po) {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TExpenseDao dao = new TExpenseDao(db);
                // Deletes by id only, whatever the amount.
                dao.deleteById(po.id);
                return null;
            }
        });
    }
}
