/*
 * Signs the current user up for an interact item by sending the item's article id, the session
 * user's id and name, and the series id of the user's current car.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.control.action.SessionAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.SignupInteractReq;
import com.lorrivan.cgj.http.bean.body.SignupInteractRes;
import com.lorrivan.cgj.http.vo.InteractVO;

public class SignupInteractTask extends BaseAsyncTask<InteractVO, Void, SignupInteractRes> {

    private HttpApi mHttpApi;
    private SessionAction mSessionAction;

    public SignupInteractTask(Activity context) {
        super(context);
        mHttpApi = new HttpApi(context);
        mSessionAction = new SessionAction(context);
    }

    @Override
    public SignupInteractRes inBackground(InteractVO... params) throws Exception {
        InteractVO vo = params[0];

        SignupInteractReq req = new SignupInteractReq();
        req.seecar_active = String.valueOf(vo.article_id);
        // Needs AppSession.mUser to be set, as RegistTask or WelcomeTask.autoLogin do; otherwise
        // this line throws NullPointerException.
        req.seecar_userID = String.valueOf(AppSession.mUser.userID);
        req.seecar_name = AppSession.mUser.username;
        // If getCurrentUserCar returns null, the next line throws NullPointerException and no
        // request is sent.
        TCarPO tCarPO = mSessionAction.getCurrentUserCar();
        req.seecar_seriesID = String.valueOf(tCarPO.series_id);
        req.seecar_tel = "";
        return mHttpApi.doRequest(req);
    }

}
