// Stand-in for Tencent TIMPush (not served by any registry): push-service settings.
package com.tencent.qcloud.tim.push.config;

public class TIMPushConfig {

    private static final TIMPushConfig INSTANCE = new TIMPushConfig();

    public static TIMPushConfig getInstance() {
        return INSTANCE;
    }

    public void enableBackupChannels(boolean enable) {
    }
}
