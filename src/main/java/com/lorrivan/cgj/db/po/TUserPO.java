/*
 * Maps a row of t_user with the login name, password, auto-login flag and last login time.
 * fetchFromCursor reads the current cursor row by column name and converts the flag and the time
 * through DBUtil.
 */
package com.lorrivan.cgj.db.po;

import android.database.Cursor;

import com.lorrivan.cgj.db.BasePO;
import com.lorrivan.cgj.db.DBUtil;

import java.util.Date;

/**
 * 用户
 * 
 * 
 */
public class TUserPO extends BasePO {
    private static final long serialVersionUID = 1L;
    public Long               user_id;
    public String             username;
    public String             password;
    public Boolean            auto_login;
    public Date               last_login_date;

    @Override
    public String getCreateTableSQL() {
        // user_id is a plain column here with no primary key or uniqueness, so the schema does not
        // stop two rows with the same user_id.
        return "create table if not exists t_user (" //
                + "user_id long," //
                + "username varchar," //
                + "password varchar," //
                + "auto_login integer," //
                + "last_login_date varchar)";
    }

    @Override
    public void fetchFromCursor(Cursor cursor) {
        user_id = fetchLong(cursor, "user_id");
        username = fetchString(cursor, "username");
        password = fetchString(cursor, "password");
        auto_login = DBUtil.int2boolean(fetchInt(cursor, "auto_login"));
        // last_login_date uses DBUtil.string2datetime, a different converter from the string2date
        // used by the other tables.
        last_login_date = DBUtil.string2datetime(fetchString(cursor,
                "last_login_date"));
    }


}
