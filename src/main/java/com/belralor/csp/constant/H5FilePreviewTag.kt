/*
 * Holds the prefix string that marks attachment entries for H5 file preview.
 */
package com.belralor.csp.constant

object H5FilePreviewTag {

    //标识符
    const val TAG = "attachment:"

}
