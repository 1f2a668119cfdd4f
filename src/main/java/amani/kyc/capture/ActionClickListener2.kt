/*
 * Click listener that picks its action by kind. Kind 0 treats target as a ContractStepFragment and
 * replaces it in the main container with a CaptureStepFragment, passing index as the step config
 * id along with the fragment's version. Any other kind treats target as a DescriptionItem quiz
 * answer: it reports the answer, saves it, removes further answer clicks and updates the answers
 * with the chosen index.
 */
package amani.kyc.capture

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.core.EventParams
import app.animation.DescriptionItem
import app.story.analytics.AnalyticsEvent
import app.serial.JsonArrayBuilder
import app.serial.build
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.fentavio.peltedor.StoryComponent

class ActionClickListener2(@JvmField val target:Any, @JvmField val index: Int, @JvmField val kind:Int): View.OnClickListener {
    override fun onClick(view:View){
        when(kind) {
            0 -> {
            // The cast throws ClassCastException if target is another type; the bundle keys match
            // what CaptureStepFragment reads in setupViews.
            val frag = target as ContractStepFragment
                val version = frag.version

                val captureStepFragment = CaptureStepFragment()
                val bundle = Bundle()
                bundle.putInt("step_config_id", index)
                bundle.putParcelable("versionb_list", frag.version)
                captureStepFragment.arguments = bundle
                ((frag.activity as KYCStepsActivity?)!!).replaceFragment(
                    R.id.main_container,
                    captureStepFragment
                )
            }
            else -> {
                val item = target as DescriptionItem
                val onUserReaction = item.onUserReaction
                val event = AnalyticsEvent.QuizAnswered
                val layerItem = item.getPeltedorLayerItem()
                val currentLayerItem = item.getPeltedorLayerItem()
                val layer = currentLayerItem.layer
                // The component is looked up for the chosen answer index, may be null, and is
                // passed on as is.
                val component: StoryComponent? = layer.getStoryComponent(currentLayerItem, index)

                val params = JsonArrayBuilder()
                // The answer index goes into the event parameters as a string, so index 2 becomes
                // "2".
                EventParams.put(params, "activity", index.toString())

                onUserReaction.invoke(event, layerItem, component, params.build(), null)

                // Remember the chosen answer for this quiz
                val answeredLayerItem = item.getPeltedorLayerItem()
                // apply writes asynchronously. The index is keyed by the layer item's id, so a
                // later answer to the same quiz overwrites it.
                val editor = item.quizSharedPreferences.edit()
                editor.putInt(answeredLayerItem.id, index)
                editor.apply()
                // Clearing every answer view's listener stops a second answer from being recorded.
                for (layout: RelativeLayout in item.answerViews) {
                    layout.setOnClickListener(null)
                }
                item.updateAnswers(true, index)
            }
        }
    }
}
