/*
 * Runs the save-image flow through savePosterToGallery. When that flow asks for a legacy save, it
 * hands back a file and a suggested name. The file is stored in pendingSaveFile, and the document
 * picker is then opened with that name.
 */
package com.tortelix.bridavik.ui.features.profile.screens.share

import android.content.Context
import android.net.Uri
import com.tortelix.bridavik.repository.media.HomeAchievementImageSaver
import androidx.activity.compose.ManagedActivityResultLauncher
import java.io.File
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.runtime.MutableState

/**
 * 执行“保存图片”流程：
 * 需要改用文档选择器保存时，先记录待写入的缓存文件，再以建议文件名调起文档选择器。
 */
internal suspend fun achievementShareSheetHostSaveToGallery(
    context: Context,
    graphicsLayer: GraphicsLayer,
    imageSaver: HomeAchievementImageSaver,
    saveDocumentPicker: ManagedActivityResultLauncher<String, Uri?>,
    pendingSaveFile: MutableState<File?>,
) {
    savePosterToGallery(
        context = context,
        graphicsLayer = graphicsLayer,
        imageSaver = imageSaver,
        onLegacySave = { file, suggestedName ->
            pendingSaveFile.value = file
            saveDocumentPicker.launch(suggestedName)
        },
    )
}
