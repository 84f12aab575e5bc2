/*
 * All three values are fixed at construction and only read through accessors, while the class
 * stays open for subclasses.
 */
package network.api.model.request

/** A request for data at a path, with the message that a failed fetch reports. */
open class DataRequest(private val path: String, private val data: Any, private val errorMessage: String) {
    fun path() = path

    fun data() = data

    fun errorMessage() = errorMessage
}
