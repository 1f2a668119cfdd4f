/*
 * Stand-in for the sessions lifecycle client's send step (Firebase sessions, not served): a
 * suspend block that sends the messages queued before the service connected to the service's
 * messenger, in order; one that can't be sent goes back to the client's queue.
 */
package sessions;

import android.os.Message;
import android.os.RemoteException;

import com.pelteno.insider.l0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewScale implements Function2<Object, Object, Object> {
    public final l0_2 client;
    public final List messages;

    public ViewScale(l0_2 client, List messages, Object completion) {
        this.client = client;
        this.messages = messages;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        for (Object message : messages) {
            try {
                client.c_2.send((Message) message);
            } catch (RemoteException e) {
                client.d.offer(message);
            }
        }
        return Unit.INSTANCE;
    }
}
