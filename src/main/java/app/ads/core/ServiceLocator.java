/*
 * A singleton that holds a mutable static Logger. The Logger stays null until some caller assigns
 * it.
 */
package app.ads.core;

import logging.Logger;

public final class ServiceLocator {
   public static Logger logger;
   public static final ServiceLocator INSTANCE = new ServiceLocator();
}
