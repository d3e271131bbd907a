// Stand-in for the app-update library's AppUpdate: what a new version offers.
package com.open.hule.library.entity;

public class AppUpdate {
    private final String updateInfo;

    private AppUpdate(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    /** Only the update text is kept: the stand-in downloads nothing and shows no dialog. */
    public static class Builder {
        private String updateInfo;

        public Builder newVersionUrl(String url) {
            return this;
        }

        public Builder updateResourceId(int layoutId) {
            return this;
        }

        public Builder updateContentTitle(int titleId) {
            return this;
        }

        public Builder updateCancelColor(int colorId) {
            return this;
        }

        public Builder updateInfo(String info) {
            updateInfo = info;
            return this;
        }

        public Builder forceUpdate(int force) {
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(updateInfo);
        }
    }
}
