package com.tortelix.bridavik.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserProfile extends
        GeneratedMessageLite<UserProfile, UserProfile.Builder> implements
        UserProfileOrBuilder {
    private UserProfile() {
        nickName_ = "";
        biography_ = "";
        gender_ = "";
        location_ = "";
        avatar_ = "";
        birthday_ = "";
        createdAt_ = "";
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    @Override
    public long getUserId() {
        return userId_;
    }
    private void setUserId(long value) {

        userId_ = value;
    }
    private void clearUserId() {

        userId_ = 0L;
    }
    public static final int NICK_NAME_FIELD_NUMBER = 2;
    private String nickName_;
    @Override
    public String getNickName() {
        return nickName_;
    }
    @Override
    public ByteString
    getNickNameBytes() {
        return ByteString.copyFromUtf8(nickName_);
    }
    private void setNickName(
            String value) {
        value.getClass();

        nickName_ = value;
    }
    private void setNickNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        nickName_ = value.toStringUtf8();
    }
    private void clearNickName() {

        nickName_ = getDefaultInstance().getNickName();
    }
    public static final int BIOGRAPHY_FIELD_NUMBER = 3;
    private String biography_;
    @Override
    public String getBiography() {
        return biography_;
    }
    @Override
    public ByteString
    getBiographyBytes() {
        return ByteString.copyFromUtf8(biography_);
    }
    private void setBiography(
            String value) {
        value.getClass();

        biography_ = value;
    }
    private void setBiographyBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        biography_ = value.toStringUtf8();
    }
    private void clearBiography() {

        biography_ = getDefaultInstance().getBiography();
    }
    public static final int AGE_FIELD_NUMBER = 4;
    private int age_;
    @Override
    public int getAge() {
        return age_;
    }
    private void setAge(int value) {

        age_ = value;
    }
    private void clearAge() {

        age_ = 0;
    }
    public static final int GENDER_FIELD_NUMBER = 5;
    private String gender_;
    @Override
    public String getGender() {
        return gender_;
    }
    @Override
    public ByteString
    getGenderBytes() {
        return ByteString.copyFromUtf8(gender_);
    }
    private void setGender(
            String value) {
        value.getClass();

        gender_ = value;
    }
    private void setGenderBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        gender_ = value.toStringUtf8();
    }
    private void clearGender() {

        gender_ = getDefaultInstance().getGender();
    }
    public static final int LOCATION_FIELD_NUMBER = 6;
    private String location_;
    @Override
    public String getLocation() {
        return location_;
    }
    @Override
    public ByteString
    getLocationBytes() {
        return ByteString.copyFromUtf8(location_);
    }
    private void setLocation(
            String value) {
        value.getClass();

        location_ = value;
    }
    private void setLocationBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        location_ = value.toStringUtf8();
    }
    private void clearLocation() {

        location_ = getDefaultInstance().getLocation();
    }
    public static final int AVATAR_FIELD_NUMBER = 7;
    private String avatar_;
    @Override
    public String getAvatar() {
        return avatar_;
    }
    @Override
    public ByteString
    getAvatarBytes() {
        return ByteString.copyFromUtf8(avatar_);
    }
    private void setAvatar(
            String value) {
        value.getClass();

        avatar_ = value;
    }
    private void setAvatarBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        avatar_ = value.toStringUtf8();
    }
    private void clearAvatar() {

        avatar_ = getDefaultInstance().getAvatar();
    }
    public static final int HEALTH_VALUE_FIELD_NUMBER = 8;
    private int healthValue_;
    @Override
    public int getHealthValue() {
        return healthValue_;
    }
    private void setHealthValue(int value) {

        healthValue_ = value;
    }
    private void clearHealthValue() {

        healthValue_ = 0;
    }
    public static final int PORN_FREE_UNINTERRUPTED_FIELD_NUMBER = 9;
    private int pornFreeUninterrupted_;
    @Override
    public int getPornFreeUninterrupted() {
        return pornFreeUninterrupted_;
    }
    private void setPornFreeUninterrupted(int value) {

        pornFreeUninterrupted_ = value;
    }
    private void clearPornFreeUninterrupted() {

        pornFreeUninterrupted_ = 0;
    }
    public static final int PORN_FREE_TOTAL_FIELD_NUMBER = 10;
    private int pornFreeTotal_;
    @Override
    public int getPornFreeTotal() {
        return pornFreeTotal_;
    }
    private void setPornFreeTotal(int value) {

        pornFreeTotal_ = value;
    }
    private void clearPornFreeTotal() {

        pornFreeTotal_ = 0;
    }
    public static final int MASTURBATION_FREE_UNINTERRUPTED_FIELD_NUMBER = 11;
    private int masturbationFreeUninterrupted_;
    @Override
    public int getMasturbationFreeUninterrupted() {
        return masturbationFreeUninterrupted_;
    }
    private void setMasturbationFreeUninterrupted(int value) {

        masturbationFreeUninterrupted_ = value;
    }
    private void clearMasturbationFreeUninterrupted() {

        masturbationFreeUninterrupted_ = 0;
    }
    public static final int MASTURBATION_FREE_TOTAL_FIELD_NUMBER = 12;
    private int masturbationFreeTotal_;
    @Override
    public int getMasturbationFreeTotal() {
        return masturbationFreeTotal_;
    }
    private void setMasturbationFreeTotal(int value) {

        masturbationFreeTotal_ = value;
    }
    private void clearMasturbationFreeTotal() {

        masturbationFreeTotal_ = 0;
    }
    public static final int BIRTHDAY_FIELD_NUMBER = 13;
    private String birthday_;
    @Override
    public String getBirthday() {
        return birthday_;
    }
    @Override
    public ByteString
    getBirthdayBytes() {
        return ByteString.copyFromUtf8(birthday_);
    }
    private void setBirthday(
            String value) {
        value.getClass();

        birthday_ = value;
    }
    private void setBirthdayBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        birthday_ = value.toStringUtf8();
    }
    private void clearBirthday() {

        birthday_ = getDefaultInstance().getBirthday();
    }
    public static final int CREATED_AT_FIELD_NUMBER = 14;
    private String createdAt_;
    @Override
    public String getCreatedAt() {
        return createdAt_;
    }
    @Override
    public ByteString
    getCreatedAtBytes() {
        return ByteString.copyFromUtf8(createdAt_);
    }
    private void setCreatedAt(
            String value) {
        value.getClass();

        createdAt_ = value;
    }
    private void setCreatedAtBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        createdAt_ = value.toStringUtf8();
    }
    private void clearCreatedAt() {

        createdAt_ = getDefaultInstance().getCreatedAt();
    }

    public static UserProfile parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserProfile parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserProfile parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserProfile parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserProfile parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UserProfile parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserProfile parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UserProfile parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserProfile parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UserProfile parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserProfile parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UserProfile parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }


    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UserProfile prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UserProfile, Builder> implements
            UserProfileOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public long getUserId() {
            return instance.getUserId();
        }
        public Builder setUserId(long value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }
        public Builder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
        }

        @Override
        public String getNickName() {
            return instance.getNickName();
        }
        @Override
        public ByteString
        getNickNameBytes() {
            return instance.getNickNameBytes();
        }
        public Builder setNickName(
                String value) {
            copyOnWrite();
            instance.setNickName(value);
            return this;
        }
        public Builder setNickNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNickNameBytes(value);
            return this;
        }
        public Builder clearNickName() {
            copyOnWrite();
            instance.clearNickName();
            return this;
        }

        @Override
        public String getBiography() {
            return instance.getBiography();
        }
        @Override
        public ByteString
        getBiographyBytes() {
            return instance.getBiographyBytes();
        }
        public Builder setBiography(
                String value) {
            copyOnWrite();
            instance.setBiography(value);
            return this;
        }
        public Builder setBiographyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBiographyBytes(value);
            return this;
        }
        public Builder clearBiography() {
            copyOnWrite();
            instance.clearBiography();
            return this;
        }

        @Override
        public int getAge() {
            return instance.getAge();
        }
        public Builder setAge(int value) {
            copyOnWrite();
            instance.setAge(value);
            return this;
        }
        public Builder clearAge() {
            copyOnWrite();
            instance.clearAge();
            return this;
        }

        @Override
        public String getGender() {
            return instance.getGender();
        }
        @Override
        public ByteString
        getGenderBytes() {
            return instance.getGenderBytes();
        }
        public Builder setGender(
                String value) {
            copyOnWrite();
            instance.setGender(value);
            return this;
        }
        public Builder setGenderBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGenderBytes(value);
            return this;
        }
        public Builder clearGender() {
            copyOnWrite();
            instance.clearGender();
            return this;
        }

        @Override
        public String getLocation() {
            return instance.getLocation();
        }
        @Override
        public ByteString
        getLocationBytes() {
            return instance.getLocationBytes();
        }
        public Builder setLocation(
                String value) {
            copyOnWrite();
            instance.setLocation(value);
            return this;
        }
        public Builder setLocationBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLocationBytes(value);
            return this;
        }
        public Builder clearLocation() {
            copyOnWrite();
            instance.clearLocation();
            return this;
        }

        @Override
        public String getAvatar() {
            return instance.getAvatar();
        }
        @Override
        public ByteString
        getAvatarBytes() {
            return instance.getAvatarBytes();
        }
        public Builder setAvatar(
                String value) {
            copyOnWrite();
            instance.setAvatar(value);
            return this;
        }
        public Builder setAvatarBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAvatarBytes(value);
            return this;
        }
        public Builder clearAvatar() {
            copyOnWrite();
            instance.clearAvatar();
            return this;
        }

        @Override
        public int getHealthValue() {
            return instance.getHealthValue();
        }
        public Builder setHealthValue(int value) {
            copyOnWrite();
            instance.setHealthValue(value);
            return this;
        }
        public Builder clearHealthValue() {
            copyOnWrite();
            instance.clearHealthValue();
            return this;
        }

        @Override
        public int getPornFreeUninterrupted() {
            return instance.getPornFreeUninterrupted();
        }
        public Builder setPornFreeUninterrupted(int value) {
            copyOnWrite();
            instance.setPornFreeUninterrupted(value);
            return this;
        }
        public Builder clearPornFreeUninterrupted() {
            copyOnWrite();
            instance.clearPornFreeUninterrupted();
            return this;
        }

        @Override
        public int getPornFreeTotal() {
            return instance.getPornFreeTotal();
        }
        public Builder setPornFreeTotal(int value) {
            copyOnWrite();
            instance.setPornFreeTotal(value);
            return this;
        }
        public Builder clearPornFreeTotal() {
            copyOnWrite();
            instance.clearPornFreeTotal();
            return this;
        }

        @Override
        public int getMasturbationFreeUninterrupted() {
            return instance.getMasturbationFreeUninterrupted();
        }
        public Builder setMasturbationFreeUninterrupted(int value) {
            copyOnWrite();
            instance.setMasturbationFreeUninterrupted(value);
            return this;
        }
        public Builder clearMasturbationFreeUninterrupted() {
            copyOnWrite();
            instance.clearMasturbationFreeUninterrupted();
            return this;
        }

        @Override
        public int getMasturbationFreeTotal() {
            return instance.getMasturbationFreeTotal();
        }
        public Builder setMasturbationFreeTotal(int value) {
            copyOnWrite();
            instance.setMasturbationFreeTotal(value);
            return this;
        }
        public Builder clearMasturbationFreeTotal() {
            copyOnWrite();
            instance.clearMasturbationFreeTotal();
            return this;
        }

        @Override
        public String getBirthday() {
            return instance.getBirthday();
        }
        @Override
        public ByteString
        getBirthdayBytes() {
            return instance.getBirthdayBytes();
        }
        public Builder setBirthday(
                String value) {
            copyOnWrite();
            instance.setBirthday(value);
            return this;
        }
        public Builder setBirthdayBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBirthdayBytes(value);
            return this;
        }
        public Builder clearBirthday() {
            copyOnWrite();
            instance.clearBirthday();
            return this;
        }

        @Override
        public String getCreatedAt() {
            return instance.getCreatedAt();
        }
        @Override
        public ByteString
        getCreatedAtBytes() {
            return instance.getCreatedAtBytes();
        }
        public Builder setCreatedAt(
                String value) {
            copyOnWrite();
            instance.setCreatedAt(value);
            return this;
        }
        public Builder setCreatedAtBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCreatedAtBytes(value);
            return this;
        }
        public Builder clearCreatedAt() {
            copyOnWrite();
            instance.clearCreatedAt();
            return this;
        }

    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserProfile();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names in field-number order, described by the schema string below
                java.lang.Object[] objects = new java.lang.Object[] {
                        "userId_",
                        "nickName_",
                        "biography_",
                        "age_",
                        "gender_",
                        "location_",
                        "avatar_",
                        "healthValue_",
                        "pornFreeUninterrupted_",
                        "pornFreeTotal_",
                        "masturbationFreeUninterrupted_",
                        "masturbationFreeTotal_",
                        "birthday_",
                        "createdAt_",
                };
                java.lang.String info =
                        "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                "\u0003\u0208\u0004\u0004\u0005\u0208\u0006\u0208\u0007\u0208\b\u0004\t\u0004\n\u0004" +
                                "\u000b\u0004\f\u0004\r\u0208\u000e\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<UserProfile> parser = PARSER;
                if (parser == null) {
                    synchronized (UserProfile.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserProfile>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final UserProfile DEFAULT_INSTANCE;
    static {
        UserProfile defaultInstance = new UserProfile();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                UserProfile.class, defaultInstance);
    }

    public static UserProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserProfile> PARSER;

    public static Parser<UserProfile> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
