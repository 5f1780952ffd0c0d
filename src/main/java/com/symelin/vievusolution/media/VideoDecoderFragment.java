/*
 * Plays H.264 video by decoding depacketized NAL units with MediaCodec directly onto the
 * fragment's SurfaceView. Once the surface exists, startDecoder configures an AVC decoder and
 * feeds it SPS and PPS from the RtspClient. Only after that does it start the video receiver and
 * resume the service. Each RtpDepacketizer.FrameEvent from EventBus is then queued, and at most
 * one output buffer is rendered per frame. A non-null inputBuffers marks a live decoder; the
 * RtcpReceivedEvent handler releases it and clears the field, and surface destruction and
 * onDestroyView both go through that handler.
 */
package com.symelin.vievusolution.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.media.receiver.RtpDepacketizer;
import com.symelin.vievusolution.media.receiver.RtspClient;

import java.nio.ByteBuffer;

import de.greenrobot.event.EventBus;

public class VideoDecoderFragment extends BaseLiveViewFragment implements SurfaceHolder.Callback, View.OnLayoutChangeListener {

    /**
     * Written before each NAL unit queued to the decoder, giving it Annex B framing.
     */
    private byte[] startCode = new byte[] {0, 0, 0, 1};
    private MediaCodec decoder;
    /**
     * Non-null exactly while a started decoder exists; the frame and release handlers test this
     * field rather than decoder.
     */
    private ByteBuffer[] inputBuffers;
    private View container;
    /**
     * Set when startDecoder ran before the service or the RTSP connection was ready, so that the
     * next onSurfaceReady retries.
     */
    private boolean pendingStart = false;

    public VideoDecoderFragment() {
        this.eventBusEnabled = true;
    }

    /**
     * Null data is skipped. Otherwise it waits without limit for a free input buffer, then queues
     * the start code plus the Base64-decoded bytes, flagged as codec configuration.
     */
    private void feedNalUnit(String data) {
        if (data != null) {
            int inIndex = decoder.dequeueInputBuffer(-1L);
            ByteBuffer buffer = inputBuffers[inIndex];
            buffer.clear();
            buffer.put(startCode);
            buffer.put(Base64.decode(data, Base64.DEFAULT));
            decoder.queueInputBuffer(inIndex, 0, buffer.position(), 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        }
    }

    private void startDecoder() {

        MediaService service = getHostActivity().getMediaService();
        RtspClient streamer = CameraClient.getInstance().getRtspStreamer();

        if (service != null && streamer.isConnected()) {
            pendingStart = false;

            try {
                // Any exception here is only printed; pendingStart was already cleared, so no
                // retry follows.
                MediaFormat format = MediaFormat.createVideoFormat(
                        "video/avc", 640, 360);
                decoder = MediaCodec.createDecoderByType("video/avc");
                decoder.configure(format, surfaceView.getHolder().getSurface(), null, 0);
                decoder.start();
                inputBuffers = decoder.getInputBuffers();
                // feeding of SPS and PPS parameters
                feedNalUnit(streamer.getSps());
                // SPS, then PPS, are queued before the receiver starts, so the configuration
                // reaches the decoder ahead of the first frame event.
                feedNalUnit(streamer.getPps());
                service.startVideoReceiver(streamer);
                service.resumePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pendingStart = true;
        }
    }

    final void adjustAspectRatio() {
        if (surfaceView != null) {
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            int containerWidth = ((View) surfaceView.getParent()).getWidth();
            int containerHeight = ((View) surfaceView.getParent()).getHeight();

            // correct view dimensions to preserve the aspect ratio (16:9)
            float r = (float) containerHeight / containerWidth;
            // 0.5625 is 9/16. A 1000x800 container gives r = 0.8, so the view becomes 1000x562; a
            // 2000x900 container gives r = 0.45, so the view becomes 1600x900. A zero width with a
            // nonzero height makes r infinite, which gives 0x0.
            if (r > 0.5625f) {
                params.width = containerWidth;
                params.height = (int) (containerWidth * 0.5625f);
            } else {
                params.width = (int) (containerHeight / 0.5625f);
                params.height = containerHeight;
            }

            surfaceView.setLayoutParams(params);
        }
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        // register for events
        if ( ! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Layout changes of the parent, not of the surface itself, drive the aspect-ratio
        // correction.
        this.container = (View) surfaceView.getParent();
        this.container.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onSurfaceReady() {

        // With no decoder yet, adding the callback lets surfaceCreated start one, and any start
        // deferred earlier is retried now. With a decoder already running, only playback is
        // resumed.
        if (inputBuffers == null) {
            surfaceView.getHolder().addCallback(this);
            if (pendingStart) {
                startDecoder();
            }
        } else {
            if (getHostActivity().getMediaService() != null) {
                getHostActivity().getMediaService().resumePlayback();
            }
        }
    }

    protected void stopPlayback() {
        setActive(false);
        MediaService service = getHostActivity().getMediaService();

        if (service != null) {
            service.pausePlayback();
            service.stopSelf();
            CameraClient.getInstance().stopRtsp();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
    }

    @Override
    public void onDestroyView() {
        container.removeOnLayoutChangeListener(this);
        container = null;

        surfaceView.getHolder().removeCallback(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
        // Reuses the release handler, so a decoder that is still alive is released once the view
        // is gone.
        onEvent(new RtspClient.RtcpReceivedEvent());
    }

    public void onEvent(RtpDepacketizer.FrameEvent evt) {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        if (inputBuffers != null) {
            try {
                // A frame without payload takes no input buffer.
                if (evt.payload != null) {
                    // Blocks until an input buffer is free; the event's timestamp becomes the
                    // frame's presentation time.
                    int inIndex = decoder.dequeueInputBuffer(-1);
                    ByteBuffer buffer = inputBuffers[inIndex];
                    buffer.clear();
                    buffer.put(startCode);
                    buffer.put(evt.payload, 0, evt.payload.length);
                    decoder.queueInputBuffer(inIndex, 0, buffer.position(), evt.timestamp, 0);

                    // Waits up to 33000 microseconds for one decoded buffer and renders it to the
                    // surface; any negative result, such as a timeout, renders nothing.
                    int outIndex = decoder.dequeueOutputBuffer(bufferInfo, 33000);
                    if (outIndex > -1) {
                        decoder.releaseOutputBuffer(outIndex, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releasing the decoder and clearing inputBuffers together makes a second call do nothing and
     * makes later frame events skip decoding.
     */
    public void onEvent(RtspClient.RtcpReceivedEvent evt) {
        if (inputBuffers != null) {
            decoder.release();
            inputBuffers = null;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // Posted, so the sizes are read in a later message on the view's thread rather than
            // inside the layout callback.
            surfaceView.post(this::adjustAspectRatio);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startDecoder();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The decoder renders to this surface, so it is released with it. After this, a new
        // surface starts a decoder only once onSurfaceReady re-adds the callback.
        surfaceHolder.removeCallback(this);
        onEvent(new RtspClient.RtcpReceivedEvent());
    }
}
