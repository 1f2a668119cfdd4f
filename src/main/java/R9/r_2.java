/*
 * A registry of loggers by settings: the first request for a settings object makes its logger,
 * later requests get the same one.
 */
package R9;

import java.util.HashMap;
import java.util.Map;

public class r_2 {
    private final Map<Object, Object> made = new HashMap<>();

    public r_2(int kind) {
    }

    public synchronized Object j(Object settings) {
        Object logger = made.get(settings);
        if (logger == null) {
            logger = new q_2(settings);
            made.put(settings, logger);
        }
        return logger;
    }
}
