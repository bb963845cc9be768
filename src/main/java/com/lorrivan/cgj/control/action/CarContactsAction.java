/*
 * Owner contact book operations in two layers. Network tasks fetch the contact types and the
 * contacts of one type. Local methods read, save and delete types and contacts in the database.
 * Local queries are limited to the current user through AppSession.getUserId(), and each database
 * step runs inside getDBApi().doDao with a callback that creates the needed DAO on the database it
 * is given. Types and contacts are linked by type id, which is why deleting a type also removes
 * its contacts.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.QueryContactsListTask;
import com.lorrivan.cgj.control.task.QueryContactsTypeListTask;
import com.lorrivan.cgj.db.dao.TContactsDao;
import com.lorrivan.cgj.db.dao.TContactsTypeDao;
import com.lorrivan.cgj.db.po.TContactsPO;
import com.lorrivan.cgj.db.po.TContactsTypePO;
import com.lorrivan.cgj.http.bean.body.QueryContactsListRes;
import com.lorrivan.cgj.http.bean.body.QueryContactsTypeListRes;

import java.util.List;

/**
 * 
 * <p>文件描述： 车主通讯录Action
 */
public class CarContactsAction extends BaseAction {

    public CarContactsAction(Activity activity) {
        super(activity);
    }
    
    /**
     * 查询车主通讯录类型列表
     * @param asyncTaskCallback  异步任务回调
     */
    public void queryContactsTypeList(AsyncTaskCallback<QueryContactsTypeListRes> asyncTaskCallback) {
        // A new task per call keeps each callback with its own request; this task is started with
        // no arguments.
        QueryContactsTypeListTask getContactsTypeListTask = new QueryContactsTypeListTask(getActivity());
        getContactsTypeListTask.setAsyncTaskCallback(asyncTaskCallback);
        getContactsTypeListTask.execute();
    }
    
    /**
     * 查询车主通讯录列表
     * @param y_type 类型ID
     * @param asyncTaskCallback  异步任务回调
     */
    public void queryContactsList(String y_type, AsyncTaskCallback<QueryContactsListRes> asyncTaskCallback) {
        // y_type is passed as a String here, while the local query takes an int type id.
        QueryContactsListTask task = new QueryContactsListTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute(y_type);
    }
    
    /**
     * 查询车主通讯录类型列表(本地)
     */
    public List<TContactsTypePO> queryContactsTypeListByLocal() {
        // The DAO result is cast unchecked to List<TContactsTypePO>. The filter is the session
        // user's id, so the result depends on who is logged in when this runs.
        return (List<TContactsTypePO>) getDBApi().doDao(new DBApi.ReadCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TContactsTypeDao dao = new TContactsTypeDao(db);
                long userId = AppSession.getUserId();
                return dao.query(userId);
            }
        });
    }

    /**
     * 查询车主通讯录列表(本地)
     * @param contactTypeId 类型ID
     */
    public List<TContactsPO> queryContactsListByLocal(final int contactTypeId) {
        return (List<TContactsPO>) getDBApi().doDao(new DBApi.ReadCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TContactsDao dao = new TContactsDao(db);
                // Rows must match both the current user's id and contactTypeId.
                long userId = AppSession.getUserId();
                return dao.query(userId, contactTypeId);
            }
        });
    }

    /**
     * 保存类型到本地
     */
    public void saveContactsType(final TContactsTypePO po) {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TContactsTypeDao dao = new TContactsTypeDao(db);
                // A null id means the type is new and gets inserted; otherwise the stored row is
                // updated.
                if (po.id == null) {
                    dao.insert(po);
                } else {
                    dao.update(po);
                }
                return null;
            }
        });
    }

    /**
     * 删除车主通讯录类型
     */
    public void deleteContactsType(final TContactsTypePO po) {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                // Both DAOs share the same database handle within one doDao call. The type row is
                // deleted first, then every contact with that type id. Both steps use po.id, which
                // must be set.
                TContactsTypeDao tContactsTypeDao = new TContactsTypeDao(db);
                TContactsDao tContactsDao = new TContactsDao(db);
                //删除类型
                tContactsTypeDao.deleteById(po.id);
                //删除该类型下的通讯录
                tContactsDao.deleteByTypeId(po.id);
                return null;
            }
        });
    }

    /**
     * 保存通讯录到本地
     */
    public void saveContacts(final TContactsPO po) {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TContactsDao dao = new TContactsDao(db);
                // Same new-or-existing rule as saveContactsType: a null id inserts, any other id
                // updates.
                if (po.id == null) {
                    dao.insert(po);
                } else {
                    dao.update(po);
                }
                return null;
            }
        });
    }
    
    /**
     * 删除通讯录
     */
    public void deleteContacts(final TContactsPO po) {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TContactsDao tContactsDao = new TContactsDao(db);
                // Removes one contact by id; the type it belongs to stays in place.
                tContactsDao.deleteById(po.id);
                return null;
            }
        });
    }
}
