/*
 * Maps a reminder row of t_remind that holds two dates, insurance_remind_date and
 * nianjian_remind_date, for one car and user. The dates sit in varchar columns, and
 * fetchFromCursor parses each one back with DBUtil.string2date.
 */
package com.lorrivan.cgj.db.po;

import android.database.Cursor;

import com.lorrivan.cgj.db.BasePO;
import com.lorrivan.cgj.db.DBUtil;

import java.util.Date;

/**
 * 车辆提醒
 * 
 * 
 */
public class TRemindPO extends BasePO {
    private static final long serialVersionUID = 1L;
    public Integer            id;
    public Integer            car_id;
    public Long               user_id;
    public Date               insurance_remind_date;
    public Date               nianjian_remind_date;

    @Override
    public String getCreateTableSQL() {
        // The schema puts no uniqueness on car_id, so the table itself allows more than one
        // reminder row per car.
        return "create table if not exists t_remind (" //
                + "id integer not null primary key autoincrement," //
                + "car_id integer," //
                + "user_id long," //
                + "insurance_remind_date varchar," //
                + "nianjian_remind_date varchar)";
    }

    @Override
    public void fetchFromCursor(Cursor cursor) {
        id = fetchInt(cursor, "id");
        car_id = fetchInt(cursor, "car_id");
        user_id = fetchLong(cursor, "user_id");
        insurance_remind_date = DBUtil.string2date(fetchString(cursor,
                "insurance_remind_date"));
        nianjian_remind_date = DBUtil.string2date(fetchString(cursor,
                "nianjian_remind_date"));
    }

}
