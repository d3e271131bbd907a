/*
 * Bound service whose job is to hand out a RongConBinder and trigger its IM connection. The static
 * start() binds to this service through the application context, and the connection callback calls
 * start() on the returned binder; the static stop() stops the binder and unbinds. The connection
 * and binder are held in static fields shared by both static methods and by onDestroy.
 */
package com.app.longguan.property.sevice;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.longguan.property.ProApplication;

public class RongConService extends Service {

    static ServiceConnection serviceConnection;
    static RongConBinder iBinder;

    public static void start() {
        //绑定服务
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                iBinder = (RongConBinder) service;
                iBinder.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (iBinder != null) {
                    if (iBinder.isBinderAlive()) {
                        iBinder.stop();

                    }
                }
                iBinder = null;
            }


        };

        //service启动器
        final Intent intentService = new Intent(ProApplication.getAppConext(), RongConService.class);
        // BIND_AUTO_CREATE creates the service if needed, so onBind runs and its binder reaches
        // onServiceConnected.
        ProApplication.getAppConext().bindService(intentService, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void stop() {

        if (iBinder != null) {
            iBinder.stop();
        }
        iBinder = null;



        // The null check and the clearing of the field keep a second stop(), such as the one from
        // onDestroy, from unbinding a connection that is already released, which Android rejects
        // with an exception.
        if (serviceConnection != null) {
            ProApplication.getAppConext().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RongConBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the service was started and its process is then killed, START_NOT_STICKY tells the
        // system not to recreate it.
        return START_NOT_STICKY;
    }
}
