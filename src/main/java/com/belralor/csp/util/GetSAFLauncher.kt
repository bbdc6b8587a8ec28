/*
 * Wraps the StartActivityForResult contract in BaseResultLauncher so a caller passes an Intent and
 * receives an ActivityResult; the two-argument launch forwards to the three-argument overload with
 * null as the middle argument.
 */
package com.belralor.csp.util

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import com.belralor.csp.util.result.BaseResultLauncher

class GetSAFLauncher(caller: ActivityResultCaller) :
    BaseResultLauncher<Intent, ActivityResult>(caller, ActivityResultContracts.StartActivityForResult()) {

    override fun launch(input: Intent, callback: ActivityResultCallback<ActivityResult>) {
        launch(input, null, callback)
    }
}
