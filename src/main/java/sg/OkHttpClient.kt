/*
 * okhttp's client and its builder, under the names the agent's client factory uses.
 */
package sg

typealias A_2 = okhttp3.OkHttpClient.Builder

typealias B_2 = okhttp3.OkHttpClient
