/*
 * Maps a row of t_car_setting, which holds a setting code and its enabled value per car and user.
 * fetchFromCursor reads the current cursor row by the same column names the schema uses.
 */
package com.lorrivan.cgj.db.po;

import android.database.Cursor;

import com.lorrivan.cgj.db.BasePO;

/**
 * 用户车辆的设置信息
 * 
 * 
 */
public class TCarSettingPO extends BasePO {
    private static final long serialVersionUID = 1L;
    public Integer            car_id;
    public Long               user_id;
    public Integer            setting_code;
    public Integer            setting_enabled;

    @Override
    public String getCreateTableSQL() {
        return "create table if not exists t_car_setting (" //
                + "car_id integer," //
                + "user_id long," //
                + "setting_code integer," //
                + "setting_enabled integer)";
    }

    @Override
    public void fetchFromCursor(Cursor cursor) {
        car_id = fetchInt(cursor, "car_id");
        user_id = fetchLong(cursor, "user_id");
        setting_code = fetchInt(cursor, "setting_code");
        // setting_enabled stays a raw Integer here, unlike the flag columns of other tables that
        // pass through DBUtil.int2boolean.
        setting_enabled = fetchInt(cursor, "setting_enabled");
    }

}
