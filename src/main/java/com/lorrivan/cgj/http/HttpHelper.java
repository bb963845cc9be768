/*
 * Posts a Request to one fixed URL through FKHttpClient and returns the Response object the
 * request supplies, filled from the JSON reply. Each request call checks the network first, then
 * serializes the request to JSON and posts it as a single string parameter, then parses the reply
 * into req.getResponse(). Failures are sorted by stage: NetworkException before sending,
 * ServerConnectException for serializing or sending, and ResponseParseException for reading the
 * reply. The parameter name stays null until setRequestParametername is called, and every request
 * posts under that name.
 */
package com.lorrivan.cgj.http;

import android.content.Context;
import android.util.Log;

import cn.melvono.fk.tools.FKHttpClient;
import cn.melvono.fk.tools.FKHttpClient.FileParam;
import cn.melvono.fk.tools.FKHttpClient.StringParam;
import cn.melvono.fk.util.AppUtil;

import com.lorrivan.cgj.http.bean.FileRequest;
import com.lorrivan.cgj.http.bean.Request;
import com.lorrivan.cgj.http.bean.Response;
import com.lorrivan.cgj.http.exception.NetworkException;
import com.lorrivan.cgj.http.exception.ResponseParseException;
import com.lorrivan.cgj.http.exception.ServerConnectException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HttpHelper {
    private static final String TAG = HttpHelper.class.getSimpleName();
    
    private FKHttpClient mHttpClient = new FKHttpClient();
    private String mUrl;
    private String mRequestParametername;
    
    public HttpHelper(String url) {
        mUrl = url;
    }
    
    public Response request(Context context, Request req) throws NetworkException, ServerConnectException, ResponseParseException {
        String responseText;
        
        // This check runs before any serialization, so with no network the request is never turned
        // into JSON.
        if (!AppUtil.isNetworkAvailable(context)) {
            throw new NetworkException();
        }
        
        // Serialization sits inside this try, so an exception from toJsonRequest is also reported
        // as ServerConnectException, not as a parse error.
        try {
            String requestParameterValue = req.toJsonRequest();
            Log.d(TAG, "RequestText = " + requestParameterValue);
            List<StringParam> stringParamList = new ArrayList<StringParam>();
            stringParamList.add(new StringParam(mRequestParametername, requestParameterValue));
            responseText = mHttpClient.sendPost(mUrl, stringParamList);
        } catch (Exception e) {
            throw new ServerConnectException(e);
        }
        
        // The reply is parsed into the object the request itself hands out, so each Request
        // decides which Response it gets back.
        Response resp = (Response)req.getResponse();
        try {
            // If sendPost returned null, the toString call throws NullPointerException, and the
            // catch below turns it into ResponseParseException.
            JSONObject jsonObject = new JSONObject(responseText.toString());
            resp.fromJsonResponse(jsonObject);
        } catch (Exception e) {
            throw new ResponseParseException(e);
        }
        
        return resp;
    }
    
    public Response request(Context context, Request req, List<FileParam> fileParamList) throws NetworkException, ServerConnectException, ResponseParseException {
        String responseText;
        
        if (!AppUtil.isNetworkAvailable(context)) {
            throw new NetworkException();
        }
        
        try {
            // fileReq carries the request and the file names of the parts sent below.
            FileRequest fileReq = new FileRequest();
            fileReq.request = req;
            
            // With a null list no filenames are set on fileReq, and the null list is still passed
            // to sendPost.
            if (fileParamList != null) {
                fileReq.filenames = new String[fileParamList.size()];
                int i = 0;
                for (FileParam fileParam : fileParamList) {
                    fileReq.filenames[i++] = fileParam.name;
                }
            }
            
            String requestParameterValue = fileReq.toJsonRequest();
            Log.d(TAG, "RequestText = " + requestParameterValue);
            List<StringParam> stringParamList = new ArrayList<StringParam>();
            stringParamList.add(new StringParam(mRequestParametername, requestParameterValue));
            responseText = mHttpClient.sendPost(mUrl, stringParamList, fileParamList);
        } catch (Exception e) {
            throw new ServerConnectException(e);
        }
        
        // The response comes from the original req, not from the FileRequest wrapper, so file
        // uploads parse into the same Response as plain requests.
        Response resp = (Response)req.getResponse();
        try {
            JSONObject jsonObject = new JSONObject(responseText.toString());
            resp.fromJsonResponse(jsonObject);
        } catch (Exception e) {
            throw new ResponseParseException(e);
        }
        
        return resp;
    }
    
    public void shutdown() {
        mHttpClient.shutdown();
    }

    public void setEncoding(String encoding) {
        mHttpClient.setEncoding(encoding);
    }

    public void setConnectionTimeout(int connectionTimeout) {
        mHttpClient.setConnectionTimeout(connectionTimeout);
    }

    public void setRequestParametername(String requestParametername) {
        this.mRequestParametername = requestParametername;
    }
}
