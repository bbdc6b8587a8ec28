/*
 * Wraps one shared Moshi instance behind a lazily created singleton and offers JSON encode and
 * decode calls that take the target type as a raw class plus optional type arguments. Each call
 * first runs typeOf to turn those into a single Type, boxing primitive arguments, and then asks
 * Moshi for an adapter of that type. toMap chains toJson with a second decode into a generic
 * string-keyed map.
 */
package com.belralor.csp.util.moshi

import com.squareup.moshi.DefaultNullFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.lang.reflect.Type

class MoshiUtil private constructor() {

    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers all get the same
         * object; the private constructor leaves this as the only way to obtain one.
         */
        val instance: MoshiUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MoshiUtil() }
    }

    /**
     * addLast places the reflective Kotlin adapter factory after every other registered factory,
     * so it is only consulted for types that no earlier factory handles.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(DefaultNullFactory())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    fun <T> fromJson(json: String, rawType: Type, vararg typeArguments: Type): T? {
        return moshi.adapter<T>(typeOf(rawType, typeArguments)).fromJson(json)
    }

    /** Builds rawType<typeArguments...> for fromJson and toJson. */
    private fun typeOf(rawType: Type, typeArguments: Array<out Type>): Type {
        val actualArguments = mutableListOf<Type>()
        typeArguments.forEach {
            when (it) {
                // newParameterizedType rejects primitive arguments, so each primitive class is
                // swapped for its java.lang box; every other argument is passed through as given.
                Boolean::class.javaPrimitiveType -> actualArguments.add(Boolean::class.javaObjectType)
                Byte::class.javaPrimitiveType -> actualArguments.add(Byte::class.javaObjectType)
                Char::class.javaPrimitiveType -> actualArguments.add(Char::class.javaObjectType)
                Double::class.javaPrimitiveType -> actualArguments.add(Double::class.javaObjectType)
                Float::class.javaPrimitiveType -> actualArguments.add(Float::class.javaObjectType)
                Int::class.javaPrimitiveType -> actualArguments.add(Int::class.javaObjectType)
                Long::class.javaPrimitiveType -> actualArguments.add(Long::class.javaObjectType)
                Short::class.javaPrimitiveType -> actualArguments.add(Short::class.javaObjectType)
                String::class.java -> actualArguments.add(String::class.java)
                else -> actualArguments.add(it)
            }
        }
        // With no type arguments the raw type is used unchanged; with arguments it is
        // parameterized, e.g. (List::class.java, Int::class.javaPrimitiveType) becomes
        // List<Integer>.
        val actualType = if (actualArguments.isEmpty()) {
            rawType
        } else {
            Types.newParameterizedType(rawType, *actualArguments.toTypedArray())
        }
        return actualType
    }

    fun <T> toJson(value: T, rawType: Type, vararg typeArguments: Type): String {
        return moshi.adapter<T>(typeOf(rawType, typeArguments)).toJson(value)
    }

    /**
     * Encodes the value and then decodes that JSON as Map<String, Any>, so nested objects become
     * maps and numbers come back as Double, which is how Moshi decodes untyped JSON numbers.
     */
    @Throws(IOException::class)
    fun <T> toMap(value: T, rawType: Type, vararg typeArguments: Type): Map<String, Any>? {
        val json = toJson(value, rawType, *typeArguments)
        val type = Types.newParameterizedType(
            Map::class.java, String::class.java, Any::class.java
        )
        return moshi.adapter<Map<String, Any>?>(type).fromJson(json)
    }
}
