/*
 * The share sheet of a story: one row per target the story allows (none when sharing is disabled;
 * a screenshot only of an image story; Facebook only with the config's app id), in the story's
 * layout direction. A tapped row goes to onShareSelected and the sheet closes; autoDismiss lets a
 * tap outside the sheet close it too.
 */
package app.share

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.locale.LocaleManager
import app.sharing.ShareType
import com.fentavio.peltedor.PeltedorLayoutDirection
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.config.STRConfig

class ShareDialog(
    private val shareType: ShareType?,
    private val storyType: StoryType?,
    context: Context,
    private val share: STRConfig.Share,
    private val layoutDirection: PeltedorLayoutDirection,
    private val localizationManager: LocaleManager,
) : Dialog(context) {
    var autoDismiss = true
    var onShareSelected: (ShareType) -> Unit = {}

    // The targets offered: all but Disabled, less a screenshot of a non-image story and Facebook without an app id.
    fun targets(): List<ShareType> = if (shareType == ShareType.Disabled) emptyList() else ShareType.entries.filter {
        it != ShareType.Disabled &&
            (it != ShareType.Screenshot || storyType == StoryType.Image) &&
            (it != ShareType.Facebook || share.facebookAppID != null)
    }

    override fun show() {
        setCanceledOnTouchOutside(autoDismiss)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutDirection = this@ShareDialog.layoutDirection.layoutDirection
            targets().forEach { target ->
                addView(TextView(context).apply {
                    text = target.name
                    setPadding(48, 32, 48, 32)
                    setOnClickListener {
                        onShareSelected(target)
                        dismiss()
                    }
                })
            }
        })
        super.show()
    }
}
