/*
 * These functions read a bridge UserEntity back into app form. fromUserEntity rebuilds a UserInfo
 * and replaces each missing value with a default. userEntityToMap copies only the fields that are
 * present into a plain map. The map keeps the entity's Long numbers, while UserInfo narrows them
 * to Int.
 */
@file:JvmName("UserInfoKt")

package com.belralor.csp.bean

import com.belralor.csp.flutter.pigeons.UserEntityBridge

fun fromUserEntity(userEntity: UserEntityBridge.UserEntity): UserInfo {
    // A null token becomes an empty string, because the UserInfo constructor needs a non-null
    // value.
    return UserInfo(userEntity.token ?: "").apply {
        engineerId = userEntity.engineerId
        engineerCode = userEntity.engineerCode
        companyId = userEntity.companyId
        // A missing numeric flag becomes 0, and toInt keeps only the low 32 bits of the Long.
        engineerType = userEntity.engineerType?.toInt() ?: 0
        cookies = userEntity.cookies?.map { cookie -> cookie.mapValues { entry -> entry.value as Any } }
        fixOrgId = userEntity.fixOrgId
        inConfigSite = userEntity.inConfigSite?.toInt() ?: 0
        inNoPaperSite = userEntity.inNoPaperSite?.toInt() ?: 0
        inNetMatchingSite = userEntity.inNetMatchingSite?.toInt() ?: 0
        evcPageFlag = userEntity.evcPageFlag?.toInt() ?: 0
        roleSelect = userEntity.roleSelect
    }
}

/**
 * The map has a key only for each non-null field, so an entity with just token and engineerId set
 * yields a map with those two keys.
 */
fun userEntityToMap(userEntity : UserEntityBridge.UserEntity): Map<String, Any> {
    return mutableMapOf<String, Any>().apply {
        // Inside apply, this is the field value, and put resolves to the outer map being built.
        userEntity.token?.apply {
            put("token", this)
        }
        userEntity.engineerId?.apply {
            put("engineerId", this)
        }
        userEntity.engineerCode?.apply {
            put("engineerCode", this)
        }
        userEntity.companyId?.apply {
            put("companyId", this)
        }
        userEntity.engineerType?.apply {
            put("engineerType", this)
        }
        userEntity.cookies?.apply {
            put("cookies", this)
        }
        userEntity.fixOrgId?.apply {
            put("fixOrgId", this)
        }
        userEntity.inConfigSite?.apply {
            put("inConfigSite", this)
        }
        userEntity.inNoPaperSite?.apply {
            put("inNoPaperSite", this)
        }
        userEntity.inNetMatchingSite?.apply {
            put("inNetMatchingSite", this)
        }
        userEntity.evcPageFlag?.apply {
            put("evcPageFlag", this)
        }
        userEntity.roleSelect?.apply {
            put("roleSelect", this)
        }
    }
}
