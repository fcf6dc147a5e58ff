/*
 * Handles the user-info result requested after a successful authorization. A successful result
 * sets the tracked user's nick and id, then reports to UserTracker. An error only logs its code.
 */
package galritix;

import com.de.aligame.core.api.Listeners;
import com.taobao.api.internal.util.LogUtils;

class UserInfoListener implements Listeners.IGetUserinfoListener {
    final AuthorizeResultListener authorizeCallback;

    UserInfoListener(AuthorizeResultListener authorizeresultlistener) {
        authorizeCallback = authorizeresultlistener;
    }

    @Override
    public void onSuccess(Listeners.UserInfo userInfo) {
        // A null userInfo on success is ignored, so nothing is set or reported to UserTracker.
        if (userInfo != null) {
            UserTracker.setUser(userInfo.getUserNick(), userInfo.getUserId());
            UserTracker.report();
        }
    }

    @Override
    public void onError(int code) {
        LogUtils.e("authmanager", "get T65 id failed, code=" + code);
    }
}
