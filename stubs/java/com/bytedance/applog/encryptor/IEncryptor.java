// Stand-in for ByteDance AppLog (not served by any registry): encrypts what would be reported.
package com.bytedance.applog.encryptor;

public interface IEncryptor {
    byte[] encrypt(byte[] data, int size);
}
