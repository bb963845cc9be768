/*
 * Base for the persistent row objects. Each subclass supplies its own CREATE TABLE statement,
 * which DBHelper runs when the database is created. Each subclass also fills its fields from a
 * query cursor in fetchFromCursor, using the typed fetch helpers here. Every helper looks up a
 * column by name and returns null when the cursor has no such column, so a subclass can read from
 * a query that selects only some of its columns.
 */
package com.lorrivan.cgj.db;

import android.database.Cursor;

import java.io.Serializable;

public abstract class BasePO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The DAOs call this after moving the cursor onto a row, so it must read the current row only;
     * moving the cursor here would make their loops skip rows.
     */
    public abstract void fetchFromCursor(Cursor cursor);
    public abstract String getCreateTableSQL();

    /**
     * getColumnIndex gives -1 for an absent column, which is why every helper below tests i > -1
     * before reading.
     */
    protected String fetchString(Cursor cursor, final String column) {
        String result = null;
        int i = cursor.getColumnIndex(column);
        if (i > -1) {
            result = cursor.getString(i);
        }
        return result;
    }

    protected Integer fetchInt(Cursor cursor, final String column) {
        Integer result = null;
        int i = cursor.getColumnIndex(column);
        if (i > -1) {
            result = cursor.getInt(i);
        }
        return result;
    }

    protected Long fetchLong(Cursor cursor, final String column) {
        Long result = null;
        int i = cursor.getColumnIndex(column);
        if (i > -1) {
            result = cursor.getLong(i);
        }
        return result;
    }

    protected Short fetchShort(Cursor cursor, final String column) {
        Short result = null;
        int i = cursor.getColumnIndex(column);
        if (i > -1) {
            result = cursor.getShort(i);
        }
        return result;
    }

    protected Float fetchFloat(Cursor cursor, final String column) {
        Float result = null;
        int i = cursor.getColumnIndex(column);
        if (i > -1) {
            result = cursor.getFloat(i);
        }
        return result;
    }

    protected Double fetchDouble(Cursor cursor, final String column) {
        Double result = null;
        int i = cursor.getColumnIndex(column);
        if (i > -1) {
            result = cursor.getDouble(i);
        }
        return result;
    }

    protected byte[] fetchBlob(Cursor cursor, final String column) {
        byte[] result = null;
        int i = cursor.getColumnIndex(column);
        if (i > -1) {
            result = cursor.getBlob(i);
        }
        return result;
    }
}
