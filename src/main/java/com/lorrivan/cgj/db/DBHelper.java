/*
 * Opens the database through SQLiteOpenHelper and owns its schema. On first creation it runs each
 * persistent object's own CREATE TABLE statement, and on a version change it steps through the
 * upgrades one version at a time. The DAOs use its static getAutoincrement to read back the row id
 * SQLite gave their last insert.
 */
package com.lorrivan.cgj.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorrivan.cgj.db.po.TAreaPO;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.db.po.TCarSettingPO;
import com.lorrivan.cgj.db.po.TContactsPO;
import com.lorrivan.cgj.db.po.TContactsTypePO;
import com.lorrivan.cgj.db.po.TExpensePO;
import com.lorrivan.cgj.db.po.TRemindPO;
import com.lorrivan.cgj.db.po.TUserPO;

public class DBHelper extends SQLiteOpenHelper{
    private static final String TAG = DBHelper.class.getSimpleName();
    
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * A null factory makes SQLite use its default cursor type.
	 */
	public DBHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "SQLite onCreate");
        execSQL(db, new TCarSettingPO().getCreateTableSQL());
        execSQL(db, new TAreaPO().getCreateTableSQL());
        execSQL(db, new TUserPO().getCreateTableSQL());
        execSQL(db, new TCarPO().getCreateTableSQL());
        execSQL(db, new TRemindPO().getCreateTableSQL());
        
        execSQL(db, new TContactsTypePO().getCreateTableSQL());
        execSQL(db, new TContactsPO().getCreateTableSQL());
        
        execSQL(db, new TExpensePO().getCreateTableSQL());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "SQLite onUpgrade: oldVersion=" + oldVersion + ", newVersion=" + newVersion);
		// Runs each step from oldVersion up to newVersion-1, so going from 1 to 3 visits i=1 and
		// i=2; step i upgrades version i to i+1.
		for (int i=oldVersion; i<newVersion; i++) {
			switch (i) {
			case 1:
				upgrade1to2();
				break;
			}
		}
	}

	private void upgrade1to2() {
		
	}

    private static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    /**
     * last_insert_rowid() belongs to the connection, not the table, so this must run on the same
     * db directly after the insert. Every row of the table holds that same id and the first is
     * taken; an empty table yields no row, and the method returns null.
     */
    public static Integer getAutoincrement(SQLiteDatabase db, String tablename) {
        Integer result = null;
        String sql = "select last_insert_rowid() from " + tablename;
        Cursor cursor =  db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }

        cursor.close();
        return result;
    }
}
