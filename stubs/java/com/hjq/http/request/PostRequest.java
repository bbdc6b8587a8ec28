// Stand-in for EasyHttp (not served by any registry): a POST of an api object's fields through OkHttp, with the handler's result on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The URL is the host (the api's own when it implements IRequestServer, else EasyConfig's server)
 * followed by {@link IRequestApi#getApi()}. The parameters are the api object's instance fields,
 * a subclass's field hiding a superclass's of the same name; static fields, null values and fields
 * marked {@link HttpIgnore} (also inside nested objects) are left out. EasyConfig's interceptor may
 * change them and the headers. The body is JSON when the api (or else the server) says
 * {@link BodyType#JSON}, multipart when a parameter is a File (or a list of Files), and a form
 * otherwise. An I/O failure is sent again up to EasyConfig's retry count. The request is cancelled
 * and no callback runs once the lifecycle is destroyed.
 */
public final class PostRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final LifecycleOwner mLifecycle;
    private IRequestApi mApi;
    private Object mTag;

    public PostRequest(LifecycleOwner lifecycle) {
        mLifecycle = lifecycle;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    /** Tag that {@code EasyHttp.cancel(tag)} matches; also handed to the interceptor as text. */
    public PostRequest tag(Object tag) {
        mTag = tag;
        return this;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void request(OnHttpListener<?> callback) {
        final OnHttpListener listener = callback;
        if (mLifecycle.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        final EasyConfig config = EasyConfig.getInstance();
        final IRequestHandler handler = config.getHandler();
        final Request request;
        try {
            request = buildRequest(config, listener);
        } catch (RuntimeException e) {
            // e.g. a host that is no URL: reported like any other failure
            runOnMain(() -> listener.onFail(handler.requestFail(mLifecycle, e)));
            return;
        }
        final Type type = resultType(listener.getClass());
        final OkHttpClient client = config.getClient();
        final AtomicReference<Call> current = new AtomicReference<>(client.newCall(request));
        final LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                current.get().cancel();
            }
        };
        final Call first = current.get();
        runOnMain(() -> {
            mLifecycle.getLifecycle().addObserver(observer);
            listener.onStart(first);
        });
        client.dispatcher().executorService().execute(() -> {
            Object result = null;
            Exception failure = null;
            Response response = null;
            try {
                for (int attempt = 0; ; attempt++) {
                    try {
                        response = current.get().execute();
                        break;
                    } catch (IOException e) {
                        if (current.get().isCanceled() || attempt >= config.getRetryCount()) {
                            throw e;
                        }
                        EasyLog.print("retry " + (attempt + 1) + " of " + request.url() + ": " + e);
                        current.set(client.newCall(request));
                    }
                }
                result = handler.requestSucceed(mLifecycle, response, type);
            } catch (Exception e) {
                failure = handler.requestFail(mLifecycle, e);
            } finally {
                // the caller gets the open Response or stream itself; everything else is closed here
                if (response != null && result != response && !(result instanceof InputStream)) {
                    response.close();
                }
            }
            final Object data = result;
            final Exception error = failure;
            MAIN.post(() -> {
                mLifecycle.getLifecycle().removeObserver(observer);
                if (mLifecycle.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (error != null) {
                    listener.onFail(error);
                } else {
                    listener.onSucceed(data);
                }
                listener.onEnd(current.get());
            });
        });
    }

    private Request buildRequest(EasyConfig config, OnHttpListener<?> listener) {
        IRequestServer server = mApi instanceof IRequestServer ? (IRequestServer) mApi : config.getServer();
        String url = server.getHost() + mApi.getApi();

        HttpParams params = new HttpParams();
        for (Map.Entry<String, Object> entry : fields(mApi).entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        HttpHeaders headers = new HttpHeaders();
        for (Map.Entry<String, String> entry : config.copyHeaders().entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }
        if (config.getInterceptor() != null) {
            config.getInterceptor().intercept(url, mTag == null ? null : String.valueOf(mTag), params, headers);
        }

        BodyType bodyType = BodyType.FORM;
        if (mApi instanceof IRequestType) {
            bodyType = ((IRequestType) mApi).getType();
        } else if (server instanceof IRequestType) {
            bodyType = ((IRequestType) server).getType();
        }
        RequestBody body = body(params.getParams(), bodyType);
        EasyLog.print("POST " + url + " " + params.getParams().keySet());
        if (listener instanceof OnUpdateListener) {
            body = new ProgressBody(body, (OnUpdateListener<?>) listener);
        }
        Request.Builder builder = new Request.Builder().url(url).post(body).tag(mTag);
        for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private static RequestBody body(Map<String, Object> params, BodyType type) {
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof File || isFileList(value);
        }
        if (multipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    addFile(builder, entry.getKey(), (File) value);
                } else if (isFileList(value)) {
                    for (Object file : (Collection<?>) value) {
                        addFile(builder, entry.getKey(), (File) file);
                    }
                } else {
                    builder.addFormDataPart(entry.getKey(), text(value));
                }
            }
            return builder.build();
        }
        if (type == BodyType.JSON) {
            return RequestBody.create(GSON.toJson(convert(params)), JSON);
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.add(entry.getKey(), text(entry.getValue()));
        }
        return builder.build();
    }

    private static boolean isFileList(Object value) {
        if (!(value instanceof Collection) || ((Collection<?>) value).isEmpty()) {
            return false;
        }
        for (Object item : (Collection<?>) value) {
            if (!(item instanceof File)) {
                return false;
            }
        }
        return true;
    }

    private static void addFile(MultipartBody.Builder builder, String name, File file) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        MediaType type = MediaType.parse(mime != null ? mime : "application/octet-stream");
        builder.addFormDataPart(name, file.getName(), RequestBody.create(file, type));
    }

    /** A form value: plain values as text, anything structured as its JSON. */
    private static String text(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return String.valueOf(value);
        }
        return GSON.toJson(convert(value));
    }

    /** The instance fields of an object, subclass first, leaving out what is not request data. */
    private static Map<String, Object> fields(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || field.isAnnotationPresent(HttpIgnore.class) || !seen.add(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    if (value != null) {
                        // Keys here are always the Java field name. EasyHttp itself can also
                        // rename a key through its HttpRename annotation, which this stub does not
                        // read.
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    EasyLog.print("field " + field.getName() + " skipped: " + e);
                }
            }
        }
        return map;
    }

    /** Turns a value into maps, lists and plain values for Gson, honouring HttpIgnore in nested objects. */
    private static Object convert(Object value) {
        if (value == null || value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum || value instanceof JsonElement) {
            return value instanceof CharSequence ? value.toString() : value;
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return JsonParser.parseString(value.toString());
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
                }
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(convert(item));
            }
            return list;
        }
        Class<?> c = value.getClass();
        if (c.isArray()) {
            if (c.getComponentType().isPrimitive()) {
                return value;
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(convert(Array.get(value, i)));
            }
            return list;
        }
        String name = c.getName();
        if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("kotlin.")) {
            return value;
        }
        Map<String, Object> map = fields(value);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            entry.setValue(convert(entry.getValue()));
        }
        return map;
    }

    /** The T of OnHttpListener&lt;T&gt; as the listener's class binds it; Object when it stays open. */
    static Type resultType(Class<?> listenerClass) {
        Type type = find(listenerClass, new HashMap<>());
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            type = bounds.length > 0 ? bounds[0] : Object.class;
        }
        return type != null ? type : Object.class;
    }

    private static Type find(Type type, Map<TypeVariable<?>, Type> bindings) {
        Class<?> raw;
        Map<TypeVariable<?>, Type> next = new HashMap<>();
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            raw = (Class<?>) p.getRawType();
            TypeVariable<?>[] variables = raw.getTypeParameters();
            Type[] arguments = p.getActualTypeArguments();
            for (int i = 0; i < variables.length; i++) {
                next.put(variables[i], substitute(arguments[i], bindings));
            }
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return null;
        }
        if (raw == OnHttpListener.class) {
            return next.get(raw.getTypeParameters()[0]);
        }
        for (Type parent : raw.getGenericInterfaces()) {
            Type found = find(parent, next);
            if (found != null) {
                return found;
            }
        }
        return raw.getGenericSuperclass() != null ? find(raw.getGenericSuperclass(), next) : null;
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable && bindings.containsKey(type)) {
            return bindings.get(type);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] arguments = p.getActualTypeArguments().clone();
            for (int i = 0; i < arguments.length; i++) {
                arguments[i] = substitute(arguments[i], bindings);
            }
            return TypeToken.getParameterized(p.getRawType(), arguments).getType();
        }
        return type;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Counts the bytes written and reports them to an OnUpdateListener on the main thread. */
    private static final class ProgressBody extends RequestBody {

        private final RequestBody mBody;
        private final OnUpdateListener<?> mListener;

        ProgressBody(RequestBody body, OnUpdateListener<?> listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private int mPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    final long written = mWritten;
                    final int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    final boolean changed = percent != mPercent;
                    mPercent = percent;
                    MAIN.post(() -> {
                        mListener.onByte(total, written);
                        if (changed) {
                            mListener.onProgress(percent);
                        }
                    });
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
