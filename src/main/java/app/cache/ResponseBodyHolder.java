/*
 * Source metadata subtype with no fields or methods of its own.
 */
package app.cache;

import common.SourceMetadata;

public final class ResponseBodyHolder extends SourceMetadata {
}
