/*
 * A Parcelable holding a URL, content disposition, suggested file name and size, from which
 * resolveName derives a file name within a download directory. Fields are written in declaration
 * order and read back in that order by the creator.
 */
package com.renleza.incognito.download.core.data

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.documentfile.provider.DocumentFile
import base.kit.core.download.http.util.resolveFileName

class NameResolver(
    private val url: String,
    private val contentDisposition: String?,
    val fileName: String?,
    val size: Long
) :
    Parcelable {
    /**
     * MIME type is passed as null, so only the URL, disposition and suggested name feed the
     * lookup.
     */
    fun resolveName(downloadDir: DocumentFile) = resolveFileName(downloadDir, url, contentDisposition, fileName, null)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(contentDisposition)
        dest.writeString(fileName)
        dest.writeLong(size)
    }

    private class NameResolverCreator : Creator<NameResolver> {
        override fun createFromParcel(source: Parcel) =
            NameResolver(source.readString()!!, source.readString(), source.readString(), source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<NameResolver>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<NameResolver> = NameResolverCreator()
    }
}
