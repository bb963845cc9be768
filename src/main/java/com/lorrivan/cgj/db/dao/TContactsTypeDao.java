/*
 * Keeps each user's contact categories in t_contacts_type, listed highest id first. Deleting a
 * type here leaves its contacts in t_contacts; TContactsDao.deleteByTypeId removes those
 * separately.
 */
package com.lorrivan.cgj.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.common.base.BaseDao;
import com.lorrivan.cgj.db.po.TContactsTypePO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TContactsTypeDao extends BaseDao {

	public TContactsTypeDao(SQLiteDatabase db) {
		super(db);
	}

	public List<TContactsTypePO> query(long user_id) throws SQLException {
		List<TContactsTypePO> result = new ArrayList<TContactsTypePO>();
		String sql = "select * from t_contacts_type where user_id=? order by id desc";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, 
				new String[]{ String.valueOf(user_id) });
		while (cursor.moveToNext()) {
			TContactsTypePO po = new TContactsTypePO();
			po.fetchFromCursor(cursor);
			result.add(po);
		}
		cursor.close();
		return result;
	}

	/**
	 * po.id is not filled in after this insert, so update and deleteById need an object read back
	 * through query.
	 */
	public void insert(TContactsTypePO po) throws SQLException {
		String sql = "insert into t_contacts_type(user_id, contacts_type_name) values(?,?)";
		getSQLiteDatabase().execSQL(sql, new Object[]{ po.user_id, po.contacts_type_name });
	}

	/**
	 * user_id is rewritten along with the name, so this can also move a type to another user.
	 */
	public void update(TContactsTypePO po) throws SQLException {
		String sql = "update t_contacts_type set user_id=?, contacts_type_name=? where id=?";
		getSQLiteDatabase().execSQL(sql, new Object[]{ po.user_id, po.contacts_type_name, po.id });
	}

	public void deleteById(int id) throws SQLException {
		String sql = "delete from t_contacts_type where id=?";
		getSQLiteDatabase().execSQL(sql, new Object[]{ id });
	}

}
