/*
 * Sets up a Robolectric device for the app's tests and for StartApp, then drives it the way a user
 * and the system would. prepare must run first in each test: it mounts storage, resets the process
 * lifecycle, installs the media and file providers, registers pass-through decoders and the
 * bundled songs' streams and lengths, and grants permissions. durationOf, lengthOf and firstFrame
 * feed the media shadows with lengths and frames that JavaCV measures. settle, windows, texts and
 * find let callers advance the main looper and see what is on screen. Two static fields keep state
 * across calls: the running config server and the last delete request answered.
 */
package com.galrono.slideshowmaker.videomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import configserver.ConfigServer;
import mediastore.MediaStoreProvider;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacv.AndroidFrameConverter;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's part that a device does and Robolectric does not (RenderScript, for one, computes
 * nothing under Robolectric), shared by the start and the tests: storage mounted, the providers
 * started, the permissions granted as a user would, the config server stand-in, and the activity
 * flow followed.
 */
public final class Host {
    /**
     * The running config server, or null; startConfigServer replaces it and stopConfigServer
     * clears it, so at most one runs at a time.
     */
    private static ConfigServer configServer;
    /**
     * The last delete request already answered; Robolectric keeps returning the last request, so
     * this stops answerDeleteRequest from answering it twice. Being static, it outlives a test.
     */
    private static ShadowActivity.IntentSenderRequest answered;

    private Host() {
    }

    /** Prepares the device; {@code grant} grants every permission that the manifest asks for. */
    public static Application prepare(Application app, boolean grant) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // shared storage holds the public Download folder, as on a device (FileProvider's external-path)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // frames come at the display's pace as the looper's clock moves, as on a device, so an
        // endless animation does not keep the main looper busy forever
        ShadowChoreographer.setPaused(true);
        // Retrofit picks its platform once, by the VM's name: with the device's, it delivers
        // callbacks on the main thread as a device does.
        String vm = System.getProperty("java.vm.name");
        // Retrofit's check runs in the static initializer of retrofit2.Platform, so the name must
        // be set before Class.forName loads the class and restored right after; if the class was
        // already loaded in this class loader, the call changes nothing.
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        // a new process: its lifecycle starts afresh, with no activity of an earlier run counted
        // and none of its observers (the singleton outlives a test)
        LifecycleOwner process = ProcessLifecycleOwner.get();
        // A fresh registry drops the observers of earlier tests; the counters at zero and both
        // sent flags true match a process in which no activity has started yet.
        ReflectionHelpers.setField(process, "mRegistry", new LifecycleRegistry(process));
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
        // Registering the initializer's provider attaches the reset owner to this app again, as a
        // new process would at start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                app.getPackageName() + ".lifecycle-process");
        // the device's media: the sample photos and songs, and the videos the app saves
        MediaStoreProvider.roots.clear();
        MediaStoreProvider.roots.add(new File("stubs/media"));
        MediaStoreProvider.roots.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // the app's FileProvider as its manifest declares it, its roots read anew for this run
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map of FileProvider's path strategies; clearing it makes the
        // provider read its paths from the manifest again, now with this run's storage directory.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // resolveContentProvider with GET_META_DATA returns the provider info together with the
        // manifest's meta-data, which FileProvider reads for its paths.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".provider", PackageManager.GET_META_DATA));
        // ExoPlayer then finds an AVC video decoder and an AAC audio decoder in the codec list.
        addDecoders("video/avc", "audio/mp4a-latm");
        // Videos opened by file descriptor are keyed by their path, with their first frame
        // registered under that key (see firstFrame).
        DataSource.setFileDescriptorTransform(Host::firstFrame);
        // Every MediaPlayer source reports the length JavaCV measures; a source whose file cannot
        // be found throws from durationOf.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationOf(app, source), 0));
        // the bundled songs as a device's resources and media framework give them: their stream
        // (Robolectric's own raw stream loops when FFmpeg seeks) and their length
        for (File song : new File("src/main/res/raw").listFiles((dir, name) -> name.endsWith(".mp3"))) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/raw/" + song.getName().replace(".mp3", ""));
            // The supplier opens a new stream each time it is asked, so every reader starts at the
            // song's first byte.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(song);
                } catch (IOException e) {
                    // The supplier cannot throw a checked exception, so a missing file is rethrown
                    // unchecked.
                    throw new UncheckedIOException(e);
                }
            });
            // The retriever's duration for this URI is the JavaCV length in ms, given as a decimal
            // string, the form MediaMetadataRetriever returns.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, uri),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(lengthOf(song)));
        }
        if (grant) {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Grants exactly the permissions the manifest lists, as a user who accepts every
            // prompt would.
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        return app;
    }

    /** A media file's real length in ms, measured by JavaCV, as a device's decoder knows it. */
    static int durationOf(Application app, DataSource source) {
        try {
            // DataSource keeps its source string in a private field; that string is the one set on
            // the player.
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String name = (String) field.get(source);
            String raw = "android.resource://" + app.getPackageName() + "/";
            File file;
            if (name.startsWith(raw)) {
                String entry = name.substring(raw.length());
                // A resource URI names the song either by a numeric id, which the resources
                // resolve to its entry name, or by raw/name, where .../raw/music2 gives music2.
                // Both forms map to src/main/res/raw/<name>.mp3.
                entry = entry.matches("\\d+") ? app.getResources().getResourceEntryName(Integer.parseInt(entry)) : entry.replace("raw/", "");
                file = new File("src/main/res/raw", entry + ".mp3");
            } else {
                // Any other source is read as a URI, and its path part is taken as the file.
                file = new File(Uri.parse(name).getPath());
            }
            return lengthOf(file);
        } catch (Exception e) {
            // Any failure, from a missing field to an unreadable file, becomes one unchecked error
            // that names the source.
            throw new IllegalStateException("no media at " + source, e);
        }
    }

    /** A media file's length in ms, measured by JavaCV. */
    static int lengthOf(File file) throws IOException {
        try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(file)) {
            // start opens the container and reads its header, which is where the length comes
            // from.
            grabber.start();
            // getLengthInTime is in microseconds, so dividing by 1000 gives ms: 3,250,000
            // microseconds gives 3250.
            return (int) (grabber.getLengthInTime() / 1000);
        }
    }

    /**
     * Starts the config server stand-in at the address that the app's setting names, answering
     * from {@code dataDir}; whoever starts it stops it.
     */
    public static void startConfigServer(Application app, File dataDir) throws IOException {
        // Stopping first frees the port when a test starts the server twice.
        stopConfigServer();
        // Only the port is taken from the app's configured URL.
        int port = Uri.parse(app.getString(R.string.config_server_url)).getPort();
        configServer = ConfigServer.start(port, dataDir);
    }

    /** Stops it, as when the server is down. */
    public static void stopConfigServer() {
        if (configServer != null) {
            configServer.stop();
            configServer = null;
        }
    }

    /** Runs the main looper's work due within {@code millis}, in steps, letting other threads run too. */
    public static void settle(long millis) throws InterruptedException {
        // Looper time moves in 100 ms steps, rounded up: settle(250) runs three steps, or 300 ms
        // of looper time, and settle(0) runs none.
        for (long t = 0; t < millis; t += 100) {
            // The real sleep gives background threads wall-clock time to post their work before
            // the looper runs what is due.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Starts the activity that {@code intent} names, as the system would for the app. */
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so an intent with no component throws
        // here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup creates, starts and resumes the activity and makes its window visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The windows on screen, bottom first: the front activity's and the dialogs and sheets above
     * it (the activities it covers are not seen).
     */
    public static List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Hidden windows are skipped.
            if (root.isShown()) {
                // An activity window covers everything below it, so the list restarts there:
                // [activity A, dialog over A, activity B, sheet] gives [B, sheet].
                if (((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    shown.clear();
                }
                shown.add(root);
            }
        }
        return shown;
    }

    /** The texts that can be seen in {@code view}, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so nothing below it is read.
        if (!view.isShown()) {
            return out;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are read in index order, depth first, which gives the layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown view with id name {@code idName} in the top-most window that has one. */
    public static View find(Application app, String idName) {
        // getIdentifier returns 0 for an unknown name; the loop then does not run and null comes
        // back.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> windows = windows();
        // Windows are searched from the top one down, so a dialog's view wins over the same id in
        // the activity below it.
        for (int i = windows.size() - 1; i >= 0 && id != 0; i--) {
            View view = windows.get(i).findViewById(id);
            // findViewById can return a view inside a hidden part of the window; only a shown view
            // counts, and otherwise the next window down is tried.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /**
     * The device's MediaMetadataRetriever for a video opened by file descriptor (Glide's video
     * thumbnails): its first frame, decoded by JavaCV. Returns the file's path as the retriever's key.
     */
    static String firstFrame(FileDescriptor fd, long offset) {
        try {
            // FileDescriptor's private int field holds the OS descriptor number.
            Field number = FileDescriptor.class.getDeclaredField("fd");
            number.setAccessible(true);
            // On Linux, /proc/self/fd/<n> is a link to the opened file, and reading it gives the
            // file's path.
            String path = Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number.getInt(fd))).toString();
            // Only videos get a frame; other files are keyed by path with no frame.
            if (path.endsWith(".mp4")) {
                try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(path);
                     AndroidFrameConverter converter = new AndroidFrameConverter()) {
                    grabber.start();
                    // The frame is registered under the path at time -1, the time a frame request
                    // with no time uses. It is copied to an immutable ARGB_8888 bitmap that
                    // outlives the converter closed at the end of this block.
                    ShadowMediaMetadataRetriever.addFrame(path, -1, converter.convert(grabber.grabImage()).copy(Bitmap.Config.ARGB_8888, false));
                }
            }
            return path;
        } catch (Exception e) {
            // When the path cannot be found, a key built from the descriptor and offset is
            // returned, so the retriever has no frame for it and no error escapes.
            return fd + "@" + offset;
        }
    }

    /** Installs the apps named by {@code packages} on the device, as their stores would. */
    public static void install(Application app, String... packages) {
        for (String name : packages) {
            // Only the package name is set, which is enough for a lookup by name to find the app
            // installed.
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /**
     * The device's decoders for ExoPlayer, one per mime type; they pass the samples through, as
     * the host draws no video and plays no sound.
     */
    static void addDecoders(String... mimeTypes) {
        for (String mime : mimeTypes) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mime);
            // Profile levels are empty; only video decoders list a color format, the flexible YUV
            // 4:2:0 one, and audio decoders list none.
            MediaCodecInfo.CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(format).setIsEncoder(false).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                    .setColorFormats(mime.startsWith("video/") ? new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible} : null).build();
            // The name links the codec-list entry to the shadow decoder registered below.
            String name = "host.decoder." + mime;
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(capabilities).build());
            // Input and output buffers are 1 << 20 bytes (1 MiB) each, and each input sample is
            // copied unchanged to the output.
            ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        }
        // ExoPlayer caches the decoders it has found; clearing the cache makes it see the ones
        // just added.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /**
     * Writes an H.264 MP4 of {@code frames} pictures at 10 a second (with a silent AAC track when
     * {@code audio}), made with JavaCV from Bitmaps, as a video saved on the device.
     */
    public static File makeVideo(File out, int frames, boolean audio) throws Exception {
        // The folder is created so the recorder can open the file.
        out.getParentFile().mkdirs();
        // While recording, only FFmpeg's errors are logged.
        avutil.av_log_set_level(avutil.AV_LOG_ERROR);
        // Frames are 64×64; asking for audio gives one channel, otherwise zero channels and no
        // audio stream.
        try (FFmpegFrameRecorder recorder = new FFmpegFrameRecorder(out, 64, 64, audio ? 1 : 0);
             AndroidFrameConverter converter = new AndroidFrameConverter()) {
            recorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
            recorder.setFormat("mp4");
            recorder.setFrameRate(10);
            // At 44100 Hz, the 4410 samples written per frame last 0.1 s, one frame's time at 10
            // frames a second, so the audio track is as long as the video: 30 frames give 3 s of
            // each.
            recorder.setSampleRate(44100);
            recorder.start();
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < frames; i++) {
                // Each frame gets its own hue, going once around the color wheel: with 30 frames,
                // frame 0 is red (hue 0) and frame 15 is cyan (hue 180).
                bitmap.eraseColor(Color.HSVToColor(new float[] {i * 360f / frames, 1, 1}));
                recorder.record(converter.convert(bitmap));
                if (audio) {
                    // All-zero samples are silence.
                    recorder.recordSamples(ShortBuffer.wrap(new short[4410]));
                }
            }
        }
        return out;
    }

    /**
     * The system's part of a MediaStore delete request that {@code activity} started: the user
     * answers its dialog; on {@code confirm} the rows are deleted; the answer goes back to the
     * activity. False when no new request waits.
     */
    public static boolean answerDeleteRequest(Activity activity, boolean confirm) {
        // The last request stays there after it is answered, which is why it is checked against
        // answered.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        // The rows to delete travel as URIs in the ClipData of the intent saved in the request's
        // pending intent.
        ClipData rows = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent().getClipData();
        // When the user declines, nothing is deleted.
        for (int i = 0; confirm && i < rows.getItemCount(); i++) {
            activity.getContentResolver().delete(rows.getItemAt(i).getUri(), null, null);
        }
        // The result reaches the activity under the request's own code, with no data.
        shadowOf(activity).callOnActivityResult(request.requestCode, confirm ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        return true;
    }
}
