/*
 * Hilt implements this accessor on the singleton component; callers look it up from the
 * application and then fetch the uploader.
 */
package com.tortelix.bridavik.repository.dopamine;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** 供无法直接注入的位置获取个人统计上传器的 Hilt 入口。 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface PersonalStatsUploadEntryPoint {
    PersonalStatsUploader personalStatsUploader();
}
