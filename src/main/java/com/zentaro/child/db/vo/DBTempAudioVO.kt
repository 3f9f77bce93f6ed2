/*
 * Holds one audio track's record (its book, size, status, completed size and insert time) as a
 * Parcelable, so it can be passed between Android components. writeToParcel writes the eleven
 * fields in constructor order, and the nested Creator, reached through the static CREATOR field,
 * rebuilds an instance by reading them back in that same order.
 */
package com.zentaro.child.db.vo

import android.os.Parcel
import android.os.Parcelable

data class DBTempAudioVO(
    val audioId:Int,
    val audioTitle:String,
    val audioUrl:String,
    val bookId:Int,
    val bookTitle:String,
    val bookImg:String,
    val size:Int,
    val time:String,
    var status: Int,
    var completeSize: Int,
    var insertDate:Long
):Parcelable{
    /**
     * The write order and types must match createFromParcel exactly. Moving a field on one side
     * only shifts every later read, so a later readString would consume the wrong bytes.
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

    override fun describeContents(): Int {
        return 0
    }

    class Creator :Parcelable.Creator<DBTempAudioVO>{
        override fun createFromParcel(parcel: Parcel): DBTempAudioVO {
            // Each !! throws if that string was written as null. Parcels produced by writeToParcel
            // cannot contain such a null, because the constructor's String fields are non-null.
            return DBTempAudioVO(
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

        override fun newArray(size: Int): Array<DBTempAudioVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<DBTempAudioVO> = Creator()
    }
}
