/*
 * Implements the SDK entry point as one process-wide instance. createInstance checks the context
 * and platform level once, loads two native libraries through initialize, and then calls
 * bootstrap. After that, getRiskApp hands out cached per-app handles, while reportData,
 * getMatchingPackages, setAllowPrivacyList and updateAppList pass values to NativeBridge, mostly
 * keyed by sessionId. updateAppList stores installed package names natively as one delimited
 * string, and getMatchingPackages later intersects that stored string with a caller's list.
 * handleInvocationException rethrows exceptions from reflective proxy calls, trimming proxy frames
 * from their stack traces and letting an optional filter replace or drop them.
 */
package com.dx.mobile.risk.appcheck;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationListener;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dx.mobile.risk.DXRiskErrorException;
import com.dx.mobile.risk.ProxyExceptionFilter;
import com.dx.mobile.risk.RiskSdk;
import com.dx.mobile.risk.appcheck.strings.runtime.StringDecryptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The single instance is built in the static initializer and returned by every createInstance
 * call.
 */
public final class RiskSdkImpl extends RiskSdk {
    /**
     * Source of every log text, error message, storage key and name compared here; each use
     * decodes the entry chosen by an integer offset through StringDecryptor.decode, so the offsets
     * must stay in step with this text.
     */
    private static final String stringTable = "amF2YS5sYW5nLnJlZmxlY3QuUHJveHk=~U0RLIHZlcnNpb24gbXVzdCBiaWdnZXIgdGhlIDE0~Umlzaw==~ZmFpbCB0byBsb2FkIERYUmlzay12N18zXzI4cl80ZWM5YTUxZiwgdGhlIHNkayBub3QgcHJvdGVjdGVkID8=~ZmFpbCB0byBsb2FkIG5hdGl2ZSBsaWJyYXJ5~aW52b2tl~RFhSaXNr~Y29tLnRzbmcuaGlkZW15YXBwbGlzdA==~dGhpcyBpcyA=~Y29tLnRvcGpvaG53dS5tYWdpc2sgaW5zdGFsbGVk~TmF0aXZlIEV4Y2VwdGlvbg==~ZmFpbCB0byBsb2FkIERYUmlza0NvbW0tdjdfM18yOHJfNGVjOWE1MWY=~amF2YS5sYW5nLnJlZmxlY3QuTWV0aG9k~Y29tLnRzbmcuaGlkZW15YXBwbGlzdCBpbnN0YWxsZWQ=~IA==~RFhSaXNrQ29tbS12N18zXzI4cl80ZWM5YTUxZg==~YXBwSWQgaXMgbnVsbC4=~Y2xpZW50Umlza0FwcExpc3Q=~S0VZX0RFTEFZX01TX1RJTUU=~LA==~djdfM18yOHJfNGVjOWE1MWY=~VmFsdWUgb2YgS0VZX0RFTEFZX01TX1RJTUUgbXVzdCBiZSBpbnQgdmFsdWU=~Y29tLnRvcGpvaG53dS5tYWdpc2s=~RFhSaXNrLXY3XzNfMjhyXzRlYzlhNTFm~UGFyYW1ldGVycyBjb250ZXh0IGNhbiBub3QgYmUgbnVsbCBmcm9tIHNldHVwIG1ldGhvZC4=~";
    public static PackageInfo installedPackageInfo;
    public static RiskSdkImpl instance;
    /**
     * Set on entry to initialize, before any library loads, so a failed load is not retried by a
     * later call.
     */
    public static volatile boolean initialized = false;
    /**
     * Set before the null and API-level checks, so only the first createInstance call can throw
     * from them; later calls return the instance unchecked.
     */
    public static boolean instanceCreated = false;
    public Context context;
    public ProxyExceptionFilter exceptionFilter;
    public List<PackageInfo> appList = null;
    public long sessionId = 0;
    /**
     * Per-appId handles, read and written only inside the synchronized getRiskApp.
     */
    public Map<String, RiskApp> riskAppCache = new HashMap<>();

    static {
        RiskSdkImpl.instance = new RiskSdkImpl();
    }

    /**
     * A failed load of the first library is only logged. The second library must load, or its
     * LinkageError is wrapped in DXRiskErrorException. The log message is built by joining four
     * decoded entries.
     */
    public static synchronized void initialize(Context context) throws LinkageError {
        if(!RiskSdkImpl.initialized) {
            RiskSdkImpl.initialized = true;
            String builder = StringDecryptor.decode(stringTable, 256).toString();
            String message = builder + StringDecryptor.decode(stringTable, 214).toString() + StringDecryptor.decode(stringTable, 470).toString() + StringDecryptor.decode(stringTable, 592).toString();
            Log.i(StringDecryptor.decode(stringTable, 74).toString(), message);
            try {
                NativeLoader.loadLibrary(context, StringDecryptor.decode(stringTable, 707).toString());
            }
            catch(LinkageError unused_ex) {
                Log.w(StringDecryptor.decode(stringTable, 74).toString(), StringDecryptor.decode(stringTable, 83).toString());
            }
            catch(Exception unused) {
                Log.w(StringDecryptor.decode(stringTable, 74).toString(), StringDecryptor.decode(stringTable, 83).toString());
            }

            try {
                NativeLoader.loadLibrary(context, StringDecryptor.decode(stringTable, 475).toString());
                return;
            }
            catch(LinkageError error) {
                throw new DXRiskErrorException(StringDecryptor.decode(stringTable, 335).toString(), error);
            }
        }
    }

    /**
     * Null and empty ids are both rejected, before any cache lookup or native call.
     */
    public static void requireNonEmpty(String appId) {
        if(TextUtils.isEmpty(appId)) {
            throw new DXRiskErrorException(StringDecryptor.decode(stringTable, 516).toString());
        }
    }

    // Rejects options whose value under the checked key is not an integer.
    public static void validateOptions(Map<String, String> options) {
        if(options == null) {
            return;
        }

        // A null map or a missing key both pass; only a present value is parsed, so "150" passes
        // while "1.5" or a null value makes parseInt throw, and that error is wrapped.
        if(!options.containsKey(StringDecryptor.decode(stringTable, 562).toString())) {
            return;
        }

        try {
            Integer.parseInt(options.get(StringDecryptor.decode(stringTable, 562).toString()));
        }
        catch(Exception e) {
            throw new DXRiskErrorException(StringDecryptor.decode(stringTable, 617).toString(), e);
        }
    }

    /**
     * The first call validates, loads native code and runs bootstrap; every later call just
     * returns the existing instance.
     */
    public static RiskSdk createInstance(Context context) {
        if(!RiskSdkImpl.instanceCreated) {
            RiskSdkImpl.instanceCreated = true;
            if(context == null) {
                throw new DXRiskErrorException(StringDecryptor.decode(stringTable, 740).toString());
            }

            // ICE_CREAM_SANDWICH is API level 14, so devices below it are rejected.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                throw new DXRiskErrorException(StringDecryptor.decode(stringTable, 33).toString());
            }

            try {
                RiskSdkImpl.initialize(context);
            }
            catch(LinkageError error) {
                throw new DXRiskErrorException(StringDecryptor.decode(stringTable, 168).toString(), error);
            }

            // Runs only after initialize has returned normally, so native code is loaded by then.
            bootstrap(context);
        }

        return RiskSdkImpl.instance;
    }

    // Flattens the map into alternating key and value entries.
    public static String[] mapToArray(Map<String, String> map) {
        if(map == null) {
            return null;
        }

        // The array holds 2n slots in the map's iteration order, so {a=1, b=2} becomes [a, 1, b,
        // 2]; a null map gives null rather than an empty array.
        String[] pairs = new String[map.size() * 2];
        int index = 0;
        for(Map.Entry<String, String> entry : map.entrySet()) {
            pairs[index++] = entry.getKey();
            pairs[index++] = entry.getValue();
        }
        return pairs;
    }

    /**
     * Passes the context to SdkBootstrap.dispatch together with the fixed value 96.
     */
    public static void bootstrap(Context context) {
        SdkBootstrap.dispatch(96, context);
    }

    /**
     * Unwraps the target exception, trims its stack trace when it lines up with the current call
     * stack, runs the optional filter, then returns null or rethrows.
     */
    public Object handleInvocationException(final InvocationTargetException invocationTargetException, final Object proxy, final Object receiver, final Method method, final Object[] args) throws Throwable {
        Throwable targetException = invocationTargetException.getTargetException();
        try {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // Frame 0 is this method and frame 1 its caller; both are dropped, so only the stack
            // above the reflective call remains for comparison.
            StackTraceElement[] callerTrace = Arrays.copyOfRange(stackTrace, 2, stackTrace.length);
            StackTraceElement[] targetTrace = targetException.getStackTrace();
            boolean matches = false;
            try {
                // The comparison runs only when the target trace is deeper and the caller trace
                // has more than three frames. It walks both traces from their outermost frames
                // inward. The innermost compared pair needs only class, file and method to agree,
                // because line numbers differ there. A NullPointerException or index error inside
                // the loop leaves matches at its current value.
                if (targetTrace.length > callerTrace.length && callerTrace.length > 3) {
                    matches = true;
                    try {
                        for (int index = callerTrace.length - 1; index >= 0; index--) {
                            StackTraceElement callerElement = callerTrace[(callerTrace.length - callerTrace.length) + index];
                            StackTraceElement targetElement = targetTrace[(targetTrace.length - callerTrace.length) + index];
                            if (index == 0) {
                                if (!callerElement.getClassName().equals(targetElement.getClassName()) || !callerElement.getFileName().equals(targetElement.getFileName()) || !callerElement.getMethodName().equals(targetElement.getMethodName())) {
                                    matches = false;
                                    break;
                                }
                            } else if (!callerElement.equals(targetElement)) {
                                matches = false;
                                break;
                            }
                        }
                    } catch (NullPointerException unused) {
                    } catch (ArrayIndexOutOfBoundsException unused2) {
                    }
                }
            } catch (NullPointerException unused3) {
            } catch (ArrayIndexOutOfBoundsException unused4) {
            }
            // Strips the reflective proxy frames from the target's stack trace.
            if (matches) {
                int offset = targetTrace.length - callerTrace.length;
                // offset is where the shared tail begins in the target trace. Trimming goes ahead
                // only when the frames around it carry the method and class names stored at table
                // offsets 205, 392 and 0.
                if (offset + 2 < targetTrace.length && offset >= 1 && StringDecryptor.decode(stringTable, 205).toString().equals(targetTrace[offset - 1].getMethodName()) && StringDecryptor.decode(stringTable, 392).toString().equals(targetTrace[offset - 1].getClassName()) && StringDecryptor.decode(stringTable, 205).toString().equals(targetTrace[offset].getMethodName()) && StringDecryptor.decode(stringTable, 205).toString().equals(targetTrace[offset + 1].getMethodName()) && StringDecryptor.decode(stringTable, 0).toString().equals(targetTrace[offset + 1].getClassName())) {
                    // This removes the four frames at indices offset-1 through offset+2. For
                    // length 10 and offset 4, indices 0..2 and 7..9 are kept, giving six frames.
                    StackTraceElement[] stackTraceElementArr = new StackTraceElement[targetTrace.length - 4];
                    System.arraycopy(targetTrace, 0, stackTraceElementArr, 0, offset - 1);
                    System.arraycopy(targetTrace, offset + 3, stackTraceElementArr, offset - 1, (targetTrace.length - 4) - offset + 1);
                    targetException.setStackTrace(stackTraceElementArr);
                }
            }
        } catch (Throwable unused5) {
        }
        // An AbstractMethodError thrown from a LocationListener method yields null whatever the
        // filter returns.
        boolean swallow = (targetException instanceof AbstractMethodError) && LocationListener.class.equals(method.getDeclaringClass());
        ProxyExceptionFilter filter = this.exceptionFilter;
        if (filter != null) {
            try {
                // The filter may substitute another exception or return null to suppress it; if
                // the filter itself throws, the original exception is kept.
                targetException = filter.filter(targetException, proxy, receiver, method, args);
            } catch (Throwable unused6) {
            }
        }
        if (swallow || targetException == null) {
            return null;
        }
        throw targetException;
    }

    /**
     * Validates the business type and extInfo before flattening extInfo to alternating keys and
     * values. Any failure in the native call is wrapped in DXRiskErrorException.
     */
    public void reportData(String businessType, Map<String, String> extInfo, long timeoutMs) throws DXRiskErrorException {
        requireNonEmpty(businessType);
        validateOptions(extInfo);
        try {
            NativeBridge.e5ba099(this.sessionId, businessType, mapToArray(extInfo), timeoutMs);
        } catch (Throwable th) {
            throw new DXRiskErrorException(StringDecryptor.decode(stringTable, 310).toString(), th);
        }
    }

    public final Set<String> getMatchingPackages(String packageList) {
        // This is the same key under which updateAppList stores its joined list.
        String matchAppListKey = StringDecryptor.decode(stringTable, 537).toString();
        String storedMatches = NativeBridge.ef13fa9(this.sessionId, matchAppListKey);
        // Returns the immutable empty set when either side is empty; otherwise a new mutable
        // HashSet.
        if (SetUtils.isEmpty(storedMatches) || SetUtils.isEmpty(packageList)) {
            return Collections.emptySet();
        }
        Set<String> result = new HashSet<>(Arrays.asList(storedMatches.split(StringDecryptor.decode(stringTable, 587).toString())));
        // Both strings are split on the same delimiter. Stored entries a, b, c and argument
        // entries b, x give {b}.
        result.retainAll(new HashSet<>(Arrays.asList(packageList.split(StringDecryptor.decode(stringTable, 587).toString()))));
        return result;
    }

    @Override // com.dx.mobile.risk.RiskSdk
    public synchronized RiskApp getRiskApp(String appId) {
        RiskApp riskApp;
        requireNonEmpty(appId);
        riskApp = this.riskAppCache.get(appId);
        if (riskApp == null) {
            riskApp = new RiskApp(appId, this);
            this.riskAppCache.put(appId, riskApp);
        }
        return riskApp;
    }

    @Override // com.dx.mobile.risk.RiskSdk
    public void setAllowPrivacyList(long privacyFlags) throws DXRiskErrorException {
        try {
            // A LinkageError such as an unbound native method is ignored, so the call then has no
            // effect.
            NativeBridge.e63ee40(privacyFlags);
        } catch (LinkageError unused) {
        }
    }

    @Override // com.dx.mobile.risk.RiskSdk
    public void updateAppList(Collection<PackageInfo> packageInfos) throws DXRiskErrorException {
        // A null or empty collection leaves appList and the stored list unchanged.
        if (packageInfos == null || packageInfos.isEmpty()) {
            return;
        }
        // TreeSet drops duplicate names and sorts the rest, so the joined string does not depend
        // on input order.
        Set<String> packages = new TreeSet<>();
        this.appList = new ArrayList<>(packageInfos);
        for (PackageInfo packageInfo : packageInfos) {
            packages.add(packageInfo.packageName);
        }
        String matchAppList = SetUtils.join(StringDecryptor.decode(stringTable, 587).toString(), packages);
        List<PackageInfo> list = this.appList;
        List<RiskRule> rules = RuleRegistry.rules;
        // The package named at offset 678 leads to a native report with codes 8 and 32, and
        // otherwise the one at 223 leads to codes 8 and 33. Only when neither is present does a
        // new thread run AppListUploader on the copied list, so this method does not wait for it.
        if (packages.contains(StringDecryptor.decode(stringTable, 678).toString())) {
            NativeBridge.e513ceb(8, 32, StringDecryptor.decode(stringTable, 269).toString());
        } else if (packages.contains(StringDecryptor.decode(stringTable, 223).toString())) {
            NativeBridge.e513ceb(8, 33, StringDecryptor.decode(stringTable, 425).toString());
        } else {
            new Thread(new AppListUploader(list)).start();
        }
        String storageKey = StringDecryptor.decode(stringTable, 537).toString();
        // Stored on every branch, so getMatchingPackages sees the latest list.
        NativeBridge.eda9fef(this.sessionId, storageKey, matchAppList);
    }
}
