/*
 * Writes encoded video samples into an MPEG-4 file on its own thread. The encoder calls addTrack
 * with the codec output format, which adds the single track, starts MediaMuxer and then starts
 * this thread. Samples arrive through enqueue into a concurrent queue. run writes them until a 300
 * ms idle pause leaves the queue empty, then stops and releases the muxer and passes the output
 * path to the listener.
 */
package app.media.encoder;

import android.annotation.SuppressLint;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MuxerThread extends Thread implements Runnable{
    private MediaMuxer muxer;
    private int trackIndex;
    private  boolean started;
    private Queue<EncodedSample> sampleQueue;
    private String outputPath;
    public interface CompletionListener {
        void onCompleted(String output);
    }
    public MuxerThread(String outputPath, CompletionListener listener) throws IOException {
        this.outputPath = outputPath;
        this.listener = listener;
        // -1 marks no track yet; hasTrack and the start check rely on it.
        this.trackIndex = -1;
        this.sampleQueue = new ConcurrentLinkedQueue<>();
        this.muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    @SuppressLint("NewApi")
    private void startMuxerIfReady(){
        // The started flag keeps muxer.start and Thread.start from running twice, since starting a
        // thread a second time throws.
        if(!started&&hasTrack()){
            Log.e("Video", "run: "+"MediaMuxerStart");
            muxer.start();
            started=true;
            this.start();
        }
    }
    @SuppressLint("NewApi")
    private void  stopMuxer(){
        // Only a started muxer is stopped; nulling it makes any later addTrack log and return.
        if(muxer!=null&&started){
            muxer.stop();
            muxer.release();
            muxer=null;
        }
    }

    private boolean stopRequested;
    private CompletionListener listener;
    public void enqueue(EncodedSample sample) {
        sampleQueue.offer(sample);
    }
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public  void addTrack(MediaFormat outputFormat){
        //将轨道添加到混合器，格式信息在format中
        //当检测到MediaCodec.INFO_OUTPUT_FORMAT_CHANGED时，MediaFormat就可以获得

        if(muxer==null){
            Log.e("Video", "addAudioTrack: mMediaMuxer is null");
            return;
        }
        trackIndex=muxer.addTrack(outputFormat);
        //开启混合器
        startMuxerIfReady();
    }
    public boolean hasTrack() {
        return trackIndex >= 0;
    }
    //因为是一个Runnable对象，可以指定其运行
    @SuppressLint("NewApi")
    @Override
    public void run() {
        while(true){
            // 如果 sampleQueue 非空，则从中取出一个样本（使用 poll() 方法）。将样本写入到 MediaMuxer 中，通过调用 writeSampleData() 方法将样本数据写入到相应的轨道中。这里的轨道是由 trackIndex 指定的。
            if(!sampleQueue.isEmpty()){
                EncodedSample sample = sampleQueue.poll();
                // Samples not flagged as key frames are polled and discarded.
                if(sample.isKeyFrame()){
                    muxer.writeSampleData(trackIndex,sample.getBuffer(),sample.getInfo());
                }
            }else{
                try {
                    Thread.sleep(300) ;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // With stopRequested false, a queue still empty after the sleep ends the
                // recording, and samples enqueued later are never written.
                if (!this.stopRequested && this.sampleQueue.isEmpty()) {
                    stopMuxer();
                    if (this.listener != null) {
                        this.listener.onCompleted(outputPath);
                    }
                    return;
                }
            }
        }
    }
}
