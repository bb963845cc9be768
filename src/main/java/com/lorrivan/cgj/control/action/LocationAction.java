/*
 * Gives the region-picking screen its data. Two methods read province and city lists from the
 * local database through the base action's DB helper; each passes a read callback that builds a
 * TAreaDao on the SQLiteDatabase it is given. A third method stores the chosen city both through
 * SpDao and in the shared AppSession.mCity field.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.db.dao.TAreaDao;
import com.lorrivan.cgj.db.po.TAreaPO;
import com.lorrivan.cgj.other.dao.SpDao;

import java.util.List;

/**
 * 选择地区Action
 */
public class LocationAction extends BaseAction {

    public LocationAction(Activity activity) {
        super(activity);
    }

    /**
     * 查询省级地区列表
     *
     * @return
     */
    public List<TAreaPO> queryProvinceAreaList() {
        // doDao returns a plain Object, so the list type rests on this cast; whatever the callback
        // returns is what the caller gets.
        return (List<TAreaPO>) getDBApi().doDao(new DBApi.ReadCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TAreaDao areaDao = new TAreaDao(db);
                // 查询省级地区
                return areaDao.queryProvinceList();
            }
        });
    }

    /**
     * 查询城市地区列表
     *
     * @param provinceCode
     * @return
     */
    public List<TAreaPO> queryCityAreaList(final String provinceCode) {
        return (List<TAreaPO>) getDBApi().doDao(new DBApi.ReadCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TAreaDao areaDao = new TAreaDao(db);
                // provinceCode is passed through unchanged, so the cities returned are whichever
                // ones TAreaDao matches to it.
                return areaDao.queryCityList(provinceCode);
            }
        });
    }

    /**
     * 定位城市
     *
     * @param cityPO
     */
    public void location(TAreaPO cityPO) {
        // A null city is ignored: nothing is saved and AppSession.mCity keeps its previous value.
        if (cityPO != null) {
            // 保存应用首选城市
            SpDao spDao = new SpDao(getActivity());
            spDao.saveCity(cityPO);

            AppSession.mCity = cityPO;
        }
    }

}
