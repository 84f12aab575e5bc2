/*
 * Lists the plain files of a folder, sorted by modification time with ties broken by name. A
 * missing folder gives an empty list.
 */
package com.valmelor.android.camera.utils

import java.io.File

/** The photos in a folder, oldest first, so the newest is last. */
object PhotoRepository {
    fun listImagePaths(dir: String): List<String> =
        File(dir).listFiles { file -> file.isFile }.orEmpty()
            .sortedWith(compareBy({ it.lastModified() }, { it.name }))
            .map { it.path }

    fun loadPhotoPaths(dir: String) = listImagePaths(dir)
}
