// Stand-in for XXPermissions (not served by any registry): asks the platform for permissions through a headless fragment and reports the answer.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permissions go to the platform's dialog; MANAGE_EXTERNAL_STORAGE (Android 11 and up) and
 * SYSTEM_ALERT_WINDOW open their settings pages one after another. Exactly one callback runs:
 * onGranted when at least one permission is granted (all tells whether every one is), otherwise
 * onDenied. A permission newer than the device's Android counts as granted, since there is
 * nothing to ask; before Android 11 MANAGE_EXTERNAL_STORAGE stands for reading and writing
 * external storage. Without a FragmentActivity to ask from, the current state is reported.
 */
public final class XXPermissions {

    /** The Android version (SDK level) each permission first appeared in, for those newer than API 23. */
    private static final Map<String, Integer> SINCE = new HashMap<>();

    static {
        SINCE.put("android.permission.ANSWER_PHONE_CALLS", 26);
        SINCE.put("android.permission.READ_PHONE_NUMBERS", 26);
        SINCE.put("android.permission.REQUEST_INSTALL_PACKAGES", 26);
        SINCE.put("android.permission.PICTURE_IN_PICTURE", 26);
        SINCE.put("android.permission.ACCEPT_HANDOVER", 28);
        SINCE.put(Permission.ACCESS_BACKGROUND_LOCATION, 29);
        SINCE.put("android.permission.ACCESS_MEDIA_LOCATION", 29);
        SINCE.put("android.permission.ACTIVITY_RECOGNITION", 29);
        SINCE.put(Permission.MANAGE_EXTERNAL_STORAGE, 30);
        SINCE.put("android.permission.BLUETOOTH_SCAN", 31);
        SINCE.put("android.permission.BLUETOOTH_CONNECT", 31);
        SINCE.put("android.permission.BLUETOOTH_ADVERTISE", 31);
        SINCE.put("android.permission.SCHEDULE_EXACT_ALARM", 31);
        SINCE.put("android.permission.POST_NOTIFICATIONS", 33);
        SINCE.put("android.permission.NEARBY_WIFI_DEVICES", 33);
        SINCE.put("android.permission.BODY_SENSORS_BACKGROUND", 33);
        SINCE.put("android.permission.READ_MEDIA_IMAGES", 33);
        SINCE.put("android.permission.READ_MEDIA_VIDEO", 33);
        SINCE.put("android.permission.READ_MEDIA_AUDIO", 33);
        SINCE.put("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", 34);
    }

    private static final List<String> LEGACY_STORAGE = Arrays.asList(
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private OnPermissionDescription mDescription;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        mDescription = description;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        final List<String> permissions = new ArrayList<>(mPermissions);
        List<String> runtime = new ArrayList<>();
        ArrayDeque<String> special = new ArrayDeque<>();
        for (String permission : permissions) {
            if (isGranted(mContext, permission)) {
                continue;
            }
            if (isSpecial(permission)) {
                special.add(permission);
            } else if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                runtime.addAll(LEGACY_STORAGE);
            } else {
                runtime.add(permission);
            }
        }
        final Activity activity = findActivity(mContext);
        if ((runtime.isEmpty() && special.isEmpty()) || !(activity instanceof FragmentActivity)
                || activity.isFinishing() || ((FragmentActivity) activity).getSupportFragmentManager().isStateSaved()) {
            // nothing was asked, so no refusal can be told "never"
            report(mContext, null, permissions, callback);
            return;
        }
        final OnPermissionDescription description = mDescription;
        if (description != null) {
            description.onRequestPermissionStart(activity, permissions);
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mRuntime = runtime;
        fragment.mSpecial = special;
        fragment.mDone = () -> {
            if (description != null) {
                description.onRequestPermissionEnd(activity, permissions);
            }
            report(mContext, activity, permissions, callback);
        };
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    public static boolean isGrantedPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** True when the permission is newer than this device's Android version. */
    public static boolean isHighVersionPermission(String permission) {
        Integer since = SINCE.get(permission);
        return since != null && since > Build.VERSION.SDK_INT;
    }

    private static boolean isSpecial(String permission) {
        return Permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            for (String legacy : LEGACY_STORAGE) {
                if (ContextCompat.checkSelfPermission(context, legacy) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        if (isHighVersionPermission(permission)) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void report(Context context, Activity activity, List<String> permissions, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            // after a refusal, a runtime permission the platform gives no rationale for is no longer asked
            if (activity != null && !isSpecial(permission)) {
                List<String> asked = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? LEGACY_STORAGE : Arrays.asList(permission);
                for (String one : asked) {
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, one);
                }
            }
        }
        // When some permissions are granted and others refused, this stub calls only onGranted
        // with all set to false, unlike XXPermissions, which in that case also calls onDenied with
        // the refused ones.
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        } else {
            callback.onDenied(denied, never);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment: asks for the runtime permissions, then opens each settings page, then removes itself. */
    @SuppressWarnings("deprecation")
    public static final class RequestFragment extends Fragment {

        private static final int RUNTIME = 1;
        private static final int SPECIAL = 2;

        List<String> mRuntime;
        ArrayDeque<String> mSpecial;
        Runnable mDone;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mDone == null) {
                // re-created by the system after the request was lost: nobody waits for it
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (!mRuntime.isEmpty()) {
                requestPermissions(mRuntime.toArray(new String[0]), RUNTIME);
            } else {
                nextSpecial();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode == RUNTIME) {
                nextSpecial();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            if (requestCode == SPECIAL) {
                nextSpecial();
            }
        }

        private void nextSpecial() {
            String permission = mSpecial.poll();
            if (permission == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                Runnable done = mDone;
                mDone = null;
                done.run();
                return;
            }
            Uri uri = Uri.parse("package:" + requireContext().getPackageName());
            String action = Permission.SYSTEM_ALERT_WINDOW.equals(permission)
                    ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION : Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
            try {
                startActivityForResult(new Intent(action, uri), SPECIAL);
            } catch (ActivityNotFoundException e) {
                nextSpecial();
            }
        }
    }
}
