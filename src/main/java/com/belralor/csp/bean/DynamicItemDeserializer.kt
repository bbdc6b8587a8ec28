/*
 * Turns one JSON object into a DynamicItem by reading each key by hand, using null, false or an
 * empty type when a key is absent; options are read only for radio fields.
 */
package com.belralor.csp.bean

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DynamicItemDeserializer : JsonDeserializer<DynamicItem> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DynamicItem {
        val jsonObject = json.asJsonObject
        // An absent type becomes "", which getItemType then maps to TEXT.
        val type = jsonObject["type"]?.asString ?: ""
        val required = jsonObject["required"]?.asBoolean ?: false
        // Non-radio fields get no option list even if the JSON carries one.
        val selectArray =
            if (type == DynamicType.RADIO.type) {
                // the option list may arrive under either key spelling
                jsonObject.getAsJsonArray("selectvalues") ?: jsonObject.getAsJsonArray("selectValues")
            }else{
                null
            }
        // Each option object maps to value, name and selected, with selected defaulting to false.
        val selectValues: MutableList<SelectValue>? = selectArray?.map {
            val selectObj = it.asJsonObject
            SelectValue(
                selectObj["value"]?.asString,
                selectObj["name"]?.asString,
                selectObj["selected"]?.asBoolean ?: false,
                )
        }?.toMutableList()

        return DynamicItem(
            id = jsonObject["id"]?.asString,
            name = jsonObject["name"]?.asString,
            selectValues = selectValues,
            type = type,
            value = jsonObject["value"]?.asString,
            required = required
        )
    }
}
