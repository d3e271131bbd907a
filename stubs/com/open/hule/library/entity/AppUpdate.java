// Stand-in for the app-update library's AppUpdate: what a new version offers.
package com.open.hule.library.entity;

public class AppUpdate {
    private final String updateInfo;
    private final boolean force;

    private AppUpdate(String updateInfo, boolean force) {
        this.updateInfo = updateInfo;
        this.force = force;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public boolean isForce() {
        return force;
    }

    /** Only the update text and whether it is forced are kept: the stand-in downloads nothing. */
    public static class Builder {
        private String updateInfo;
        private int force;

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
            this.force = force;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(updateInfo, force == 1);
        }
    }
}
