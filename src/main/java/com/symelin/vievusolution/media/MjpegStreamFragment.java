/*
 * Shows a camera stream as a sequence of bitmaps in an MjpegView. When the surface is ready, it
 * asks the host's MediaService to start the audio and video receivers. If video starts, it runs a
 * FrameReaderThread that takes frames from the video sink's queue and draws them. stopStreaming
 * undoes this by pausing and stopping the service, stopping RTSP on the CameraClient and
 * interrupting the reader.
 */
package com.symelin.vievusolution.media;

import android.graphics.Bitmap;
import android.view.View;

import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.media.receiver.DefaultFrameSink;
import com.symelin.vievusolution.media.receiver.RtspClient;
import com.symelin.vievusolution.media.receiver.VideoFrameReceiver;
import com.symelin.vievusolution.ui.MjpegView;

public class MjpegStreamFragment extends BaseLiveViewFragment {

    protected FrameReaderThread frameThread;
    protected MjpegView mjpegView;
    protected boolean streaming = false;
    protected Bitmap frameBitmap;

    @Override
    protected void setupViews(View rootView) {
        mjpegView = (MjpegView) surfaceView;
        mjpegView.setDisplayMode(4);
        super.setupViews(rootView);
    }

    /**
     * Called from FrameReaderThread, not the main thread. It keeps the latest bitmap in
     * frameBitmap and relies on the caller having checked that the entry's bitmap is non-null.
     */
    public void showFrame(DefaultFrameSink.PlaybackProgressEvent entry) {
        frameBitmap = entry.bitmap;

        // check frame validity
        if (mjpegView != null && ! frameBitmap.isRecycled()) {
            mjpegView.drawFrame(frameBitmap);
        }
    }

    @Override
    public void onSurfaceReady() {
        MediaService service = getHostActivity().getMediaService();

        // getting a reference to MediaService
        if (service != null) {
            RtspClient streamer = CameraClient.getInstance().getRtspStreamer();
            service.startAudioReceiver(streamer);
            VideoFrameReceiver videoFrameReceiver = service.startVideoReceiver(streamer);

            if (videoFrameReceiver != null) {
                // terminate the FrameReaderThread thread if any
                if (frameThread != null) {
                    frameThread.interrupt();
                }

                frameThread = new FrameReaderThread();
                frameThread.start();
                service.resumePlayback();
                streaming = true;
            }
        }
    }

    protected void stopStreaming() {
        setActive(false);
        MediaService service = getHostActivity().getMediaService();

        if (service != null) {
            service.pausePlayback();
            service.flushVideoBuffers();
            service.stopSelf();
            CameraClient.getInstance().stopRtsp();
        }

        if (frameThread != null && frameThread.isAlive()) {
            frameThread.interrupt();
        }

        streaming = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopStreaming();
    }

    /**
     * Thread for reading and displaying image frames
     */
    protected class FrameReaderThread extends Thread {
        @Override
        public void run() {
            DefaultFrameSink.PlaybackProgressEvent frameEntry;

            // Host and service are looked up when the thread starts; if either is already gone,
            // the thread simply ends.
            if (getHostActivity() != null && getHostActivity().getMediaService() != null) {
                VideoFrameReceiver frameReceiver = getHostActivity().getMediaService().getVideoReceiver();

                if (frameReceiver != null) {
                    // The cast assumes a DefaultFrameSink, which startVideoReceiver picks unless
                    // the stream is H.264 on the default URL.
                    DefaultFrameSink.FrameQueue q = ((DefaultFrameSink) frameReceiver.getSink()).getFrameQueue();
                    // Polls until interrupted. An entry is shown and the queue advanced only when
                    // it has a bitmap and is not yet consumed; otherwise the same entry is peeked
                    // again.
                    while (! isInterrupted()) {
                        frameEntry = q.peek();

                        if (frameEntry.bitmap != null && ! frameEntry.consumed) {
                            showFrame(frameEntry);
                            q.advance();
                        }
                    }
                }
            }
        }
    }
}
