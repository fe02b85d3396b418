/*
 * Serves two roles through the interfaces it implements: rebuilding a Cue from a Bundle, and
 * parsing serialized key protos into Tink keys, where type picks AES-CMAC for 21 and HMAC for
 * anything else. fromBundle reads each optional entry with a sentinel default, so a missing key
 * stays distinguishable from a stored zero. parseKey checks the type URL, parses the proto and
 * rejects nonzero versions. It then builds parameters and the key from the parsed bytes plus the
 * request's output prefix type and id requirement. The static helpers cast or test objects against
 * platform gesture, autofill and content capture types.
 */
package app.support.shared;

import app.dispatch.CueTimeline;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.JoinOrSplitGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;

import builders.ActionModeWrapper;

import bytes.ByteArrays;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import compat.BundleCreator;
import compat.BundleObject;

import core.SecretBytesHolder;

import crypto.ParsedKey;

import java.security.GeneralSecurityException;

import proto.AesCmacKeyProto;
import proto.HmacKeyProto;
import proto.OutputPrefixType;

import serialization.KeyParser;
import serialization.RequestState;

import subtitle.Cue;

import tinkkeys.AesCmacParameters;
import tinkkeys.AesCmacVariants;
import tinkkeys.HmacConversions;
import tinkkeys.HmacParameters;
import tinkkeys.KeyBuilder;
import tinkkeys.Variant;

/**
 * 多格式适配
 */
public final class MultiFormatAdapter implements
        BundleCreator,
        KeyParser {

    /**
     * Selects the parseKey branch; fromBundle and the static helpers ignore it.
     */
    public final int type;

    public MultiFormatAdapter(int type) {
        this.type = type;
    }

    /**
     * Every Cue field is read independently, so a Bundle missing any key still yields a Cue, just
     * with the default for that field.
     */
    @Override
    public BundleObject fromBundle(Bundle bundle) {
        CharSequence text;
        Layout.Alignment start;
        String key;
        text = bundle.getCharSequence(Cue.KEY_TEXT);
        if (text == null) {
            text = null;
        }

        // The casts assume the stored Serializable is a Layout.Alignment; any other type stored
        // under these keys throws ClassCastException.
        start = (Layout.Alignment) bundle.getSerializable(Cue.KEY_START);
        if (start == null) {
            start = null;
        }

        Layout.Alignment end = (Layout.Alignment) bundle.getSerializable(Cue.KEY_END);
        if (end == null) {
            end = null;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.KEY_BITMAP);
        if (bitmap == null) {
            bitmap = null;
        }
        // -3.4028235E38f is -Float.MAX_VALUE; it and Integer.MIN_VALUE for ints mark a value as
        // unset.
        float textSize = -3.4028235E38f;
        int textAlignment = Integer.MIN_VALUE;
        key = Cue.KEY_TEXT_SIZE;
        // Text size is taken only when both the size and alignment keys exist; if only one is
        // present, both keep their unset values.
        if (bundle.containsKey(key)) {
            key = Cue.KEY_TEXT_ALIGNMENT;
            if (bundle.containsKey(key)) {
                textSize = bundle.getFloat(Cue.KEY_TEXT_SIZE);
                textAlignment = bundle.getInt(Cue.KEY_TEXT_ALIGNMENT);
            }
        }
        int textBackgroundColor = Integer.MIN_VALUE;
        key = Cue.KEY_TEXT_BACKGROUND_COLOR;
        if (bundle.containsKey(key)) {
            textBackgroundColor = bundle.getInt(Cue.KEY_TEXT_BACKGROUND_COLOR);
        }
        float line = -3.4028235E38f;
        key = Cue.KEY_LINE;
        if (bundle.containsKey(key)) {
            line = bundle.getFloat(Cue.KEY_LINE);
        }
        int position = Integer.MIN_VALUE;
        key = Cue.KEY_POSITION;
        if (bundle.containsKey(key)) {
            position = bundle.getInt(Cue.KEY_POSITION);
        }
        int windowColor = Integer.MIN_VALUE;
        float windowCornerRadius = -3.4028235E38f;
        key = Cue.KEY_WINDOW_CORNER_RADIUS;
        // Corner radius and window color are likewise read only as a pair; with just one of the
        // two keys present, both stay unset.
        if (bundle.containsKey(key)) {
            key = Cue.KEY_WINDOW_COLOR;
            if (bundle.containsKey(key)) {
                windowCornerRadius = bundle.getFloat(Cue.KEY_WINDOW_CORNER_RADIUS);
                windowColor = bundle.getInt(Cue.KEY_WINDOW_COLOR);
            }
        }
        float windowLeft = -3.4028235E38f;
        key = Cue.KEY_WINDOW_LEFT;
        if (bundle.containsKey(key)) {
            windowLeft = bundle.getFloat(Cue.KEY_WINDOW_LEFT);
        }
        float windowTop = -3.4028235E38f;
        key = Cue.KEY_WINDOW_TOP;
        if (bundle.containsKey(key)) {
            windowTop = bundle.getFloat(Cue.KEY_WINDOW_TOP);
        }
        boolean isTemplateVisible = false;
        // This default is kept whenever the template key is absent.
        int templateHtml = -16777216;
        key = Cue.KEY_TEMPLATE_HTML;
        if (bundle.containsKey(key)) {
            // Presence of the key, not its value, records that a value was stored.
            isTemplateVisible = true;
            templateHtml = bundle.getInt(Cue.KEY_TEMPLATE_HTML);
        }
        // Only visible when the flag is set and a value was stored.
        isTemplateVisible = bundle.getBoolean(Cue.KEY_TEMPLATE_VISIBLE, false) && isTemplateVisible;
        int templateCss = Integer.MIN_VALUE;
        key = Cue.KEY_TEMPLATE_CSS;
        if (bundle.containsKey(key)) {
            templateCss = bundle.getInt(Cue.KEY_TEMPLATE_CSS);
        }
        // Unlike the other floats, this one defaults to 0 rather than the unset sentinel.
        float overlayWebViewClient = 0.0f;
        key = Cue.KEY_OVERLAY_WEB_VIEW_CLIENT;
        if (bundle.containsKey(key)) {
            overlayWebViewClient = bundle.getFloat(Cue.KEY_OVERLAY_WEB_VIEW_CLIENT);
        }
        // Arguments are positional, so their order must match the Cue constructor exactly.
        return new Cue(
                text,
                start,
                end,
                bitmap,
                textSize,
                textAlignment,
                textBackgroundColor,
                line,
                position,
                windowColor,
                windowCornerRadius,
                windowLeft,
                windowTop,
                isTemplateVisible,
                templateHtml,
                templateCss,
                overlayWebViewClient
        );
    }

    /**
     * Each as helper is a plain cast, throwing ClassCastException for another type and passing
     * null through unchanged.
     */
    public static AutofillId asAutofillId(Object object) {
        return (AutofillId) object;
    }

    public static ContentCaptureSession asContentCaptureSession(Object object) {
        return (ContentCaptureSession) object;
    }

    public static DeleteGesture asDeleteGesture(Object object) {
        return (DeleteGesture) object;
    }

    public static DeleteRangeGesture asDeleteRangeGesture(Object object) {
        return (DeleteRangeGesture) object;
    }

    public static InsertGesture asInsertGesture(Object object) {
        return (InsertGesture) object;
    }

    public static JoinOrSplitGesture asJoinOrSplitGesture(Object object) {
        return (JoinOrSplitGesture) object;
    }

    public static SelectGesture asSelectGesture(Object object) {
        return (SelectGesture) object;
    }

    public static SelectRangeGesture asSelectRangeGesture(Object object) {
        return (SelectRangeGesture) object;
    }

    /**
     * The is helpers return false for null, since instanceof does.
     */
    public static boolean isDeleteGesture(Object object) {
        return object instanceof DeleteGesture;
    }

    public static boolean isDeleteRangeGesture(Object object) {
        return object instanceof DeleteRangeGesture;
    }

    public static boolean isInsertGesture(Object object) {
        return object instanceof InsertGesture;
    }

    public static boolean isSelectRangeGesture(Object object) {
        return object instanceof SelectRangeGesture;
    }

    @Override
    public ParsedKey parseKey(RequestState requestState) throws GeneralSecurityException {
        if (type == 21) {
            String str = "type.googleapis.com/google.crypto.tink.AesCmacKey";
            String typeUrl = (String) requestState.typeUrl;
            // The type URL check sits outside the try, so a mismatch escapes as
            // IllegalArgumentException instead of becoming GeneralSecurityException; a null
            // typeUrl throws NullPointerException here.
            if (!typeUrl.equals(str)) {
                throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
            }
            AesCmacKeyProto aesCmacKey;

            try {
                ByteString serializedParameters;
                ExtensionRegistryLite extensionRegistry;

                serializedParameters = (ByteString) requestState.value;
                extensionRegistry = ExtensionRegistryLite.a();
                // A malformed ByteString makes parseFrom throw InvalidProtocolBufferException,
                // which the catch below rewraps.
                aesCmacKey = AesCmacKeyProto.parseFrom(
                        serializedParameters,
                        extensionRegistry
                );

                int version = aesCmacKey.getVersion();
                if (version != 0) {
                    // GeneralSecurityException is not among the caught types, so this message
                    // reaches the caller unchanged.
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }

                // The builder's fields are cleared before use; variantOrKeyBytes gets a default
                // variant that is overwritten from the output prefix type further down.
                KeyBuilder parametersBuilder = new KeyBuilder(0);
                parametersBuilder.keySizeOrIdRequirement = null;
                parametersBuilder.tagSizeOrParameters = null;

                parametersBuilder.variantOrKeyBytes = Variant.DEFAULT_AES_CMAC;
                // Key size is the byte length of the stored key value, for example 16 for a 16
                // byte key.
                parametersBuilder.setKeySizeBytes(aesCmacKey.getKeyValue().size());

                int tagSize = aesCmacKey.getParams().getTagSize();
                // Tag sizes from 10 to 16 inclusive pass; 9 or 17 throws.
                if (tagSize < 10 || 16 < tagSize) {
                    throw new GeneralSecurityException(
                            com.umeng.commonsdk.a_2.k(
                                    "Invalid tag size for AesCmacParameters: ",
                                    tagSize
                            )
                    );
                }
                parametersBuilder.tagSizeOrParameters = tagSize;

                // The variant comes from the request's output prefix type, not from the proto.
                parametersBuilder.variantOrKeyBytes = AesCmacVariants.fromOutputPrefixType((OutputPrefixType) requestState.outputPrefixType);
                AesCmacParameters parameters = parametersBuilder.buildAesCmacParameters();
                int key;
                ParsedKey dataKey;
                CueTimeline dataKeyBuilder;

                key = 29;
                // The CueTimeline instance acts as the AES-CMAC key builder, receiving the
                // parameters, key bytes and id requirement before build.
                dataKeyBuilder = new CueTimeline(key, false);
                dataKeyBuilder.keyBytes = null;
                dataKeyBuilder.idRequirement = null;
                dataKeyBuilder.parameters = parameters;

                byte[] keyValueBytes;
                Integer idRequirement;
                byte[] keyBytes;
                SecretBytesHolder secret;

                // Key bytes come from the proto's key value and are wrapped in a SecretBytesHolder
                // before being attached.
                keyValueBytes = aesCmacKey.getKeyValue().toByteArray();
                keyBytes = ByteArrays.copyOf(keyValueBytes);
                secret = new SecretBytesHolder(keyBytes, 24);
                dataKeyBuilder.keyBytes = secret;
                // The id requirement is passed through as given, including null.
                idRequirement = (Integer) requestState.idRequirement;
                dataKeyBuilder.idRequirement = idRequirement;

                dataKey = dataKeyBuilder.build();
                return dataKey;
            } catch (InvalidProtocolBufferException | IllegalArgumentException unused) {
                throw new GeneralSecurityException("Parsing AesCmacKey failed");
            }
        }
        // The HMAC branch has the same shape as the one above, with its own type URL and messages.
        String str = "type.googleapis.com/google.crypto.tink.HmacKey";
        String typeUrl = (String) requestState.typeUrl;
        if (!typeUrl.equals(str)) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        HmacKeyProto hmacKey;

        try {
            ByteString serializedParameters;
            ExtensionRegistryLite extensionRegistry;

            serializedParameters = (ByteString) requestState.value;
            extensionRegistry = ExtensionRegistryLite.a();
            hmacKey = HmacKeyProto.parseFrom(serializedParameters, extensionRegistry);

            int version = hmacKey.getVersion();
            if (version != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            // The HMAC parameters builder is filled with key size, tag size, hash type and
            // variant; the last two are converted from the proto and the request.
            ActionModeWrapper builder = new ActionModeWrapper();
            builder.keySize = null;
            builder.tagSize = null;
            builder.hashType = null;
            builder.variant = Variant.DEFAULT_HMAC;
            builder.keySize = hmacKey.getKeyValue().size();

            builder.tagSize = hmacKey.getParams().getTagSize();

            builder.hashType = HmacConversions.toHashType(hmacKey.getParams().getHash());
            builder.variant = HmacConversions.toVariant((OutputPrefixType) requestState.outputPrefixType);

            HmacParameters hmacParameters = builder.build();
            // KeyBuilder(1) assembles the key; despite their names, tagSizeOrParameters holds the
            // parameters, variantOrKeyBytes the secret key bytes and keySizeOrIdRequirement the id
            // requirement.
            KeyBuilder parametersBuilder = new KeyBuilder(1);
            parametersBuilder.variantOrKeyBytes = null;
            parametersBuilder.keySizeOrIdRequirement = null;
            parametersBuilder.tagSizeOrParameters = hmacParameters;

            byte[] keyValueBytes = hmacKey.getKeyValue().toByteArray();
            byte[] keyBytes = ByteArrays.copyOf(keyValueBytes);
            SecretBytesHolder secret = new SecretBytesHolder(keyBytes, 24);
            parametersBuilder.variantOrKeyBytes = secret;

            Integer idRequirement = (Integer) requestState.idRequirement;
            parametersBuilder.keySizeOrIdRequirement = idRequirement;
            ParsedKey key = parametersBuilder.buildHmacKey();
            return key;
        } catch (InvalidProtocolBufferException | IllegalArgumentException unused) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }
}
