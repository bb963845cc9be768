/*
 * Maps an expense record row of t_expense, tied to a car and a user by car_id and user_id.
 * getCreateTableSQL gives the schema, and fetchFromCursor reads the current cursor row back by
 * column name.
 */
package com.lorrivan.cgj.db.po;

import android.database.Cursor;

import com.lorrivan.cgj.db.BasePO;
import com.lorrivan.cgj.db.DBUtil;

import java.util.Date;

/**
 * 开销记录
 * 
 * 
 */
public class TExpensePO extends BasePO {
    private static final long serialVersionUID = 1L;
    public Integer            id;
    public Integer            car_id;
    public Long               user_id;
    public Integer            expense_type_id;
    public Integer            expense_amount;
    public Date               expense_date;

    @Override
    public String getCreateTableSQL() {
        return "create table if not exists t_expense (" //
                + "id integer not null primary key autoincrement," //
                + "car_id integer," //
                + "user_id long," //
                + "expense_type_id integer," //
                + "expense_amount integer," //
                + "expense_date varchar)";
    }

    @Override
    public void fetchFromCursor(Cursor cursor) {
        id = fetchInt(cursor, "id");
        car_id = fetchInt(cursor, "car_id");
        user_id = fetchLong(cursor, "user_id");
        expense_type_id = fetchInt(cursor, "expense_type_id");
        // expense_amount is held as a whole number, both in the integer column and in the Integer
        // field.
        expense_amount = fetchInt(cursor, "expense_amount");
        // expense_date is stored as text and parsed into a Date by DBUtil.string2date.
        expense_date = DBUtil.string2date(fetchString(cursor, "expense_date"));
    }

}
