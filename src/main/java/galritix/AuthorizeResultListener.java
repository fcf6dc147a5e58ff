/*
 * Receives the result of an authorization request for AuthManager and drives what follows. On
 * status -1001, it records the login with UserTracker and passes the token to AuthManager. It then
 * finishes initialization, reports success with the fromFlag from the result bundle, and starts a
 * user-info request handled by UserInfoListener. Any other status finishes initialization and
 * reports an error code converted by McConstants, together with a message from AuthErrorCodes.
 */
package galritix;

import android.os.Bundle;

import com.de.aligame.core.api.McConstants;
import com.taobao.api.internal.util.LogUtils;

class AuthorizeResultListener implements AuthorizeClient.Callback {
    final AuthManager authManager;

    AuthorizeResultListener(AuthManager authmanager) {
        authManager = authmanager;
    }

    @Override
    public void onAuthorizeEnd(int statusCode, String token, Bundle data) {
        LogUtils.d("authmanager", "onAuthorizeEnd. statusCode: " + statusCode);
        LogUtils.d("authmanager", "onAuthorizeEnd. token len = " + (token == null ? 0 : token.length()));
        if (statusCode == -1001) {
            UserTracker.onLogin();
            // fromFlag stays -9999 when no bundle is supplied. If a bundle is supplied but has no
            // "fromFlag" key, Bundle.getInt returns 0 instead.
            int fromFlag = -9999;
            if (data != null) {
                fromFlag = data.getInt("fromFlag");
                LogUtils.d("authmanager", "Authorized from:" + fromFlag);
            }
            AuthManager.access$3500(authManager, token);
            AuthManager.access$3800(authManager, true);
            // Without an init listener, success still goes on to the user-info request. Failure,
            // in that case, does nothing at all.
            if (authManager.initListener != null) {
                if (!authManager.initListener.hasInitFinished()) {
                    String str = "authmanager";
                    StringBuilder append = new StringBuilder().append("[2] call init finish with auth code. len = ");
                    int length = token != null ? token.length() : 0;
                    LogUtils.i(str, append.append(length).toString());
                }
                // onInitFinish is called on every result, even when init has already finished.
                // hasInitFinished only decides whether to log first.
                authManager.initListener.onInitFinish();
                authManager.initListener.onAuthSucess(fromFlag);
            }
            AuthManager.access$3400(authManager, new UserInfoListener(this));
        } else if (authManager.initListener != null) {
            if (!authManager.initListener.hasInitFinished()) {
                LogUtils.e("authmanager", "call init finish with auth failed ");
            }
            authManager.initListener.onInitFinish();
            authManager.initListener.onAuthError(McConstants.AccountRespCode.convertMcErrCode(statusCode),
                    AuthErrorCodes.getMessage(statusCode));
        }
    }

    @Override
    public void onAuthorizeCodeError(boolean flag) {
        LogUtils.e("authmanager", "Some thing is wrong with getAuthorizeCode()");
        throw new IllegalAccessError();
    }
}
