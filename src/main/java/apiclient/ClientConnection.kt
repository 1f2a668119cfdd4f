/*
 * A play-services API client's connection: resume reconnects the client when it is not connected.
 */
package apiclient

import com.google.android.gms.common.api.Api

class ClientConnection(val client: Api.Client) {
    fun resume() {
        if (!client.isConnected) client.connect { }
    }
}
