/*
 * Gson type token that keeps the generic List<CountDayPayload> type for parsing.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.reflect.TypeToken

class CustomCheckinRepositoryPendingTypeToken :
    TypeToken<List<CountDayPayload>>()
