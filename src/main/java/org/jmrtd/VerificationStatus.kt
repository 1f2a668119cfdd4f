/*
 * The verdicts of a passport's security checks: document signer (ds), hash table (ht), access
 * control (bac) and country signer (cs); a check not run has no verdict.
 */
package org.jmrtd

class VerificationStatus {
    enum class Verdict { SUCCEEDED, FAILED, NOT_CHECKED }

    var ds: Verdict? = null
    var ht: Verdict? = null
    var bac: Verdict? = null
    var cs: Verdict? = null
}
