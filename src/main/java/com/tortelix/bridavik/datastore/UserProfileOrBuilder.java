/*
 * Read-only view of a user profile, implemented both by the message and by its Builder, whose
 * getters read the Builder's current instance, so code taking this type sees a built or an
 * in-progress profile alike.
 */
package com.tortelix.bridavik.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UserProfileOrBuilder extends
        MessageLiteOrBuilder {

    long getUserId();

    String getNickName();
    /**
     * In the shown implementations this re-encodes the nickname to UTF-8 on each call, as do the
     * other Bytes getters.
     */
    ByteString
    getNickNameBytes();

    String getBiography();
    ByteString
    getBiographyBytes();

    int getAge();

    String getGender();
    ByteString
    getGenderBytes();

    String getLocation();
    ByteString
    getLocationBytes();

    String getAvatar();
    ByteString
    getAvatarBytes();

    int getHealthValue();

    int getPornFreeUninterrupted();

    int getPornFreeTotal();

    int getMasturbationFreeUninterrupted();

    int getMasturbationFreeTotal();

    String getBirthday();
    ByteString
    getBirthdayBytes();

    String getCreatedAt();
    ByteString
    getCreatedAtBytes();
}
