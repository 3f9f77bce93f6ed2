/*
 * UI states carried by Resource; DB marks values read from the local database.
 */
package com.zentaro.child.api

/**
 * UI更新枚举
 */
enum class Status {
    SUCCESS,
    DB,
    FAIL,
    ERROR,
    LOADING
}
