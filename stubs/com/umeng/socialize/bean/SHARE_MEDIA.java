// Stand-in for Umeng Share (com.umeng.umsdk:share-core), which no registry serves: the platforms
// the app's sign-in code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA
}
