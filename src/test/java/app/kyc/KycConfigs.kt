package app.kyc

/** A step config as the KYC server gives it, with the rules rows' button styles for every status. */
fun stepConfig(id: Int, title: String, more: String = ""): String {
    val statuses = listOf("NOT_UPLOADED", "PENDING_REVIEW", "REJECTED", "AUTOMATICALLY_REJECTED", "PROCESSING", "APPROVED")
    val colors = statuses.joinToString(",", "{", "}") { "\"$it\":\"#333333\"" }
    val texts = statuses.joinToString(",", "{", "}") { "\"$it\":\"${it.lowercase()}\"" }
    return """{"id":$id,"title":"$title","phase":0,"buttonColor":$colors,"buttonTextColor":$colors,"buttonText":$texts$more}"""
}
