/*
 * Declares a single callback with no arguments and no result, for implementers to run.
 */
package com.zentaro.child.common.listener

interface CallBackListener {
    fun callBack()
}
