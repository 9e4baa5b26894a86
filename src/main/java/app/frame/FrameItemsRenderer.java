/*
 * Builds the views of one frame template inside frame_view, scaled from a 640-unit-wide design to
 * the root view's layout width. renderFrame clears the frame and walks the elements in order.
 * zIndex 0 elements become background images loaded from assets, and zIndex 1 elements become
 * positioned, styled text views wrapped in a FrameTextBlinker. Text comes from the clock, a
 * location placeholder or the element itself, and any user edit cached under frame_text plus frame
 * type, subtype and element index overrides it. Editable elements are recorded in editableIndexes
 * and get a FrameEditClickListener that shares this renderer's editSession.
 */
package app.frame;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.AutoSizeableTextView;

import com.galrono.slideshowmaker.videomaker.R;

import app.common.KeyBuilder;
import app.util.PrefsStore;
import app.views.ShadowTextView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FrameItemsRenderer {
    public Context context;
    public LocationEditor editSession;
    /**
     * Element indexes of editable text elements, in frame order. Every renderFrame rebuilds this
     * list, and the edit listeners read it to map rows to elements.
     */
    public List<Integer> editableIndexes = new ArrayList<>();
    public ViewGroup frameView;
    public float frameWidth;
    /**
     * Ratio from design units to pixels; for example, a root 960 px wide gives 1.5, so 100 units
     * become 150 px.
     */
    public float scale;

    public FrameItemsRenderer(Context context, ViewGroup rootView) {
        this.context = context;
        frameView = rootView.findViewById(R.id.frame_view);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // Read from the root's layout params rather than a measurement, so it is the declared
        // width.
        frameWidth = params.width;
        scale = frameWidth / 640f;
    }

    public void renderFrame(PrefsStore prefsStore, List<TextElement> textElements, int frameType, int frameSubType, boolean shouldBlink) {
        // Clearing the views and editableIndexes first lets the frame be rendered again, as
        // SaveTextClickListener does after an edit.
        frameView.removeAllViews();
        editableIndexes.clear();
        for (int i = 0; i < textElements.size(); i++) {
            TextElement textElement = textElements.get(i);
            //Background Image
            if (textElement.zIndex == 0) {
                ImageView backgroundImage = new ImageView(context);
                frameView.addView(backgroundImage);
                Drawable drawable = null;
                try {
                    // The image file name comes from the element's tag, under frames/images/ in
                    // the assets.
                    InputStream imageStream = context.getAssets().open(
                            KeyBuilder.builderOf("frames/images/").append(textElement.tag).toString());
                    try {
                        drawable = Drawable.createFromStream(imageStream, null);
                    } catch (Exception e) {
                        // an unreadable image leaves the view empty
                    }
                    try {
                        // The stream is closed whether or not decoding succeeded, because the
                        // decode exception is caught above.
                        imageStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // a missing image leaves the view empty
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                backgroundImage.setImageDrawable(drawable);
            }
            //Text
            else if (textElement.zIndex == 1) {
                final FrameTextBlinker blinker = new FrameTextBlinker(context, frameView);
                // bounds.right and bounds.bottom are used as width and height, not as edges. For
                // example, bounds (10, 20, 300, 50) at scale 1.5 give a 450 by 75 view at x 15, y
                // 30.
                int viewWidth = Math.round(textElement.bounds.right * scale);
                int viewHeight = Math.round(textElement.bounds.bottom * scale);
                float left = textElement.bounds.left * scale;
                float top = textElement.bounds.top * scale;
                blinker.frameLayout.setX(left);
                blinker.frameLayout.setY(top);
                blinker.frameLayout.getLayoutParams().width = viewWidth;
                blinker.frameLayout.getLayoutParams().height = viewHeight;
                blinker.frameLayout.requestLayout();
                String pick;

                // Date and time elements take their text from the current clock, chosen by
                // dateTimeKind. A non-null textPrefix is prefixed to it with a space.
                if (textElement.showsDateTime) {

                    // Kind 301 yields AM or PM from the current calendar.
                    if (textElement.dateTimeKind == 301) {
                        Calendar cal = Calendar.getInstance();
                        int amPm = cal.get(Calendar.AM_PM);
                        if (amPm == Calendar.AM) {
                            pick = "AM";
                        } else {
                            pick = "PM";
                        }
                    } else if (textElement.dateTimeKind == 401) {
                        SimpleDateFormat sdf = new SimpleDateFormat("HH");
                        Date date = Calendar.getInstance().getTime();
                        int hoursOfDay = Integer.parseInt(sdf.format(date));

                        // Hours 5 to 11 give Morning, 12 to 16 Afternoon, 17 to 20 Evening, and
                        // all others Night. For example, hour 17 gives Evening.
                        if (hoursOfDay >= 5 && hoursOfDay < 12) {
                            pick = "Morning";
                        } else if (hoursOfDay >= 12 && hoursOfDay < 17) {
                            pick = "Afternoon";
                        } else if (hoursOfDay >= 17 && hoursOfDay < 21) {
                            pick = "Evening";
                        } else {
                            pick = "Night";
                        }
                    } else if (textElement.dateTimeKind == 1) {
                        // Kinds 1 to 5 give the year, full month name, weekday name, short month
                        // name and day of month.
                        pick = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
                    } else if (textElement.dateTimeKind == 2) {
                        pick = new SimpleDateFormat("MMMM").format(Calendar.getInstance().getTime());
                    } else if (textElement.dateTimeKind == 3) {
                        pick = new SimpleDateFormat("EEEE").format(Calendar.getInstance().getTime());
                    } else if (textElement.dateTimeKind == 4) {
                        pick = new SimpleDateFormat("MMM").format(Calendar.getInstance().getTime());
                    } else if (textElement.dateTimeKind == 5) {
                        pick = new SimpleDateFormat("d").format(Calendar.getInstance().getTime());
                    } else if (textElement.dateTimeKind != 101 && textElement.dateTimeKind != 102 && textElement.dateTimeKind != 201 && textElement.dateTimeKind != 202) {
                        // Any kind not listed above and not 101, 102, 201 or 202 shows the fixed
                        // word Time.
                        pick = "Time";
                    } else {
                        String dateFormat = "dd-mm-yyyy";
                        // Kinds 101 and 102 format a date, 201 a 24-hour time and 202 a 12-hour
                        // time.
                        if (textElement.dateTimeKind == 101) {
                            dateFormat = "MMM dd yyyy";
                        } else if (textElement.dateTimeKind == 102) {
                            dateFormat = "MMMM yyyy";
                        } else if (textElement.dateTimeKind == 201) {
                            dateFormat = "HH:mm";
                        } else if (textElement.dateTimeKind == 202) {
                            dateFormat = "hh:mm";
                        }
                        pick = new SimpleDateFormat(dateFormat).format(Calendar.getInstance().getTime());
                    }
                    // The computed text overwrites the element's stored text, so each render
                    // refreshes it.
                    textElement.alignment = pick;
                    if (textElement.textPrefix != null) {
                        textElement.alignment = textElement.textPrefix + " " + textElement.alignment;
                    }
                }

                // This runs after the clock text, so a location element with maxLength 7 or more
                // shows "MyPlace" even when it also shows the date or time.
                if (textElement.isLocation && textElement.maxLength >= 7) {
                    textElement.alignment = "MyPlace";
                }

                // The numbers are joined without separators; for example, type 1, subtype 2 and
                // index 3 give frame_text123. SaveTextClickListener writes keys in the same
                // layout.
                String cacheKey = "frame_text" + frameType + frameSubType + i;
                if (FrameTemplateBuilder.stringCache.containsKey(cacheKey)) {
                    // A cached user edit wins over both the clock text and the location text.
                    textElement.alignment = FrameTemplateBuilder.stringCache.get(cacheKey);
                }

                if (textElement.italic) {
                    // When italic is set, the displayed text is upper-cased, including user edits.
                    textElement.alignment = textElement.alignment.toUpperCase();
                }
                blinker.textView.setText(textElement.alignment);
                Typeface typeface;
                // A null typefaceStyle falls back to Typeface.NORMAL in the typeface lookup.
                if (textElement.typefaceStyle == null) {
                    // The element's text field names the typeface handed to TypefaceCache.
                    typeface = TypefaceCache.getTypeface(context, textElement.text, Typeface.NORMAL);
                } else {
                    typeface = TypefaceCache.getTypeface(context, textElement.text, textElement.typefaceStyle);
                }
                blinker.textView.setTypeface(typeface);
                // The element's scale is its design text size. The autosize presets run from this
                // pixel size down to 1; for example, a size of 3 gives {3, 2, 1}.
                int textSizeOriginal = Math.round(textElement.scale * scale);
                int[] autoSizeValues = new int[textSizeOriginal];
                for (int j = 0, k = textSizeOriginal; j < textSizeOriginal; j++, k--) {
                    autoSizeValues[j] = k;
                }
                blinker.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeOriginal);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    blinker.textView.setAutoSizeTextTypeUniformWithPresetSizes(autoSizeValues, TypedValue.COMPLEX_UNIT_PX);
                } else if (blinker.textView instanceof AutoSizeableTextView) {
                    blinker.textView.setAutoSizeTextTypeUniformWithPresetSizes(autoSizeValues, TypedValue.COMPLEX_UNIT_PX);
                }
                blinker.textView.setTextColor(textElement.textColor);
                // gravity is passed as a text-alignment constant.
                blinker.textView.setTextAlignment(textElement.gravity);
                if (textElement.rotation != null) {
                    blinker.frameLayout.setRotation(textElement.rotation);
                }

                Integer shadowColor;
                // The line limit is 1 when neither maxLines nor lineSpacing is set. It is
                // maxLines's value when only that is set, and it is left unchanged whenever
                // lineSpacing is set.
                if (textElement.maxLines == null && textElement.lineSpacing == null) {
                    blinker.textView.setMaxLines(1);
                } else if (textElement.maxLines != null && textElement.lineSpacing == null) {
                    blinker.textView.setMaxLines(textElement.maxLines);
                }

                if (textElement.lineSpacing != null) {
                    // The spacing is scaled, with the multiplier kept at 1.
                    blinker.textView.setLineSpacing(textElement.lineSpacing * scale, 1f);
                }

                if (textElement.textBackgroundColor != null) {
                    blinker.textView.setTextBackgroundColor(textElement.textBackgroundColor);
                    // The background reaches past the text by 10 design units; for example, 15 px
                    // at scale 1.5.
                    blinker.textView.setTextBackgroundExtraOutsideLength(scale*10);
                }

                // A shadow is drawn only when its color, offset and radius are all present.
                if (textElement.shadowColor != null && textElement.shadowOffset != null && textElement.shadowRadius != null) {
                    float shadowRadius = textElement.shadowRadius * scale;
                    float dx = textElement.shadowOffset.x * scale;
                    float dy = textElement.shadowOffset.y * scale;

                    shadowColor = textElement.shadowColor;
                    // a zero radius is drawn by the view itself instead of a shadow layer
                    if (shadowRadius == 0f) {
                        ShadowTextView shadowTextView = blinker.textView;
                        shadowTextView.shadowDx=dx;
                        shadowTextView.shadowDy=dy;
                        shadowTextView.shadowColor =shadowColor;
                    } else blinker.textView.setShadowLayer(shadowRadius, dx, dy, shadowColor);
                }
                if (textElement.strokeColor != null && textElement.strokeWidth != null) {
                    ShadowTextView shadowTextView2 = blinker.textView;
                    // The stroke width is half the negated, scaled strokeWidth value. A strokeWidth
                    // of -4 at scale 2 gives a width of 4.
                    float scaledStrokeWidth = -(textElement.strokeWidth*scale);
                    shadowTextView2.strokeColor =textElement.strokeColor;
                    shadowTextView2.strokeWidth =scaledStrokeWidth * 0.5f;
                }

                TextPaint textPaint = blinker.textView.getPaint();
                // Adds how far the font's ascent-to-descent height exceeds the text size to how
                // far the text size exceeds the view height. For example, a 40 px size with a 48
                // px font height in a 36 px view gives 8 + 4 = 12. That sets -6 px padding at top
                // and bottom.
                float textHeightDiff = (((textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent) - textSizeOriginal) +
                            (textSizeOriginal > viewHeight ? textSizeOriginal - viewHeight : 0f));
                if (textHeightDiff > 0) {
                    textHeightDiff = -Math.round(textHeightDiff/2.0f);
                    blinker.textView.setPadding(0, (int) textHeightDiff, 0, (int) textHeightDiff);
                }

                // Only editable elements become tappable. The tag holds the element index that
                // FrameEditClickListener matches against editableIndexes.
                if (textElement.editable) {
                    editableIndexes.add(i);
                    blinker.textView.setTag(i);
                    // The listener keeps this blinker so a tap can read the element index from
                    // this text view's tag.
                    blinker.textView.setOnClickListener(new FrameEditClickListener(this, prefsStore, textElements, blinker, frameType, frameSubType));
                    // shouldBlink is false on the re-render after a save, so saved frames do not
                    // flash again.
                    if (shouldBlink) {
                        frameView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The Handler binds to the looper of the thread running this
                                // posted runnable, which is the view's UI thread. Blinking starts
                                // 250 ms after that.
                                Handler handler = new Handler();
                                handler.postDelayed(new BlinkStarter(blinker), 250L);
                            }
                        });
                    }
                }
            }
        }
    }
}
