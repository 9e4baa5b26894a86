/*
 * Wraps one audio file for cutting it by frames, using JavaCV's FFmpeg bindings. create opens the
 * file once to note its sample rate, channels and samples per frame, and counts decoded frames
 * while reporting progress; trim reopens the file and copies a run of compressed audio packets
 * straight into an MP3 recorder. A frame index turns into seconds as index × samplesPerFrame /
 * sampleRate: frame 100 at 1152 samples and 44100 Hz starts near 2.61 s. trim needs path, which
 * only create sets.
 */
package app.media;

import org.bytedeco.ffmpeg.avcodec.AVPacket;
import org.bytedeco.ffmpeg.avformat.AVFormatContext;
import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.FrameGrabber;
import org.bytedeco.javacv.FrameRecorder;

import java.io.File;
import java.io.IOException;

/**
 * A song cut on its audio frames, each of getSamplesPerFrame() samples: create reads the song
 * through FFmpeg and counts its frames, trim writes a run of them into a new MP3 file.
 */
public class AudioTrimmer {

    /**
     * Told the share of the song read so far; false stops the reading.
     */
    public interface ProgressCallback {
        boolean onProgress(double fraction);
    }

    /**
     * Set only by create; trim reopens the file here from its start.
     */
    public String path;
    public int sampleRate;
    public int samplesPerFrame;
    public int channels;
    /**
     * Counts the grabSamples results; if the progress callback stops the reading early, it holds
     * fewer than the file's frames.
     */
    public int frameCount;

    /**
     * Reads the song at path and counts its frames.
     */
    public static AudioTrimmer create(String path, ProgressCallback progress) throws IOException {
        AudioTrimmer trimmer = new AudioTrimmer();
        trimmer.path = path;
        FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(path);
        try {
            grabber.start();
            // Read after start(), once the grabber has opened the stream and knows these values.
            trimmer.sampleRate = grabber.getSampleRate();
            trimmer.channels = grabber.getAudioChannels();
            trimmer.samplesPerFrame = frameSize(grabber.getFormatContext());
            // In microseconds, the same unit as frame.timestamp, so their ratio is the share read:
            // timestamp 1500000 of 6000000 reports 0.25.
            long length = grabber.getLengthInTime();
            Frame frame;
            while ((frame = grabber.grabSamples()) != null) {
                trimmer.frameCount++;
                // length > 0 skips progress when the container gives no duration, which avoids
                // dividing by zero; with a null callback every frame is counted.
                if (progress != null && length > 0 && !progress.onProgress(frame.timestamp / (double) length)) {
                    break;
                }
            }
            grabber.stop();
            grabber.release();
        } catch (FrameGrabber.Exception e) {
            // FFmpeg errors become an IOException with the cause kept, so callers handle one
            // exception type.
            throw new IOException("Cannot read " + path, e);
        }
        return trimmer;
    }

    /**
     * Reads the written song back, which checks that it decodes.
     */
    public static AudioTrimmer readBack(String path, ProgressCallback progress) throws IOException {
        return create(path, progress);
    }

    /**
     * The samples in a frame of the song's audio stream, 1152 for most MP3s.
     */
    public static int frameSize(AVFormatContext format) {
        // Takes the first audio stream whose codec parameters state a positive frame size; streams
        // that report 0 are passed over.
        for (int i = 0; i < format.nb_streams(); i++) {
            if (format.streams(i).codecpar().codec_type() == avutil.AVMEDIA_TYPE_AUDIO && format.streams(i).codecpar().frame_size() > 0) {
                return format.streams(i).codecpar().frame_size();
            }
        }
        // The fallback when no audio stream states a size, including a file with no audio stream
        // at all.
        return 1152;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    /**
     * Writes frames startFrame to startFrame + numFrames - 1 of the song into out as MP3, copied as
     * they are: re-encoding them would lose the encoder's last frames, which
     * FFmpegFrameRecorder.stop() drains only one of.
     */
    public void trim(File out, int startFrame, int numFrames) throws IOException {
        // A new grabber reads from the file's start, because a frame is reached only by reading
        // through the packets before it.
        FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(path);
        // The recorder gets the source's channel count; its stream setup comes from
        // start(formatContext) below.
        FFmpegFrameRecorder recorder = new FFmpegFrameRecorder(out, channels);
        try {
            grabber.start();
            recorder.setFormat("mp3");
            // Starting with the input's format context sets the output streams up from it, which
            // lets recordPacket pass packets through without re-encoding.
            recorder.start(grabber.getFormatContext());
            AVPacket packet;
            // i counts audio packets, one per frame. The loop ends after startFrame + numFrames of
            // them or at the end of the input, so a span past the end gives a shorter file, and
            // numFrames 0 gives a file with no audio packets.
            for (int i = 0; i < startFrame + numFrames && (packet = grabber.grabPacket()) != null; ) {
                // && stops before i++ for packets of other streams, so only audio packets are
                // counted. For example, startFrame 2 and numFrames 3 record audio packets 2, 3 and
                // 4.
                if (packet.stream_index() == grabber.getAudioStream() && i++ >= startFrame) {
                    recorder.recordPacket(packet);
                }
            }
            // stop() finishes the MP3 file before the grabber is closed.
            recorder.stop();
            recorder.release();
            grabber.stop();
            grabber.release();
        } catch (FrameGrabber.Exception | FrameRecorder.Exception e) {
            throw new IOException("Cannot trim " + path, e);
        }
    }
}
