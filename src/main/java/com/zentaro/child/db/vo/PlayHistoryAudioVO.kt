/*
 * Represents one entry of play history, an audio track with its book, size, status, completed size
 * and insert time, which can be passed through a Parcel. writeToParcel emits each field in
 * declaration order, and the nested Creator reads them back in the same order to rebuild the
 * object. Both sides must therefore change together whenever a field is added, removed or
 * reordered.
 */
package com.zentaro.child.db.vo

import android.os.Parcel
import android.os.Parcelable

data class PlayHistoryAudioVO(
    val audioId:Int,
    val audioTitle: String,
    val audioUrl: String,
    val bookId:Int,
    val bookTitle:String,
    val bookImg:String,
    val size: Int,
    val time: String,
    var status: Int,
    var completeSize: Int,
    var insertDate: Long
):Parcelable{
    /**
     * The final writeLong for insertDate must stay paired with the final readLong in
     * createFromParcel. A mismatched width would misread every field after it.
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

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator :Parcelable.Creator<PlayHistoryAudioVO>{
        override fun createFromParcel(parcel: Parcel): PlayHistoryAudioVO {
            // The !! on each readString throws if a null string is read. The non-null String
            // fields keep writeToParcel from producing one.
            return PlayHistoryAudioVO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PlayHistoryAudioVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<PlayHistoryAudioVO> = Creator()
    }

}
