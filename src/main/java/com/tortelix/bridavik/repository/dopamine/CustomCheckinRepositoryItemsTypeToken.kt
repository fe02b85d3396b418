/*
 * Gson type token that keeps the generic List<CustomCheckinItem> type for deserialization.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.reflect.TypeToken

class CustomCheckinRepositoryItemsTypeToken :
    TypeToken<List<CustomCheckinItem>>()
