/*
 * Wraps one Apache DefaultHttpClient to send GET requests, URL-encoded form posts, multipart posts
 * with text and file parts, and raw byte posts, each returning the response body as a string.
 * Every send method builds its request, passes it to executeRequest, then to parseResponse, which
 * decodes the body with mEncoding and throws unless the status is 200. The encoding and the
 * connection timeout are shared instance state, so set them before sending. shutdown closes the
 * client's connection manager.
 */
package cn.melvono.fk.tools;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class FKHttpClient 
{
	private static final String TAG = FKHttpClient.class.getSimpleName();
	/**
	 * Defaults to ISO-8859-1. It encodes query strings, form bodies and multipart text parts, and
	 * it decodes every response body.
	 */
	private String mEncoding = HTTP.ISO_8859_1;
	private HttpClient mHttpClient = new DefaultHttpClient();

	public FKHttpClient() 
	{
	}

	/**
	 * 设置编码
	 */
	public void setEncoding(String encoding) 
	{
		mEncoding = encoding;
	}

	/**
	 * 获取编码
	 */
	public String getEncoding() 
	{
		return mEncoding;
	}

	/**
	 * 设置链接超时毫秒
	 */
	public void setConnectionTimeout(int connectionTimeout) 
	{
		// Changes the shared client's parameters, so the timeout applies to all later requests
		// from this instance.
		HttpParams params = mHttpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
	}

	public String sendGet(String url) throws Exception 
	{
		return sendGet(url, null);
	}

	public String sendGet(String url, List<StringParam> stringParamList)
			throws Exception 
	{
		Log.d(TAG, "url = " + url);

		StringBuffer requestUrl = new StringBuffer(url);
		if (stringParamList != null) 
		{
			List<BasicNameValuePair> paramList = new LinkedList<BasicNameValuePair>();
			for (StringParam stringParam : stringParamList) 
			{
				String key = stringParam.name;
				// A null value is sent as an empty string, so the parameter still appears as name=
				// in the query.
				String value = stringParam.value == null ? ""
						: stringParam.value;
				paramList.add(new BasicNameValuePair(key, value));
			}

			String queryString = URLEncodedUtils.format(paramList,
					mEncoding);

			if (requestUrl.indexOf("?") != -1) 
			{
				requestUrl.append("&" + queryString);
			} 
			else 
			{
				requestUrl.append("?" + queryString);
			}
		}

		Log.d(TAG, "GET url = " + requestUrl);
		HttpGet httpGet = new HttpGet(requestUrl.toString());
		HttpResponse response = executeRequest(httpGet);
		return parseResponse(response);
	}

	public String sendPost(String url) throws Exception 
	{
		return sendPost(url, null);
	}

	public String sendPost(String url, List<StringParam> stringParamList)
			throws Exception 
	{
		Log.d(TAG, "url = " + url);

		// With no parameters the list stays empty, so an empty form body is still posted.
		List<BasicNameValuePair> paramList = new LinkedList<BasicNameValuePair>();
		if (stringParamList != null) 
		{
			for (StringParam stringParam : stringParamList) 
			{
				String key = stringParam.name;
				String value = stringParam.value == null ? ""
						: stringParam.value;
				paramList.add(new BasicNameValuePair(key, value));
			}
		}
		HttpEntity entity = new UrlEncodedFormEntity(paramList, mEncoding);

		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(entity);
		HttpResponse response = executeRequest(httpPost);
		return parseResponse(response);
	}

	public String sendPost(String url, List<StringParam> stringParamList,
			List<FileParam> fileParamList) throws Exception 
	{
		Log.d(TAG, "url = " + url);

		MultipartEntity entity = new MultipartEntity();
		if (stringParamList != null) 
		{
			for (StringParam stringParam : stringParamList) 
			{
				String key = stringParam.name;
				String value = stringParam.value == null ? ""
						: stringParam.value;
				// Text parts use mEncoding, as the form posts do.
				StringBody body = new StringBody(value, Charset.forName(mEncoding));
				entity.addPart(key, body);
			}
		}

		if (fileParamList != null) 
		{
			for (FileParam fileParam : fileParamList) 
			{
				// File params with a null file are skipped, and their names are not sent.
				if (fileParam.file != null) 
				{
					ContentBody body = new FileBody(fileParam.file);
					entity.addPart(fileParam.name, body);
				}
			}
		}

		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(entity);
		HttpResponse response = executeRequest(httpPost);
		return parseResponse(response);
	}

	public String sendPostForByte(String url, String params)
			throws Exception 
	{
		// String.getBytes() here uses the platform default charset, not mEncoding.
		return sendPostForByte(url, params.getBytes());
	}

	public String sendPostForByte(String url, byte[] paramBytes)
			throws Exception 
	{
		Log.d(TAG, "url = " + url);

		ByteArrayInputStream bais = new ByteArrayInputStream(paramBytes);
		// The declared content length is the array length, so the body is sent with a fixed
		// length.
		HttpEntity entity = new InputStreamEntity(bais, paramBytes.length);

		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(entity);
		HttpResponse response = executeRequest(httpPost);
		return parseResponse(response);
	}

	/**
	 * 执行请求
	 */
	private HttpResponse executeRequest(HttpUriRequest httpUriRequest)
			throws Exception 
	{
		try 
		{
			return mHttpClient.execute(httpUriRequest);

		} 
		catch (Exception e) 
		{
			// Aborting releases the request before the same exception is rethrown to the caller.
			httpUriRequest.abort();
			throw e;
		}
	}

	/**
	 * 解析Response
	 */
	private String parseResponse(HttpResponse response) throws Exception 
	{
		int statusCode = response.getStatusLine().getStatusCode();
		// The body is read before the status is checked, so it is consumed and logged even for
		// non-200 responses.
		String responseText = EntityUtils.toString(response.getEntity(),
				mEncoding);
		Log.d(TAG, "StatusCode = " + statusCode);
		Log.d(TAG, "ResponseText = " + responseText);
		// Only exactly 200 counts as success; other 2xx codes such as 201 or 204 also raise an
		// exception.
		if (statusCode == HttpStatus.SC_OK) 
		{
			return responseText;

		} 
		else 
		{
			// 非正常响应
			throw new Exception("Http Status is not success");
		}
	}

	/**
	 * 关闭
	 */
	public void shutdown() 
	{
		if (mHttpClient != null) 
		{
			mHttpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * A name/value pair for one text parameter. Every send method that takes these sends a null
	 * value as an empty string.
	 */
	public static class StringParam 
	{
		public String name;
		public String value;

		public StringParam() 
		{

		}

		public StringParam(String name, String value) 
		{
			this.name = name;
			this.value = value;
		}
	}

	/**
	 * Names one multipart file part; only the three-argument sendPost reads these.
	 */
	public static class FileParam 
	{
		public String name;
		public File file;

		public FileParam() 
		{

		}

		public FileParam(String name, File file) 
		{
			this.name = name;
			this.file = file;
		}
	}
}
