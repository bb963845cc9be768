/*
 * Gathers the app's constants: database name and version, server endpoint and request settings,
 * and storage paths. The date-format patterns are loaded from string resources by init, so they
 * stay null until it runs. getAppDir builds absolute paths under the app directory.
 */
package com.lorrivan.cgj.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import com.lorrivan.cgj.R;

import java.io.File;

public class Config {
	public static final String app_name = "cgj";
	public static final String app_dir = "51QC/" + app_name;
	public static final String db_name = app_name + ".db";
	public static final int db_version = 1;
	public static final String sp_name = "cgj.sp";
	
	
	public static final String server_encoding = "UTF-8";
	/**
	 * Can be overridden with the cgj.server.domain system property; server_url and
	 * introduce_function_url both derive from it when the class loads.
	 */
	public static final String server_domain = System.getProperty("cgj.server.domain", "http://203.0.113.1:7080");
	public static final String server_url = server_domain 
			+ "/51qc.cgj.ap/iface/client_web_service!clientServices";
	public static final int server_connection_timeout = 10000;
	public static final String server_request_parametername = "reqMsg";
	public static final String image_cache_dir = "ImgCach";

	public static String datetime_pattern;
	public static String date_pattern;
	public static String year_month_pattern;
	public static String month_day_pattern;
	public static String year_pattern;
	public static String month_pattern;
	
	public static void init(Context context) {
		Resources res = context.getResources();
		datetime_pattern = res.getString(R.string.config_datetime_pattern);
		date_pattern = res.getString(R.string.config_date_pattern);
		year_month_pattern = res.getString(R.string.config_year_month_pattern);
		month_day_pattern = res.getString(R.string.config_month_day_pattern);
		year_pattern = res.getString(R.string.config_year_pattern);
		month_pattern = res.getString(R.string.config_month_pattern);
	}

    /**
     * Uses external storage only when its state is MEDIA_MOUNTED; otherwise app_dir stays relative
     * and getAbsolutePath resolves it against the process's working directory. For example,
     * "ImgCach" with storage mounted gives <external>/51QC/cgj/ImgCach.
     */
    public static String getAppDir(String relativeDir) {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist)
            sdDir = Environment.getExternalStorageDirectory();

        File fileDir = null;
        if (sdDir != null)
            fileDir = new File(sdDir, app_dir);
        else
            fileDir = new File(app_dir);

        File dir = new File(fileDir, relativeDir);
        return dir.getAbsolutePath();
    }
    
    public static final String introduce_function_url = server_domain
			+ "/51qc.cgj.ap/user_protocol.html";
}
