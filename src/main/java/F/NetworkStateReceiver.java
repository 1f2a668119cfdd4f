/*
 * Connectivity receiver of the KYC steps screen: on each connectivity broadcast it tells the
 * screen whether the device is online.
 */
package F;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltenia.screens.kyc.view.KYCStepsActivity;

import networkmanager.utils.ConnectivityUtils;

public class NetworkStateReceiver extends BroadcastReceiver {
    public final KYCStepsActivity activity;
    public final int kind;

    public NetworkStateReceiver(KYCStepsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onNetworkChecked(ConnectivityUtils.isNetworkEnabled(context));
    }
}
