package app.media.encoder;

import app.media.api.FrameSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CompletionWaiter implements FrameSource, MuxerThread.CompletionListener {

    private CountDownLatch latch = new CountDownLatch(1);

    /**
     * Waits until onCompleted has been called or the timeout passes; true if it was called.
     */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }

    @Override
    public void onCompleted(String output) {
        // Counts the latch down once per finished output, releasing a thread waiting on it.
        latch.countDown();
    }
}
