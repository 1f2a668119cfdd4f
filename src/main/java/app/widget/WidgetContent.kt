/*
 * Lays out the main widget body as a Glance composable made of stacked full-size rows. On widgets
 * taller than 120 dp it adds a top bar whose status icon and caption open MainActivity through a
 * deep-link intent, followed by a row with the car bitmap and the title. At every height it shows
 * a bottom row with the subtitle, distance, battery icon and Bluetooth button. All text is drawn
 * as bitmaps by renderTextBitmap.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import app.widget.WidgetContent2.drawBluetoothButton
import com.synomex.toggmobile.MainActivity
import com.synomex.toggmobile.R
import kotlin.jvm.internal.Ref

/**
 * textRef, subtitleRef and textRef2 are mutable holders, and only their element value at
 * composition time is shown. textPx is the Long colour used for every text bitmap, except the
 * subtitle when it is critical.
 */
class WidgetContent(
    val isActive: Boolean,
    val context: Context,
    val textRef: Ref.ObjectRef<String>,
    val textPx: Long,
    val carImage: Bitmap?,
    val title: String,
    val prefs: SharedPreferences,
    val bleId: String,
    val subtitleRef: Ref.ObjectRef<String>,
    val textRef2: Ref.BooleanRef,
    val distKm: String
) {
    @Composable
    operator fun invoke() {
        // Both the top bar and the car row are skipped on widgets 120 dp tall or shorter, so a
        // small widget shows only the bottom row.
        if (LocalSize.current.height > 120.dp) {

            Row(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    GlanceModifier.fillMaxWidth().height(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val icon = if (isActive) R.drawable.sensor else R.drawable.no_sensor_icon
                    // The icon and the caption each get their own intent with the same deep-link
                    // data and launch action. Tapping either one therefore opens the same route in
                    // MainActivity.
                    val iconIntent = Intent(context, MainActivity::class.java).apply {
                        data = Uri.parse("example-superapp-beta://custom/redirection?route=SmartDevice")
                        action = "es.antonborri.home_widget.action.LAUNCH"
                    }
                    Image(
                        provider = ImageProvider(icon),
                        contentDescription = null,
                        modifier = GlanceModifier.size(20.dp).clickable(actionStartActivity(iconIntent))
                    )
                    Spacer(modifier = GlanceModifier.width(4.dp))

                    val titleIntent = Intent(context, MainActivity::class.java).apply {
                        data = Uri.parse("example-superapp-beta://custom/redirection?route=SmartDevice")
                        action = "es.antonborri.home_widget.action.LAUNCH"
                    }
                    renderTextBitmap(
                        textRef.element,
                        R.font.raleway,
                        14.sp,
                        modifier = GlanceModifier.clickable(actionStartActivity(titleIntent)),
                        color = textPx,
                        letterSpacing = 5f,
                        fontWeight = 400.sp.value
                    )

                    // The weighted spacer pushes the logo image to the right end of the bar.
                    Spacer(modifier = GlanceModifier.defaultWeight())
                    Image(
                        provider = ImageProvider(R.drawable.maxi),
                        contentDescription = null,
                        modifier = GlanceModifier.width(100.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }

        }
        if (LocalSize.current.height > 120.dp) {
            Row(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // carImage must be non-null whenever the widget is taller than 120 dp, because the
                // !! throws otherwise.
                Image(
                    provider = ImageProvider(carImage!!),
                    contentDescription = null,
                    modifier = GlanceModifier.height(70.dp).width(130.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = GlanceModifier.width(6.dp))
                // A rounded 4 by 20 dp bar in the brand green sits as an accent just before the
                // title text.
                Spacer(modifier = GlanceModifier.size(4.dp, 20.dp).background(R.color.brandGreen).cornerRadius(4.dp))
                renderTextBitmap(
                    " $title",
                    R.font.roboto,
                    20.sp,
                    color = textPx,
                    lineHeight = 20f,
                    fontWeight = 600.sp.value
                )
            }
        }
        Row(
            modifier = GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.Bottom
        ) {
            // The column leaves 110 dp of the widget width free for the Bluetooth button. For
            // example, a 300 dp wide widget gives a 190 dp column.
            Column(modifier = GlanceModifier.width(LocalSize.current.width - 110.dp)) {
                Row(modifier = GlanceModifier.fillMaxWidth()) {
                    renderTextBitmap(
                        subtitleRef.element,
                        R.font.roboto,
                        16.sp,
                        color = (if (textRef2.element) {
                            context.colorFromContext(R.color.soc_critical)
                        } else {
                            textPx
                        }),
                        fontWeight = 500.sp.value
                    )

                    Spacer(modifier = GlanceModifier.defaultWeight())
                    renderTextBitmap(
                        distKm + " km", R.font.roboto, 16.sp, color = textPx, fontWeight = 400.sp.value
                    )
                }

                // bleId is read as the battery value passed to showBatteryIcon. Any string that is
                // not a decimal integer, such as "abc", gives 0.
                val battery = try {
                    bleId.toInt()
                }catch (e: NumberFormatException) {
                    0
                }

                BatteryIcons.showBatteryIcon(battery, currentComposer, 0)
            }
            // The weighted spacer keeps the Bluetooth button at the right edge of the bottom row.
            Spacer(modifier = GlanceModifier.defaultWeight())
            drawBluetoothButton(context, prefs, false)
        }
    }
}
