/*
 * Maps a user's car row in t_car. getCreateTableSQL defines the columns, and fetchFromCursor fills
 * the public fields from the current cursor row by column name. Dates and flags are not stored as
 * their Java types: buy_date is text and is_default is an integer, and each is converted through
 * DBUtil on read.
 */
package com.lorrivan.cgj.db.po;

import android.database.Cursor;

import com.lorrivan.cgj.db.BasePO;
import com.lorrivan.cgj.db.DBUtil;

import java.util.Date;

/**
 * 用户车辆
 * 
 * 
 */
public class TCarPO extends BasePO {
    private static final long serialVersionUID = 1L;
    public Integer            id;
    public Long               user_id;
    public String             car_number;
    public String             vin;
    public Long               brand_id;
    public String             brand_name;
    public Long               series_id;
    public String             series_name;
    public Long               produce_id;
    public String             produce_name;
    public Date               buy_date;
    public String             car_logo;
    public Boolean            is_default;

    @Override
    public String getCreateTableSQL() {
        // Because of "if not exists", running this on a database that already has t_car leaves the
        // old table unchanged, so a column added here is not added to that table.
        return "create table if not exists t_car (" //
                + "id integer not null primary key autoincrement," //
                + "user_id long," //
                + "car_number varchar," //
                + "vin varchar," //
                + "brand_id long," //
                + "brand_name varchar," //
                + "series_id long," //
                + "series_name varchar," //
                + "produce_id long," //
                + "produce_name varchar," //
                + "buy_date varchar," //
                + "car_logo varchar," //
                + "is_default integer)";
    }

    @Override
    public void fetchFromCursor(Cursor cursor) {
        id = fetchInt(cursor, "id");
        user_id = fetchLong(cursor, "user_id");
        brand_id = fetchLong(cursor, "brand_id");
        series_id = fetchLong(cursor, "series_id");
        produce_id = fetchLong(cursor, "produce_id");
        brand_name = fetchString(cursor, "brand_name");
        series_name = fetchString(cursor, "series_name");
        produce_name = fetchString(cursor, "produce_name");
        car_number = fetchString(cursor, "car_number");
        vin = fetchString(cursor, "vin");
        // buy_date is kept as text in a varchar column, and DBUtil.string2date turns that text
        // back into a Date.
        buy_date = DBUtil.string2date(fetchString(cursor, "buy_date"));
        car_logo = fetchString(cursor, "car_logo");
        // is_default is kept as an integer column and turned into a Boolean by DBUtil.int2boolean.
        is_default = DBUtil.int2boolean(fetchInt(cursor, "is_default"));
    }


}
