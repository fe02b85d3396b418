package com.tortelix.bridavik.service.vpn;

import java.lang.reflect.InvocationTargetException;

/**
 * Parameters and results are typed as Object and reflective exceptions are declared, because the
 * native types are reached by reflection rather than compiled against.
 */
public interface FirestackNativeApi {
    Object connect(long j, long j2, long j3, String str, String str2, Object obj, Object obj2) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    FirestackBackendIds getBackendIds();

    Class<?> getBridgeInterface();

    Object newDefaultDns(String str) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    void setSystemDns(Object obj, String str) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
