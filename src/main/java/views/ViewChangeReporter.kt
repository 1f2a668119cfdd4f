/*
 * Reports the screen now shown to the agent: its title becomes the agent's view, which sends the
 * view change (ViewChangeObserver).
 */
package views

import app.evtetra.agent.EvtetraAgent
import app.screen.FragmentActivityViewDataModel

internal object ViewChangeReporter {
    fun report(model: FragmentActivityViewDataModel) {
        EvtetraAgent.view = model.customFragmentScreenName ?: model.customActivityScreenName ?: model.activityClassName
    }
}
