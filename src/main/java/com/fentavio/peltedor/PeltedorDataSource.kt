/*
 * Where loaded story data came from, as the host app is told: the local cache or the story API.
 * value is the name sent over the Flutter bridge.
 */
package com.fentavio.peltedor

enum class PeltedorDataSource(val value: String) {
    Local("cache"),
    API("api"),
}
