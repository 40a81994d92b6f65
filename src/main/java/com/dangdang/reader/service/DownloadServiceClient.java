/*
 * Sends download commands to RemoteDownLoadService and routes its status replies to listeners
 * registered per source class. Building the single instance binds to the service. Once connected,
 * it sends a message of what 0 carrying its own Messenger as replyTo, so the service can reply.
 * Start, resume and stop requests go through startService as explicit intents whose Bundle carries
 * the download info, the module info and a type code. Replies arrive on ServiceHandler, which
 * passes them to dispatchMessage. There, the runtime class of the status's source picks the
 * listener. The handler, messengers and listener map are static and shared by every caller.
 */
package com.dangdang.reader.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dangdang.reader.DDApplication;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.network.download.DownloadCallbacks;
import com.dangdang.zframework.network.download.DownloadInfo;
import com.dangdang.zframework.network.download.DownloadModule;
import com.dangdang.zframework.network.download.IDownloadManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Map;

public class DownloadServiceClient implements IDownloadManager {
    /**
     * Kept from the first getInstance call and used by every later startService call.
     */
    private Context context;

    private DownloadServiceClient(Context context) {
        bindService(context);
    }

    private static DownloadServiceClient instance;
    private static Messenger serviceMessenger;
    protected static Messenger messenger;
    protected static ServiceHandler handler;
    /**
     * Holds one listener per class; registering the same class again replaces the earlier
     * listener.
     */
    private static Map<Class<?>, DownloadCallbacks.IDownloadListener> listeners = new Hashtable<Class<?>, DownloadCallbacks.IDownloadListener>();

    /**
     * Only the first caller's context is used; later contexts are ignored because the instance
     * already exists.
     */
    public synchronized static DownloadServiceClient getInstance(Context context) {
        if (null == instance) {
            instance = new DownloadServiceClient(context);
        }
        return instance;
    }

    private void bindService(Context context) {
        this.context = context;
        // The no-argument Handler constructor ties the handler to the calling thread's Looper, so
        // this must run on a thread that has one, and replies are delivered on that thread.
        handler = new ServiceHandler(this);
        messenger = new Messenger(handler);
        Intent intent = new Intent(RemoteDownLoadService.ACTION_REMOTE_DOWNLOAD);
        // Setting the package makes the intent explicit, which recent Android versions require to
        // bind to a service.
        intent.setPackage(DDApplication.getApplication().getPackageName());
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void reset() {
    }

    /*连接Service回调*/
    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.log("onServiceConnected");
            serviceMessenger = new Messenger(service);
            try {
                // A what of 0 acts as registration; the replyTo Messenger is what lets the service
                // send status messages back.
                Message msg = Message.obtain();
                msg.what = 0;
                msg.replyTo = messenger;
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // When the service reconnects, onServiceConnected runs again and re-sends the
            // registration.
            serviceMessenger = null;
        }
    };

    public void registerListener(Class<?> sourceClass, DownloadCallbacks.IDownloadListener listener) {
        if (null == sourceClass || listener == null) {
            throw new NullPointerException("[IDownloadListener not null]");
        }
        listeners.put(sourceClass, listener);
    }

    public void unregisterListener(Class<?> sourceClass) {
        if (null != sourceClass) {
            listeners.remove(sourceClass);
        }
    }

    /**
     * Listeners are found by the exact runtime class of info.source. A listener registered for
     * class A is not found when the source is a subclass B. Codes 1 and 2 both map to onStart, 5
     * also reads the exception info, and unknown codes or unmatched sources are dropped.
     */
    private void dispatchMessage(Message msg) {
        DownloadCallbacks.DownloadStatus info = (DownloadCallbacks.DownloadStatus) msg.getData().getSerializable("parma_download_info");
        if (null != info) {
            DownloadCallbacks.IDownloadListener listener = getListener(info.source.getClass());
            if (null != listener) {
                switch (msg.what) {
                    case 1:
                        listener.onStart(info);
                        break;
                    case 2:
                        listener.onStart(info);
                        break;
                    case 3:
                        listener.onProgress(info);
                        break;
                    case 4:
                        listener.onPause(info);
                        break;
                    case 5:
                        DownloadCallbacks.ExceptionInfo exp = (DownloadCallbacks.ExceptionInfo) msg.getData().getSerializable("parma_exp_info");
                        listener.onException(info, exp);
                        break;
                    case 6:
                        listener.onFinish(info);
                        break;
                    default:
                        break;

                }
            }

        }
    }

    private static DownloadCallbacks.IDownloadListener getListener(Class<?> clz) {
        return listeners == null ? null : listeners.get(clz);
    }

    /**
     * Commands use type code 1 for start. Because they go through startService instead of the
     * messenger, they do not wait for binding to finish.
     */
    private void sendStartCommand(DownloadModule.ModuleInfo moduleInfo, DownloadInfo info) {
        Intent intent = new Intent(RemoteDownLoadService.ACTION_REMOTE_DOWNLOAD);
        Bundle bundle = new Bundle();
        bundle.putSerializable("parma_download_info", info);
        bundle.putInt("parma_download_type", 1);
        bundle.putSerializable("parma_module_info", moduleInfo);
        intent.putExtras(bundle);
        intent.setPackage(DDApplication.getApplication().getPackageName());
        context.startService(intent);
    }


    @Override
    public void startDownload(DownloadModule.ModuleInfo moduleInfo, DownloadInfo info, Object... args) {
        sendStartCommand(moduleInfo, info);
    }

    @Override
    public void stopDownload(DownloadModule.ModuleInfo moduleInfo, DownloadInfo info, Object... args) {
        Intent intent = new Intent(RemoteDownLoadService.ACTION_REMOTE_DOWNLOAD);
        Bundle bundle = new Bundle();
        bundle.putSerializable("parma_download_info", info);
        // Type code 3 marks a stop request; the other fields match the start command.
        bundle.putInt("parma_download_type", 3);
        bundle.putSerializable("parma_module_info", moduleInfo);
        intent.putExtras(bundle);
        intent.setPackage(DDApplication.getApplication().getPackageName());
        context.startService(intent);
    }

    @Override
    public void resumeDownload(DownloadModule.ModuleInfo moduleInfo, DownloadInfo info, Object... args) {
        // Resuming sends the same type-1 start command as startDownload.
        sendStartCommand(moduleInfo, info);
    }

    private static class ServiceHandler extends Handler {
        /**
         * The reference is weak; once the owner is gone, incoming messages are discarded.
         */
        private final WeakReference<DownloadServiceClient> owner;

        ServiceHandler(DownloadServiceClient owner) {
            this.owner = new WeakReference<DownloadServiceClient>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            DownloadServiceClient itr = owner.get();
            if (itr == null) {
                return;
            }
            super.handleMessage(msg);
            // Exceptions thrown by a listener are printed and swallowed, so they do not escape
            // into the Looper.
            try {
                itr.dispatchMessage(msg);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
