/*
 * Logs each new instance ID token that Firebase hands over on refresh; the token is only written
 * to the error log and is not stored or sent anywhere here.
 */
package com.garvenor.globalsearch.fcm;

import com.garvenor.globalsearch.utils.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    public MyFirebaseInstanceIdService() {
    }

    @Override
    public void onTokenRefresh() {
//        Get update instanceID token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.logError("refreshedToken:->" + refreshedToken);

    }
}
