/*
 * Gives callers one shared static default logger setting, taken from LogConfig.DEFAULT.
 */
package app.ads.core;

public abstract class ConfigHolder {
   public static final LogConfig defaultLogger = LogConfig.DEFAULT;
}
