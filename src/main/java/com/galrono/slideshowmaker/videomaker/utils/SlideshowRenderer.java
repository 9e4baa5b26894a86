/*
 * Plays a photo slideshow on screen and exports it to an MP4 file with optional music, particles,
 * transitions and zoom. Each photo is a page with two phases, a hold and then a transition.
 * computeLayout turns the animation items into per-page seconds and 60 fps frame counts,
 * updateSegment loads the current page's timings, transition and zoom target, and onProgress draws
 * one point of a phase from a fraction between 0 and 1. On screen a ValueAnimator drives
 * onProgress and advance chains the phases, while RenderThread steps frame by frame, captures the
 * container into bitmaps and records them with FFmpeg along with the music, cut into faded
 * segments. The constructors create the helpers, and computeLayout followed by reset must run
 * before playback or export starts.
 */
package com.galrono.slideshowmaker.videomaker.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;
import com.galrono.slideshowmaker.videomaker.activity.VideoSaveActivity;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;

import app.common.KeyBuilder;
import app.frame.FrameTemplateBuilder;
import app.transition.CurtainTransition;
import app.transition.DevourTransition;
import app.transition.FadeTransition;
import app.transition.FanFadeEffect;
import app.transition.FlipTransition;
import app.transition.FourTileEffect;
import app.transition.HeartTransition;
import app.transition.JigsawTransition;
import app.transition.MidstTransition;
import app.transition.MultiModeTransition;
import app.transition.PhotoScatterEffect;
import app.transition.PixelTransition;
import app.transition.ScaleRotateTransition;
import app.transition.ShutterTransition;
import app.transition.SlideGridTransition;
import app.transition.SlideTransition;
import app.transition.SlideWipeEffect;
import app.transition.StripTransition;
import app.transition.SurgeEffect;
import app.transition.TileTransition;
import app.transition.TwinsEffect;
import app.transition.BlurFadeTransition;
import app.transition.ZoomTransition;
import app.util.ColorUtil;
import model.AnimationItem;
import model.ZoomTarget;
import music.MusicPlayer;
import music.MusicTrack;
import particle.ParticleEffect;
import share.SharedUriHolder;
import slideshow.TimingCalculator;
import slideshow.TransitionManager;
import ui.SaveCallback;
import zoom.ZoomController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacv.AndroidFrameConverter;
import org.bytedeco.javacv.FFmpegFrameFilter;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.FrameFilter;
import org.bytedeco.javacv.FrameGrabber;
import org.bytedeco.javacv.FrameRecorder;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

/**
 * Keeps all playback and export state in public fields shared by the UI thread, the animator
 * callbacks and RenderThread's worker threads; pages move through pageIndex, flipped and subStep,
 * and the same onProgress drawing serves both the preview and the export.
 */
public class SlideshowRenderer {
    // Playback
    public CountDownTimer playbackTimer;
    /**
     * Page being played, from 0 up to imageCount; reaching imageCount ends both the preview chain
     * and the export.
     */
    public int pageIndex = 0;
    /**
     * False during a page's hold phase and true during its transition phase; updateSegment picks
     * the phase length from it and onProgress only updates the transition while it is true.
     */
    public boolean flipped = false;
    /**
     * Set only while pause() ends the frame animator, so the end callback neither advances nor
     * starts another phase.
     */
    public boolean stopping = false;
    /**
     * True between play()'s first-time setup and pause(); it keeps the music and web view setup
     * from running twice and makes the next play() after a pause start again from the first page.
     */
    public boolean prepared = false;

    // Rendering
    public int imageCount;
    /**
     * Photos in page order; updateSegment pairs each one with the following photo, wrapping to
     * index 0 after the last.
     */
    public Bitmap[] bitmaps;
    /**
     * Speed factor passed to the timing calculator by computeLayout and setSpeed.
     */
    public float speed = 1.0f;
    /**
     * Index of the photo shown by the current page; updateSegment moves it once per page, apart
     * from pageIndex, which advance moves.
     */
    public int pageStep = 0;
    /**
     * Phases finished within the current page, 0 or 1; updateSegment only loads a new page while
     * it is 0.
     */
    public int subStep = 0;

    // Layout
    public int width;
    /**
     * Together with width, the size of every captured frame bitmap, read from the container's
     * layout params in initViews.
     */
    public int height;
    /**
     * One entry per page: x is the hold length and y the transition length, in seconds.
     */
    public List<PointF> points;
    /**
     * The same lengths per page as whole frames at 60 fps, truncated: 2.5 s gives 150 frames.
     */
    public List<Point> pixelPoints;
    /**
     * Total frames that the export records, counting two extra per page; frameNumber divided by it
     * gives the export percentage.
     */
    public int pathLength;
    /**
     * Frames in the current page's hold phase, copied from pixelPoints by updateSegment.
     */
    public int holdFrames;
    /**
     * Frames in the current page's transition phase, copied from pixelPoints by updateSegment.
     */
    public int transitionFrames;

    // Utilities
    public TimingCalculator timingCalculator;
    /**
     * Current page's hold length in seconds, set by updateSegment.
     */
    public float holdDuration;
    /**
     * Current page's transition length in seconds, set by updateSegment.
     */
    public float transitionDuration;
    /**
     * Frame total computed by setSpeed, counted the same way as pathLength.
     */
    public int totalSpan;
    /**
     * Video length in seconds, pathLength divided by 60; it drives the playback countdown, the
     * music segment plan and the final audio fade.
     */
    public float totalDuration;
    /**
     * Length in milliseconds of the phase the animator plays next.
     */
    public long durationMs;
    /**
     * Frames in the current phase; the export renders frames 0 through frameCount inclusive before
     * moving on.
     */
    public int frameCount;

    // Effects
    public List<AnimationItem> items;
    /**
     * Holds one transition per page and the cursor that updateSegment moves through them.
     */
    public TransitionManager effectManager;
    public ParticleEffect particleEffect;
    public ZoomController zoomController;
    public FrameTemplateBuilder overlay;
    public MusicTrack music;
    public ValueAnimator frameAnimator;
    /**
     * When false, onProgress leaves the zoomed view untouched.
     */
    public boolean zoomEnabled = true;

    // UI
    public Activity activity;
    public Context context;
    public ViewGroup container;
    /**
     * Passed on to the particle, overlay and music helpers built in initViews.
     */
    public boolean landscape;

    // Listeners
    public EditorListener listener;
    public ProgressListener progressListener;

    /**
     * Has no methods; play()'s countdown casts the listener to VideoEditorActivity, so only that
     * activity works as a listener.
     */
    public interface EditorListener {
    }

    /**
     * Receives export progress from 0 to 100 on the UI thread; 100 is sent once every frame and
     * the remaining audio have been written.
     */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * Sets up timing, the photos (a single photo becomes four pages) and empty lists, then creates
     * the helpers through initViews; the listener lets play()'s countdown update the editor's
     * progress bar and time labels.
     */
    public SlideshowRenderer(Activity activity, ViewGroup container, Bitmap[] bitmaps, boolean isLandscape, EditorListener editorListener) {
        this.activity = activity;
        this.context = activity;
        this.container = container;
        this.landscape = isLandscape;
        Point displaySize = new Point();
        ColorUtil.screenSize(activity);
        this.timingCalculator = new TimingCalculator();
        setBitmaps(bitmaps);
        this.items = new ArrayList();
        this.points = new ArrayList();
        this.pixelPoints = new ArrayList();
        this.listener = editorListener;
        initViews(container);
    }

    /**
     * Same setup without an editor listener, so the countdown started by play() changes no views.
     */
    public SlideshowRenderer(Activity activity, ViewGroup container, Bitmap[] bitmaps, boolean isLandscape) {
        this.activity = activity;
        this.context = activity;
        this.container = container;
        this.landscape = isLandscape;
        Point displaySize = new Point();
        ColorUtil.screenSize(activity);
        this.timingCalculator = new TimingCalculator();
        setBitmaps(bitmaps);
        this.items = new ArrayList();
        this.points = new ArrayList();
        this.pixelPoints = new ArrayList();
        initViews(container);
    }

    /**
     * Returns the page cursors, the transition cursor and the zoomed view to their start: first
     * page, hold phase, scale 1 at position 0,0. Needs the transition manager and zoom controller
     * created by initViews.
     */
    public void reset() {
        flipped = false;
        pageIndex = 0;
        subStep = 0;
        pageStep = 0;
        effectManager.position = 0;
        ZoomController zoomController = this.zoomController;
        zoomController.view.setScaleX(1.0f);
        zoomController.view.setScaleY(1.0f);
        zoomController.view.setX(0.0f);
        zoomController.view.setY(0.0f);
    }

    /**
     * Lays out the timings and the music plan for the current settings and goes back to the first
     * page, as the export needs before its first frame.
     */
    public void resetState() {
        computeLayout();
        reset();
    }

    /**
     * True when any of transitions, particles or music is on. When it is false RenderThread builds
     * no recorder, captures no frames and steps through each phase seven frames at a time.
     */
    public boolean hasEffects() {
        return effectManager.enabled || particleEffect.enabled || music.enabled;
    }

    /**
     * Moves on by one phase, from hold to transition and, after the second phase, to the next
     * page. Starting from flipped false, subStep 0, page 0, one call gives true, 1, 0 and a second
     * call gives false, 0, 1.
     */
    public void advance() {
        flipped = !flipped;

        subStep++;
        if (subStep == 2) {
            subStep = 0;
            pageIndex++;
        }
    }

    /**
     * Plays the current phase on screen: updateSegment sets durationMs, the animator feeds
     * fractions 0 to 1 into onProgress, and when it ends advance moves on and animate runs again
     * until pageIndex reaches imageCount, where pause() stops everything.
     */
    public void animate() {
        updateSegment();
        frameAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A null interpolator makes the animator linear, so the fraction grows evenly with time.
        frameAnimator.setInterpolator(null);
        frameAnimator.setDuration(durationMs);
        frameAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float progressValue = (Float) animator.getAnimatedValue();
                onProgress(progressValue);
            }
        });
        frameAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // With stopping set by pause(), the forced end does not chain into the next phase.
                if (!stopping) {
                    advance();
                    if (pageIndex < imageCount) {
                        animate();
                    } else {
                        pause();
                    }
                }
            }
        });
        frameAnimator.start();
    }

    /**
     * Builds per-page timings: page i takes item i modulo the item count, its hold and transition
     * seconds go to points, their frame counts to pixelPoints and their sum to pathLength. Then it
     * derives totalDuration, fits the music segment length to it and gives the particle effect the
     * frame total. items must not be empty when there is at least one photo.
     */
    public final void computeLayout() {
        timingCalculator.calculate(items, imageCount, speed);
        points.clear();
        pixelPoints.clear();
        pathLength = 0;
        int i = 0;
        int itemIndex = 0;
        while (i < imageCount) {
            // The item index wraps, so with 3 items and 5 photos the pages use items 0, 1, 2, 0,
            // 1.
            AnimationItem curItem = items.get(itemIndex);
            int type = curItem.type;
            float directionTicks = curItem.direction;
            // Both lengths come from the timing entry for this item's type at the duration factor
            // that calculate has just set.
            float holdSeconds = timingCalculator.getTiming(type, timingCalculator.durationFactor).holdDuration;
            float transitionSeconds = timingCalculator.getTiming(type, timingCalculator.durationFactor).transitionDuration;
            points.add(new PointF(holdSeconds, transitionSeconds));

            // Truncation to whole frames: 1.99 s gives 119 frames.
            int holdFrameCount = (int) (holdSeconds * 60.0f);
            int transitionFrameCount = (int) (transitionSeconds * 60.0f);
            pixelPoints.add(new Point(holdFrameCount, transitionFrameCount));
            // The export renders one more frame than the count in each phase, so two extra frames
            // per page are added after the loop; 5 pages of 150 + 60 frames give 1050 + 10 = 1060
            // frames and a totalDuration of about 17.67 s.
            pathLength += (holdFrameCount + transitionFrameCount);

            itemIndex = (itemIndex + 1) == items.size() ? 0 : itemIndex + 1;
            i++;
        }

        // Intermediate calculations for each edge
        pathLength = pathLength + imageCount * 2;

        // Total time to travel
        this.totalDuration = pathLength / 60.0f;

        // Adjust music to match video duration
        if (music.enabled) {
            try {
                // A track at least as long as the video plays once over the whole video with a
                // one-second fade. With a shorter track, bundled songs (loopWholeTrack) repeat at
                // full length, while a shared track has its segment length fitted below.
                if (music.trackDuration >= totalDuration) {
                    music.segmentDuration = totalDuration;
                    music.fadeDuration = 1.0f;
                } else {
                    // Limit the fade to half the track and at most 5 seconds
                    if (music.loopWholeTrack) {
                        music.segmentDuration = music.trackDuration;
                    } else {
                        // Example: a 62 s video and a 30 s track give a 5 s fade, two whole plays
                        // covering 60 s and 2 s left; 2 is under the fade, so each segment becomes
                        // (62 - 5) / 2 = 28.5 s. A 70 s video leaves 10 s and keeps 30 s segments.
                        float fadeDuration = Math.min(music.trackDuration / 2.0f, 5.0f);

                        // If the track length could not be read, trackDuration is 0, the division
                        // is infinite and the cast gives Integer.MAX_VALUE; the leftover then
                        // equals totalDuration and the segment length stays 0.
                        int iterationCount = (int) (totalDuration / music.trackDuration);
                        float satisfyTrackLeft = totalDuration - (music.trackDuration * iterationCount);
                        // A leftover of zero or at least the fade keeps whole plays; a shorter
                        // leftover is spread over the whole plays so that the final remainder is
                        // exactly the fade length.
                        if (satisfyTrackLeft <= 0 || satisfyTrackLeft >= fadeDuration) {
                            music.segmentDuration = music.trackDuration;
                        } else {
                            music.segmentDuration = (totalDuration - fadeDuration) / iterationCount;
                        }

                        // Never exceed the track length
                        if (music.segmentDuration > music.trackDuration) {
                            music.segmentDuration = music.trackDuration;
                        }

                        // Enable fade out fx
                        if (music.segmentDuration > 3.0f) {
                            music.fadeDuration = 1.0f;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Initialize particle effect
        particleEffect.setTotalFrames(pathLength);
    }

    /**
     * A single photo is repeated into four pages so that transitions and zoom have a next image to
     * work with; any other count is kept as given and the array itself is stored.
     */
    public void setBitmaps(Bitmap[] bitmaps) {
        // Auto-fill with four images when only one picture is selected
        if (bitmaps.length == 1) {
            this.bitmaps = new Bitmap[4];
            for (int i = 0; i < this.bitmaps.length; i++) {
                this.bitmaps[i] = bitmaps[0];
            }
        } else {
            this.bitmaps = bitmaps;
        }
        this.imageCount = this.bitmaps.length;
    }

    /**
     * One transition is built per image, up to the number of items, so the list holds
     * min(imageCount, items.size()) entries. Type -200 still adds the default FadeTransition and
     * keeps its slot.
     */
    public void setItems(List<AnimationItem> items) {
        // Replaces the item list that computeLayout and setSpeed read and rebuilds the manager's
        // transitions; manager.enabled ends true if any considered item's type is not -200. Needs
        // effectManager from initViews.
        this.items = items;
        TransitionManager manager = effectManager;
        int count = imageCount;
        manager.transitions.clear();
        manager.enabled = false;
        for (int i = 0; i < count && i != items.size(); i++) {
            // Type and direction are stored on the manager as well as passed to each new
            // transition; the direction is truncated to an int.
            manager.type = (int) items.get(i).type;
            int direction = (int) items.get(i).direction;
            manager.direction = direction;
            int type = manager.type;
            // -200 means no transition
            if (type != -200) {
                manager.enabled = true;
            }
            switch (type) {
                case 1:
                    manager.current = new ZoomTransition(manager.activity, manager.container, type, direction);
                    break;
                case 2:
                    manager.current = new SlideTransition(manager.activity, manager.container, type, direction);
                    break;
                case 3:
                    manager.current = new ScaleRotateTransition(manager.activity, manager.container, type, direction);
                    break;
                case 4:
                    manager.current = new SlideWipeEffect(manager.activity, manager.container, type, direction);
                    break;
                case 5:
                    // No class is left for types 5 and 201, which no list offers: they fade, as
                    // the default does.
                    manager.current = new FadeTransition(manager.activity, manager.container, type, direction);
                    break;
                case 6:
                    manager.current = new FlipTransition(manager.activity, manager.container, type, direction);
                    break;
                case 7:
                    manager.current = new HeartTransition(manager.activity, manager.container, type, direction);
                    break;
                case 8:
                    manager.current = new TwinsEffect(manager.activity, manager.container, type, direction);
                    break;
                case 9:
                    manager.current = new MidstTransition(manager.activity, manager.container, type, direction);
                    break;
                case 10:
                    // Types 10, 11 and 24 share MultiModeTransition, told apart by the last
                    // argument 1, 0 and 2; types 23 and 202 share CurtainTransition with 0 and 1.
                    manager.current = new MultiModeTransition(manager.activity, manager.container, type, direction, 1);
                    break;
                case 11:
                    manager.current = new MultiModeTransition(manager.activity, manager.container, type, direction, 0);
                    break;
                case 12:
                    manager.current = new SlideGridTransition(manager.activity, manager.container, type, direction);
                    break;
                case 13:
                    manager.current = new PixelTransition(manager.activity, manager.container, type, direction);
                    break;
                case 14:
                    manager.current = new BlurFadeTransition(manager.activity, manager.container, type, direction);
                    break;
                case 15:
                    manager.current = new StripTransition(manager.activity, manager.container, type, direction);
                    break;
                case 16:
                    manager.current = new ShutterTransition(manager.activity, manager.container, type, direction);
                    break;
                case 17:
                    manager.current = new DevourTransition(manager.activity, manager.container, type, direction);
                    break;
                case 18:
                    manager.current = new FourTileEffect(manager.activity, manager.container, type, direction);
                    break;
                case 19:
                    manager.current = new JigsawTransition(manager.activity, manager.container, type, direction);
                    break;
                case 20:
                    manager.current = new TileTransition(manager.activity, manager.container, type, direction);
                    break;
                case 21:
                    manager.current = new FanFadeEffect(manager.activity, manager.container, type, direction);
                    break;
                case 22:
                    manager.current = new PhotoScatterEffect(manager.activity, manager.container, type, direction);
                    break;
                case 23:
                    manager.current = new CurtainTransition(manager.activity, manager.container, type, direction, 0);
                    break;
                case 24:
                    manager.current = new MultiModeTransition(manager.activity, manager.container, type, direction, 2);
                    break;
                case 25:
                    manager.current = new SurgeEffect(manager.activity, manager.container, type, direction);
                    break;
                case 201:
                    manager.current = new FadeTransition(manager.activity, manager.container, type, direction);
                    break;
                case 202:
                    manager.current = new CurtainTransition(manager.activity, manager.container, type, direction, 1);
                    break;
                default:
                    manager.current = new FadeTransition(manager.activity, manager.container, type, direction);
                    break;
            }
            // Transition i belongs to page i; updateSegment takes them in this order through the
            // manager's cursor.
            manager.transitions.add(manager.current);
        }
    }

    /**
     * Resets every track field first, so nothing from a previous choice is left over. Index 0
     * disables music, 1 uses SharedUriHolder.sharedUri, and higher indexes pick a bundled raw
     * resource.
     */
    public void setMusic(int musicIndex, int musicId) {
        // Music is on for any index but 0, and loopWholeTrack stays true only for bundled songs,
        // which computeLayout repeats whole instead of fitting the segment length.
        MusicTrack track = music;
        track.enabled = true;
        track.uri = null;
        track.loopWholeTrack = true;
        track.trackDuration = 0.0f;
        track.segmentDuration = 0.0f;
        track.fadeDuration = 0.0f;
        if (musicIndex == 0) {
            track.enabled = false;
            track.loopWholeTrack = false;
        } else if (musicIndex == 1) {
            track.uri = SharedUriHolder.sharedUri;
            track.loopWholeTrack = false;
        } else {
            // Bundled songs from the raw resources
            String songName = "";
            // Song names are chosen only when musicId is 1, with indexes 2 to 11 mapped to the raw
            // resources below.
            if (musicId == 1) {
                switch (musicIndex) {
                    case 2:
                        songName = "song_ai_2";
                        break;
                    case 3:
                        songName = "song_almost_august";
                        break;
                    case 4:
                        songName = "song_are_you_sleeping";
                        break;
                    case 5:
                        songName = "song_coupe";
                        break;
                    case 6:
                        songName = "song_biggie";
                        break;
                    case 7:
                        songName = "song_baroque_coffee_house";
                        break;
                    case 8:
                        songName = "song_earle_s_bar_room_rocker";
                        break;
                    case 9:
                        songName = "song_bright_idea";
                        break;
                    case 10:
                        songName = "song_again";
                        break;
                    case 11:
                        songName = "song_dutty";
                        break;
                }
            }
            track.uri = Uri.parse(KeyBuilder.builderOf("android.resource://").append(track.context.getPackageName())
                    .append("/raw/").append(songName).toString());
        }
        if (track.uri != null) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(track.context, track.uri);
                // The metadata gives milliseconds as text, so 184000 becomes 184.0 s. If reading
                // fails, trackDuration stays 0, which computeLayout and RenderThread turn into one
                // segment over the whole video.
                track.trackDuration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0F;
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Index 0 turns particles off and blanks and hides both views. Any other index turns them on
     * and picks an asset folder with a JSON and an HTML file; the Lottie drawable then shows the
     * JSON, otherwise the web view loads the HTML. An index with no case keeps the previous folder
     * and file names.
     */
    public void setParticleEffect(int particleIndex, int particleId) {
        ParticleEffect effect = particleEffect;
        if (particleIndex == 0) {
            effect.enabled = false;
            // Loading about:blank and clearing the cache and history drops the previous particle
            // page from the web view.
            effect.webView.loadUrl("about:blank");
            effect.webView.clearCache(true);
            effect.webView.clearHistory();
            effect.webView.setVisibility(View.GONE);
            effect.imageView.setVisibility(View.GONE);
        } else {
            effect.enabled = true;
            switch (particleIndex) {
                case 1:
                    effect.folder = "particles/star1";
                    effect.jsonFile = "aep_star1_json.json";
                    effect.htmlFile = "aep_star1_html.html";
                    break;
                case 2:
                    effect.folder = "particles/bubble";
                    effect.jsonFile = "aep_bubble_json.json";
                    effect.htmlFile = "aep_bubble_html.html";
                    break;
                case 3:
                    effect.folder = "particles/love";
                    effect.jsonFile = "aep_love_json.json";
                    effect.htmlFile = "aep_love_html.html";
                    break;
                case 4:
                    effect.folder = "particles/star3";
                    effect.jsonFile = "aep_star3_json.json";
                    effect.htmlFile = "aep_star3_html.html";
                    break;
                case 5:
                    effect.folder = "particles/heart";
                    effect.jsonFile = "aep_heart_json.json";
                    effect.htmlFile = "aep_heart_html.html";
                    break;
                case 6:
                    effect.folder = "particles/petals";
                    effect.jsonFile = "aep_petals_json.json";
                    effect.htmlFile = "aep_petals_html.html";
                    break;
                case 7:
                    effect.folder = "particles/firefly";
                    effect.jsonFile = "aep_firefly_json.json";
                    effect.htmlFile = "aep_firefly_html.html";
                    break;
                case 8:
                    effect.folder = "particles/snow";
                    effect.jsonFile = "aep_snow_json.json";
                    effect.htmlFile = "aep_snow_html.html";
                    break;
                case 9:
                    effect.folder = "particles/rain";
                    effect.jsonFile = "aep_rain_json.json";
                    effect.htmlFile = "aep_rain_html.html";
                    break;
                case 10:
                    effect.folder = "particles/autumn";
                    effect.jsonFile = "aep_autumn_json.json";
                    effect.htmlFile = "aep_autumn_html.html";
                    break;
                case 11:
                    effect.folder = "particles/lightning";
                    effect.jsonFile = "aep_lightning_json.json";
                    effect.htmlFile = "aep_lightning_html.html";
                    break;
                case 12:
                    effect.folder = "particles/fb";
                    effect.jsonFile = "aep_fb_json.json";
                    effect.htmlFile = "aep_fb_html.html";
                    break;
                case 13:
                    effect.folder = "particles/birthday";
                    effect.jsonFile = "aep_birthday_json.json";
                    effect.htmlFile = "aep_birthday_html.html";
                    break;
                case 14:
                    effect.folder = "particles/star4";
                    effect.jsonFile = "aep_star4_json.json";
                    effect.htmlFile = "aep_star4_html.html";
                    break;
                case 15:
                    effect.folder = "particles/flowers";
                    effect.jsonFile = "aep_flowers_json.json";
                    effect.htmlFile = "aep_flowers_html.html";
                    break;
                case 16:
                    effect.folder = "particles/star2";
                    effect.jsonFile = "aep_star2_json.json";
                    effect.htmlFile = "aep_star2_html.html";
                    break;
                case 17:
                    effect.folder = "particles/heart_2";
                    effect.jsonFile = "aep_heart_2_json.json";
                    effect.htmlFile = "aep_heart_2_html.html";
                    break;
                case 18:
                    effect.folder = "particles/balloon_hearts";
                    effect.jsonFile = "aep_balloon_hearts_json.json";
                    effect.htmlFile = "aep_balloon_hearts_html.html";
                    break;
                case 19:
                    effect.folder = "particles/airy_love";
                    effect.jsonFile = "aep_airy_love_json.json";
                    effect.htmlFile = "aep_airy_love_html.html";
                    break;
                case 20:
                    effect.folder = "particles/pink_hearts";
                    effect.jsonFile = "aep_pink_hearts_json.json";
                    effect.htmlFile = "aep_pink_hearts_html.html";
                    break;
                case 21:
                    effect.folder = "particles/snowflake";
                    effect.jsonFile = "aep_snowflake_json.json";
                    effect.htmlFile = "aep_snowflake_html.html";
                    break;
                case 22:
                    effect.folder = "particles/strom";
                    effect.jsonFile = "aep_strom_json.json";
                    effect.htmlFile = "aep_strom_html.html";
                    break;
                case 23:
                    effect.folder = "particles/confetti";
                    effect.jsonFile = "aep_confetti_json.json";
                    effect.htmlFile = "aep_confetti_html.html";
                    break;
                case 24:
                    effect.folder = "particles/dim_bokeh";
                    effect.jsonFile = "aep_dim_bokeh_json.json";
                    effect.htmlFile = "aep_dim_bokeh_html.html";
                    break;
                case 25:
                    effect.folder = "particles/gold_bokeh";
                    effect.jsonFile = "aep_gold_bokeh_json.json";
                    effect.htmlFile = "aep_gold_bokeh_html.html";
                    break;
                case 26:
                    effect.folder = "particles/firefly_2";
                    effect.jsonFile = "aep_firefly_2_json.json";
                    effect.htmlFile = "aep_firefly_2_html.html";
                    break;
                case 27:
                    effect.folder = "particles/colorful_dot";
                    effect.jsonFile = "aep_colorful_dot_json.json";
                    effect.htmlFile = "aep_colorful_dot_html.html";
                    break;
                case 201:
                    effect.folder = "particles/store_effect_pack";
                    effect.jsonFile = "aep_store_effect_pack_json.json";
                    effect.htmlFile = "aep_store_effect_pack_html.html";
                    break;
            }
            if (effect.useLottie) {
                effect.imageView.setVisibility(View.VISIBLE);
                try {
                    // The JSON is read synchronously from the assets on the calling thread; its
                    // duration in milliseconds becomes effect.duration in seconds. On failure the
                    // previous composition and duration stay.
                    LottieComposition composition = LottieCompositionFactory.fromJsonInputStreamSync(effect.context.getAssets().open(effect.folder + "/" + effect.jsonFile), null).getValue();
                    effect.lottieDrawable.setComposition(composition);
                    String folder = effect.folder;
                    // Images that the composition refers to are looked up in the images subfolder
                    // of the same asset folder.
                    effect.lottieDrawable.setImagesAssetsFolder(folder + "/images");
                    effect.duration = composition.getDuration() / 1000.0F;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                effect.webView.setVisibility(View.VISIBLE);
                effect.webView.loadUrl(KeyBuilder.builderOf("file:///android_asset/").append(effect.folder).append("/").append(effect.htmlFile)
                        .toString());
            }
        }
    }

    /**
     * Prepares the phase that animate or the render loop plays next. At the start of a page
     * (subStep 0) it loads that page's timings, hands the current and next photo to the page's
     * transition and sets a zoom target; in either phase it then sets durationMs and frameCount.
     * Needs computeLayout and setItems to have run; both callers run it on the UI thread.
     */
    public void updateSegment() {

        if (subStep == 0) {
            // Determine current index and next index
            int currentIndex = pageStep;
            // The next photo wraps, so with 4 photos page 3 pairs photo 3 with photo 0.
            int nextIndex = currentIndex + 1 == imageCount ? 0 : currentIndex + 1;
            pageStep++;

            // Timings are indexed by pageIndex while photos use pageStep; reset sets both to 0 and
            // each moves once per page.
            holdDuration = points.get(pageIndex).x;
            transitionDuration = points.get(pageIndex).y;
            holdFrames = pixelPoints.get(pageIndex).x;
            transitionFrames = pixelPoints.get(pageIndex).y;

            // Get current bitmap and the next one
            TransitionManager manager = effectManager;
            Bitmap current = bitmaps[currentIndex];
            Bitmap next = bitmaps[nextIndex];
            // The page takes the transition at the cursor, and the cursor moves on by one,
            // wrapping at the list size, so page n plays transition n as its timing does. An empty
            // transitions list throws here, so setItems must have produced at least one entry.
            manager.current = manager.transitions.get(manager.position);
            if (++manager.position == manager.transitions.size()) {
                manager.position = 0;
            }
            manager.current.prepare(current, next, currentIndex, imageCount, holdDuration, transitionDuration);

            // Zoom each segment calculation
            ZoomController zoom = zoomController;
            float segmentLength = transitionDuration + holdDuration;
            int lastIndex = imageCount;
            // The zoom starts from wherever the view is now, so each page's zoom continues from
            // the end of the previous one.
            zoom.startScaleX = zoom.view.getScaleX();
            zoom.startScaleY = zoom.view.getScaleY();
            zoom.startX = zoom.view.getX();
            zoom.startY = zoom.view.getY();
            float scale = 1.0f;
            // The zoom grows with the page length: a 4 s page targets scale 1.1. The last page and
            // every fourth page return to scale 1 instead, unless close to the end: with 10 photos
            // pages 3, 7 and 9 (counted from 0) return, while with 9 photos page 7 zooms as the
            // second-to-last and page 8 returns.
            float zoomScale = segmentLength * 0.025f + 1.0f;
            float centerX = zoom.viewWidth / 2;
            float centerY = zoom.viewHeight / 2;
            int nextPage = pageIndex + 1;
            if (nextPage != lastIndex && (nextPage % 4 != 0 || nextPage >= lastIndex - 1)) {
                int pattern = nextPage % 8;
                scale = zoomScale;
            }
            // Both target centres are the view's middle, so onProgress moves the view back to
            // position 0,0 while it scales.
            zoom.target = new ZoomTarget(centerX, centerY, scale, scale);
            // Clearing elapsed and lastFraction restarts the zoom fraction that onProgress builds
            // up over the page's two phases.
            zoom.elapsed = 0.0f;
            zoom.lastFraction = 0.0f;
        }

        // In the hold phase a 2.5 s hold gives durationMs 2500 and frameCount 150; the transition
        // phase uses the transition length the same way.
        if (!flipped) {
            durationMs = (long) (holdDuration * 1000.0);
            frameCount = holdFrames;
        } else {
            durationMs = (long) (transitionDuration * 1000.0);
            frameCount = transitionFrames;
        }
    }

    /**
     * Stores the speed and rebuilds the per-page timings as computeLayout does, but keeps the
     * frame total in totalSpan; pathLength, totalDuration and the music plan are left as they
     * were, so computeLayout still has to run before playback or export.
     */
    public void setSpeed(float speed) {
        this.speed = speed;

        timingCalculator.calculate(items, imageCount, speed);
        points.clear();
        pixelPoints.clear();
        totalSpan = 0;
        int i = 0;
        int itemIndex = 0;
        while (i < imageCount) {
            AnimationItem curItem = items.get(itemIndex);
            int type = curItem.type;
            float directionTicks = curItem.direction;

            float holdSeconds = timingCalculator.getTiming(type, timingCalculator.durationFactor).holdDuration;
            float transitionSeconds = timingCalculator.getTiming(type, timingCalculator.durationFactor).transitionDuration;

            if (imageCount < 2) {
                // With fewer than two images both phases use the particle animation length
                holdSeconds = particleEffect.duration;
                transitionSeconds = holdSeconds;
            }

            points.add(new PointF(holdSeconds, transitionSeconds));

            // Calculate ticks in frames
            int holdFrameCount = (int) (holdSeconds * 60.0f);
            int transitionFrameCount = (int) (transitionSeconds * 60.0f);
            pixelPoints.add(new Point(holdFrameCount, transitionFrameCount));
            // As in computeLayout, two frames per page are added after the loop for the extra
            // frame rendered in each phase.
            totalSpan += (holdFrameCount + transitionFrameCount);

            // Circular array
            if (itemIndex + 1 == items.size()) {
                itemIndex = 0;
            } else {
                itemIndex++;
            }
            i++;
        }

        // Intermediate calculations for each edge
        totalSpan += imageCount * 2;

        // Initialize particle effect with speed
        particleEffect.setTotalFrames(totalSpan);
    }

    public void initViews(ViewGroup container) {
        // The container's layout param sizes become the size of every captured frame bitmap.
        width = container.getLayoutParams().width;
        height = container.getLayoutParams().height;

        // The constructors call this, so these helpers exist before any setter, reset or
        // computeLayout uses them.
        this.effectManager = new TransitionManager(activity, container);
        zoomController = new ZoomController(container);
        particleEffect = new ParticleEffect(context, container, landscape);
        overlay = new FrameTemplateBuilder(context, container, landscape);
        music = new MusicTrack(context, landscape);
    }

    /**
     * Starts the on-screen preview. The first call after construction or pause() rebuilds the
     * layout, returns to the first page, starts the animator chain, loads and starts the music and
     * resumes the particle web view. Every call then restarts a countdown over totalDuration that
     * updates the editor's bar and time labels every 100 ms.
     */
    public void play() {
        if (!prepared) {
            // Initialize positions at the first draw
            computeLayout();
            reset();
            animate();

            if (music.enabled) {
                MusicPlayer player = music.player;
                if (player != null) {
                    try {
                        Uri uri = music.uri;
                        // The player is cleared and given a new MediaPlayer for the current URI; a
                        // URI that cannot be opened raises LoadException, shown as a toast, and
                        // the preview goes on without sound.
                        player.clear();
                        player.uri = uri;
                        if (uri != null) {
                            MediaPlayer mediaPlayer = MediaPlayer.create(player.context, uri);
                            if (mediaPlayer != null) {
                                mediaPlayer.setOnCompletionListener(player);
                            }
                            player.mediaPlayer = mediaPlayer;
                            if (mediaPlayer == null) {
                                throw player.new LoadException("Music can not be loaded");
                            }
                            player.position = 0;
                            mediaPlayer.getDuration();
                        }
                        music.player.position = 0;
                        music.player.start();
                    } catch (MusicPlayer.LoadException e) {
                        Toast.makeText(music.context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            particleEffect.webView.onResume();
            prepared = true;
        }
        CountDownTimer countDownTimer = this.playbackTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A totalDuration of 17.67 s gives a 17670 ms countdown, and the progress bar's maximum is
        // that same value in milliseconds.
        final long duration = (long) (this.totalDuration * 1000.0f);
        this.playbackTimer = new CountDownTimer(duration, 100) {
            // Resets the bar and the current-time label to 0 and shows the play button again;
            // pause() also calls this directly.
            public void onFinish() {
                if (listener != null) {
                    VideoEditorActivity editor = (VideoEditorActivity) listener;
                    int total = (int) totalDuration;
                    ProgressBar bar = editor.timerProgress;
                    if (bar != null) {
                        bar.setMax((int) duration);
                        editor.timerProgress.setProgress(0);
                    }
                    editor.endTimeView.setText(editor.formatSeconds(total));
                    editor.curTimeView.setText(editor.formatSeconds(0));
                    editor.playButtonLayout.setVisibility(View.VISIBLE);
                }
            }

            public void onTick(long millisUntilFinished) {
                // Elapsed time is the countdown length minus what remains: 17670 - 7670 = 10000
                // ms, shown as 10 s.
                long position = duration - millisUntilFinished;
                float duration1 = position / 1000.0f;
                if (listener != null) {
                    VideoEditorActivity editor = (VideoEditorActivity) listener;
                    int total = (int) totalDuration;
                    int current = (int) duration1;
                    ProgressBar bar = editor.timerProgress;
                    if (bar != null) {
                        bar.setMax((int) duration);
                        editor.timerProgress.setProgress((int) position);
                    }
                    editor.endTimeView.setText(editor.formatSeconds(total));
                    editor.curTimeView.setText(editor.formatSeconds(current));
                }
            }
        }.start();
    }

    /**
     * Stops the preview: ends the animator without chaining, waits for the music player's thread,
     * stops and releases the MediaPlayer, pauses the particle web view and clears prepared so the
     * next play() starts over. The countdown's finish handler then resets the editor's time
     * display.
     */
    public void pause() {
        if (prepared) {
            // end() runs the animator's end listener, which does nothing while stopping is set.
            stopping = true;
            if (frameAnimator != null) {
                frameAnimator.end();
            }
            stopping = false;
            MusicPlayer player = music.player;
            if (player != null) {
                Thread playerThread = player.thread;
                if (playerThread != null) {
                    try {
                        // Waits for the player's thread to finish before the MediaPlayer it uses
                        // is stopped and released.
                        playerThread.join();
                    } catch (Exception ignored) {
                    }
                    player.thread = null;
                }
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null) {
                    // Stop, reset and release free the MediaPlayer, and clear then empties the
                    // player's own state.
                    mediaPlayer.stop();
                    player.mediaPlayer.reset();
                    player.mediaPlayer.release();
                    player.clear();
                }
            }
            particleEffect.webView.onPause();
            prepared = false;
        }
        CountDownTimer countDownTimer = this.playbackTimer;
        if (countDownTimer != null) {
            // Calling onFinish directly resets the editor's time display before the countdown is
            // cancelled.
            countDownTimer.onFinish();
            playbackTimer.cancel();
        }
    }

    /**
     * Draws one point of the current phase from a fraction between 0 and 1: the transition during
     * its phase, the page zoom, and the next Lottie particle frame. The preview animator calls it
     * on every update and the export once per captured frame.
     */
    public void onProgress(float progress) {
        // Bitmap flip current segment calculation
        if (flipped) {
            effectManager.current.update(progress);
        }
        if (!(imageCount <= 1) && zoomEnabled) {
            // Zoom current segment calculation
            ZoomController zoom = zoomController;
            // Only forward movement counts: when the transition phase restarts at 0 after the hold
            // ended at 1, the negative delta adds nothing. elapsed therefore runs from 0 to about
            // 2 over a page, and halving it spreads the zoom over both phases, so the hold ends at
            // 0.5 whatever the phase lengths.
            float delta = progress - zoom.lastFraction;
            float step = delta < 0.0f ? 0.0f : delta;
            zoom.lastFraction = progress;
            float fraction = (zoom.elapsed += step) / 2.0f;
            zoom.progress = fraction;
            if (fraction > 1.0f) {
                fraction = 1.0f;
            }
            zoom.progress = fraction;
            // Scale and position move linearly from the values captured at the page start toward
            // the target: at fraction 0.5, a start of 1.0 and a target of 1.1 give 1.05.
            zoom.view.setScaleX(AnimMath.lerp(zoom.startScaleX, zoom.target.scaleX, fraction));
            zoom.view.setScaleY(AnimMath.lerp(zoom.startScaleY, zoom.target.scaleY, zoom.progress));
            zoom.view.setX(AnimMath.lerp(zoom.startX, zoom.target.centerX - zoom.viewWidth / 2, zoom.progress));
            zoom.view.setY(AnimMath.lerp(zoom.startY, zoom.target.centerY - zoom.viewHeight / 2, zoom.progress));
        }

        // Particle play / stop
        if (particleEffect.useLottie) {
            // Each call shows the next Lottie frame, whatever the fraction. Once a run of frames
            // is done, the next count from frameCounts is taken and the frame restarts at 1.
            if (particleEffect.enabled) {
                if (particleEffect.segmentDone) {
                    int index = particleEffect.frameListIndex;
                    int[] frameCounts = particleEffect.frameCounts;
                    if (index < frameCounts.length) {
                        particleEffect.frameCount = frameCounts[index];
                        particleEffect.currentFrame = 1;
                    }
                    particleEffect.frameListIndex++;
                }
                // Progress is frame over count, so frame 60 of 120 shows the composition half way
                // through.
                particleEffect.lottieDrawable.setProgress((float) particleEffect.currentFrame / particleEffect.frameCount);
                particleEffect.imageView.setImageDrawable(particleEffect.lottieDrawable);
                particleEffect.currentFrame++;
                // segmentDone marks the run complete so that the next call loads the following
                // count.
                if (particleEffect.currentFrame > particleEffect.frameCount) {
                    particleEffect.segmentDone = true;
                } else {
                    particleEffect.segmentDone = false;
                }
            }
        }
    }

    /**
     * Exports the slideshow to outputPath. run builds an H.264 MP4 recorder at 60 fps and, with
     * music, an audio grabber whose track is split into segments; renderLoop then steps through
     * pages and frames. For each frame the UI thread draws and captures the container, a
     * short-lived worker thread records it with one audio frame, and the ready flag holds the loop
     * until that chain is done.
     */
    public class RenderThread extends Thread {

        /**
         * Destination file handed to the recorder.
         */
        public String outputPath;
        /**
         * Frame within the current phase, from 0 to frameCount; worker threads raise it and the
         * loop and UI thread read it.
         */
        public volatile int progressFrame;
        /**
         * Handshake flag: the loop clears it before posting work, and the UI or worker thread sets
         * it again when that work is done.
         */
        public volatile boolean ready;
        public FFmpegFrameRecorder videoRecorder;
        public FFmpegFrameGrabber audioGrabber;
        public FFmpegFrameFilter audioFilter;
        public AndroidFrameConverter bitmapConverter;
        /**
         * Frames processed over the whole export, used for the progress percentage.
         */
        public int frameNumber;
        /**
         * Latest captured frame, which the worker thread records and then recycles.
         */
        public Bitmap lastFrame;
        /**
         * Lengths in seconds of the music segments played one after another; each segment replays
         * the track from its start.
         */
        public List<Float> segmentDurations;
        public int segmentIndex;
        /**
         * True while audio frames remain to be written.
         */
        public boolean running;
        /**
         * Grabs in the current segment whose timestamp was 0; each one moves the segment's cutoff
         * earlier.
         */
        public float stallCount;
        public float segmentDuration;
        /**
         * Longest timestamp step seen for one grab in the current segment, in seconds.
         */
        public float maxFrameTime;

        public RenderThread(String outputPath) {
            this.videoRecorder = null;
            this.audioGrabber = null;
            this.audioFilter = null;
            this.running = false;
            this.lastFrame = null;
            // Starts as ready so that nothing waits before renderLoop runs.
            this.ready = true;
            this.outputPath = outputPath;
            this.bitmapConverter = new AndroidFrameConverter();
            segmentDurations = new ArrayList<>();
        }

        /**
         * Renders one phase: waits for updateSegment on the UI thread, then handles frames 0
         * through frameCount, one per turn of the ready handshake, polling every 10 ms. When the
         * phase is done it advances and runs again for the next phase or, after the last page,
         * writes the rest of the audio, reports 100, releases the recorder and hands the file to
         * VideoSaveActivity.
         */
        public final void renderLoop() {

            // Begin rendering process
            ready = false;
            // updateSegment runs on the UI thread, and ready stays false until it has set
            // frameCount for this phase.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSegment();
                    ready = true;
                }
            });

            // Each phase starts from frame 0, while frameNumber keeps counting across phases.
            progressFrame = 0;
            while (true) {
                // Only continue once the previous frame is fully processed
                if (ready) {
                    ready = false;
                    // frameCount + 1 frames are handled per phase: with frameCount 150, frames 0
                    // to 150 are drawn and the check passes at 151, which is why pathLength adds
                    // two per page.
                    if (progressFrame > renderer().frameCount) {
                        // Segment finished: move on to the next one or finish the video
                        advance();
                        // With pages left the next phase runs in a new renderLoop call, and this
                        // one returns after it; after the last page the loop below writes the
                        // remaining audio until the last segment ends or a write fails.
                        if (pageIndex < imageCount) {
                            renderLoop();
                        } else {
                            // Process audio tail
                            while (running) {
                                try {
                                    writeAudioFrame();
                                } catch (Exception e) {
                                    running = false;
                                }
                            }

                            // Report completion
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressListener != null) {
                                        progressListener.onProgress(100);
                                    }
                                }
                            });

                            // Release resources
                            try {
                                // Stopping the recorder here completes the file before it is
                                // copied or previewed.
                                releaseResources();
                            } catch (Exception e) {
                                e.getMessage();
                            }

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Check if progress listener is available
                                    if (progressListener != null) {
                                        // Initialize a bitmap object
                                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                        container.draw(new Canvas(bitmap));
                                        hasEffects();
                                        // The activity is cast to VideoSaveActivity, so an export
                                        // has to be started from that screen.
                                        VideoSaveActivity saveActivity = (VideoSaveActivity) activity;
                                        MainApplication.logEvent("SaveVideoSuccess");
                                        SaveCallback saveCallback = VideoSaveActivity.saveCallback;
                                        if (saveCallback != null) {
                                            // The save callback is told before the file is moved
                                            // or previewed.
                                            saveCallback.onComplete();
                                        }
                                        // While adShowing is set, the temp file is kept and
                                        // previewed. Otherwise it is copied to the output path,
                                        // the temp file is deleted, and the activity is told the
                                        // video is saved.
                                        if (AppOpenManagerNew.adShowing) {
                                            Toast.makeText(saveActivity, "Video prepare successfully", Toast.LENGTH_LONG).show();
                                            Dialog previewDialog = saveActivity.waitDialog;
                                            if (previewDialog != null && !previewDialog.isShowing()) {
                                                saveActivity.waitDialog.show();
                                            }
                                            try {
                                                Glide.with(saveActivity).load(VideoSaveActivity.tempVideoPath)
                                                        .centerCrop().into(saveActivity.thumbView);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Move the rendered video to its final location
                                            try {
                                                // The temporary file is deleted only after the copy
                                                // to the final path has returned without an
                                                // exception.
                                                FileUtils.copyFile(new File(VideoSaveActivity.tempVideoPath), new File(VideoSaveActivity.testVideoPath));
                                                File file = new File(VideoSaveActivity.tempVideoPath);
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                // A partial copy is removed, so the next screen
                                                // reports the save as failed.
                                                new File(VideoSaveActivity.testVideoPath).delete();
                                            }
                                            // openSaveAndShare runs whether or not the copy
                                            // worked.
                                            saveActivity.openSaveAndShare();
                                        }
                                    }
                                }
                            });
                        }
                        return;
                    }

                    // Process animation frame
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Draw current frame
                            onProgress(progressFrame / (float) renderer().frameCount);
                            container.post(new Runnable() {
                                @Override
                                public void run() {

                                    // Capture video frame
                                    if (hasEffects()) {
                                        // A new bitmap is made for each frame at width by height;
                                        // the worker thread recycles it after recording.
                                        Bitmap screen = Bitmap.createBitmap(renderer().width, renderer().height, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(screen);
                                        container.draw(canvas);
                                        lastFrame = screen;
                                    }

                                    // Calculate completion percentage
                                    int percent = (int) ((frameNumber / (float) renderer().pathLength) * 100);
                                    percent = percent > 100 ? 100 : percent;

                                    // Report frame capture completion
                                    if (progressListener != null) {
                                        progressListener.onProgress(percent);
                                    }

                                    // Recording runs off the UI thread, and setting ready at the
                                    // end lets the loop start the next frame.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Write video and audio frames
                                            if (hasEffects()) {
                                                // The counters move on before the write, so a
                                                // frame that fails to record is skipped.
                                                progressFrame += 1;
                                                frameNumber += 1;
                                                try {
                                                    if (videoRecorder != null && lastFrame != null) {
                                                        videoRecorder.record(bitmapConverter.convert(lastFrame));
                                                        lastFrame.recycle();
                                                    }
                                                    lastFrame = null;

                                                    writeAudioFrame();
                                                } catch (Exception ignored) {
                                                }
                                            } else {
                                                // Without effects nothing is captured or recorded,
                                                // and each phase is crossed seven frames at a time.
                                                progressFrame += 7;
                                                frameNumber += 7;
                                            }
                                            ready = true;
                                        }
                                    }).start();
                                }
                            });
                        }
                    });
                }
                try {
                    // Polling interval while the previous frame's chain is still running.
                    Thread.sleep(10L);
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Writes at most one audio frame of the current music segment. A frame past the segment's
         * cutoff, or the end of the stream, moves on to the next segment, which rewinds the track,
         * or ends the audio after the last segment. Frames at timestamp 0 count as stalls and are
         * not recorded; others pass through the fade filter, if any, into the recorder.
         */
        public void writeAudioFrame() throws Exception {

            // Process audio frame
            if (running) {
                if (audioGrabber != null) {
                    // Grabber timestamps are in microseconds; dividing by 1E06 gives seconds.
                    long timeBaseBegin = audioGrabber.getTimestamp();
                    // The flags ask for audio only, with processing on and no key-frame
                    // restriction.
                    Frame frame = audioGrabber.grabFrame(true, false, true, false);
                    float timeBaseCurrent = (float) (audioGrabber.getTimestamp() / 1E06);

                    // Check if the next segment should start or recording should stop
                    if (timeBaseCurrent > segmentDuration - (maxFrameTime * stallCount) || frame == null) {
                        segmentIndex += 1;
                        if (segmentIndex >= segmentDurations.size()) {
                            running = false;
                            return;
                        } else {
                            prepareSegment();
                        }
                    } else if (timeBaseCurrent != 0.0f) {

                        // Apply audio filter
                        FFmpegFrameFilter filter = audioFilter;
                        if (filter != null) {
                            // The grabbed frame's sample rate, channel count and timestamp are
                            // kept and put back onto the filtered frame, so the recorder receives
                            // them unchanged.
                            int sampleRate = frame.sampleRate;
                            int audioChannels = frame.audioChannels;
                            long timestamp = frame.timestamp;

                            try {
                                filter.push(frame);
                                frame = audioFilter.pull();
                            } catch (Exception ignored) {
                            }
                            // The filter may hold a frame back and give none yet.
                            if (frame == null) {
                                return;
                            }

                            frame.sampleRate = sampleRate;
                            frame.audioChannels = audioChannels;
                            frame.timestamp = timestamp;
                        }

                        // Record audio buffer
                        if (videoRecorder != null) {
                            // Track the longest time spent grabbing a frame
                            float timeBaseOffset = (float) ((audioGrabber.getTimestamp() - timeBaseBegin) / 1E06);
                            if (timeBaseOffset > maxFrameTime) {
                                maxFrameTime = timeBaseOffset;
                            }
                            videoRecorder.record(frame);
                        }
                    } else {
                        // A frame at time 0 is not recorded, and each one moves this segment's
                        // cutoff earlier by maxFrameTime.
                        stallCount = stallCount + 1;
                    }
                }
            }
        }

        // Prepare audio segment
        public final void prepareSegment() {

            // Initialize instance variables
            stallCount = 0;
            // Each segment starts with fresh stall statistics, so the cutoff in writeAudioFrame
            // depends only on its own grabs.
            maxFrameTime = 0;
            try {
                // Rewinding to 0 makes every segment replay the track from its start.
                audioGrabber.setTimestamp(0L);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }

            // Set duration to segment duration
            segmentDuration = segmentDurations.get(segmentIndex).floatValue();

            // Check if the last segment is being processed
            double fadeValue;
            boolean filterRequired;
            // The last segment always fades, over 2 s in videos longer than 5 s and over 1 s
            // otherwise; earlier segments fade by music.fadeDuration and get no filter when it is
            // 0.
            if (segmentIndex == segmentDurations.size() - 1) {
                filterRequired = true;
                if (totalDuration > 5.0f) {
                    fadeValue = 2.0f;
                } else {
                    fadeValue = 1.0f;
                }
            } else {
                fadeValue = music.fadeDuration;
                filterRequired = fadeValue > 0.0f;
            }

            // Generate filter chain
            if (this.audioFilter != null) {
                try {
                    audioFilter.stop();
                    audioFilter.release();
                } catch (Exception ignored) {
                }
                audioFilter = null;
            }
            if (filterRequired) {

                // Clip the fade length to the segment duration
                if (fadeValue > (double) segmentDuration) {
                    // Example: a 2 s fade over a 1.5 s segment becomes 1.5 s, starting at 0.
                    fadeValue = segmentDuration;
                }

                // Generate fade out filter
                StringBuilder filterBuilder = KeyBuilder.builderOf("asetpts=N,afade=t=out:st=")
                        .append(segmentDuration - fadeValue).append(":d=").append(fadeValue);
                // With a 28.5 s segment and a 1 s fade the chain is
                // asetpts=N,afade=t=out:st=27.5:d=1.0; asetpts=N renumbers timestamps from the
                // samples this new filter has seen, so st counts from the segment's start.
                audioFilter = new FFmpegFrameFilter(filterBuilder.toString(), audioGrabber.getAudioChannels());
                try {
                    audioFilter.start();
                } catch (FrameFilter.Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        }

        /**
         * Stops and releases the recorder, which completes the MP4 file, then the grabber and the
         * filter, setting each field to null.
         */
        public final void releaseResources() throws Exception {

            // Release video recorder
            if (this.videoRecorder != null) {

                // Stop recorder
                videoRecorder.stop();

                // Release resources
                videoRecorder.release();
                videoRecorder = null;
            }

            // Release audio grabber
            if (this.audioGrabber != null) {

                audioGrabber.stop();
                audioGrabber.release();
                this.audioGrabber = null;

            }

            // Release audio filter
            if (this.audioFilter != null) {

                audioFilter.stop();
                audioFilter.release();
                this.audioFilter = null;
            }
        }

        // Overrides
        @Override
        public void run() {
            super.run();

            // Without any effect enabled no recorder is built, and renderLoop only steps through
            // the pages.
            if (hasEffects()) {
                // Build video recorder
                videoRecorder = new FFmpegFrameRecorder(outputPath, 640, 640);
                videoRecorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
                videoRecorder.setFormat("mp4");
                videoRecorder.setFrameRate(60);
                videoRecorder.setPixelFormat(0);
                videoRecorder.setVideoQuality(avutil.INFINITY);

                // Set quality for constant rate control
                videoRecorder.setVideoOption("crf", "14");
                videoRecorder.setVideoOption("preset", "fast");
                videoRecorder.setVideoOption("tune", "stillimage");

                // Initialize audio frame grabber
                if (music.enabled && music.uri != null) {
                    // If the stream cannot be opened, audioGrabber stays null and the video is
                    // made without music.
                    try {
                        // The track is read from a stream opened through the content resolver,
                        // which accepts both shared content URIs and the android.resource URIs
                        // built in setMusic.
                        audioGrabber = new FFmpegFrameGrabber(context.getContentResolver().openInputStream(music.uri));
                        new StringBuilder().append("catch::::::audioFrameGrabber::::").append(audioGrabber);
                    } catch (FileNotFoundException e) {
                        new StringBuilder().append("catch::::::e::::").append(e);
                        e.printStackTrace();
                    }
                }
                if (audioGrabber != null) {
                    // Start grabbing operation
                    try {
                        // Opens the stream so that the channel count and bitrate below can be read
                        // from it.
                        audioGrabber.start();
                    } catch (FrameGrabber.Exception e) {
                        new StringBuilder().append("catch::::::eeee::::").append(e);
                        e.printStackTrace();
                    }

                    // Start audio processing
                    running = true;

                    // Splits the video into whole music segments plus one remainder. With
                    // totalDuration 62 and segmentDuration 28.5 this gives 2 full segments and a
                    // last one of 62 - 57 = 5.0, so the list is [28.5, 28.5, 5.0]. computeLayout
                    // must have run first so that music.segmentDuration matches this video's
                    // length. A track whose length could not be read (segment 0) plays as one
                    // segment over the whole video.
                    int duration = music.segmentDuration > 0 ? (int) (totalDuration / music.segmentDuration) : 0;
                    float lastDuration = (float) (totalDuration - (music.segmentDuration * duration));

                    // Add segments
                    for (int i = 1; i <= duration; i++) {
                        segmentDurations.add(music.segmentDuration);
                    }

                    // Add last segment
                    if (lastDuration > 0.0f) {
                        // A remainder of exactly 0 adds no segment, so the last full segment then
                        // gets the final fade.
                        segmentDurations.add(lastDuration);
                    }

                    // Prepare first segment
                    segmentIndex = 0;
                    // The first segment's filter is built before recording starts.
                    prepareSegment();

                    // Set video recorder properties from the audio grabber
                    videoRecorder.setAudioChannels(audioGrabber.getAudioChannels());
                    videoRecorder.setAudioBitrate(audioGrabber.getAudioBitrate());
                    videoRecorder.setAudioQuality(avutil.INFINITY);
                }

                // Start video recording
                try {
                    // Starts the file once both video and audio settings are in place.
                    videoRecorder.start();
                } catch (FrameRecorder.Exception e) {
                    new StringBuilder().append("catch::::::eeee::::").append(e);
                    e.printStackTrace();
                }
            }

            // renderLoop runs on this thread and returns only after the last page, once the file
            // has been handed on.
            renderLoop();
        }

        /**
         * Gives the nested runnables the outer renderer, since this inside them refers to the
         * runnable itself.
         */
        final SlideshowRenderer renderer() {
            return SlideshowRenderer.this;
        }
    }
}
