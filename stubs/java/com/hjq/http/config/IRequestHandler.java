// Stand-in for EasyHttp (not served by any registry): turns a response into the caller's type, and a failure into the exception it sees.
package com.hjq.http.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /** Runs off the main thread; what it returns goes to onSucceed, what it throws to requestFail. */
    Object requestSucceed(LifecycleOwner lifecycle, Response response, Type type) throws Exception;

    /** Maps any failure (I/O or thrown by requestSucceed) to the exception that onFail receives. */
    Exception requestFail(LifecycleOwner lifecycle, Exception e);
}
