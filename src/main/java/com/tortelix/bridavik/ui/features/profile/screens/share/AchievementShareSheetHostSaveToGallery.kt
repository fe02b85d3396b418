package com.tortelix.bridavik.ui.features.profile.screens.share

import android.content.Context
import android.net.Uri
import com.tortelix.bridavik.repository.media.HomeAchievementImageSaver
import e.j
import java.io.File
import t2.c_2
import x1.x0_2

/**
 * 执行“保存图片”流程：
 * 需要改用文档选择器保存时，先记录待写入的缓存文件，再以建议文件名调起文档选择器。
 */
internal suspend fun achievementShareSheetHostSaveToGallery(
    context: Context,
    graphicsLayer: c_2,
    imageSaver: HomeAchievementImageSaver,
    saveDocumentPicker: j<String, Uri?>,
    pendingSaveFile: x0_2<File?>,
) {
    // Store the file before launching the picker, so it is already in pendingSaveFile when the
    // chosen Uri comes back; the picker itself only receives the suggested name.
    savePosterToGallery(
        context = context,
        graphicsLayer = graphicsLayer,
        imageSaver = imageSaver,
        onLaunchSaveDocument = { file, suggestedName ->
            pendingSaveFile.value = file
            saveDocumentPicker.a(suggestedName)
        },
    )
}
