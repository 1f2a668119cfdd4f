/*
 * Builds the "Name{value, value}" text of an object: entries are linked ValueNodes after a head
 * node, lastEntry is the tail to which a new entry is appended.
 */
package app.amani.helpers;

import values.ValueNode;

public final class ObjectDescriber {
    private final String className;
    private final ValueNode head = new ValueNode(0, '\0');
    public Object lastEntry = head;

    public ObjectDescriber(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(className).append('{');
        String separator = "";
        for (ValueNode node = head.next; node != null; node = node.next) {
            text.append(separator).append(node.value);
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
