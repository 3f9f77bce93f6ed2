/*
 * All four fields are var, so instances can be changed in place.
 */
package com.zentaro.child.bean.vo

data class TimerVO(
    var type: Int,
    var name: String,
    var position: Int,
    var time: Int,
)
