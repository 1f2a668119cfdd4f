/*
 * Static access to the KYC API client that NetworkManagerClient.init built.
 */
package networkmanager.network;

import networkmanager.apis.AmaniAPIs;

public class NetworkManager {
    public static AmaniAPIs getApiClient() {
        return NetworkManagerClient.getInstance().getApiClient();
    }
}
