/*
 * Gives Gson the full generic type for a list of check-in items.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.reflect.TypeToken

private class CheckinItemListType :
    TypeToken<List<CustomCheckinItem>>()
