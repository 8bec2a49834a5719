package app.media.encoder;

import app.media.api.FrameSource;

import java.util.concurrent.CountDownLatch;

public class CompletionWaiter implements FrameSource, MuxerThread.CompletionListener {

    private CountDownLatch latch;

    @Override
    public void onCompleted(String output) {
        // Counts the latch down once per finished output, releasing a thread waiting on it.
        latch.countDown();
    }
}
