/*
 * When clicked, invokes "resetLocation" on the shared Flutter method channel with an empty-string
 * argument. No result callback is registered, so any reply is ignored.
 */
package app.auto;

import app.amani.helpers.FlutterChannelHolder;

import androidx.car.app.model.OnClickListener;

import com.synomex.toggmobile.auto.HereMobileNavigationService;

import io.flutter.plugin.common.MethodChannel;

public final class ResetLocationAction implements OnClickListener {
    @Override
    public final void onClick() {
        MethodChannel channel = HereMobileNavigationService.methodChannel;
        FlutterChannelHolder.getChannel().invokeMethod("resetLocation", "");
    }
}
