/*
 * Turns Android permission strings into user-facing text built from string resources. Each
 * permission maps to a group-name resource, and each group name maps to a description resource.
 * Both lookup tables live in the companion object and are filled once when the class is first
 * loaded, with some entries chosen by the running device's SDK level. The list methods look up
 * each permission, drop unknown and repeated results while keeping first-seen order, and the
 * joining methods concatenate those lists for display. Instances hold no state of their own, so
 * any instance gives the same output.
 */
package com.belralor.csp.util.permission

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.belralor.csp.R
import com.hjq.permissions.XXPermissions

class PermissionConverter {

    companion object {
        /**
         * Keys are permission strings and values are name resource IDs. Many permissions share one
         * ID, which is what lets the list methods collapse them into one entry; the SDK branches
         * below give each key a single value for the running level.
         */
        @StringRes
        private val PERMISSION_NAME_MAP = mutableMapOf<String, Int>().apply {
            // Read and write storage share a name, so asking for both yields one storage entry.
            put(
                "android.permission.READ_EXTERNAL_STORAGE",
                R.string.common_permission_storage
            )

            put(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                R.string.common_permission_storage
            )

            // The three media-read permissions share one image-and-video name.
            put(
                "android.permission.READ_MEDIA_IMAGES",
                R.string.common_permission_image_and_video
            )

            put(
                "android.permission.READ_MEDIA_VIDEO",
                R.string.common_permission_image_and_video
            )

            put(
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                R.string.common_permission_image_and_video
            )

            put(
                "android.permission.READ_MEDIA_AUDIO",
                R.string.common_permission_music_and_audio
            )

            put(
                "android.permission.CAMERA",
                R.string.common_permission_camera
            )

            put(
                "android.permission.RECORD_AUDIO",
                R.string.common_permission_microphone
            )

            put(
                "android.permission.ACCESS_FINE_LOCATION",
                R.string.common_permission_location
            )

            put(
                "android.permission.ACCESS_COARSE_LOCATION",
                R.string.common_permission_location
            )

            // Evaluated once at class load: on S and later the Bluetooth permissions get the
            // nearby-devices name, while below S they are labelled as location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                put(
                    "android.permission.BLUETOOTH_SCAN",
                    R.string.common_permission_nearby_devices
                )

                put(
                    "android.permission.BLUETOOTH_CONNECT",
                    R.string.common_permission_nearby_devices
                )

                put(
                    "android.permission.BLUETOOTH_ADVERTISE",
                    R.string.common_permission_nearby_devices
                )

                // NEARBY_WIFI_DEVICES joins nearby devices only from TIRAMISU on; between S and
                // TIRAMISU it stays under location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    put(
                        "android.permission.NEARBY_WIFI_DEVICES",
                        R.string.common_permission_nearby_devices
                    )
                } else {
                    put(
                        "android.permission.NEARBY_WIFI_DEVICES",
                        R.string.common_permission_location
                    )
                }
            } else {
                // Below S no permission maps to the nearby-devices name, which matches the
                // description table adding that name only from S.
                put(
                    "android.permission.BLUETOOTH_SCAN",
                    R.string.common_permission_location
                )

                put(
                    "android.permission.BLUETOOTH_CONNECT",
                    R.string.common_permission_location
                )

                put(
                    "android.permission.BLUETOOTH_ADVERTISE",
                    R.string.common_permission_location
                )

                put(
                    "android.permission.NEARBY_WIFI_DEVICES",
                    R.string.common_permission_location
                )
            }

            // Background location has its own name, separate from fine and coarse location, so a
            // request containing both produces two entries.
            put(
                "android.permission.ACCESS_BACKGROUND_LOCATION",
                R.string.common_permission_location_background
            )

            put(
                "android.permission.BODY_SENSORS",
                R.string.common_permission_body_sensors
            )

            put(
                "android.permission.BODY_SENSORS_BACKGROUND",
                R.string.common_permission_body_sensors_background
            )

            // Phone-related permissions, including the voicemail one under a com.android prefix,
            // all collapse to one phone name.
            put(
                "android.permission.READ_PHONE_STATE",
                R.string.common_permission_phone
            )

            put(
                "android.permission.CALL_PHONE",
                R.string.common_permission_phone
            )

            put(
                "com.android.voicemail.permission.ADD_VOICEMAIL",
                R.string.common_permission_phone
            )

            put(
                "android.permission.USE_SIP",
                R.string.common_permission_phone
            )

            put(
                "android.permission.READ_PHONE_NUMBERS",
                R.string.common_permission_phone
            )

            put(
                "android.permission.ANSWER_PHONE_CALLS",
                R.string.common_permission_phone
            )

            put(
                "android.permission.ACCEPT_HANDOVER",
                R.string.common_permission_phone
            )

            // From P on the call-log permissions get their own name; below P they fold into the
            // phone group.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                put(
                    "android.permission.READ_CALL_LOG",
                    R.string.common_permission_call_logs
                )

                put(
                    "android.permission.WRITE_CALL_LOG",
                    R.string.common_permission_call_logs
                )

                put(
                    "android.permission.PROCESS_OUTGOING_CALLS",
                    R.string.common_permission_call_logs
                )
            } else {
                put(
                    "android.permission.READ_CALL_LOG",
                    R.string.common_permission_phone
                )

                put(
                    "android.permission.WRITE_CALL_LOG",
                    R.string.common_permission_phone
                )

                put(
                    "android.permission.PROCESS_OUTGOING_CALLS",
                    R.string.common_permission_phone
                )
            }

            // Account and contacts permissions share the contacts name.
            put(
                "android.permission.GET_ACCOUNTS",
                R.string.common_permission_contacts
            )

            put(
                "android.permission.READ_CONTACTS",
                R.string.common_permission_contacts
            )

            put(
                "android.permission.WRITE_CONTACTS",
                R.string.common_permission_contacts
            )

            put(
                "android.permission.READ_CALENDAR",
                R.string.common_permission_calendar
            )

            put(
                "android.permission.WRITE_CALENDAR",
                R.string.common_permission_calendar
            )

            // The activity-recognition name comes from a different resource above and below R, and
            // the description table uses the same split so its lookup finds a match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                put(
                    "android.permission.ACTIVITY_RECOGNITION",
                    R.string.common_permission_activity_recognition_api30
                )
            } else {
                put(
                    "android.permission.ACTIVITY_RECOGNITION",
                    R.string.common_permission_activity_recognition_api29
                )
            }

            put(
                "android.permission.ACCESS_MEDIA_LOCATION",
                R.string.common_permission_access_media_location
            )

            // All five SMS, MMS and WAP push permissions share one name.
            put(
                "android.permission.SEND_SMS",
                R.string.common_permission_sms
            )

            put(
                "android.permission.RECEIVE_SMS",
                R.string.common_permission_sms
            )

            put(
                "android.permission.READ_SMS",
                R.string.common_permission_sms
            )

            put(
                "android.permission.RECEIVE_WAP_PUSH",
                R.string.common_permission_sms
            )

            put(
                "android.permission.RECEIVE_MMS",
                R.string.common_permission_sms
            )

            // This key uses a com.android prefix rather than android; lookups match the string
            // exactly, so callers must pass it in this form.
            put(
                "com.android.permission.GET_INSTALLED_APPS",
                R.string.common_permission_get_installed_apps
            )

            // From here on each permission gets a name of its own, so none of these entries merge
            // with another.
            put(
                "android.permission.MANAGE_EXTERNAL_STORAGE",
                R.string.common_permission_all_file_access
            )

            put(
                "android.permission.REQUEST_INSTALL_PACKAGES",
                R.string.common_permission_install_unknown_apps
            )

            put(
                "android.permission.SYSTEM_ALERT_WINDOW",
                R.string.common_permission_display_over_other_apps
            )

            put(
                "android.permission.WRITE_SETTINGS",
                R.string.common_permission_modify_system_settings
            )

            put(
                "android.permission.NOTIFICATION_SERVICE",
                R.string.common_permission_allow_notifications
            )

            // POST_NOTIFICATIONS and NOTIFICATION_SERVICE use different names, so both can appear
            // in one list.
            put(
                "android.permission.POST_NOTIFICATIONS",
                R.string.common_permission_post_notifications
            )

            put(
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE",
                R.string.common_permission_allow_notifications_access
            )

            put(
                "android.permission.PACKAGE_USAGE_STATS",
                R.string.common_permission_apps_with_usage_access
            )

            put(
                "android.permission.SCHEDULE_EXACT_ALARM",
                R.string.common_permission_alarms_reminders
            )

            put(
                "android.permission.ACCESS_NOTIFICATION_POLICY",
                R.string.common_permission_do_not_disturb_access
            )

            put(
                "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                R.string.common_permission_ignore_battery_optimize
            )

            put(
                "android.permission.BIND_VPN_SERVICE",
                R.string.common_permission_vpn
            )

            put(
                "android.permission.PICTURE_IN_PICTURE",
                R.string.common_permission_picture_in_picture
            )
        }

        /**
         * Keyed by the name resource IDs from the first table, not by permission; a name with no
         * key here yields an empty description after the colon. Several names share a description,
         * yet the description list only drops repeated full lines, so contacts and calendar, both
         * using the demo description, still give two lines.
         */
        @StringRes
        private val PERMISSION_DESCRIPTION_MAP = mutableMapOf<Int, Int>().apply {
            put(
                R.string.common_permission_storage,
                R.string.common_permission_description_storage
            )

            // The demo description is reused by many names below; each still gets its own line
            // because the name prefix differs.
            put(
                R.string.common_permission_image_and_video,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_music_and_audio,
                R.string.common_permission_description_audio
            )

            put(
                R.string.common_permission_camera,
                R.string.common_permission_description_camera
            )

            // Microphone reuses the same audio description as music and audio.
            put(
                R.string.common_permission_microphone,
                R.string.common_permission_description_audio
            )

            put(
                R.string.common_permission_location,
                R.string.common_permission_description_location
            )

            // Added only from S, the same level at which the name table starts using nearby
            // devices; on TIRAMISU and later NEARBY_WIFI_DEVICES also resolves through this entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                put(
                    R.string.common_permission_nearby_devices,
                    R.string.common_permission_description_location
                )
            }

            // Background location shares the location description but has a different name, so it
            // still produces a separate line.
            put(
                R.string.common_permission_location_background,
                R.string.common_permission_description_location
            )

            put(
                R.string.common_permission_body_sensors,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_body_sensors_background,
                R.string.common_permission_description_demo
            )

            // The phone entry is identical in both branches; only from P is there a call-logs name
            // to describe, mirroring the name table.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                put(
                    R.string.common_permission_phone,
                    R.string.common_permission_description_phone
                )

                put(
                    R.string.common_permission_call_logs,
                    R.string.common_permission_description_demo
                )
            } else {
                put(
                    R.string.common_permission_phone,
                    R.string.common_permission_description_phone
                )
            }

            put(
                R.string.common_permission_contacts,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_calendar,
                R.string.common_permission_description_demo
            )

            // Must use the same api30 or api29 key that the name table picked for this SDK level,
            // or activity recognition would get an empty description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                put(
                    R.string.common_permission_activity_recognition_api30,
                    R.string.common_permission_description_demo
                )
            } else {
                put(
                    R.string.common_permission_activity_recognition_api29,
                    R.string.common_permission_description_demo
                )
            }

            put(
                R.string.common_permission_access_media_location,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_sms,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_get_installed_apps,
                R.string.common_permission_description_demo
            )

            // All-file access reuses the storage description.
            put(
                R.string.common_permission_all_file_access,
                R.string.common_permission_description_storage
            )

            put(
                R.string.common_permission_install_unknown_apps,
                R.string.common_permission_description_install_unknown_apps
            )

            put(
                R.string.common_permission_display_over_other_apps,
                R.string.common_permission_description_system_alert_window
            )

            put(
                R.string.common_permission_modify_system_settings,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_allow_notifications,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_post_notifications,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_allow_notifications_access,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_apps_with_usage_access,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_alarms_reminders,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_do_not_disturb_access,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_ignore_battery_optimize,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_vpn,
                R.string.common_permission_description_demo
            )

            put(
                R.string.common_permission_picture_in_picture,
                R.string.common_permission_description_demo
            )
        }
    }

    /**
     * Names come from the filtered list, so permissions that XXPermissions reports as high-version
     * are skipped. Example: READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA give two
     * groups, storage then camera, joined by 、.
     */
    fun getNamesByPermissions(context: Context, permissions: List<String>): String {
        // 获取权限名称列表
        val groupList = getNameListByPermissions(context, permissions, true)
        val nameBuilder = StringBuilder()
        for (group in groupList) {
            if (group.isEmpty()) {
                continue
            }
            // The separator is only placed between items, never before the first.
            if (nameBuilder.isEmpty()) {
                nameBuilder.append(group)
            } else {
                nameBuilder.append("、").append(group)
            }
        }
        // An empty result, from an empty list or only unmapped or filtered permissions, falls back
        // to the fixed literal instead of an empty string.
        return if (nameBuilder.isEmpty()) "权限" else nameBuilder.toString()
    }

    /**
     * 根据权限列表获取权限名称列表
     */
    fun getNameListByPermissions(
        context: Context,
        permissions: List<String>,
        filterHighVersionPermissions: Boolean
    ): List<String> {
        // Output order follows the first occurrence of each name in the input list.
        val nameList = mutableListOf<String>()
        // When filterHighVersionPermissions is true, any permission that
        // XXPermissions.isHighVersionPermission flags is left out before lookup.
        for (permission in permissions) {
            // 按需过滤高版本权限
            if (filterHighVersionPermissions && XXPermissions.isHighVersionPermission(permission)) {
                continue
            }

            // Unknown permissions come back as an empty string and are dropped here instead of
            // being added as blanks.
            val name = getNameByPermission(context, permission)
            if (name.isEmpty()) {
                continue
            }
            // 不添加重复的元素
            if (nameList.contains(name)) {
                // Duplicates are judged by the resolved name, so READ_CONTACTS and WRITE_CONTACTS
                // count as one entry.
                continue
            }

            nameList.add(name)
        }
        return nameList
    }

    /**
     * 根据权限获取权限名称
     */
    fun getNameByPermission(context: Context, permission: String): String {
        // A missing key and a stored 0 both mean no name, since 0 is never a valid resource ID;
        // only real IDs reach getString.
        val permissionNameId = PERMISSION_NAME_MAP[permission]
        return if (permissionNameId == null || permissionNameId == 0) {
            ""
        } else context.getString(permissionNameId)
    }

    /**
     * Joins the description lines with newlines. Unlike getNamesByPermissions there is no
     * fallback, so a list with no known permissions gives an empty string, and no high-version
     * filtering is applied.
     */
    fun getDescriptionsByPermissions(context: Context, permissions: List<String>): String {
        val groupList = getDescriptionListByPermissions(context, permissions)
        val nameBuilder = StringBuilder()
        for (group in groupList) {
            if (group.isEmpty()) {
                continue
            }
            if (nameBuilder.isEmpty()) {
                nameBuilder.append(group)
            } else {
                nameBuilder.append("\n").append(group)
            }
        }
        return nameBuilder.toString()
    }

    /**
     * 根据权限列表获取权限描述列表
     */
    fun getDescriptionListByPermissions(
        context: Context,
        permissions: List<String>
    ): List<String> {
        // Keeps the order of first appearance, dropping permissions without a name and lines
        // already seen.
        val descriptionList = mutableListOf<String>()
        for (permission in permissions) {
            val description = getDescriptionByPermission(context, permission)
            if (description.isEmpty()) {
                continue
            }
            // 不添加重复的元素
            if (descriptionList.contains(description)) {
                // Two permissions of the same group build the same line, so only one is kept, e.g.
                // SEND_SMS and READ_SMS.
                continue
            }

            descriptionList.add(description)
        }
        return descriptionList
    }

    /**
     * 根据权限获取权限描述
     */
    fun getDescriptionByPermission(context: Context, permission: String): String {
        // Uses the same lookup as getNameByPermission; a permission with no name produces no
        // description at all.
        val permissionNameId = PERMISSION_NAME_MAP[permission]
        if (permissionNameId == null || permissionNameId == 0) {
            return ""
        }

        val permissionName = context.getString(permissionNameId)

        // The second lookup uses the name's resource ID as its key, so the two tables must agree
        // on IDs for the SDK level they were built under.
        val permissionDescId = PERMISSION_DESCRIPTION_MAP[permissionNameId]
        val permissionDesc: String =
            if (permissionDescId == null || permissionDescId == 0) {
                ""
            } else {
                context.getString(permissionDescId)
            }

        // The line is the name, a full-width colon, then the description; when no description
        // entry exists the line ends right after the colon.
        return "$permissionName：$permissionDesc"
    }
}
