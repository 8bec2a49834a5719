package com.jaldavia.clcc.frameLayout;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvenix.core.log.L;

import java.io.IOException;

/**
 * The camera preview behind the liveness screen (the screen draws its mask and hints over it). It
 * shows the front camera while detection runs; pausing detection (an alert on screen) stops the
 * preview and resuming starts it again. Without a camera the area stays empty.
 */
public class CameraOverlapFragment extends Fragment implements SurfaceHolder.Callback {

    private static final String TAG = "CameraOverlapFragment";

    private SurfaceView surfaceView;
    private Camera camera;
    private boolean surfaceReady;
    private boolean paused;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(this);
        return surfaceView;
    }

    /** Stops the preview while the screen shows an alert. */
    public void pauseDetection() {
        paused = true;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** Starts the preview again after an alert. */
    public void resumeDetection() {
        paused = false;
        startPreview();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPreview();
    }

    private void startPreview() {
        if (paused || !surfaceReady || !isResumed()) {
            return;
        }
        try {
            if (camera == null) {
                camera = Camera.open(frontCameraId());
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            L.warn(TAG, "camera preview not available: " + e);
            releaseCamera();
        }
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
