/*
 * Maps a contact row of t_contacts: an autoincrement id, the owning user_id, a contacts type id, a
 * name and a phone. fetchFromCursor copies the current cursor row into these fields by column
 * name.
 */
package com.lorrivan.cgj.db.po;

import android.database.Cursor;

import com.lorrivan.cgj.db.BasePO;

/**
 * 联系人
 * 
 * 
 */
public class TContactsPO extends BasePO {
    private static final long serialVersionUID = 1L;
    public Integer            id;
    public Long               user_id;
    public Integer            contacts_type_id;
    public String             contacts_name;
    public String             contacts_phone;

    @Override
    public String getCreateTableSQL() {
        // The schema declares no foreign key, so nothing in the table ties contacts_type_id to an
        // existing t_contacts_type row.
        return "create table if not exists t_contacts (" //
                + "id integer not null primary key autoincrement," //
                + "user_id long," //
                + "contacts_type_id integer," //
                + "contacts_name varchar," //
                + "contacts_phone varchar)";
    }

    @Override
    public void fetchFromCursor(Cursor cursor) {
        id = fetchInt(cursor, "id");
        user_id = fetchLong(cursor, "user_id");
        contacts_type_id = fetchInt(cursor, "contacts_type_id");
        contacts_name = fetchString(cursor, "contacts_name");
        contacts_phone = fetchString(cursor, "contacts_phone");
    }

}
