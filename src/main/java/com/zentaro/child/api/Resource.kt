/*
 * An immutable status-plus-payload value pushed by the bound-resource classes. The factories fix
 * the code: 0 for success and db, -1 for error and loading, and the server code for fail, whose
 * data is always null.
 */
package com.zentaro.child.api

/**
 * Equality is structural, which the setValue checks rely on to drop repeat emissions.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val code: Int) {
    companion object {
        fun <T> success(data: T): Resource<T> =
            Resource(
                Status.SUCCESS,
                data,
                null,
                0
            )

        fun  <T> db(data: T): Resource<T> =
            Resource(
                Status.DB,
                data,
                null,
                0
            )

        fun <T> fail(msg: String, code: Int): Resource<T> =
           Resource(
                Status.FAIL,
                null,
                msg,
                code
            )

        fun <T> error(msg: String, data: T?): Resource<T> =
            Resource(Status.ERROR, data, msg, -1)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null, -1)
    }
}
