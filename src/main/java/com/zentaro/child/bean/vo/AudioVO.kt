/*
 * Holds one audio entry's ids, titles, URL, size and three mutable fields, and flattens them into
 * an Android Parcel so it can travel in Intents or Bundles. writeToParcel and Creator must handle
 * the same eleven fields in the same order.
 */
package com.zentaro.child.bean.vo

import android.os.Parcel
import android.os.Parcelable

data class AudioVO(
    val audioId: Int,
    val audioTitle: String,
    val audioUrl: String,
    val bookId: Int,
    val bookTitle: String,
    val bookImg: String,
    val size: Int,
    val time: String,
    var status: Int,
    var completeSize: Int,
    var insertDate: Long,
) : Parcelable {

    /**
     * The write order and types form the parcel layout; adding or moving one write without
     * changing createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(audioId)
        parcel.writeString(audioTitle)
        parcel.writeString(audioUrl)
        parcel.writeInt(bookId)
        parcel.writeString(bookTitle)
        parcel.writeString(bookImg)
        parcel.writeInt(size)
        parcel.writeString(time)
        parcel.writeInt(status)
        parcel.writeInt(completeSize)
        parcel.writeLong(insertDate)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AudioVO> {
        override fun createFromParcel(source: Parcel): AudioVO = AudioVO(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readLong(),
        )

        override fun newArray(size: Int): Array<AudioVO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioVO> = Creator()
    }
}
