// Stand-in for the kz.bips.comps.utils library, which no registry serves: only the members that
// the IRIS client calls, handing on to log4j 2. Messages are String.format patterns.
package kz.bips.comps.utils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Log4JLoggerWrapper {

    private final Logger logger;

    public Log4JLoggerWrapper(Class<?> owner) {
        logger = LogManager.getLogger(owner);
    }

    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    public void trace(String format, Object... args) {
        if (logger.isTraceEnabled()) {
            logger.trace(String.format(format, args));
        }
    }

    public void debug(String format, Object... args) {
        if (logger.isDebugEnabled()) {
            logger.debug(String.format(format, args));
        }
    }

    public void warn(String format, Object... args) {
        if (logger.isWarnEnabled()) {
            logger.warn(String.format(format, args));
        }
    }

    public void logStackTrace(Throwable error, String where) {
        logger.error(where, error);
    }
}
