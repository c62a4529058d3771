package app.storage

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.beltaro.tv.download.DownloadItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile

/*
 * Where DownloadManager keeps a download's bytes. A location is a plain file path or a content: URI
 * (a MediaStore entry of the phone library, storage "public" / "public_sd" from Android Q on).
 */

private const val FOLDER = "Beltaro TV"

private fun isContent(location: String) = location.startsWith("content:")

private fun filePath(location: String): String =
    if (location.startsWith("file:")) Uri.parse(location).path ?: location else location

/** Bytes stored at location so far; 0 when nothing is there yet. */
fun fileSize(context: Context, location: String): Long {
    if (isContent(location)) {
        return runCatching {
            context.contentResolver.openFileDescriptor(Uri.parse(location), "r")?.use { it.statSize } ?: 0L
        }.getOrDefault(0L).coerceAtLeast(0L)
    }
    val file = File(filePath(location))
    return if (file.exists()) file.length() else 0L
}

/** True when location lies in one of the app's own folders (removed with the app, never scanned). */
fun isAppPrivate(context: Context, location: String): Boolean {
    if (isContent(location)) return false
    val path = File(filePath(location)).absolutePath
    val roots = mutableListOf<File?>(context.filesDir, context.cacheDir)
    roots += context.getExternalFilesDirs(null).toList()
    return roots.filterNotNull().any { path.startsWith(it.absolutePath) }
}

/** The folder that a download of this storage kind is written to. */
private fun folderFor(context: Context, item: DownloadItem): File {
    val sdRoot = StorageUtils.sdCardRoot(context)
    @Suppress("DEPRECATION")
    val dir = when (item.storage) {
        "private_sd", "public_sd" -> File(sdRoot ?: context.getExternalFilesDir(null) ?: context.filesDir, "Movies")
        "public" -> File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), FOLDER)
        else -> File(context.getExternalFilesDir(null) ?: context.filesDir, "Movies")
    }
    dir.mkdirs()
    return dir
}

/** Free bytes on the volume that the item is (or will be) written to. */
fun freeSpace(context: Context, item: DownloadItem): Long {
    val location = item.location
    val dir = if (location != null && !isContent(location)) {
        File(filePath(location)).parentFile ?: folderFor(context, item)
    } else {
        folderFor(context, item)
    }
    var probe: File? = dir
    while (probe != null && !probe.exists()) probe = probe.parentFile
    return (probe ?: dir).usableSpace
}

/**
 * The item's location, or a new one for its storage kind: a pending MediaStore entry under
 * Movies/Beltaro TV for the phone library from Android Q on, otherwise a file named after the title.
 */
fun resolveLocation(context: Context, item: DownloadItem): String {
    item.location?.let { return it }
    val name = buildString {
        append(item.title)
        item.subtitle?.let { append(" - ").append(it) }
    }.replace(Regex("[\\\\/:*?\"<>|]"), "_").take(120) + "." + item.fileExtension
    if ((item.storage == "public" || item.storage == "public_sd") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val volume = if (item.storage == "public_sd") {
            MediaStore.getExternalVolumeNames(context).firstOrNull { it != MediaStore.VOLUME_EXTERNAL_PRIMARY }
                ?: MediaStore.VOLUME_EXTERNAL_PRIMARY
        } else {
            MediaStore.VOLUME_EXTERNAL_PRIMARY
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/$FOLDER")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val uri = context.contentResolver.insert(MediaStore.Video.Media.getContentUri(volume), values)
        if (uri != null) return uri.toString()
    }
    return File(folderFor(context, item), name).absolutePath
}

/**
 * A writer positioned at position: whatever lies past it is cut off first, so the bytes written
 * next continue the file from there.
 */
fun openWriter(context: Context, location: String, position: Long): FileOutputStream {
    val out = if (isContent(location)) {
        val pfd = context.contentResolver.openFileDescriptor(Uri.parse(location), "rw")
            ?: throw java.io.IOException("cannot open $location")
        ParcelFileDescriptor.AutoCloseOutputStream(pfd)
    } else {
        val file = File(filePath(location))
        file.parentFile?.mkdirs()
        FileOutputStream(file, true)
    }
    val channel = out.channel
    if (channel.size() > position) channel.truncate(position)
    channel.position(position)
    return out
}

/** Up to count bytes of the stored file from offset (fewer when the file is shorter). */
fun readBytes(context: Context, location: String, offset: Long, count: Int): ByteArray {
    val buffer = ByteArray(count)
    var read = 0
    if (isContent(location)) {
        val pfd = context.contentResolver.openFileDescriptor(Uri.parse(location), "r") ?: return ByteArray(0)
        FileInputStream(pfd.fileDescriptor).use { input ->
            val channel = input.channel
            channel.position(offset)
            while (read < count) {
                val n = input.read(buffer, read, count - read)
                if (n < 0) break
                read += n
            }
        }
        pfd.close()
    } else {
        RandomAccessFile(File(filePath(location)), "r").use { file ->
            file.seek(offset)
            while (read < count) {
                val n = file.read(buffer, read, count - read)
                if (n < 0) break
                read += n
            }
        }
    }
    return if (read == count) buffer else buffer.copyOf(read)
}
