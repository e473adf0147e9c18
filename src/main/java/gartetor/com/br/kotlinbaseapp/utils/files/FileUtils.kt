package gartetor.com.br.kotlinbaseapp.utils.files

import java.io.File

object FileUtils {

    /**
     * Deletes a file, or a directory with everything under it. A path that does not exist is left
     * alone.
     */
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles()?.forEach { deleteRecursive(it) }
        }
        fileOrDirectory.delete()
    }
}
