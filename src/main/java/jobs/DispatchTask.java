/*
 * A job the SDK's emitter runs on its worker thread. Kind 13 sends the amplification request for
 * the current user (its id) to the SDK's amplification endpoint.
 */
package jobs;

import com.pelteno.insider.E0_2;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderUser;
import com.pelteno.insider.RequestSender;
import com.pelteno.insider.RequestType;

import org.json.JSONObject;

import events.EventEmitter;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final boolean flag;

    public DispatchTask(int kind, Object target, Object arg, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind != 13) return;
        EventEmitter emitter = (EventEmitter) target;
        InsiderUser user = (InsiderUser) arg;
        try {
            JSONObject body = new JSONObject().put("udid", user == null ? null : user.udid);
            RequestSender.deliver(E0_2.a0(emitter.context, "insider_amplification"), body, emitter.context, true, RequestType.AMPLIFICATION);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
