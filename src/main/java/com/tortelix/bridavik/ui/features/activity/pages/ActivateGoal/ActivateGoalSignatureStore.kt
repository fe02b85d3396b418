/*
 * Renders a user's drawn signature into a JPEG under the app's files directory, one file per user
 * id. The caller passes the finished strokes and the stroke still being drawn. Both are painted in
 * one style over a filled background, and each call that passes the guard overwrites the file.
 */
package com.tortelix.bridavik.ui.features.activity.pages.ActivateGoal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import java.io.File
import java.io.FileOutputStream

fun writeActivateGoalSignature(
    appContext: Context,
    userId: String,
    size: IntSize,
    signaturePaths: List<Path>,
    currentPath: Path,
    didWriteSignatureFile: Boolean,
    isReadOnly: Boolean,
    readOnlySignatureLoaded: Boolean
) {
    val sigDir = File(appContext.filesDir, "signatures")
    if (!sigDir.exists()) sigDir.mkdirs()
    // One user id always maps to the same file, so each save replaces the last one.
    val sigFile = File(sigDir, "signature_activate_goal_$userId.jpg")

    val w = size.width
    val h = size.height
    // Nothing to write without a valid size and some signature content, or for an already loaded read-only signature
    if (w <= 0 || h <= 0 || (!didWriteSignatureFile && currentPath.isEmpty && signaturePaths.isEmpty()) || (isReadOnly && readOnlySignatureLoaded)) {
        return
    }

    // The image matches the pad size in pixels; for example, 600x200 gives a 600x200 JPEG.
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    canvas.drawColor(Color(0xFF0A2431).toArgb())
    val p = Paint().apply {
        color = strokeColor.toArgb()
        style = Paint.Style.STROKE
        strokeWidth = 3f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }
    signaturePaths.forEach { sp ->
        val ap = sp.asAndroidPath()
        canvas.drawPath(ap, p)
    }
    // The unfinished stroke is drawn last, so a save during a drag still includes it.
    if (!currentPath.isEmpty) {
        val ap = currentPath.asAndroidPath()
        canvas.drawPath(ap, p)
    }
    FileOutputStream(sigFile).use { out ->
        bmp.compress(Bitmap.CompressFormat.JPEG, 92, out)
        out.flush()
    }
}

/** Ink of the saved signature: light, so it shows on the dark background drawn first. */
private val strokeColor = Color.White
