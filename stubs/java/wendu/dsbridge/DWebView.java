// Stand-in for DSBridge (not served by any registry): a WebView whose page calls the app's @JavascriptInterface methods by name and gets results back, and that calls the page's functions.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge protocol of this stand-in: the page calls
 * {@code _dsbridge.call("name" or "namespace.name", JSON.stringify({data: arg, callback: "fn"}))}.
 * The named method must carry @JavascriptInterface and take (Object) or (Object, CompletionHandler);
 * it gets data as a String, Number, Boolean, JSONObject, JSONArray or JSONObject.NULL. The call
 * returns {@code {"code":0,"data":result}} as text ({@code {"code":-1}} when no such method);
 * a CompletionHandler's value is passed later to the page's global function {@code fn}.
 * {@link #callHandler} calls a global function of the page with the arguments.
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, Object> mObjects = new ConcurrentHashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Makes the object's @JavascriptInterface methods callable as "namespace.name" (or "name" for ""). */
    public void addJavascriptObject(Object object, String namespace) {
        mObjects.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            js.append(i > 0 ? "," : "").append(toJs(args[i]));
        }
        String script = js.append(')').toString();
        MAIN.post(() -> evaluateJavascript(script, null));
    }

    private static String toJs(Object value) {
        Object wrapped = JSONObject.wrap(value);
        if (wrapped == null || wrapped == JSONObject.NULL) {
            return "null";
        }
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : wrapped.toString();
    }

    private final class Bridge {

        @JavascriptInterface
        public String call(String name, String argJson) {
            int dot = name.lastIndexOf('.');
            Object target = mObjects.get(dot < 0 ? "" : name.substring(0, dot));
            String methodName = name.substring(dot + 1);
            Object data = JSONObject.NULL;
            String callback = null;
            try {
                JSONObject arg = new JSONObject(argJson == null ? "{}" : argJson);
                data = arg.has("data") ? arg.get("data") : JSONObject.NULL;
                callback = arg.optString("callback", null);
            } catch (JSONException e) {
                Log.w(TAG, "bad arguments for " + name + ": " + argJson);
            }
            Method method = target == null ? null : find(target.getClass(), methodName);
            if (method == null) {
                return "{\"code\":-1}";
            }
            try {
                Object result;
                if (method.getParameterTypes().length == 2) {
                    final String fn = callback;
                    CompletionHandler<Object> handler = value -> {
                        if (fn != null) {
                            String script = fn + "(" + toJs(value) + ")";
                            MAIN.post(() -> evaluateJavascript(script, null));
                        }
                    };
                    result = method.invoke(target, data, handler);
                } else {
                    result = method.invoke(target, data);
                }
                return new JSONObject().put("code", 0).put("data", result == null ? JSONObject.NULL : JSONObject.wrap(result)).toString();
            } catch (IllegalAccessException | InvocationTargetException | JSONException e) {
                Log.e(TAG, "call " + name + " failed", e);
                return "{\"code\":-1}";
            }
        }
    }

    private static Method find(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                    && params.length >= 1 && params.length <= 2 && params[0] == Object.class
                    && (params.length == 1 || params[1] == CompletionHandler.class)) {
                return method;
            }
        }
        return null;
    }
}
