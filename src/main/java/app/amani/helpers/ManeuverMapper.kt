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
     * "leftRoundaboutExitN" entries give TYPE_ROUNDABOUT_EXIT_CW and all "rightRoundaboutExitN"
     * entries give TYPE_ROUNDABOUT_EXIT_CCW, so the exit number is not carried by the returned
     * Maneuver.
     */
    fun createManeuver(maneuverString: String, icon: CarIcon?): Maneuver {
        // Maneuver name -> Maneuver.TYPE_* value; names without a matching type map to 0 (unknown)
        val maneuverMap = mapOf(
            "depart" to Maneuver.TYPE_DEPART,
            "arrive" to Maneuver.TYPE_DESTINATION,
            "leftUTurn" to Maneuver.TYPE_U_TURN_LEFT,
            "sharpLeftTurn" to Maneuver.TYPE_TURN_SHARP_LEFT,
            "leftTurn" to Maneuver.TYPE_TURN_NORMAL_LEFT,
            "slightLeftTurn" to Maneuver.TYPE_TURN_SLIGHT_LEFT,
            "continueOn" to Maneuver.TYPE_STRAIGHT,
            "slightRightTurn" to Maneuver.TYPE_TURN_SLIGHT_RIGHT,
            "rightTurn" to Maneuver.TYPE_TURN_NORMAL_RIGHT,
            "sharpRightTurn" to Maneuver.TYPE_TURN_SHARP_RIGHT,
            "rightUTurn" to Maneuver.TYPE_U_TURN_RIGHT,
            "leftExit" to Maneuver.TYPE_UNKNOWN,
            "rightExit" to Maneuver.TYPE_UNKNOWN,
            "leftRamp" to Maneuver.TYPE_ON_RAMP_NORMAL_LEFT,
            "rightRamp" to Maneuver.TYPE_ON_RAMP_NORMAL_RIGHT,
            "leftFork" to Maneuver.TYPE_FORK_LEFT,
            "middleFork" to Maneuver.TYPE_UNKNOWN,
            "rightFork" to Maneuver.TYPE_FORK_RIGHT,
            "ferry" to Maneuver.TYPE_FERRY_BOAT,
            "leftRoundaboutEnter" to Maneuver.TYPE_ROUNDABOUT_ENTER_CW,
            "rightRoundaboutEnter" to Maneuver.TYPE_ROUNDABOUT_ENTER_CCW,
            "leftRoundaboutPass" to Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CW,
            "rightRoundaboutPass" to Maneuver.TYPE_ROUNDABOUT_ENTER_AND_EXIT_CCW,
            "leftRoundaboutExit1" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit2" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit3" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit4" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit5" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit6" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit7" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit8" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit9" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit10" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit11" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "leftRoundaboutExit12" to Maneuver.TYPE_ROUNDABOUT_EXIT_CW,
            "rightRoundaboutExit1" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit2" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit3" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit4" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit5" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit6" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit7" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit8" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit9" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit10" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit11" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "rightRoundaboutExit12" to Maneuver.TYPE_ROUNDABOUT_EXIT_CCW,
            "enterHighwayFromLeft" to Maneuver.TYPE_UNKNOWN,
            "enterHighwayFromRight" to Maneuver.TYPE_UNKNOWN,
            "chargingSetup" to Maneuver.TYPE_UNKNOWN,
            "charging" to Maneuver.TYPE_UNKNOWN,
            "keep" to Maneuver.TYPE_UNKNOWN,
            "board" to Maneuver.TYPE_UNKNOWN,
            "deboard" to Maneuver.TYPE_UNKNOWN,
            "wait" to Maneuver.TYPE_UNKNOWN,
            "park" to Maneuver.TYPE_UNKNOWN,
            "unknown" to Maneuver.TYPE_UNKNOWN,
        )

        // Names missing from the table and names mapped to 0 both end up as 0. For example, "keep"
        // and "Keep" give the same type even though only the first has a table entry.
        val type = maneuverMap[maneuverString] ?: Maneuver.TYPE_UNKNOWN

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
