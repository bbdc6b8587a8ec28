package com.belralor.csp.util.ext

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Pairs to a Bundle: String, Int, Long, Double, Float, Boolean, Char, Short, Byte, CharSequence,
 * Bundle, Parcelable, Serializable and their arrays; a null value is put as a null string. Throws
 * on another type.
 */
fun Array<out Pair<String, Any?>>.toBundle(): Bundle? {
    val bundle = Bundle()
    forEach { (key, value) -> bundle.putValue(key, value) }
    return bundle
}

/**
 * The map's entries as the intent's extras, by the same rules as toBundle; a null map adds none.
 */
fun Intent.putExtrasByMap(map: Map<String, Any?>?): Intent {
    if (map == null) return this
    val bundle = Bundle()
    map.forEach { (key, value) -> bundle.putValue(key, value) }
    return putExtras(bundle)
}

private fun Bundle.putValue(key: String, value: Any?) {
    when (value) {
        null -> putString(key, null)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Double -> putDouble(key, value)
        is Float -> putFloat(key, value)
        is Boolean -> putBoolean(key, value)
        is Char -> putChar(key, value)
        is Short -> putShort(key, value)
        is Byte -> putByte(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is IntArray -> putIntArray(key, value)
        is LongArray -> putLongArray(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is FloatArray -> putFloatArray(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        is CharArray -> putCharArray(key, value)
        is ShortArray -> putShortArray(key, value)
        is ByteArray -> putByteArray(key, value)
        is Array<*> -> when {
            value.isArrayOf<String>() -> @Suppress("UNCHECKED_CAST") putStringArray(key, value as Array<String>)
            value.isArrayOf<Parcelable>() -> @Suppress("UNCHECKED_CAST") putParcelableArray(key, value as Array<Parcelable>)
            else -> putSerializable(key, value)
        }
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Bundle value of type ${value.javaClass.name} for key $key")
    }
}

/**
 * The work type of a worktype code; UNKNOWN for codes not listed.
 */
fun getWorkType(type: Int): WorkTypeEnum = WorkTypeEnum.values().firstOrNull { it.type == type } ?: WorkTypeEnum.UNKNOWN

@JvmName("workTypeOf")
fun Int.getWorkType(): WorkTypeEnum = getWorkType(this)

/**
 * The car status of a carstatus code; NO (no car) for codes not listed.
 */
fun getCarStat(stat: Int): CarStatEnum = CarStatEnum.values().firstOrNull { it.stat == stat } ?: CarStatEnum.NO

/**
 * The certification status of a cerstatus code; NO for codes not listed.
 */
fun getCerStat(stat: Int): CerStatEnum = CerStatEnum.values().firstOrNull { it.stat == stat } ?: CerStatEnum.NO

/**
 * The map's entries to a Bundle, by the same rules as the pairs' toBundle.
 */
fun Map<String, Any?>.toBundle(): Bundle {
    val bundle = Bundle()
    forEach { (key, value) -> bundle.putValue(key, value) }
    return bundle
}
