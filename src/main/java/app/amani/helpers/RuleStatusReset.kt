/*
 * Writes "false" under each rule's sort order through AppPreferences.saveValueByIndex, using the
 * rules from the stored customer detail. A missing detail or rule list does nothing, and any
 * exception, including one from a null rule, ends the loop silently.
 */
package app.amani.helpers

import android.content.Context

import datamanager.model.customer.Rule

/**
 * Resets all rule statuses to false in shared preferences.
 */
object RuleStatusReset {
    fun resetRuleStatuses(context: Context) {
        try {
            val rules: List<Rule?>? = AppPreferences.getCustomerDetail(context)?.getRules()
            if (rules != null) {
                for (rl: Rule? in rules) {
                    AppPreferences.saveValueByIndex(context, rl?.getSortOrder()!!, "false")
                }
            }
        } catch (e: Exception) {
        }
    }
}
