package com.tortelix.bridavik.repository;

import vd.d_2;

public interface StoryContentDownloader {
   /**
    * Returns Object, so callers must cast the result. The second argument is parameterised on a
    * supertype of String.
    */
   Object download(String url, d_2<? super String> continuation);
}
