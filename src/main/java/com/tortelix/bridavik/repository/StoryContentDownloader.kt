package com.tortelix.bridavik.repository

interface StoryContentDownloader {
   /**
    * The story text found at url.
    */
   suspend fun download(url: String): String
}
