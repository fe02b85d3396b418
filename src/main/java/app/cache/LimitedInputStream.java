/*
 * Input stream wrapper that forwards every read, skip and close to the wrapped stream. Its
 * available count starts at 2^30 and drops to 0 once any read reports end of stream; skip leaves
 * it unchanged.
 */
package app.cache;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
   public final InputStream stream;
   public int remaining;

   public LimitedInputStream(InputStream stream) {
      this.stream = stream;
      // 1073741824 is 2^30; available reports this value unchanged until a read returns -1.
      this.remaining = 1073741824;
   }

   @Override
   public final int available() {
      return this.remaining;
   }

   @Override
   public final void close() throws IOException {
      this.stream.close();
   }

   @Override
   public final int read() throws IOException {
      int read = this.stream.read();
      if (read == -1) {
         this.remaining = 0;
      }

      return read;
   }

   @Override
   public final long skip(long n) throws IOException {
      return this.stream.skip(n);
   }

   @Override
   public final int read(byte[] buffer) throws IOException {
      int read = this.stream.read(buffer);
      if (read == -1) {
         this.remaining = 0;
      }

      return read;
   }

   @Override
   public final int read(byte[] buffer, int offset, int byteCount) throws IOException {
      // The parameter is reused to hold the number of bytes actually read.
      byteCount = this.stream.read(buffer, offset, byteCount);
      if (byteCount == -1) {
         this.remaining = 0;
      }

      return byteCount;
   }
}
