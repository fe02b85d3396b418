/*
 * Reports whether the device has any camera or a front camera, using package manager system
 * features, and whether the CAMERA runtime permission is currently granted. It also supplies the
 * permission list to request.
 */
package com.tortelix.bridavik.utils.camera

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object CameraPermissionUtils {
    
    // 检查是否有相机硬件
    fun hasCamera(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
    
    // 检查是否有前置摄像头
    fun hasFrontCamera(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
    }
    
    // 检查相机权限
    fun hasCameraPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }
    
    // 获取所有相关权限
    fun getCameraPermissions(): Array<String> {
        // Contains only CAMERA, so a request made with this array asks for nothing else.
        return arrayOf(
            android.Manifest.permission.CAMERA
        )
    }
}
