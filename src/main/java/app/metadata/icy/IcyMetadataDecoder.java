/*
 * Turns one ICY metadata block into a Metadata that holds an IcyInfo. The bytes are decoded with
 * the primary charset, and with the fallback charset if that fails. Both decoders are instance
 * fields, and each is reset after use. The raw bytes are always kept in the result. When text
 * could be decoded, key='value'; pairs are scanned, and only the stream title and stream URL keys
 * are picked out.
 */
package app.metadata.icy;

import charsets.TextCharsets;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.MetadataDecoder;
import decoder.DecoderInputBuffer;
import util.DBUtil;

public final class IcyMetadataDecoder extends MetadataDecoder {
    /**
     * Flag 32 is Pattern.DOTALL, so a value may span line breaks. The lazy groups stop at the
     * first "';", so "StreamTitle='A';StreamUrl='B';" gives two matches.
     */
    public static final Pattern METADATA_PATTERN = Pattern.compile("(.+?)='(.*?)';", 32);
    public final CharsetDecoder fallbackDecoder = TextCharsets.fallbackCharset.newDecoder();
    public final CharsetDecoder primaryDecoder = TextCharsets.primaryCharset.newDecoder();

    @Override
    public final Metadata decode(DecoderInputBuffer decoderInputBuffer, ByteBuffer byteBuffer) {
        String text;
        try {
            text = this.primaryDecoder.decode(byteBuffer).toString();
        } catch (CharacterCodingException e) {
            text = null;
        } finally {
            // Reset and rewind run in finally even when decoding throws, so the decoder and the
            // buffer are clean for the fallback attempt and for the raw copy below.
            this.primaryDecoder.reset();
            byteBuffer.rewind();
        }
        // Retry with the fallback charset when the primary one cannot decode the data
        if (text == null) {
            try {
                text = this.fallbackDecoder.decode(byteBuffer).toString();
            } catch (CharacterCodingException e) {
                text = null;
            } finally {
                this.fallbackDecoder.reset();
                byteBuffer.rewind();
            }
        }
        // After the rewind the copy runs from position 0 to the limit. It is kept whether or not
        // any text was decoded.
        byte[] rawMetadata = new byte[byteBuffer.limit()];
        byteBuffer.get(rawMetadata);
        if (text == null) {
            // When neither charset can decode the bytes, title and URL stay null but the raw bytes
            // are still returned.
            return new Metadata(new IcyInfo((String) null, null, rawMetadata));
        }
        Matcher matcher = METADATA_PATTERN.matcher(text);
        String title = null;
        String url = null;
        // Each search starts where the previous match ended. A key that appears again overwrites
        // the earlier value.
        for (int index = 0; matcher.find(index); index = matcher.end()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (key != null) {
                // Keys go through DBUtil.normalize and are then compared with lowercase names. Any
                // other key is ignored.
                String normalizedKey = DBUtil.normalize(key);
                if (!normalizedKey.equals("streamurl")) {
                    if (normalizedKey.equals("streamtitle")) {
                        title = value;
                    }
                } else {
                    url = value;
                }
            }
        }
        return new Metadata(new IcyInfo(title, url, rawMetadata));
    }
}
