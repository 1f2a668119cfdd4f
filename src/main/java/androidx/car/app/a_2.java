/*
 * A mapping function chosen by kind, as the code names it: kind 6 turns a subtitle cue into the
 * bundle its encoder stores; as the owner of RtspHolder's floor-lookup holder (kind 9) nothing
 * reads it yet. As a player event (kind 26) it tells a listener the first frame has been rendered.
 * Kind 13 lists the transports that have events in the event store.
 */
package androidx.car.app;

import androidx.media3.common.Player;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.ListenerSet;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.datatransport.runtime.TransportContext;
import java.util.ArrayList;
import java.util.List;
import persistence.SqliteEventStore;
import persistence.StoreFunction;

public final class a_2 implements ListenerSet.Event<Player.Listener>, StoreFunction {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public Object apply_2(Object value) {
        switch (kind) {
            case 6:
                return ((Cue) value).toSerializableBundle();
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    // Kind 13, on the event store's database: the transports that have events waiting.
    @Override
    public Object apply(Object db) {
        if (kind != 13) {
            throw new IllegalStateException("kind " + kind);
        }
        Cursor cursor = ((SQLiteDatabase) db).rawQuery("SELECT DISTINCT transport_name FROM events", null);
        return SqliteEventStore.Companion.tryWithCursor(cursor, rows -> {
            List<TransportContext> contexts = new ArrayList<>();
            while (((Cursor) rows).moveToNext()) {
                contexts.add(TransportContext.builder().setBackendName(((Cursor) rows).getString(0)).build());
            }
            return contexts;
        });
    }

    @Override
    public void invoke(Player.Listener listener) {
        if (kind != 26) {
            throw new IllegalStateException("kind " + kind);
        }
        listener.onRenderedFirstFrame();
    }
}
