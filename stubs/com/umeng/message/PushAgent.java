// Stand-in for Umeng Push (com.umeng.umsdk:push; the served 6.0.1 lacks the register callback the
// app uses). Push delivery is an outside service that is not rebuilt: registration fails, so no
// device token is ever handed out.
package com.umeng.message;

import android.content.Context;
import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent instance;
    private boolean pullUpEnable = true;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setPullUpEnable(boolean enable) {
        this.pullUpEnable = enable;
    }

    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", "push service is not available in this build");
    }

    public String getRegistrationId() {
        return "";
    }

    public void onAppStart() {
    }
}
