/*
 * Gson type token that keeps the List<CustomCheckinProjectionIntent> generics for deserialization.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.reflect.TypeToken

class CustomCheckinRepositoryProjectionIntentsTypeToken :
    TypeToken<List<CustomCheckinProjectionIntent>>()
