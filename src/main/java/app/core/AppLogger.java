/*
 * Holds one shared java.util.logging Logger, created when the class loads.
 */
package app.core;

import java.util.logging.Logger;

public abstract class AppLogger {
    public static final Logger logger = Logger.getLogger("o.wd1");
}
