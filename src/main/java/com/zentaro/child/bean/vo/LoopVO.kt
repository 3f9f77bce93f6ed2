/*
 * Plain immutable data class; it is not Parcelable, unlike AudioVO.
 */
package com.zentaro.child.bean.vo

data class LoopVO(
    val id: Int,
    val loopImg: String,
    val loopLink: String,
    val loopTitle: String,
    val loopType: Int,
    val bookTitle: String,
    val bookImg: String,
)
