/*
 * Queues attribution requests: a campaign (type and data) or indirect attribution IDs.
 */
package app.runtime

import org.json.JSONObject

class AttributionModule(val lock: Any) {
    val requests = mutableListOf<String>()

    fun recordCampaign(campaignType: String?, campaignData: String?) {
        if (campaignType.isNullOrEmpty() || campaignData.isNullOrEmpty()) return
        requests += "campaign_id=$campaignType&campaign_user=$campaignData"
    }

    fun recordIndirectAttribution(ids: Map<*, *>?) {
        if (ids.isNullOrEmpty()) return
        requests += "aid=" + JSONObject(ids)
    }
}
