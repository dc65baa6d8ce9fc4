package com.renleza.incognito.download.core.data

import androidx.documentfile.provider.DocumentFile

class DownloadEntry(
    var id: Long, val url: String, val mimeType: String,
    val root: DocumentFile, val name: String, var size: Long,
    var completed: Boolean, val lastModified: Long, // timestamp
    var status: Int
) {
    /**
     * Starts at 0 until assigned elsewhere.
     */
    var rowId: Long = 0

    var downloadedBytes: Long = 0

    /**
     * Id -1 and status 0 are the defaults for an entry not yet stored.
     */
    constructor(
        url: String, mimeType: String, root: DocumentFile, name: String, size: Long,
        completed: Boolean = false,
        lastModified: Long = System.currentTimeMillis()
    ) : this(-1, url, mimeType, root, name, size, completed, lastModified, 0)

    /**
     * The file's own name wins over the server name; a new entry is not completed until its bytes
     * are written.
     */
    constructor(root: DocumentFile, file: DownloadFile, meta: MetaData) :
            this(
                file.url,
                meta.mimeType,
                root,
                file.fileName ?: meta.name,
                meta.size
            )

    companion object;
}
