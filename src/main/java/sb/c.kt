/*
 * A library internal under the code's short name: a logging event to be encoded (b is the log
 * policy its encoding is made under), and, as the crash reporter's named list (the default kind of
 * TaskRunner), b is its name and c_2 the store it is written to. A scanned barcode's calendar
 * event (kind 1), person name (kind 3) and contact are kept in it too, and (kind 9) a scanner's
 * options: its model type (d_2) and settings (f).
 */
package sb

class c() {
    @JvmField
    var b: Any? = null

    @JvmField
    var c_2: Any? = null

    @JvmField
    var kind = 0

    @JvmField
    var values: List<Any?> = emptyList()

    @JvmField
    var d_2: Any? = null

    @JvmField
    var f: Any? = null

    constructor(kind: Int) : this() {
        this.kind = kind
    }

    /** A calendar event: summary, description, location, organizer, status, start and end. */
    constructor(
        summary: String?, description: String?, location: String?, organizer: String?, status: String?,
        start: Ac.b_2?, end: Ac.b_2?, kind: Int
    ) : this(kind) {
        values = listOf(summary, description, location, organizer, status, start, end)
    }

    /** A person name: formatted name, pronunciation, prefix, first, middle, last and suffix. */
    constructor(
        formattedName: String?, pronunciation: String?, prefix: String?, first: String?, middle: String?,
        last: String?, suffix: String?, kind: Int
    ) : this(kind) {
        values = listOf(formattedName, pronunciation, prefix, first, middle, last, suffix)
    }

    /** A contact: name, organization, title, phones, e-mails, URLs and addresses. */
    constructor(
        name: c?, organization: String?, title: String?, phones: List<Ac.f?>, emails: List<Ac.d?>,
        urls: List<String?>, addresses: List<Ac.a_2?>
    ) : this(5) {
        values = listOf(name, organization, title, phones, emails, urls, addresses)
    }
}
