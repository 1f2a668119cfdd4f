/*
 * Builds a 24dp-high status strip. On the left sit a Bluetooth icon and an optional italic label,
 * both of which open the SmartDevice screen. On the right, a weighted spacer pushes a battery icon
 * to the end. Sizes follow LocalSize: the layout is narrower below 160dp width, and the label
 * appears only above 120dp height.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import app.amani.helpers.SpToTextSize
import com.synomex.toggmobile.MainActivity
import com.synomex.toggmobile.R

class VehicleStatusBar(
    private val textColor: Long,
    private val context: Context,
    private val label: String,
    private val connected: Boolean,
) {
    // The Java pieces hand this to a Glance Row as its composable content lambda.
    @JvmField val content = contentLambda<RowScope> { invoke(it) }

    @Composable
    fun invoke(scope: RowScope) {
        val modifier = GlanceModifier
            .height(24.dp)
            .fillMaxWidth()

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The left group leaves 50dp for the battery side on widgets narrower than 160dp and
            // 80dp otherwise. A 150dp widget gives 100dp, and a 200dp widget gives 120dp. The
            // width therefore drops from 109dp to 80dp as the widget grows from 159dp to 160dp.
            val modifier2 = GlanceModifier
                .height(24.dp)
                .width(if (LocalSize.current.width < 160.dp) (LocalSize.current.width - 50.dp) else (LocalSize.current.width - 80.dp))

            Row(modifier = modifier2) {

                // The connected flag only switches the icon drawable. Both icons open the same
                // route.
                val vehicleStatusIcon = if (connected) ImageProvider(R.drawable.ic_bluetooth)
                else ImageProvider(R.drawable.ic_bluetooth_disabled)

                val iconIntent = Intent(context, MainActivity::class.java).apply {
                    data =
                        Uri.parse("acme-superapp-beta://custom/redirection?route=SmartDevice")
                    action = "es.antonborri.home_widget.action.LAUNCH"
                }

                Image(
                    provider = vehicleStatusIcon,
                    contentDescription = null,
                    modifier = GlanceModifier
                        .size(20.dp)
                        .clickable(
                            onClick = actionStartActivity(iconIntent)
                        )

                )

                val spacerWeight = 4.dp

                Spacer(modifier = GlanceModifier.width(spacerWeight))

                // The label is only shown when the widget is tall enough
                if (LocalSize.current.height > 120.dp) {
                    // The label carries its own click action with the same route and launch action
                    // as the icon, so tapping either one opens the same screen.
                    val modifier = GlanceModifier
                        .clickable(
                            actionStartActivity(
                                Intent(context, MainActivity::class.java).apply {
                                    data =
                                        Uri.parse("acme-superapp-beta://custom/redirection?route=SmartDevice")
                                    action = "es.antonborri.home_widget.action.LAUNCH"
                                }
                            )
                        )

                    val textSizE = SpToTextSize.sp(14)
                    // Below 180dp the value is 200. Otherwise it is the width times 1.2,
                    // truncated, so 250dp gives 300. It goes through SpToTextSize.sp, and the
                    // result's value is passed as heightPx.
                    val width = SpToTextSize.sp(
                        if (LocalSize.current.width.value < 180.0f) 200
                        else (LocalSize.current.width.value * 1.2).toInt()
                    ).value

                    BitmapText.renderTextBitmap(
                        text = label,
                        fontId = R.font.italic_font,
                        fontSizeSp = textSizE,
                        modifier = modifier,
                        textColor = textColor,
                        letterSpacing = 0f,
                        lineSpacing = 0f,
                        heightPx = width
                    )
                }
            }
            Spacer(
                // Pass the weight modifier from the parent Row's scope
                modifier = GlanceModifier.defaultWeight()
            )
            // The battery icon is 18dp wide on widgets under 160dp and 28dp otherwise, using the
            // same 160dp threshold as the left group's width.
            Image(
                provider = ImageProvider(R.drawable.battery_iconn),
                contentDescription = null,
                modifier = GlanceModifier
                    .width(if (LocalSize.current.width < 160.dp) 18.dp else 28.dp)
            )
        }
    }
}
