/*
 * Exposes the application as a static singleton that owns shared services: one DBHelper and a map
 * manager built at startup, plus HttpHelpers built on demand from Config. getInstance returns null
 * until onCreate has run.
 */
package com.lorrivan.cgj.common;

import android.app.Application;
import android.content.Context;

import com.lorrivan.cgj.db.DBHelper;
import com.lorrivan.cgj.http.HttpHelper;
import com.lorrivan.cgj.plugin.baidumap.BaiduMapManager;

public class CGJApplication extends Application {
	
	private static CGJApplication mInstance = null; 
    
    public static CGJApplication getInstance() {  
        return mInstance;  
    }  
	
	private DBHelper mDBHelper;
    public BaiduMapManager mBaiduMapManager;

    @Override
    public void onCreate() {
        super.onCreate();  
        
        mInstance = this;
        
        init(this);
    }
 
    public void init() {
    	init(this);
    }
    
    /**
     * Config.init runs first so its date patterns are loaded; calling this again replaces the
     * DBHelper and the map manager.
     */
    public void init(Context context) {
    	Config.init(context);
    	
    	mBaiduMapManager = new BaiduMapManager(this);
    	mDBHelper = new DBHelper(context, Config.db_name, Config.db_version);
    }

    public DBHelper getDBHelper() {
    	return mDBHelper;
    }

    /**
     * Returns a new helper on each call, so callers such as HttpApi can shut theirs down without
     * affecting others.
     */
    public HttpHelper getHttpHelper() {
        HttpHelper httpHelper = new HttpHelper(Config.server_url);
        httpHelper.setEncoding(Config.server_encoding);
        httpHelper.setConnectionTimeout(Config.server_connection_timeout);
        httpHelper.setRequestParametername(Config.server_request_parametername);
        
        return httpHelper;
    }

}
