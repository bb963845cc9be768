/*
 * Runs the startup work behind the welcome screen: it waits one second, checks for a first launch,
 * resolves the current city into AppSession.mCity and tries to log the last user back in. On a
 * first launch it first seeds the area table from the bundled XML list, then replaces that list
 * with the server's when the request succeeds. The order matters, because the city fallback reads
 * cities from that table. The first-launch flag is returned and is also kept for isFirstStartup().
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.api.DBApi.ReadCallback;
import com.lorrivan.cgj.api.DBApi.WriteCallback;
import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.db.DBUtil;
import com.lorrivan.cgj.db.dao.TAreaDao;
import com.lorrivan.cgj.db.dao.TUserDao;
import com.lorrivan.cgj.db.po.TAreaPO;
import com.lorrivan.cgj.db.po.TUserPO;
import com.lorrivan.cgj.http.bean.body.LocationCityReq;
import com.lorrivan.cgj.http.bean.body.LocationCityRes;
import com.lorrivan.cgj.http.bean.body.LoginReq;
import com.lorrivan.cgj.http.bean.body.LoginRes;
import com.lorrivan.cgj.http.bean.body.QueryAreaListReq;
import com.lorrivan.cgj.http.bean.body.QueryAreaListRes;
import com.lorrivan.cgj.http.bean.body.QueryAreaListRes.Province;
import com.lorrivan.cgj.http.bean.body.QueryAreaListRes.Province.City;
import com.lorrivan.cgj.http.vo.UserVO;
import com.lorrivan.cgj.other.bean.AreaBean;
import com.lorrivan.cgj.other.dao.SpDao;
import com.lorrivan.cgj.other.dao.XmlDao;

import java.util.Date;
import java.util.List;

public class WelcomeTask extends BaseAsyncTask<Void, Void, Boolean> {

    private static final String TAG = WelcomeTask.class.getSimpleName();
    /**
     * Fixed wait in milliseconds, taken before any startup work, so the task always lasts at least
     * this long.
     */
    private static final long SLEEP_TIME = 1000;

    private SpDao mSpDao;
    private XmlDao mXmlDao;
    private DBApi mDBApi;
    private HttpApi mHttpApi;
    /**
     * Set during inBackground; it reads as false before the task has run.
     */
    private boolean isFirstStartup;

    public WelcomeTask(Activity context) {
        super(context);
        mSpDao = new SpDao(context);
        mXmlDao = new XmlDao(context);
        mDBApi = new DBApi(context);
        mHttpApi = new HttpApi(context);
    }

    public boolean isFirstStartup() {
        return isFirstStartup;
    }

    @Override
    public Boolean inBackground(Void... param) throws Exception {
        try {
            Thread.sleep(SLEEP_TIME);
        } catch (InterruptedException e) {
            Log.e(TAG, "Thread.sleep Exception", e);
        }

        isFirstStartup = startup();

        if (isFirstStartup) {
            // Local seeding runs before the server sync, so if the server step fails the table
            // still holds the XML areas.
            initLocalData(); //初始化本地数据
            initServerData(); //初始化服务器数据
        }

        // Location needs the area table to be filled, because its fallback picks the first city
        // stored there.
        autoLocation(); //自动启动定位
        // Unlike the server sync and the location request, login errors are not caught here. They
        // leave inBackground as an exception, after AppSession.mCity has already been set.
        autoLogin();

        return isFirstStartup;
    }

    /**
     * 判断是否首次启动
     *
     * @return true|false
     */
    private boolean startup() {
        return mSpDao.isFirstStartup();
    }

    /**
     * 初始化本地数据
     */
    private void initLocalData() {
        mDBApi.doDao(new WriteCallback() {
            @SuppressWarnings("deprecation")
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TAreaDao tAreaDao = new TAreaDao(db);
                // Seeds only an empty table, so rows already present, such as those from an
                // earlier server sync, are kept.
                if (tAreaDao.count() == 0) {
                    List<AreaBean> areaBeanList = mXmlDao.getAreaBeanList();
                    tAreaDao.deleteAll();
                    for (AreaBean bean : areaBeanList) {
                        TAreaPO po = new TAreaPO();
                        po.area_code = bean.code;
                        po.area_name = bean.name;
                        po.area_type = bean.type;
                        tAreaDao.insert(po);
                    }
                }
                return null;
            }
        });
    }

    /**
     * 初始化服务器数据
     */
    private void initServerData() {
        try {
            QueryAreaListReq req = new QueryAreaListReq();
            final QueryAreaListRes response = mHttpApi.doRequest(req);
            // Errors from the request or the database write are caught below and logged, so the
            // first launch goes on with the XML data.
            if (response.isSuccess()) {
                mDBApi.doDao(new WriteCallback() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                        TAreaDao dao = new TAreaDao(db);
                        // Clears the table and rebuilds it with each province row followed by its
                        // cities; one province with two cities gives three rows, one of province
                        // type and two of city type.
                        dao.deleteAll();

                        for (Province province : response.province) {
                            TAreaPO provincePO = new TAreaPO();
                            provincePO.area_code = province.area_code;
                            provincePO.area_name = province.area_name;
                            provincePO.area_type = DBUtil.PROVINCE_AREA_TYPE;
                            dao.insert(provincePO);

                            for (City city : province.city) {
                                TAreaPO cityPO = new TAreaPO();
                                cityPO.area_code = city.area_code;
                                cityPO.area_name = city.area_name;
                                cityPO.area_type = DBUtil.CITY_AREA_TYPE;
                                dao.insert(cityPO);
                            }
                        }

                        return null;
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "initServerData Exception", e);
        }
    }

    private void autoLocation() {
        TAreaPO cityPO = mSpDao.getCity();
        // A saved city with a non-empty code is used as it is. Otherwise the server locates the
        // city, and a successful answer is saved through SpDao for later launches.
        if (cityPO == null || cityPO.area_code.length() == 0) {
            try {
                Log.d(TAG, "location from server");
                LocationCityReq req = new LocationCityReq();
                LocationCityRes response = mHttpApi.doRequest(req);
                if (response.isSuccess()) {
                    LocationCityRes.Location location = response.location;
                    cityPO = new TAreaPO();
                    cityPO.area_code = location.location_code;
                    cityPO.area_name = location.location_name;
                    cityPO.area_type = DBUtil.CITY_AREA_TYPE;
                    mSpDao.saveCity(cityPO);
                }
            } catch (Exception e) {
                Log.e(TAG, "location from server Exception, start location from local");
                // When the request throws, the first city in the area table is used instead, and
                // it is not saved.
                cityPO = (TAreaPO) mDBApi.doDao(new ReadCallback() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                        TAreaDao dao = new TAreaDao(db);
                        List<TAreaPO> cityList = dao.queryCityList();
                        return cityList.get(0);
                    }
                });
            }
        }

        // Covers the cases left over above, such as a non-success server reply or an empty saved
        // code, by taking the first stored city. This choice is not saved, so the next launch asks
        // the server again.
        if (cityPO == null || cityPO.area_code.length() == 0) {
            Log.w(TAG, "sharepreferences save null city");
            cityPO = (TAreaPO) mDBApi.doDao(new ReadCallback() {
                @SuppressWarnings("deprecation")
                @Override
                public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                    TAreaDao dao = new TAreaDao(db);
                    List<TAreaPO> cityList = dao.queryCityList();
                    return cityList.get(0);
                }
            });
        }

        Log.d(TAG, "auto location: " + cityPO.area_code + "," + cityPO.area_name);
        // QueryWeatherListTask reads this city for its request.
        AppSession.mCity = cityPO;
    }

    /**
     * 自动登录
     *
     * @throws Exception
     */
    private void autoLogin() throws Exception {
        // Logs in with the username and password stored for the last login user, such as those
        // RegistTask saves; with no stored user, nothing happens.
        TUserPO tUserPO = (TUserPO) mDBApi.doDao(new ReadCallback() {
            @SuppressWarnings("deprecation")
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TUserDao tUserDao = new TUserDao(db);
                return tUserDao.getLastLoginUser();
            }
        });

        if (tUserPO != null) {
            final LoginReq req = new LoginReq();
            req.loginname = tUserPO.username;
            req.password = tUserPO.password;
            LoginRes response = mHttpApi.doRequest(req);
            // A non-success reply leaves AppSession.mUser and the stored row unchanged.
            if (response.isSuccess()) {
                final UserVO userVO = new UserVO(response.user);
                userVO.username = req.loginname;
                userVO.password = req.password;
                mDBApi.doDao(new WriteCallback() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                        TUserDao tUserDao = new TUserDao(db);
                        TUserPO tUserPO = new TUserPO();
                        tUserPO.user_id = userVO.userID;
                        tUserPO.username = req.loginname;
                        tUserPO.password = req.password;
                        tUserPO.auto_login = true;
                        tUserPO.last_login_date = new Date();
                        // Updates rather than inserts because the row was just read from the
                        // table; the stored credentials are written back with auto_login true and
                        // a new last login date.
                        tUserDao.update(tUserPO);
                        return null;
                    }
                });
                AppSession.mUser = userVO;
            }
        }
    }

}
