/*
 * Cache entry backed by a file. The source is opened lazily from the metadata path through the
 * file system holder and buffered once. Closing releases that buffer and an optional extra
 * closeable. Both methods lock the instance, so an open cannot interleave with a close.
 */
package app.cache;

import common.SourceMetadata;

import io.BufferedByteInput;
import io.ByteInput;
import io.FilePath;
import io.FileSystemHolder;
import io.Streams;

import java.io.Closeable;

import util.SafeClose;

public final class DiskCacheEntry extends CacheEntry {
   public final FilePath metadata;
   public final FileSystemHolder source;
   public final String key;
   public final Closeable closeable;
   public BufferedByteInput sourceBuffer;
   public boolean closed;

   public DiskCacheEntry(FilePath metadata, FileSystemHolder source, String key, Closeable closeable) {
      this.metadata = metadata;
      this.source = source;
      this.key = key;
      this.closeable = closeable;
   }

   @Override
   public final SourceMetadata getMetadata() {
      return null;
   }

   @Override
   public final synchronized ByteInput getSource() {
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         BufferedByteInput v = this.sourceBuffer;
         // The first call opens and buffers the file; later calls return that same buffer.
         return v != null ? v : (this.sourceBuffer = Streams.buffer(this.source.openInput(this.metadata)));
      }
   }

   @Override
   public final synchronized void close() {
      // Set before anything is closed, so any later getSource call throws.
      this.closed = true;
      BufferedByteInput v = this.sourceBuffer;
      if (v != null) {
         SafeClose.closeQuietly(v);
      }

      if (this.closeable != null) {
         SafeClose.closeQuietly(this.closeable);
      }

   }
}
