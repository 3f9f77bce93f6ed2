/*
 * Parcelable holder for a book's image, title and id; writeToParcel and Creator must keep the same
 * order: String, String, Int.
 */
package com.zentaro.child.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class BookVO(
    val bookImg: String,
    val bookTitle: String,
    val bookId: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookImg)
        parcel.writeString(bookTitle)
        parcel.writeInt(bookId)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BookVO> {
        /**
         * The !! throws if a null String is read, which only happens when the parcel did not come
         * from writeToParcel.
         */
        override fun createFromParcel(source: Parcel): BookVO = BookVO(
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
        )

        override fun newArray(size: Int): Array<BookVO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookVO> = Creator()
    }
}
