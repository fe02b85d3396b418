/*
 * Closeable cache entry exposing its source metadata and a byte input for its content.
 */
package app.cache;

import common.SourceMetadata;

import io.ByteInput;

import java.io.Closeable;

public abstract class CacheEntry implements Closeable {
   public abstract SourceMetadata getMetadata();

   public abstract ByteInput getSource();
}
