/*
 * Where story data came from: the local cache (written after an earlier load) or the story API.
 * The other names the story code gives it (sourceName, type(), dataSource()) and the public
 * PeltedorDataSource it is reported as come from here.
 */
package app.request

import com.fentavio.peltedor.PeltedorDataSource

enum class DataSource(val value: String) {
    Local("cache"),
    API("api");

    val sourceName: String
        get() = value

    fun toPublicDataSource(): PeltedorDataSource = PeltedorDataSource.valueOf(name)

    fun type(): PeltedorDataSource = toPublicDataSource()

    fun dataSource(): PeltedorDataSource = toPublicDataSource()

    val label: String
        get() = value
}
