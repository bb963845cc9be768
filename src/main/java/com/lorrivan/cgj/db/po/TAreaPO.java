/*
 * Maps one row of t_area. getCreateTableSQL gives the schema, and fetchFromCursor copies the
 * current cursor row into the public fields by column name, so both must use the same names.
 */
package com.lorrivan.cgj.db.po;

import android.database.Cursor;

import com.lorrivan.cgj.db.BasePO;

/**
 * 地区
 * 
 * 
 */
public class TAreaPO extends BasePO {
    private static final long serialVersionUID = 1L;
    public String             area_code;
    public String             area_name;
    public Integer            area_type;

    @Override
    public String getCreateTableSQL() {
        // The table has no primary key, so the schema lets identical area rows repeat.
        return "create table if not exists t_area (" //
                + "area_code varchar," //
                + "area_name varchar," //
                + "area_type integer)";
    }

    @Override
    public void fetchFromCursor(Cursor cursor) {
        area_code = fetchString(cursor, "area_code");
        area_name = fetchString(cursor, "area_name");
        area_type = fetchInt(cursor, "area_type");
    }

}
