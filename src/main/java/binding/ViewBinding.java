/*
 * Builds an object's text as ClassName{value, value}: each value sits in a holder chained from the
 * head through c_2, and lastHolder is the end of the chain where new values are added.
 */
package binding;

import com.google.android.gms.internal.measurement.j2_2;

public final class ViewBinding {
    private final String className;
    private final j2_2 head = new j2_2(2, false);
    public Object lastHolder = head;

    public ViewBinding(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        String separator = "";
        for (j2_2 holder = (j2_2) head.c_2; holder != null; holder = (j2_2) holder.c_2) {
            builder.append(separator).append(holder.b);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
