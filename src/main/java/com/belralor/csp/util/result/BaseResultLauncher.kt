/*
 * Wraps an ActivityResultLauncher so that each launch supplies its own one-shot callback instead
 * of fixing one at registration. The constructor registers the contract once. The single
 * registered handler forwards each result to whatever callback the latest launch stored.
 */
package com.belralor.csp.util.result

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.MutableLiveData

open class BaseResultLauncher<I, O> {

    private val caller : ActivityResultCaller
    private val launcher: ActivityResultLauncher<I>
    private var callback: ActivityResultCallback<O>? = null
    private var unprocessedResult: MutableLiveData<O>? = null

    constructor(
        caller: ActivityResultCaller,
        contract: ActivityResultContract<I, O>
    ) {
        this.caller = caller
        // Registration happens in the constructor, so under androidx rules the object must be
        // created before the caller reaches STARTED. The callback is cleared after use so each
        // result reaches it only once.
        launcher = caller.registerForActivityResult(contract) {
            callback?.onActivityResult(it)
            callback = null
        }
    }

    open fun launch(input: I, callback: ActivityResultCallback<O>) {
        launch(input, null, callback)
    }

    open fun launch(input: I, options: ActivityOptionsCompat?, callback: ActivityResultCallback<O>) {
        // A second launch before the first result arrives replaces the stored callback, so only
        // the newest one hears the result.
        this.callback = callback
        launcher.launch(input, options)
    }
}
