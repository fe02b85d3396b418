package com.tortelix.bridavik.data.models

/**
 * 图片列表响应数据类
 */
data class PictureFilesResponse(
    val files: List<PictureFile>,
    val pagination: Pagination
)
