/*
 * Converts the UserProfile protobuf message to and from the byte stream that DataStore persists,
 * with the message's default instance as the value before anything is written.
 */
package com.tortelix.bridavik.repository

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.tortelix.bridavik.datastore.UserProfile
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

// 序列化器实现
object UserProfileSerializer : Serializer<UserProfile> {
    override val defaultValue: UserProfile = UserProfile.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserProfile {
        try {
            return UserProfile.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Rethrowing as CorruptionException tells DataStore that the stored bytes are
            // unreadable, not that an ordinary I/O failure occurred.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: UserProfile, output: OutputStream) {
        t.writeTo(output)
    }
}
