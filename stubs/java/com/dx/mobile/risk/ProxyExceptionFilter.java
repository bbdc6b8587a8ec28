// Stand-in for the DingXiang risk SDK (not served by any registry): lets the app rewrite an exception thrown through an SDK proxy.
package com.dx.mobile.risk;

import java.lang.reflect.Method;

public interface ProxyExceptionFilter {
    /** Returns the exception to throw, or null to swallow it. */
    Throwable filter(Throwable exception, Object proxy, Object receiver, Method method, Object[] args);
}
