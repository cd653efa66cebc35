/*
 * Holds a default level of 0, and creates a logger named after this class during class loading.
 */
package app.core;

import java.util.logging.Logger;

public abstract class LoggingConstants {
   public static final int DEFAULT_LEVEL;

   static {
      DEFAULT_LEVEL = 0;
      Logger.getLogger(LoggingConstants.class.getName());
   }
}
