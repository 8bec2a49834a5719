package com.jaldavia.mobile.reciever;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

final class ExampleUtil$1 implements Runnable {
    Context context;
    String message;

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
