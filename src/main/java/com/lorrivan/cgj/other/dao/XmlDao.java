/*
 * Reads three bundled XML resources into lists of beans, all with the same pull-parser loop. Each
 * loop walks events until END_DOCUMENT, and on every start tag whose name matches (ignoring case)
 * builds a bean from that tag's attributes. Any exception is logged and swallowed, so callers get
 * whatever was parsed before the failure, possibly an empty list but never null. The parser is
 * closed in finally either way.
 */
package com.lorrivan.cgj.other.dao;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.other.bean.AreaBean;
import com.lorrivan.cgj.other.bean.InscomBean;
import com.lorrivan.cgj.other.bean.ResponsibilityBean;

import java.util.ArrayList;
import java.util.List;

public class XmlDao {
	private static final String TAG = XmlDao.class.getSimpleName();
	
	private Context mContext;
	
	public XmlDao (Context context) {
		mContext = context;
	}
	
	public List<InscomBean> getInsuranceBeanList () {
		Resources res = mContext.getResources();
		XmlResourceParser parser = res.getXml(R.xml.inscoms);
		List<InscomBean> list = new ArrayList<InscomBean>();
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlResourceParser.START_TAG:
					// Attributes are read by position, not by name, so the XML must list name then
					// phone on every company element.
					if (parser.getName().equalsIgnoreCase("company")) {
						InscomBean bean = new InscomBean();
						bean.name = parser.getAttributeValue(0);
						bean.phone = parser.getAttributeValue(1);
						list.add(bean);
					}
					break;
				default:
					break;
				}
				
				// Advancing only at the end of the loop lets the first event, reported by
				// getEventType, be handled before any next call.
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e(TAG, "getInsuranceBeanList Exception", e);
		} finally {
			parser.close();
		}
		
		return list;
	}
	
	public List<ResponsibilityBean> getResponsibilityBeanList () {
		Resources res = mContext.getResources();
		XmlResourceParser parser = res.getXml(R.xml.responsibilitys);
		List<ResponsibilityBean> list = new ArrayList<ResponsibilityBean>();
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlResourceParser.START_TAG:
					if (parser.getName().equalsIgnoreCase("responsibility")) {
						ResponsibilityBean bean = new ResponsibilityBean();
						// Positions 0 to 3 map to pic, title, conclusion and body; reordering the
						// attributes in the XML would swap these fields.
						bean.pic = parser.getAttributeValue(0);
						bean.title = parser.getAttributeValue(1);
						bean.conclusion = parser.getAttributeValue(2);
						bean.body = parser.getAttributeValue(3);
						list.add(bean);
					}
					break;
				default:
					break;
				}
				
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e(TAG, "getResponsibilityBeanList Exception", e);
		} finally {
			parser.close();
		}
		
		return list;
	}
	
	public List<AreaBean> getAreaBeanList () {
		Resources res = mContext.getResources();
		XmlResourceParser parser = res.getXml(R.xml.areas);
		List<AreaBean> list = new ArrayList<AreaBean>();
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlResourceParser.START_TAG:
					if (parser.getName().equalsIgnoreCase("area")) {
						AreaBean bean = new AreaBean();
						bean.name = parser.getAttributeValue(0);
						bean.code = parser.getAttributeValue(1);
						// The third attribute is read as an integer, with -1 passed as the
						// fallback value.
						bean.type = parser.getAttributeIntValue(2, -1);
						list.add(bean);
					}
					break;
				default:
					break;
				}
				
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e(TAG, "getAreaBeanList Exception", e);
		} finally {
			parser.close();
		}
		
		return list;
	}

}
