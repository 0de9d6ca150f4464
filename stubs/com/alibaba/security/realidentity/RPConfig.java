// Stand-in for Aliyun real-person verification RPConfig: the options the app sets.
package com.alibaba.security.realidentity;

public class RPConfig {
    public boolean needSound = true;

    public static class Builder {
        private final RPConfig config = new RPConfig();

        public Builder setNeedSound(boolean needSound) {
            config.needSound = needSound;
            return this;
        }

        public RPConfig build() {
            return config;
        }
    }
}
