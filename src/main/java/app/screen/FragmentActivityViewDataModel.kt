/*
 * Holds nullable strings that describe the current activity and fragment screen, plus the active
 * fragment list and the hierarchy type.
 */
package app.screen

internal data class FragmentActivityViewDataModel(
    // Activity attributes
    val activityClassName: String?,
    val activityLocalPathName: String?,
    val customActivityScreenName: String?,

    // Fragment attributes
    val fragmentClassName: String?,
    val fragmentLocalPathName: String?,
    val customFragmentScreenName: String?,

    val activeFragmentList: String?,

    val fragmentHierarchyType: String?,
)
