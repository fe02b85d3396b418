/*
 * Declares a three-method link API: a setup call, handling of an incoming URI, and a request for
 * install parameters. The last two report through the listener they are given.
 */
package com.tortelix.bridavik.utils.promotion;

public abstract interface UmengLinkApi {
    
    public abstract void initialize();
    
    public abstract void handleUri(android.net.Uri uri, com.umeng.umlink.UMLinkListener listener);
    
    public abstract void getInstallParams(boolean singleton, com.umeng.umlink.UMLinkListener listener);
}
