/*
 * Describes one download record as a Room row in t_download_audio and as a Parcelable that can be
 * passed between Android components. audioId is the primary key. status and completeSize are
 * mutable, so progress is changed in place and saved back through DownloadAudioDao's REPLACE
 * insert.
 */
package com.zentaro.child.db.vo

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "t_download_audio")
data class DBAudioVO(
    @PrimaryKey
    val audioId: Int,
    val audioTitle: String,
    val audioUrl: String,
    val bookId: Int,
    val bookTitle: String,
    val bookImg: String,
    val size: Int,
    val time: String,
    var status: Int,
    var completeSize: Int = 0, // 已经下载的长度
    var insertDate: Long = System.currentTimeMillis() / 1000 // 插入时间
) : Parcelable {

    /**
     * Compares all eleven properties, including the mutable ones. After status or completeSize
     * changes, an instance no longer equals its earlier copy and cannot be found again as a
     * HashSet member or map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBAudioVO) return false

        return audioId == other.audioId &&
                audioTitle == other.audioTitle &&
                audioUrl == other.audioUrl &&
                bookId == other.bookId &&
                bookTitle == other.bookTitle &&
                bookImg == other.bookImg &&
                size == other.size &&
                time == other.time &&
                status == other.status &&
                completeSize == other.completeSize &&
                insertDate == other.insertDate
    }

    override fun hashCode(): Int {
        // Folds the same fields as equals with multiplier 31, so equal objects hash alike. Int
        // overflow only wraps the value.
        var result = audioId
        result = 31 * result + audioTitle.hashCode()
        result = 31 * result + audioUrl.hashCode()
        result = 31 * result + bookId
        result = 31 * result + bookTitle.hashCode()
        result = 31 * result + bookImg.hashCode()
        result = 31 * result + size
        result = 31 * result + time.hashCode()
        result = 31 * result + status
        result = 31 * result + completeSize
        result = 31 * result + insertDate.hashCode()
        return result
    }

}
