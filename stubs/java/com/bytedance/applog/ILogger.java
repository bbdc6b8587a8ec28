// Stand-in for ByteDance AppLog (not served by any registry): the analytics SDK's log sink.
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable throwable);
}
