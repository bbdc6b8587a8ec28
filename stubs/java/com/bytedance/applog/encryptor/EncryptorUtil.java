// Stand-in for ByteDance AppLog (not served by any registry): nothing is reported, so nothing is encrypted; the data comes back unchanged.
package com.bytedance.applog.encryptor;

import java.util.Arrays;

public class EncryptorUtil {

    public static byte[] encrypt(byte[] data, int size) {
        return data == null ? null : Arrays.copyOf(data, size);
    }
}
