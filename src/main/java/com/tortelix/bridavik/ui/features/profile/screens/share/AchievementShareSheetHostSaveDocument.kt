/*
 * Passes the cached poster file and the document uri the user picked to
 * saveCachedPosterToDocument, giving imageSaver to it as its saver argument.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import android.content.Context
import android.net.Uri
import com.tortelix.bridavik.repository.media.HomeAchievementImageSaver
import java.io.File

/**
 * 将缓存的海报文件写入用户在文档选择器中选定的 [uri]。
 */
internal suspend fun achievementShareSheetHostSaveDocument(
    context: Context,
    imageSaver: HomeAchievementImageSaver,
    file: File,
    uri: Uri,
) {
    saveCachedPosterToDocument(
        context = context,
        saver = imageSaver,
        file = file,
        uri = uri,
    )
}
