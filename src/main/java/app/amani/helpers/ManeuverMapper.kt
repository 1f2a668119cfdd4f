/*
 * Turns route maneuver names into Android Car App Library navigation values: a Maneuver with a
 * numeric type, and a drawable resource id for that maneuver's icon. The two lookups are
 * independent and keyed by the same set of case-sensitive names. createManeuver does not look up
 * an icon itself; it only attaches whatever CarIcon it is handed. Neither function keeps state, so
 * they can be called in any order and from any thread.
 */
package app.amani.helpers

import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.Maneuver
import app.amani.R

/**
 * A singleton with no fields, so every call depends only on its arguments.
 */
object ManeuverMapper {

    /**
     * Looks the name up by exact string match, so "LeftTurn" or " leftTurn" are treated as
     * unknown. The table is rebuilt on every call. Several names share one type: all twelve
     * "leftRoundaboutExitN" entries give 44 and all "rightRoundaboutExitN" entries give 46, so the
     * exit number is not carried by the returned Maneuver.
     */
    fun createManeuver(maneuverString: String, icon: CarIcon?): Maneuver {
        // Maneuver name -> Maneuver.TYPE_* value; names without a matching type map to 0 (unknown)
        val maneuverMap = mapOf(
            "depart" to 1,
            "arrive" to 39,
            "leftUTurn" to 11,
            "sharpLeftTurn" to 9,
            "leftTurn" to 7,
            "slightLeftTurn" to 5,
            "continueOn" to 36,
            "slightRightTurn" to 6,
            "rightTurn" to 8,
            "sharpRightTurn" to 10,
            "rightUTurn" to 12,
            "leftExit" to 0,
            "rightExit" to 0,
            "leftRamp" to 15,
            "rightRamp" to 16,
            "leftFork" to 25,
            "middleFork" to 0,
            "rightFork" to 26,
            "ferry" to 37,
            "leftRoundaboutEnter" to 43,
            "rightRoundaboutEnter" to Maneuver.TYPE_ROUNDABOUT_ENTER_CCW,
            "leftRoundaboutPass" to 32,
            "rightRoundaboutPass" to 34,
            "leftRoundaboutExit1" to 44,
            "leftRoundaboutExit2" to 44,
            "leftRoundaboutExit3" to 44,
            "leftRoundaboutExit4" to 44,
            "leftRoundaboutExit5" to 44,
            "leftRoundaboutExit6" to 44,
            "leftRoundaboutExit7" to 44,
            "leftRoundaboutExit8" to 44,
            "leftRoundaboutExit9" to 44,
            "leftRoundaboutExit10" to 44,
            "leftRoundaboutExit11" to 44,
            "leftRoundaboutExit12" to 44,
            "rightRoundaboutExit1" to 46,
            "rightRoundaboutExit2" to 46,
            "rightRoundaboutExit3" to 46,
            "rightRoundaboutExit4" to 46,
            "rightRoundaboutExit5" to 46,
            "rightRoundaboutExit6" to 46,
            "rightRoundaboutExit7" to 46,
            "rightRoundaboutExit8" to 46,
            "rightRoundaboutExit9" to 46,
            "rightRoundaboutExit10" to 46,
            "rightRoundaboutExit11" to 46,
            "rightRoundaboutExit12" to 46,
            "enterHighwayFromLeft" to 0,
            "enterHighwayFromRight" to 0,
            "chargingSetup" to 0,
            "charging" to 0,
            "keep" to 0,
            "board" to 0,
            "deboard" to 0,
            "wait" to 0,
            "park" to 0,
            "unknown" to 0,
        )

        // Names missing from the table and names mapped to 0 both end up as 0. For example, "keep"
        // and "Keep" give the same type even though only the first has a table entry.
        val type = maneuverMap[maneuverString] ?: 0

        // The builder takes the type at construction, and nothing else besides the optional icon
        // is set. No distance, exit number or text is added here.
        val builder = Maneuver.Builder(type)
        // A null icon leaves the Maneuver without an icon rather than substituting one, so the
        // fallback drawable from getManeuverIconId only appears if the caller supplies it.
        if (icon != null) {
            builder.setIcon(icon)
        }
        // A new Maneuver is built for each call; nothing is cached between calls.
        return builder.build()
    }

    /**
     * Always returns a drawable id and never fails, because the else branch covers every unmatched
     * name. Some names reuse another maneuver's artwork: "enterHighwayFromLeft" and
     * "enterHighwayFromRight" use the exit icons, "keep" uses the continue icon, and both charging
     * names share one place icon.
     */
    fun getManeuverIconId(maneuverName: String): Int {
        // Matching is exact and case-sensitive, like the type table. Here "middleFork", "leftExit"
        // and "board" each get their own icon even though createManeuver gives them type 0. The
        // icon can therefore be more specific than the type.
        return when (maneuverName) {
            "depart" -> R.drawable.ic_depart
            "arrive" -> R.drawable.ic_arrive
            "leftTurn" -> R.drawable.ic_left_turn
            "rightTurn" -> R.drawable.ic_right_turn
            "sharpLeftTurn" -> R.drawable.ic_sharp_left_turn
            "sharpRightTurn" -> R.drawable.ic_sharp_right_turn
            "slightLeftTurn" -> R.drawable.ic_slight_left_turn
            "slightRightTurn" -> R.drawable.ic_slight_right_turn
            "leftUTurn" -> R.drawable.ic_left_u_turn
            "rightUTurn" -> R.drawable.ic_right_u_turn
            "leftExit" -> R.drawable.ic_left_exit
            "rightExit" -> R.drawable.ic_right_exit
            "leftRamp" -> R.drawable.ic_left_ramp
            "rightRamp" -> R.drawable.ic_right_ramp
            "leftFork" -> R.drawable.ic_left_fork
            "rightFork" -> R.drawable.ic_right_fork
            "middleFork" -> R.drawable.ic_middle_fork
            "enterHighwayFromLeft" -> R.drawable.ic_left_exit
            "enterHighwayFromRight" -> R.drawable.ic_right_exit
            "leftRoundaboutEnter" -> R.drawable.ic_left_roundabout_enter
            "rightRoundaboutEnter" -> R.drawable.ic_right_roundabout_enter
            "leftRoundaboutPass" -> R.drawable.ic_left_roundabout_pass
            "rightRoundaboutPass" -> R.drawable.ic_right_roundabout_pass
            "leftRoundaboutExit1" -> R.drawable.ic_left_roundabout_exit_1
            "leftRoundaboutExit2" -> R.drawable.ic_left_roundabout_exit_2
            "leftRoundaboutExit3" -> R.drawable.ic_left_roundabout_exit_3
            "leftRoundaboutExit4" -> R.drawable.ic_left_roundabout_exit_4
            "leftRoundaboutExit5" -> R.drawable.ic_left_roundabout_exit_5
            "leftRoundaboutExit6" -> R.drawable.ic_left_roundabout_exit_6
            "leftRoundaboutExit7" -> R.drawable.ic_left_roundabout_exit_7
            "leftRoundaboutExit8" -> R.drawable.ic_left_roundabout_exit_8
            "leftRoundaboutExit9" -> R.drawable.ic_left_roundabout_exit_9
            "leftRoundaboutExit10" -> R.drawable.ic_left_roundabout_exit_10
            "leftRoundaboutExit11" -> R.drawable.ic_left_roundabout_exit_11
            "leftRoundaboutExit12" -> R.drawable.ic_left_roundabout_exit_12
            "rightRoundaboutExit1" -> R.drawable.ic_right_roundabout_exit_1
            "rightRoundaboutExit2" -> R.drawable.ic_right_roundabout_exit_2
            "rightRoundaboutExit3" -> R.drawable.ic_right_roundabout_exit_3
            "rightRoundaboutExit4" -> R.drawable.ic_right_roundabout_exit_4
            "rightRoundaboutExit5" -> R.drawable.ic_right_roundabout_exit_5
            "rightRoundaboutExit6" -> R.drawable.ic_right_roundabout_exit_6
            "rightRoundaboutExit7" -> R.drawable.ic_right_roundabout_exit_7
            "rightRoundaboutExit8" -> R.drawable.ic_right_roundabout_exit_8
            "rightRoundaboutExit9" -> R.drawable.ic_right_roundabout_exit_9
            "rightRoundaboutExit10" -> R.drawable.ic_right_roundabout_exit_10
            "rightRoundaboutExit11" -> R.drawable.ic_right_roundabout_exit_11
            "rightRoundaboutExit12" -> R.drawable.ic_right_roundabout_exit_12
            "continueOn" -> R.drawable.ic_continue_on
            "ferry" -> R.drawable.ic_ferry
            "board" -> R.drawable.ic_board
            "deboard" -> R.drawable.ic_deboard
            "wait" -> R.drawable.ic_wait
            "park" -> R.drawable.ic_park
            "charging" -> R.drawable.maneuver_place_24dp
            "chargingSetup" -> R.drawable.maneuver_place_24dp
            "keep" -> R.drawable.ic_continue_on
            // Unknown and unrecognised names share the fallback icon
            "unknown" -> R.drawable.ic_maneuver_default
            else -> R.drawable.ic_maneuver_default
        }
    }

}
