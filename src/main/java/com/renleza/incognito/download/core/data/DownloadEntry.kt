package com.renleza.incognito.download.core.data

import b.k.a.a_2

class DownloadEntry(
    var id: Long, val url: String, val mimeType: String,
    val root: a_2, val name: String, var size: Long,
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
        url: String, mimeType: String, root: a_2, name: String, size: Long,
        completed: Boolean = false,
        lastModified: Long = System.currentTimeMillis()
    ) : this(-1, url, mimeType, root, name, size, completed, lastModified, 0)

    /**
     * The file's own name wins over the server name; the resumable flag is passed as the completed
     * argument.
     */
    constructor(root: a_2, file: DownloadFile, meta: MetaData) :
            this(
                file.url,
                meta.mineType,
                root,
                file.fileName ?: meta.name,
                meta.size,
                meta.resumable
            )

    companion object;
}
