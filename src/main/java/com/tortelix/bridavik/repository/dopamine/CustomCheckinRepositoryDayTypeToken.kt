/*
 * Captures CustomCheckinDay as a Gson type token for generic deserialization.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.reflect.TypeToken

class CustomCheckinRepositoryDayTypeToken : TypeToken<CustomCheckinDay>()
