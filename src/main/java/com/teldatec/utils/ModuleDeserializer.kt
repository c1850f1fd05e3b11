/*
 * Gson deserializer that builds a Module from a JSON object. Each field is read only when it is
 * present and of the expected JSON kind: name as a string, data and error as nested objects,
 * timeout as a primitive. Any other field leaves that property unset.
 */
package com.teldatec.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.teldatec.models.ErrorData
import com.teldatec.models.KYCData
import com.teldatec.models.Module
import java.lang.reflect.Type

class ModuleDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        // Throws IllegalStateException if the element is not a JSON object.
        val jsonObject = json.asJsonObject
        val module = Module()

        // A JSON null gives a null name instead of an exception from asString.
        module.name = jsonObject.get("name")?.takeIf { !it.isJsonNull }?.asString

        module.data =
            jsonObject["data"]
                ?.takeIf { it.isJsonObject }
                ?.let { context.deserialize<KYCData>(it, KYCData::class.java) }
        // The step's timeout (PROCESSING poll delay) and error (error recovery message), when sent.
        module.timeout = jsonObject["timeout"]?.takeIf { it.isJsonPrimitive }?.asLong
        module.error = jsonObject["error"]?.takeIf { it.isJsonObject }?.let { context.deserialize<ErrorData>(it, ErrorData::class.java) }
        return module
    }
}
