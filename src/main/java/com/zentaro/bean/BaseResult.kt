package com.zentaro.bean

/**
 * Envelope of every server answer: code 0 is success (Resource reports SUCCESS with code 0),
 * any other code is a failure whose message is shown to the user.
 */
data class BaseResult<T>(val code: Int, val message: String, val data: T)
