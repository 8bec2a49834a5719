/*
 * Holds a runnable that shows a short toast from any thread by handing the display step to the
 * main looper.
 */
package com.jaldavia.mobile.reciever;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ExampleUtil {

    static final class ToastTask implements Runnable {
        Context context;
        String message;

        @Override
        public void run() {
            // The context and message fields are read when this posted task runs on the main
            // thread, not when run() is called.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
