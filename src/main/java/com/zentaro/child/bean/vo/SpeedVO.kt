/*
 * Immutable data class pairing a type code and a title with a Float speed.
 */
package com.zentaro.child.bean.vo

data class SpeedVO(
    val type: Int,
    val speed: Float,
    val title: String,
)
