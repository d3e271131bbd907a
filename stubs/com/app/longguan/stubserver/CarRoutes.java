// Part of the stand-in server (see StubServer).
package com.app.longguan.stubserver;

final class CarRoutes {
    static void register(StubServer s) {
    }
}
