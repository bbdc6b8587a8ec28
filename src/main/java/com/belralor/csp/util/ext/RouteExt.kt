package com.belralor.csp.util.ext

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions

/**
 * Opens a Flutter page through FlutterBoost with the arguments (null entries dropped, no map
 * gives an empty one); a request code makes its result come back to the opening activity.
 */
fun jump2FlutterPage(pageName: String, requestCode: Int? = null, args: Map<out String?, Any?>? = null) {
    val arguments = HashMap<String, Any>()
    args?.forEach { (key, value) ->
        if (key != null && value != null) arguments[key] = value
    }
    val builder = FlutterBoostRouteOptions.Builder()
        .pageName(pageName)
        .arguments(arguments)
    if (requestCode != null) {
        builder.requestCode(requestCode)
    }
    FlutterBoost.instance().open(builder.build())
}
