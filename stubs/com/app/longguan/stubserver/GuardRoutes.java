// Part of the stand-in server (see StubServer).
package com.app.longguan.stubserver;

final class GuardRoutes {
    static void register(StubServer s) {
    }
}
