/*
 * Gson factory that reuses Gson's own adapter for the requested type, wrapped so that nulls pass
 * through.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class SyncEntryPayloadAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // nullSafe reads JSON null as null and writes null as JSON null, without calling the
        // wrapped adapter.
        return gson.getAdapter(type).nullSafe()
    }
}
