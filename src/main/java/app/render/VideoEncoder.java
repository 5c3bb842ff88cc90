/*
 * encode drives the loop. For each frame it waits for a free input buffer, renders the frame,
 * converts it from ARGB to NV12 and queues it with a timestamp taken from the frame number and
 * fps. drain then moves finished output into the muxer. The muxer track is added and started only
 * when the codec reports its output format, and the muxer is stopped only if that happened. The
 * loop reads cancelled and progressListener while it runs.
 */
package app.render;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

import app.callback.ResponseCallback;
import app.design.Scene;

/**
 * Renders every frame of the renderer's document and encodes them as H.264 (MediaCodec) into an
 * MP4 file (MediaMuxer) at the document's frame rate.
 */
public class VideoEncoder {

    public boolean cancelled;
    public ResponseCallback<Integer> progressListener;
    public SceneRenderer renderer;
    public int width;
    public int height;

    private static final long TIMEOUT_US = 10000;

    /**
     * Returns false when cancelled before the last frame.
     */
    public boolean encode(File out, boolean watermark) throws Exception {
        Scene document = renderer.document;
        // 4:2:0 frames need even sizes
        int frameWidth = width & ~1;
        // Worked: a 1081x721 request encodes as 1080x720.
        int frameHeight = height & ~1;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, frameWidth, frameHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // Four bits per pixel per second; 1280x720 gives 3,686,400 bps.
        format.setInteger(MediaFormat.KEY_BIT_RATE, frameWidth * frameHeight * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, document.fps);
        // One key frame per second of video.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        MediaMuxer muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // An array so drain can hand the track index back; -1 means the muxer has not started.
        int[] track = {-1};
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Luma takes width*height bytes and chroma half that: 1080x720 needs 777,600 + 388,800 =
        // 1,166,400 bytes.
        byte[] yuv = new byte[frameWidth * frameHeight * 3 / 2];
        int[] argb = new int[frameWidth * frameHeight];

        document.setScale(1.0F, document.scaleY);
        try {
            int frame = 0;
            while (frame < document.totalFrames) {
                if (cancelled) {
                    // Returning inside the try still runs finally, so the codec and muxer are
                    // released.
                    return false;
                }
                int index = codec.dequeueInputBuffer(TIMEOUT_US);
                // If no input buffer frees up within 10 ms, the same frame is tried on the next
                // pass, after draining output.
                if (index >= 0) {
                    Bitmap bitmap = renderer.renderBitmap(frame, 1.0F, watermark);
                    // Reads only frameWidth x frameHeight pixels, so the bitmap must be at least
                    // that size.
                    bitmap.getPixels(argb, 0, frameWidth, 0, 0, frameWidth, frameHeight);
                    bitmap.recycle();
                    toNv12(argb, yuv, frameWidth, frameHeight);
                    ByteBuffer input = codec.getInputBuffer(index);
                    input.clear();
                    input.put(yuv);
                    // Frame 45 at 30 fps gives 1,500,000 us; the long literal keeps frame*1000000
                    // from overflowing int.
                    long timeUs = frame * 1000000L / document.fps;
                    boolean last = frame == document.totalFrames - 1;
                    // The last frame carries END_OF_STREAM, so no separate empty end buffer is
                    // queued.
                    codec.queueInputBuffer(index, 0, yuv.length, timeUs, last ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    if (progressListener != null) {
                        // Sent before frame++, so frame 119 of 120 reports 119*100/120 = 99, never
                        // 100.
                        progressListener.onResponse(frame * 100 / Math.max(1, document.totalFrames));
                    }
                    frame++;
                }
                drain(codec, muxer, info, track, false);
            }
            // With end set, waits for the end-of-stream buffer.
            drain(codec, muxer, info, track, true);
            return true;
        } finally {
            // Runs on success, on cancel or on an exception; muxer.stop is called only after
            // muxer.start, because stopping an unstarted muxer throws.
            renderer.updateZoom();
            codec.stop();
            codec.release();
            if (track[0] >= 0) {
                muxer.stop();
            }
            muxer.release();
        }
    }

    /**
     * Moves the encoded buffers into the muxer; at the end, until the end-of-stream buffer.
     */
    private void drain(MediaCodec codec, MediaMuxer muxer, MediaCodec.BufferInfo info, int[] track, boolean end) {
        // Counts TRY_AGAIN_LATER answers during this call; with end set, the 501st returns, after
        // about 5 s of 10 ms waits. Without end, the first one returns so more input can be fed.
        int idle = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // a codec that never answers must not hold the export forever
                if (!end || ++idle > 500) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Comes before any encoded data; the track must be added before start, and start
                // must come before writeSampleData.
                track[0] = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer output = codec.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // the format change carried the codec data to the muxer already
                    info.size = 0;
                }
                // Data that arrives before the track exists is dropped, not written.
                if (info.size > 0 && track[0] >= 0) {
                    output.position(info.offset);
                    output.limit(info.offset + info.size);
                    muxer.writeSampleData(track[0], output, info);
                }
                // Each dequeued buffer goes back to the codec, written or not, or the codec runs
                // out of output buffers.
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * ARGB pixels to NV12: the Y plane, then interleaved U and V at half resolution (BT.601).
     */
    private static void toNv12(int[] argb, byte[] yuv, int width, int height) {
        // Chroma starts right after the full luma plane.
        int uvIndex = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = argb[y * width + x];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                // Integer BT.601 studio range: black gives 16, and white gives (220*255+128)>>8 =
                // 219, plus 16 = 235.
                yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // One U,V pair per 2x2 block, taken from its top-left pixel, not averaged.
                if ((y & 1) == 0 && (x & 1) == 0) {
                    // For any grey, where r = g = b, the weights sum to 0, so both U and V come
                    // out as 128.
                    yuv[uvIndex++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[uvIndex++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }
}
