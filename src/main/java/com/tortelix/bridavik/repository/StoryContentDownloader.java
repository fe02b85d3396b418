package com.tortelix.bridavik.repository;

import kotlin.coroutines.Continuation;

public interface StoryContentDownloader {
   /**
    * Returns Object, so callers must cast the result. The second argument is parameterised on a
    * supertype of String.
    */
   Object download(String url, Continuation<? super String> continuation);
}
