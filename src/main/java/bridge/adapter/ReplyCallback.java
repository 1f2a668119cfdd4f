/*
 * A worker run the registry keeps by work id, with the spec it runs.
 */
package bridge.adapter;

import androidx.work.impl.model.WorkSpec;

public final class ReplyCallback {
    public final WorkSpec workSpec;

    public ReplyCallback(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
