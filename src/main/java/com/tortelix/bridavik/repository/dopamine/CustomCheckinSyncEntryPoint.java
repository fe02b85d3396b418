/*
 * Hilt implements both accessors on the singleton component; callers look the interface up from
 * the application and then call either method.
 */
package com.tortelix.bridavik.repository.dopamine;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** 供无法直接注入的位置获取自定义打卡仓储与工作流的 Hilt 入口。 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface CustomCheckinSyncEntryPoint {
    CustomCheckinRepository repository();

    CustomCheckinWorkflow workflow();
}
