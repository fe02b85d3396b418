// Stand-in for Umeng Push (com.umeng.umsdk:push), whose served release lacks this callback.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
