/*
 * Opens the scan screen and turns its result into an event. jump2ScanActivity starts ScanActivity
 * through the host activity's launcher. The result callback reads the returned extras and posts
 * them to scanResult as a pair of the manual-entry flag and the scanned code.
 */
package com.belralor.csp.vm

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.LiveData
import com.belralor.csp.ui.ScanActivity
import com.belralor.csp.ui.base.BaseViewModel
import com.belralor.csp.util.SingleEventLiveData
import com.belralor.csp.wd.ui.ActSnHint
import kotlin.Pair

/**
 * context must be an ActSnHint, since jump2ScanActivity casts it to reach activityLauncher; the
 * activity sets it again when it is recreated.
 */
class VMSnHint(var context: Context) : BaseViewModel() {

    //扫描返回的数据
    private val _scanResult = SingleEventLiveData<Pair<Boolean, String>>()
    /**
     * Exposed as plain LiveData, so observers can read results but cannot post them.
     */
    val scanResult: LiveData<Pair<Boolean, String>> = _scanResult


    override fun init(intent: Intent) {

    }

    //扫码页面
    fun jump2ScanActivity() {
        (context as ActSnHint).activityLauncher.launch(
            Intent((context), ScanActivity::class.java),
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    // Only RESULT_OK produces an event; cancelled and any other result codes are
                    // ignored.
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data = result.data!!
                        val isManal = data.getBooleanExtra("isManal", false)
                        // Missing extras fall back to false and an empty code rather than null.
                        val code = data.getStringExtra("code") ?:""
                        // postValue hands the pair to observers on the main thread.
                        _scanResult.postValue(Pair(isManal, code))
                    } else if (result.resultCode == Activity.RESULT_CANCELED) {

                    } else {

                    }
                }

            })
    }
}
