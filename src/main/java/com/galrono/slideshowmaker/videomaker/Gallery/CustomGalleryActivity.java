/*
 * Lets the user browse photo albums, pick images into a reorderable selected list, and then turns
 * each picked image into a 640x640 frame on a background thread before opening the video editor.
 * AlbumLoadTask fills the album list through activityHelper, and each adapter reports back through
 * a listener object built with this activity. The picked paths live in the static
 * SelectedImageAdapter.selectedPaths list, which PrepareVideoTask reads to fill the static bitmap
 * arrays that other screens read. The activity also shows a banner and a cross-promotion overlay,
 * and sets AppOpenManagerNew.adShowing while the overlay or the wait dialog is on screen. The back
 * key unwinds in this order: expanded panel, image grid, promo overlay, then leaving.
 */
package com.galrono.slideshowmaker.videomaker.Gallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import app.ads.RemoteConfig;
import app.gallery.AlbumLoadTask;
import app.gallery.AnimatedClearClickListener;
import app.gallery.AppIconLoader;
import app.gallery.ClearImagesClickListener;
import app.gallery.MoreAppBannerClickHandler;
import app.gallery.MoreAppBannerClickListener;
import app.gallery.MoreAppInterClickAction;
import app.gallery.MoreAppInterClickHandler;
import app.gallery.MoreAppInterClickListener;
import app.gallery.SelectedImageMoveCallback;
import app.gallery.SpacingItemDecoration;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.activity.VideoEditorActivity;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;
import com.galrono.slideshowmaker.videomaker.model.AlbumObject;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.galrono.slideshowmaker.videomaker.utils.ExpandIconView;
import com.galrono.slideshowmaker.videomaker.utils.VerticalSlidingPanel;
import com.yandex.metrica.YandexMetrica;

import app.common.KeyBuilder;
import app.util.ColorUtil;
import tools.BlurUtil;
import tools.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CustomGalleryActivity extends AppCompatActivity implements VerticalSlidingPanel.PanelSlideListener, View.OnClickListener {
    /**
     * Static so that later screens can read it; onCreate creates a new list, and PrepareVideoTask
     * refills it in bitmapOrder order once every slot is processed.
     */
    public static List<Bitmap> finalBitmaps;
    /**
     * Maps each output position to a slot in processedBitmaps; PrepareVideoTask allocates 20
     * entries and fills the used ones with their own index, so the order stays as picked.
     */
    public static int[] bitmapOrder;
    /**
     * Holds the finished frames as an array of the same length as finalBitmaps; videoBitmaps ends
     * up pointing at this same array.
     */
    public static Bitmap[] selectedBitmaps;
    public static Bitmap[] videoBitmaps;
    /**
     * Has 20 slots, where slot i holds the frame built from the i-th selected path.
     */
    public static Bitmap[] processedBitmaps;

    /**
     * Receives the album results from AlbumLoadTask; the constructor builds it with a reference to
     * this activity.
     */
    public final ActivityLoadImageListener activityHelper;
    public AdView bannerAd;
    public LinearLayout bannerContainer;
    public View interAdView;
    public FrameLayout interAdContainer;

    public RelativeLayout imageListLayout;
    public int selectedAlbumIndex;
    public Dialog waitDialog;

    public RecyclerView albumList;
    public HashMap<String, ArrayList<AlbumObject>> albumMap;
    public AlbumAdapter albumAdapter;
    public ImageAdapter imageAdapter;

    /**
     * Makes sure the fallback banner id is tried only once; nothing shown resets it, so any later
     * failure does not retry.
     */
    public boolean adFailed;

    public TextView messageText;
    public LottieAnimationView loadingAnimation;
    public RelativeLayout previewLayout;
    public TextView blinkText;

    public ImageView thumbnailView;
    /**
     * Set in onPause and cleared in onResume; onPostExecute reads it to choose between opening the
     * editor at once and showing the continue option.
     */
    public boolean paused;
    /**
     * Starts at 1 and is replaced by the number of frames that PrepareVideoTask produces.
     */
    public int imageCount;

    public VerticalSlidingPanel slidingPanel;
    public ExpandIconView expandIcon;
    public View midLayout;
    public SelectedImageAdapter selectedAdapter;
    public String label = " jk ";
    /**
     * Set to 20 in onCreate, which is the same count as the slots in processedBitmaps and the
     * upper bound checked in onClick.
     */
    public int selectLimit;

    /**
     * A raw map from the boxed view id to its View, created on first use by findCachedView.
     */
    public HashMap viewCache;
    /**
     * PrepareVideoTask's constructor points this at the list it is given, which is the shared
     * adapter list, so the task reads the live selection.
     */
    public ArrayList<String> selectedPaths;

    /**
     * Runs before onCreate, so activityHelper exists before AlbumLoadTask needs it; imageCount
     * starts at 1 until a task sets the real count.
     */
    public CustomGalleryActivity() {
        imageCount = 1;
        activityHelper = new ActivityLoadImageListener(this);
        adFailed = false;
    }

    /**
     * Each call builds a new AdView and asks for a banner with a max content rating network extra.
     * Nothing shows until onAdLoaded swaps the banner into the container.
     */
    public void loadBannerAd(final Context context, String bannerId, final LinearLayout Banner_container) {
        bannerAd = new AdView(context);
        bannerAd.setAdUnitId(bannerId);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);
        AdRequest adRequest = (new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            // A click loads a new banner from the primary id, so a fresh ad replaces the one that
            // was tapped.
            public void onAdClicked() {
                super.onAdClicked();
                loadBannerAd(context, AdConfig.bannerId, Banner_container);
            }

            public void onAdFailedToLoad(LoadAdError adError) {
                // The first failure retries once with the extra id; because adFailed stays true,
                // any later failure ends the chain.
                if (!adFailed) {
                    adFailed = true;
                    loadBannerAd(context, AdConfig.bannerExtraId, Banner_container);
                }
            }

            public void onAdLoaded() {
                // Clears the container first, so only the newest banner shows, and it replaces the
                // promo banner that onCreate may have placed there.
                Banner_container.removeAllViews();
                Banner_container.addView(bannerAd);
            }
        });
    }

    /**
     * Opens the url with an ACTION_VIEW intent; if no app can handle it, the exception is printed
     * and nothing else happens.
     */
    public void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the view in viewCache first and falls back to the delegate's findViewById. A null
     * result is stored too, but because get then returns null, a missing id is looked up again on
     * every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View existingView = (View) viewCache.get(id);
        if (existingView != null) {
            return existingView;
        } else {
            View newView = getDelegate().findViewById(id);
            viewCache.put(id, newView);
            return newView;
        }
    }


    @Override
    public void onBackPressed() {
        MainApplication.logEvent("onBack_GalleryAct");


        // An expanded panel only collapses, and this consumes the back press.
        if (slidingPanel.slideState == VerticalSlidingPanel.SlideState.EXPANDED) {
            slidingPanel.collapsePanel();
            return;
        }

        // A value of 0 is View.VISIBLE; with the image grid open, back hides it with GONE (8) and
        // shows the album list again.
        if (imageListLayout.getVisibility() == 0) {
            imageListLayout.setVisibility(8);
            albumList.setVisibility(0);
        } else {

            // When the promo overlay is still attached, back removes it and clears adShowing, and
            // the user stays on this screen.
            if (interAdView != null && interAdContainer != null && interAdContainer.indexOfChild(interAdView) != -1) {
                interAdContainer.removeAllViews();
                AppOpenManagerNew.adShowing = false;
            } else {
                // Only with no panel, grid or overlay left does back try an interstitial and then
                // finish through super.
                InterstitialAdManager.showInterstitial(this, "image_act_onBack");
                super.onBackPressed();
            }

        }
    }

    /**
     * The back icon goes through onBackPressed so it follows the same unwinding order as the
     * hardware key.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.iv_back) {
            if (id == R.id.top_bar_next_button) {
                // With 0 picked, the first toast shows; with 1 or more than 20, the second one
                // shows; only 2 to 20 picked, for example 5, starts PrepareVideoTask on the shared
                // path list.
                if (selectedAdapter.getItemCount() == 0) {
                    Toast.makeText(getBaseContext(), "Please select an image", 0).show();
                } else if (selectedAdapter.getItemCount() < 2 || selectedAdapter.getItemCount() > 20) {
                    Toast.makeText(getBaseContext(), "Please select at least 2 images", 0).show();
                } else {
                    SelectedImageAdapter adapter = selectedAdapter;
                    Objects.requireNonNull(adapter);
                    new PrepareVideoTask(SelectedImageAdapter.selectedPaths).execute(new String[0]);
                }


            }
        } else {
            onBackPressed();
        }

    }

    public void onCreate(Bundle bundle) {
        int sdk_version = Build.VERSION.SDK_INT;
        super.onCreate(bundle);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        View decor = getWindow().getDecorView();
        // Masking with -17 clears only the bit of value 16 in the system UI flags on API 26 and
        // above, and keeps every other bit.
        if (sdk_version >= 26) {
            getWindow().getDecorView().setSystemUiVisibility(decor.getSystemUiVisibility() & -17);
        }

        // Masking with -8193 likewise clears only the bit of value 8192, on API 23 and above.
        if (sdk_version >= 23) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & -8193);
        }

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.screen_bg));

        setContentView(R.layout.choose_image_activity);


        selectLimit = 20;

        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            StackTraceElement frame = stack[i];
            frame.toString();
        }
        // The header is the drag handle, and this activity gets the slide callbacks that show or
        // hide the middle layout.
        slidingPanel = findViewById(R.id.pcpe_panel_1);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.pcpe_setting_header));
        slidingPanel.setPanelSlideListener(this);

        // A new list on each create, so frames from an earlier visit are not listed again.
        finalBitmaps = new ArrayList<>();
        expandIcon = (ExpandIconView) findViewById(R.id.pcpe_arrow_draw);
        midLayout = findViewById(R.id.layout_mid);

        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.top_bar_next_button)).setOnClickListener(this);

        albumList = (RecyclerView) findCachedView(R.id.rc_albums);
        imageListLayout = (RelativeLayout) findCachedView(R.id.item_imagelist);

        // Orientation 1 is vertical and not reversed, so albums stack top to bottom.
        albumList.setLayoutManager(new LinearLayoutManager(getBaseContext(), 1, false));

        int spacing = getResources().getDimensionPixelSize(R.dimen._5sdp);
        ((RecyclerView) findCachedView(R.id.rc_albums)).addItemDecoration(new SpacingItemDecoration(spacing));

        Context context = getBaseContext();
        ActivityAlbumListener listener = new ActivityAlbumListener(this);
        albumAdapter = new AlbumAdapter(context, listener);
        albumList.setAdapter(albumAdapter);

        // The image grid has 4 columns with the same 5sdp spacing as the album list.
        RecyclerView imgrc = (RecyclerView) findCachedView(R.id.rc_images);
        imgrc.setLayoutManager(new GridLayoutManager(this, 4));


        spacing = (int) getResources().getDimensionPixelSize(R.dimen._5sdp);
        ((RecyclerView) findCachedView(R.id.rc_images)).addItemDecoration(new SpacingItemDecoration(spacing));


        Context ctx = getBaseContext();
        ActivityImageSelectListener listener2 = new ActivityImageSelectListener(this);
        imageAdapter = new ImageAdapter(this, ctx, listener2);
        imgrc.setAdapter(imageAdapter);




        // The selected images use their own 4-column grid and a grid spacing decoration of 3sdp.
        RecyclerView rc = (RecyclerView) findCachedView(R.id.rc_image_selected);
        Context context2 = getApplicationContext();
        rc.setLayoutManager(new GridLayoutManager(context2, 4));

        spacing = (int) getResources().getDimensionPixelSize(R.dimen._3sdp);
        ((RecyclerView) findCachedView(R.id.rc_image_selected)).addItemDecoration(new GridSpacingDecoration(spacing));

        selectedAdapter = new SelectedImageAdapter(this, this, new ActivityImageListener(this));
        ((RecyclerView) this.findCachedView(R.id.rc_image_selected)).setAdapter(selectedAdapter);

        // Clears the shared static list and then swaps in a new empty one, so picks from an
        // earlier session do not carry over; the notify call redraws the grid empty.
        RecyclerView.Adapter adapter = selectedAdapter;
        Objects.requireNonNull(adapter);
        SelectedImageAdapter.selectedPaths.clear();
        SelectedImageAdapter.selectedPaths = new ArrayList<>();
        adapter.notifyDataSetChanged();

        // The move callback gets this activity so that drag gestures can reorder the selected
        // images.
        SelectedImageMoveCallback callback = new SelectedImageMoveCallback(this);
        ItemTouchHelper helper = new ItemTouchHelper(callback);

        RecyclerView recyclerView = ((RecyclerView) findCachedView(R.id.rc_image_selected));


        // Attach the drag helper to the selected-images list
        helper.attachToRecyclerView(recyclerView);


        ((TextView) this.findCachedView(R.id.txt_clearlist)).setOnClickListener(new ClearImagesClickListener(this));

        Context context1 = this.getBaseContext();
        ActivityLoadImageListener loaderCallback = activityHelper;
        // The thread pool executor lets the album scan run alongside other AsyncTasks instead of
        // waiting in the serial queue; results come back through activityHelper.
        new AlbumLoadTask(context1, loaderCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        MainApplication.logEvent("onCreate_GalleryAct");

        bannerContainer = (LinearLayout) findViewById(R.id.ll_banner);
        TextView mTxtBannerName = (TextView) findViewById(R.id.banner_txt);
        // The promo banner goes in only when the promo list has entries and showMoreAppBanner is
        // "yes"; otherwise the empty branch does nothing.
        if ((RemoteConfig.moreAppList == null) || (RemoteConfig.moreAppList.size() <= 0) || (!AdConfig.showMoreAppBanner.equals("yes"))) ;
        else {

            LayoutInflater inflater2 = getLayoutInflater();
            View v2 = inflater2.inflate(R.layout.banner_clone, null);

            ImageView mBannerAppIcon = (ImageView) v2.findViewById(R.id.app_icon);
            TextView appTitle = (TextView) v2.findViewById(R.id.app_title);
            TextView appDescription = (TextView) v2.findViewById(R.id.app_des);
            Button mButton = (Button) v2.findViewById(R.id.button_action);
            bannerContainer.removeAllViews();
            bannerContainer.addView(v2);
            // The index advances before use and wraps only when it equals the list size; for
            // example, with 3 apps and a stored index of 2, it becomes 3 and then 0, so app 0
            // shows.
            AdConfig.bannerIndex += 1;
            if (RemoteConfig.moreAppList.size() == AdConfig.bannerIndex) {
                AdConfig.bannerIndex = 0;
            }
            int app_no = AdConfig.bannerIndex;
            RequestManager with = Glide.with(this);
            AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(app_no), with, mBannerAppIcon);
            appTitle.setText(RemoteConfig.moreAppList.get(app_no).getAppName());
            appDescription.setText(RemoteConfig.moreAppList.get(app_no).getAppDescription());
            mButton.setText("download");
            v2.setOnClickListener(new MoreAppBannerClickListener(this, app_no));
            mButton.setOnClickListener(new MoreAppBannerClickHandler(this, app_no));
            MainApplication.logEvent("moreapp_Banner_show");
            YandexMetrica.reportEvent("moreapp_Banner_show");

        }
        // The ad network banner loads only when onlyShowMoreAppBanner is "no" and the device is
        // online; on load it takes over the same container from the promo banner.
        if (AdConfig.onlyShowMoreAppBanner.equals("no")) {
            if (AdConfig.isOnline(this)) {
                loadBannerAd(this, AdConfig.bannerId, bannerContainer);

            }

        }
        // The full-screen promo overlay follows the same rule of a non-empty list with the flag
        // set to "yes".
        if ((RemoteConfig.moreAppList == null) || (RemoteConfig.moreAppList.size() <= 0) || (!AdConfig.showMoreAppInter.equals("yes"))) {

        } else {
            // Marks an ad as showing while the overlay is up; onBackPressed clears this when it
            // removes the overlay.
            AppOpenManagerNew.adShowing = true;
            interAdContainer = (FrameLayout) findViewById(R.id.frame_inter);
            LayoutInflater inflater3 = getLayoutInflater();
            interAdView = inflater3.inflate(R.layout.inter_ad_view_clone, null);

            ImageView interAppIcon = (ImageView) interAdView.findViewById(R.id.appinstall_app_icon);
            ImageView interScreenshotIcon = (ImageView) interAdView.findViewById(R.id.screen_shot);
            ImageView intercloseIcon = (ImageView) interAdView.findViewById(R.id.close_btn);
            ImageView interplayIcon = (ImageView) interAdView.findViewById(R.id.google_playbtn);
            TextView interappName = (TextView) interAdView.findViewById(R.id.appinstall_headline1);
            TextView interinstallBtn = (TextView) interAdView.findViewById(R.id.install_btn);
            // A 50 ms fade from transparent to opaque is played on the container just before the
            // overlay view goes in.
            AlphaAnimation animation1 = new AlphaAnimation(0.0F, 1.0F);
            AnimationSet animation = new AnimationSet(false);
            animation.addAnimation(animation1);
            animation.setDuration(50L);
            interAdContainer.startAnimation(animation);
            interAdContainer.removeAllViews();
            interAdContainer.addView(interAdView);
            // Unlike the banner, this index wraps before use and advances after; with 3 apps and a
            // stored index of 3, app 0 shows and 1 is stored.
            if (RemoteConfig.moreAppList.size() == AdConfig.moreAppInterIndex) {
                AdConfig.moreAppInterIndex = 0;
            }
            int app_no = AdConfig.moreAppInterIndex;
            AdConfig.moreAppInterIndex++;
            RequestManager with2 = Glide.with(this);
            with2.load(RemoteConfig.moreAppList.get(app_no).getAppIcon()).into(interAppIcon);
            RequestManager with3 = Glide.with(this);
            with3.load(RemoteConfig.moreAppList.get(app_no).getAppScreenshot()).into(interScreenshotIcon);
            interappName.setText(RemoteConfig.moreAppList.get(app_no).getAppName());
            intercloseIcon.setOnClickListener(new AnimatedClearClickListener(this));

            interScreenshotIcon.setOnClickListener(new MoreAppInterClickListener(this, app_no));
            interAppIcon.setOnClickListener(new MoreAppInterClickHandler(this, app_no));
            interplayIcon.setOnClickListener(new MoreAppInterClickAction(this, app_no));
            MainApplication.logEvent("moreapp_Inter_ad_show");
            YandexMetrica.reportEvent("moreapp_Inter_ad_show");
        }
    }


    public void onPanelAnchored(View view) {
    }

    public void onPanelShown(View view) {
    }

    /**
     * The middle layout comes back when the panel collapses and is hidden when it expands; the
     * null checks skip this if the view was not found.
     */
    public void onPanelCollapsed(View view) {
        View mid = midLayout;
        if (mid != null) {
            mid.setVisibility(0);
        }

    }

    public void onPanelExpanded(View view) {
        View mid = midLayout;
        if (mid != null) {
            mid.setVisibility(8);
        }

    }

    protected void onPause() {
        super.onPause();
        MainApplication.logEvent("onPause_GalleryAct");
        paused = true;
    }

    protected void onResume() {
        super.onResume();
        MainApplication.logEvent("onResume_GalleryAct");
        paused = false;
        // The screen closes on resume whenever ColorUtil.hasAccess returns false.
        if (!ColorUtil.hasAccess(this)) {
            finish();
        }

    }

    /**
     * onPreExecute shows the wait dialog on the UI thread, doInBackground builds the frames, and
     * onPostExecute either opens the editor or switches the dialog to a continue prompt.
     */
    public class PrepareVideoTask extends AsyncTask<String, String, String> {
        public String folderName;
        public LinearLayout continueLayout;

        /**
         * Points the activity's selectedPaths at the given list; the same reference is kept, not a
         * copy.
         */
        public PrepareVideoTask(ArrayList<String> paths) {
            selectedPaths = paths;
        }

        /**
         * For each path, it decodes the image, rotates it by EXIF, crops it to a 640x640 square,
         * blurs a copy, draws the whole image fitted over it, and stores the result in slot i.
         */
        protected String doInBackground(String... params) {
            // Has a fixed 20 slots; onClick lets the task start only with at most 20 paths.
            processedBitmaps = new Bitmap[20];
            bitmapOrder = new int[20];
            for (int i = 0; i < selectedPaths.size(); i++) {
                String path = selectedPaths.get(i);
                // A bounds-only decode fills outWidth and outHeight without loading pixels; these
                // set the region passed to createBitmap below.
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bounds);
                Canvas blurCanvas = null;
                Bitmap decoded;
                try {
                    // The full decode; running out of memory leaves decoded null.
                    decoded = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    decoded = null;
                }

                // Rotate the decoded image according to its EXIF orientation
                Bitmap rotated;
                try {
                    // A missing Orientation tag counts as 1; tag 6 maps to 90 degrees, 3 to 180, 8
                    // to 270, and any other value to 0.
                    String attribute = new ExifInterface(path).getAttribute("Orientation");
                    int orientation;
                    if (attribute != null) {
                        orientation = Integer.parseInt(attribute);
                    } else {
                        orientation = 1;
                    }
                    int degrees = orientation == 6 ? 90 : 0;
                    if (orientation == 3) {
                        degrees = 180;
                    }
                    if (orientation == 8) {
                        degrees = 270;
                    }
                    Matrix matrix = new Matrix();
                    float angle = degrees;
                    try {
                        // Rotates about the centre; a null decoded bitmap throws here, and the
                        // error is printed.
                        matrix.setRotate(angle, decoded.getWidth() / 2.0F, decoded.getHeight() / 2.0F);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // With a null decoded bitmap this call throws too, and the outer catch
                        // turns any such failure into a null rotated bitmap.
                        rotated = Bitmap.createBitmap(decoded, 0, 0, bounds.outWidth, bounds.outHeight, matrix, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        rotated = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rotated = null;
                }

                // An image that can't be read keeps its slot as a blank frame
                if (rotated == null) {
                    rotated = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
                }
                // Fill a 640x640 square with the image, cropping the overflow
                int width = rotated.getWidth();
                int height = rotated.getHeight();
                Bitmap squared;
                if (width == 640 && height == 640) {
                    squared = rotated;
                } else {
                    float size = 640;
                    float srcWidth = width;
                    float srcHeight = height;
                    // The larger scale covers the square; for example, 1280x720 gives max(0.5,
                    // 0.889) = 0.889, so it is drawn at 1137.8x640 with left at -248.9, and the
                    // sides are cut.
                    float scale = Math.max(size / srcWidth, size / srcHeight);
                    float scaledWidth = srcWidth * scale;
                    float scaledHeight = scale * srcHeight;
                    float left = (size - scaledWidth) / 2.0F;
                    float top = (size - scaledHeight) / 2.0F;
                    RectF target = new RectF(left, top, scaledWidth + left, scaledHeight + top);
                    squared = Bitmap.createBitmap(640, 640, rotated.getConfig());
                    new Canvas(squared).drawBitmap(rotated, null, target, null);
                }
                Bitmap copy;
                try {
                    // Takes a mutable copy of the square; if that throws, it tries again with the
                    // 16-bit RGB_565 config.
                    copy = squared.copy(squared.getConfig(), true);
                } catch (Exception e) {
                    System.out.println("exception");
                    copy = squared.copy(Bitmap.Config.RGB_565, true);
                    e.printStackTrace();
                }
                try {
                    // The canvas wraps whatever bitmap the blur returns; any error leaves
                    // blurCanvas null, and the fitted overlay is skipped.
                    Bitmap blurred = BlurUtil.blur(copy, 25, true);
                    Objects.requireNonNull(blurred);
                    blurCanvas = new Canvas(blurred);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Paint paint = new Paint();
                new Rect(0, 0, 640, 640);

                // Draw the whole image, fitted inside the square, over the blurred background
                if (blurCanvas != null) {
                    try {
                        Bitmap fitted = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
                        float srcWidth = rotated.getWidth();
                        float srcHeight = rotated.getHeight();
                        Canvas fittedCanvas = new Canvas(fitted);
                        float size = 640;
                        // Fits by width first and switches to height if the result is too tall.
                        // For 1280x720, scale is 0.5 and dy is (640-360)/2 = 140. For 720x1280, dy
                        // goes negative, so scale becomes 0.5, dx is 140 and dy is 0.
                        float scale = size / srcWidth;
                        float heightScale = size / srcHeight;
                        float dy = (size - srcHeight * scale) / 2.0F;
                        float dx;
                        if (dy < 0.0F) {
                            dx = (size - srcWidth * heightScale) / 2.0F;
                            scale = heightScale;
                            dy = 0.0F;
                        } else {
                            dx = 0.0F;
                        }
                        Matrix matrix = new Matrix();
                        // Because the translate is applied after the scale, the offsets stay in
                        // output pixels and are not scaled.
                        matrix.postTranslate(dx * 1.0F, dy + 0.0F);
                        matrix.preScale(scale, scale);
                        Paint filterPaint = new Paint();
                        filterPaint.setFilterBitmap(true);
                        fittedCanvas.drawBitmap(rotated, matrix, filterPaint);
                        // Drawn at the origin with the paint as it is here, before the colour and
                        // mode settings below are applied.
                        blurCanvas.drawBitmap(fitted, 0.0F, 0.0F, paint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                paint.setColor(-1996488705);
                paint.setStrokeWidth(120.0F);
                paint.setTextSize(120.0F);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                // Slot i matches path i; the wait loop below relies on this, so a copy that
                // failed leaves the squared image in the slot.
                processedBitmaps[i] = copy != null ? copy : squared;
                // Identity order, so output position i reads slot i.
                bitmapOrder[i] = i;
            }

            // Wait until every selected path has a processed bitmap
            ArrayList<String> paths = selectedPaths;
            // Counts the filled slots from slot 0 up to the first null. When that count equals the
            // number of paths, for example 3 paths with slots 0 to 2 filled, it builds
            // finalBitmaps and stops. Since the loop above assigns every slot it reaches, this
            // normally passes on the first check.
            while (true) {
                int size = paths.size();
                int index = 0;
                int filled = 0;
                while (true) {
                    Bitmap[] bitmaps = processedBitmaps;
                    if (index >= bitmaps.length || bitmaps[index] == null) {
                        break;
                    }
                    filled = index + 1;
                    index = filled;
                }
                if (size == filled) {
                    finalBitmaps.clear();
                    for (int i = 0; i < paths.size(); i++) {
                        finalBitmaps.add(processedBitmaps[bitmapOrder[i]]);
                    }
                    break;
                }
                // Polls every 100 ms; an interrupted sleep leaves the loop without rebuilding
                // finalBitmaps.
                try {
                    Thread.sleep(100L);
                    continue;
                } catch (Exception e) {
                }
                break;
            }
            finalBitmaps.size();
            int count = finalBitmaps.size();
            // imageCount, selectedBitmaps and the copy loop all follow the final list's size.
            imageCount = count;
            selectedBitmaps = new Bitmap[count];
            videoBitmaps = new Bitmap[count];
            for (int i = 0; i < imageCount; i++) {
                selectedBitmaps[i] = finalBitmaps.get(i);
            }
            // videoBitmaps now refers to the same array as selectedBitmaps, and the array made for
            // it just above is dropped.
            videoBitmaps = selectedBitmaps;
            // Returns the slot count, which is 20 given the allocation above; onPostExecute only
            // passes it to super.
            return String.valueOf(processedBitmaps.length);
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The editor opens directly only if the dialog is still up and the activity is not
            // paused; the folder name ends with the current time in milliseconds.
            if (waitDialog != null && waitDialog.isShowing() && !paused) {
                waitDialog.dismiss();
                AppOpenManagerNew.adShowing = false;
                Intent intent = new Intent(CustomGalleryActivity.this, VideoEditorActivity.class);
                StringBuilder builder = KeyBuilder.builderOf("");
                builder.append(System.currentTimeMillis());
                folderName = builder.toString();


                intent.putExtra("video_creation_folder_name", folderName);
                startActivity(intent);
                int bitmapCount = processedBitmaps.length;


            } else {

                // When paused, or when the dialog is gone, the dialog switches once to its
                // continue state, with the first frame as the thumbnail; the check on VISIBLE (0)
                // stops this from repeating.
                if (continueLayout != null && continueLayout.getVisibility() != 0) {
                    loadingAnimation.setVisibility(8);
                    blinkText.setVisibility(8);
                    continueLayout.setVisibility(0);
                    previewLayout.setVisibility(0);
                    messageText.setText("Continue Editing...");

                    try {
                        Glide.with(CustomGalleryActivity.this).load(processedBitmaps[0]).centerCrop().into(thumbnailView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        String tag = label;
                        e.getMessage();
                    }

                    Toast.makeText(CustomGalleryActivity.this, "Video prepare successfully", 1).show();
                }
            }

        }


        /**
         * Any older dialog is dismissed first, so only one wait dialog exists at a time.
         */
        public void onPreExecute() {
            super.onPreExecute();
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }

            waitDialog = new Dialog(CustomGalleryActivity.this);
            waitDialog.setContentView(R.layout.dialog_wait);
            // A transparent background, a width of MATCH_PARENT (-1) and a height of WRAP_CONTENT
            // (-2); it cannot be cancelled by a tap outside or by back.
            waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            waitDialog.getWindow().setLayout(-1, -2);
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.setCancelable(false);
            // Clears adShowing whichever path dismisses the dialog.
            waitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialogInterface) {
                    AppOpenManagerNew.adShowing = false;
                }
            });
            continueLayout = (LinearLayout) waitDialog.findViewById(R.id.ll_continue_edit);
            continueLayout.setVisibility(8);
            // Tapping continue repeats the launch from onPostExecute, with its own timestamp
            // folder name, but only while the dialog is still showing.
            continueLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                        AppOpenManagerNew.adShowing = false;
                        Intent intent = new Intent(CustomGalleryActivity.this, VideoEditorActivity.class);
                        StringBuilder builder = KeyBuilder.builderOf("");
                        builder.append(System.currentTimeMillis());
                        folderName = builder.toString();
                        intent.putExtra("video_creation_folder_name", folderName);
                        startActivity(intent);

                    }

                }
            });


            thumbnailView = waitDialog.findViewById(R.id.iv_thumb);
            messageText = waitDialog.findViewById(R.id.tv_massage);
            loadingAnimation = waitDialog.findViewById(R.id.mAdsLottieAnimationView);
            previewLayout = waitDialog.findViewById(R.id.rl_preview);
            blinkText = waitDialog.findViewById(R.id.tv_blink);
            blinkText.startAnimation(AnimationUtils.loadAnimation(CustomGalleryActivity.this, R.anim.blink));
            ((TextView) waitDialog.findViewById(R.id.tv_continue_edit)).startAnimation(AnimationUtils.loadAnimation(CustomGalleryActivity.this, R.anim.blink_slow));

            // The dialog is shown only after all of its views are wired, and adShowing is set to
            // match; the dismiss listener clears it again.
            if (waitDialog != null && !waitDialog.isShowing()) {
                waitDialog.show();
                AppOpenManagerNew.adShowing = true;
            }


        }
    }
}
