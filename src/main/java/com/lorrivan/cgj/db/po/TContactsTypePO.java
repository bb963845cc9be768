/*
 * Maps a contacts type row of t_contacts_type: an autoincrement id, the owning user_id and a name,
 * read back from the current cursor row by column name.
 */
package com.lorrivan.cgj.db.po;

import android.database.Cursor;

import com.lorrivan.cgj.db.BasePO;

/**
 * 联系人分组
 * 
 * 
 */
public class TContactsTypePO extends BasePO {
    private static final long serialVersionUID = 1L;
    public Integer            id;
    public Long               user_id;
    public String             contacts_type_name;

    @Override
    public String getCreateTableSQL() {
        // SQLite gives user_id, declared long, numeric affinity, since that type name matches none
        // of its integer, text, blob or real patterns.
        return "create table if not exists t_contacts_type (" //
                + "id integer not null primary key autoincrement," //
                + "user_id long," //
                + "contacts_type_name varchar)";
    }

    @Override
    public void fetchFromCursor(Cursor cursor) {
        id = fetchInt(cursor, "id");
        user_id = fetchLong(cursor, "user_id");
        contacts_type_name = fetchString(cursor, "contacts_type_name");
    }

}
