/*
 * Keeps local user accounts in t_user, keyed by a user_id that the caller supplies rather than one
 * SQLite generates. Login state lives in two columns: auto_login as 0 or 1, and last_login_date as
 * yyyy-MM-dd HH:mm:ss text. That text form lets getLastLoginUser find the latest auto-login user
 * simply by sorting.
 */
package com.lorrivan.cgj.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.common.base.BaseDao;
import com.lorrivan.cgj.db.DBUtil;
import com.lorrivan.cgj.db.po.TUserPO;

import java.sql.SQLException;

public class TUserDao extends BaseDao {
    
    public TUserDao(SQLiteDatabase db) {
        super(db);
    }

	public TUserPO getUserById(long user_id) throws SQLException {
		TUserPO result = null;
		String sql = "select * from t_user where user_id=?";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[]{ String.valueOf(user_id) });
		if (cursor.moveToNext()) {
			result = new TUserPO();
			result.fetchFromCursor(cursor);
		}
		cursor.close();
		return result;
	}
    
    public TUserPO getLastLoginUser() throws SQLException {
        TUserPO result = null;
        // The datetime pattern sorts as text in time order, so the first row is the most recent
        // login. The result is null when no user has auto_login set.
        String sql = "select * from t_user where auto_login=? order by last_login_date desc";
        Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[]{ DBUtil.TRUE_INT_STRING });
        if (cursor.moveToNext()) {
            result = new TUserPO();
            result.fetchFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    public boolean existUsername(String username) throws SQLException {
        int count = 0;
        String sql = "select count(*) from t_user where username=?";
        Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[]{ username });
        // count(*) always yields one row, and any match at all makes the name count as taken.
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count > 0;
    }

    public void insert(TUserPO po) throws SQLException {
        // user_id comes from po, so the caller must supply it; no generated id is read back here.
        String sql = "insert into t_user(user_id, username, password, auto_login, last_login_date) values(?,?,?,?,?)";
        getSQLiteDatabase().execSQL(sql, 
                new Object[]{po.user_id, po.username, po.password, 
                        DBUtil.boolean2int(po.auto_login), 
                        DBUtil.datetime2string(po.last_login_date)});
    }

    /**
     * username is left untouched; only the password and the login state of the given user_id
     * change.
     */
    public void update(TUserPO po) throws SQLException {
        String sql = "update t_user set password=?, auto_login=?, last_login_date=? where user_id=?";
        getSQLiteDatabase().execSQL(sql, 
                new Object[]{po.password, 
                        DBUtil.boolean2int(po.auto_login), 
                        DBUtil.datetime2string(po.last_login_date), po.user_id});
    }

    public void updatePassword(long user_id, String password) throws SQLException {
        String sql = "update t_user set password=? where user_id=?";
        getSQLiteDatabase().execSQL(sql, new Object[]{ password, user_id });
    }

	/**
	 * Sets auto_login to the given flag on every user except user_id. With false, user_id becomes
	 * the only row getLastLoginUser can return, provided its own flag is 1.
	 */
	public void updateOtherUserNotAutoLogin(long user_id, boolean autoLogin) throws SQLException {
        String sql = "update t_user set auto_login=? where user_id<>?";
        getSQLiteDatabase().execSQL(sql, 
                new Object[]{ DBUtil.boolean2int(autoLogin), user_id });
	}
}
