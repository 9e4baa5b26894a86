/*
 * Runs a text-editing overlay whose rows can show a location panel under the selected row.
 * prepareSuggestions checks connectivity, the device location setting and location permission. If
 * all pass it builds a strip of tappable place chips; otherwise it builds a one-line message
 * saying what to enable. It stores the built view in locationView and its measured height in
 * locationViewHeight. expandLocation, which must run after it, moves that view into the row at
 * selectedIndex and grows it from zero height. hide closes the keyboard, empties rowViews,
 * unregisters any receiver and fades the page out before removing its views.
 */
package app.frame;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import com.galrono.slideshowmaker.videomaker.CustomView.MyCustomScrollView;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

import app.util.ColorUtil;
import app.common.KeyBuilder;
import app.util.PrefsStore;

import strings.TextJoiner;

import java.util.ArrayList;
import java.util.List;

public class LocationEditor
{
    public Context context;
    public Activity activity;
    public View doneButton;
    public ViewGroup editingPage;
    public MyCustomScrollView contentsScroller;
    public InputMethodManager inputMethodManager;
    /**
     * A KeyAwareLayout, so a back press while the editor has focus closes the editor.
     */
    public KeyAwareLayout editContainer;
    public boolean keyboardVisible = false;
    /**
     * Index into rowViews of the row that expandLocation and the chip clicks act on; it is read at
     * the moment of use, so changing it redirects later clicks.
     */
    public int selectedIndex;
    /**
     * Holds either the chip strip or the message view, whichever prepareSuggestions built last.
     */
    public View locationView;
    public BroadcastReceiver locationReceiver;
    /**
     * One view per editable row. expandLocation reads its tag and suggestion holder, and a chip
     * click reads its main edit field.
     */
    public List<View> rowViews;
    /**
     * Height measured by prepareSuggestions, used as the end value of the expand animation.
     */
    public int locationViewHeight;
    public View cancelButton;

    /**
     * The context is cast to Activity and used for findViewById, so any other context fails with
     * ClassCastException here.
     */
    public LocationEditor(Context context, PrefsStore prefsStore)
    {
        this.context = context;
        activity = (Activity) context;
        inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        rowViews = new ArrayList<View>();
        editingPage = activity.findViewById(R.id.text_editing_page);
        contentsScroller =
                activity.findViewById(R.id.editing_contents_scroller);
        editContainer = new KeyAwareLayout(context);
        editContainer.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams editContainerLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // 25dp side margins keep the rows inset from the scroller's edges.
        editContainerLayoutParams.leftMargin = ColorUtil.dpToPx(25, context);
        editContainerLayoutParams.rightMargin = ColorUtil.dpToPx(25, context);
        editContainer.setLayoutParams(editContainerLayoutParams);
        contentsScroller.addView(editContainer);
        cancelButton = editingPage.findViewById(R.id.editing_text_cancel);
        doneButton = editingPage.findViewById(R.id.editing_text_done);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                LocationEditor.this.hide();
            }
        });
        // Done runs the same hide as cancel; nothing here copies text out of the rows.
        doneButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                LocationEditor.this.hide();
            }
        });
    }

    /**
     * Requires prepareSuggestions to have run, because it supplies locationView and its height.
     * rowViews must be non-null and selectedIndex within range. Only views tagged
     * "this_is_location" expand, and locationView must not already have another parent when it is
     * added.
     */
    public void expandLocation()
    {
        View rowView = rowViews.get(selectedIndex);
        // The cast expects the tag to be a String or null; any other tag type throws
        // ClassCastException.
        String tag = (String) rowView.getTag();
        if (tag != null)
        {
            if (tag.equals("this_is_location"))
            {
                LinearLayout suggestionHolderView =
                        rowView.findViewById(R.id.suggestion_holder);
                // Clears a previous panel first, so repeated expansions replace the content
                // instead of stacking it.
                suggestionHolderView.removeAllViews();
                suggestionHolderView.addView(locationView);
                animateHeight(0, locationViewHeight, suggestionHolderView);
            }
        }
    }

    /**
     * Animates a view's layout height over 200 ms with an accelerate-decelerate curve. For
     * example, from 0 to 120 px the curve gives 60 px at 100 ms, because it is symmetric about the
     * midpoint.
     */
    public void animateHeight(int startHeight, int endHeight, final View view)
    {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.setDuration(200L);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int height = (Integer) animation.getAnimatedValue();
                layoutParams.height = height;
                // Re-setting the same LayoutParams object requests a new layout; changing the
                // height field alone would not redraw the view.
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    public void hide()
    {
        if (inputMethodManager != null)
        {
            inputMethodManager.hideSoftInputFromWindow(editContainer.getWindowToken(), 0);
            keyboardVisible = false;
            // With the manager cleared, later hide calls skip the keyboard step.
            inputMethodManager = null;
        }
        // Emptied but kept, so a second hide or done during the fade finds an empty list.
        rowViews.clear();
        if (locationReceiver != null)
        {
            // Unregistering throws if the receiver is not registered; that is swallowed, and the
            // field is cleared either way.
            try
            {
                context.unregisterReceiver(locationReceiver);
                locationReceiver.abortBroadcast();
            }
            catch (Exception e)
            {
            }
            locationReceiver = null;
        }

        // Resetting alpha to 1 makes every fade start from fully visible, even if an earlier fade
        // was cut short.
        editingPage.setAlpha(1.0F);
        editingPage.animate().alpha(0.0F).setDuration(100L).withEndAction(new Runnable()
        {
            public void run()
            {
                // Views are removed only in the end action, so the content stays visible while the
                // page fades over 100 ms.
                editContainer.removeAllViews();
                contentsScroller.removeAllViews();
                editingPage.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * The checks run in a fixed order: network, then location mode, then permission. The first one
     * that fails sets the message, and chips are built only when all three pass.
     */
    public void prepareSuggestions()
    {
        String message;
        boolean isSuggestionRequired;
        if (!AdConfig.isOnline(this.context))
        {
            isSuggestionRequired = false;
            message = "Please turn on internet connection to get your current location data.";
        }
        else
        {
            boolean isLocationEnabled;
            try
            {
                // The location is treated as on for any mode other than off; a missing setting is
                // handled as off.
                isLocationEnabled = Settings.Secure.getInt(this.context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            }
            catch (Settings.SettingNotFoundException e)
            {
                e.printStackTrace();
                isLocationEnabled = false;
            }

            if (!isLocationEnabled)
            {
                isSuggestionRequired = false;
                message =
                        "Please turn on your device location service to get your current location data.";
            }
            else if (!ColorUtil.hasLocationPermission(this.context))
            {
                isSuggestionRequired = false;
                StringBuilder builder = KeyBuilder.builderOf("Please allow ");
                ApplicationInfo applicationInfo = this.context.getApplicationInfo();
                // A labelRes of 0 means the app label has no resource, so the plain
                // nonLocalizedLabel text is used instead.
                int labelRes = applicationInfo.labelRes;
                message =
                        TextJoiner.join(builder,
                                labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString()
                                        : this.context.getString(labelRes),
                                " to access location service to get your " + "current location data.");
            }
            else
            {
                isSuggestionRequired = true;
                message = "";
            }
        }

        if (isSuggestionRequired)
        {
            FlexboxLayout flexboxLayout = new FlexboxLayout(this.context);
            flexboxLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // Wrapping moves chips that don't fit onto the next line instead of clipping them.
            flexboxLayout.setFlexWrap(FlexWrap.WRAP);
            flexboxLayout.setAlignItems(AlignItems.STRETCH);
            flexboxLayout.setAlignContent(AlignContent.STRETCH);
            int padding = ColorUtil.dpToPx(8, this.context);
            int verticalPadding = ColorUtil.dpToPx(3, this.context);
            int margin = ColorUtil.dpToPx(10, this.context);

            // One chip per place; "MyPlace" is the only one.
            for (final String suggestion : new String[] {"MyPlace"})
            {
                TextView suggestionView = new TextView(this.context);
                FlexboxLayout.LayoutParams suggestionLayoutParams =
                        new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                // Top and right margins only, so chips keep a 10dp gap from the line above and
                // from the next chip.
                suggestionLayoutParams.setMargins(0, margin, margin, 0);
                suggestionView.setLayoutParams(suggestionLayoutParams);
                suggestionView.setPadding(padding, verticalPadding, padding, verticalPadding);
                suggestionView.setIncludeFontPadding(false);
                suggestionView.setGravity(Gravity.CENTER);
                suggestionView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                suggestionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                suggestionView.setTextColor(
                        this.context.getResources().getColor(R.color.design_default_color_primary_dark));
                suggestionView.setBackgroundResource(R.drawable.flash);
                suggestionView.setText(suggestion);
                suggestionView.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View view)
                    {
                        // Appends the chip text to the selected row's field with a separator
                        // chosen from the last non-space character. For example, "Home " becomes
                        // "Home, MyPlace ", "Park," becomes "Park, MyPlace", "(" becomes
                        // "(MyPlace", and an empty field becomes "MyPlace".
                        String insertion = suggestion;
                        EditText editTextField = LocationEditor.this.rowViews.get(
                                LocationEditor.this.selectedIndex).findViewById(
                                R.id.main_edit_text_field);
                        String existingText = editTextField.getText().toString();
                        boolean removedTrailingSpace = false;
                        if (existingText != null && existingText.length() > 0)
                        {
                            // A single trailing space is set aside so the separator follows the
                            // real last character; the text goes in before that space, which keeps
                            // the space at the end.
                            if (existingText.charAt(existingText.length() - 1) == ' ')
                            {
                                removedTrailingSpace = true;
                                existingText = existingText.substring(0, existingText.length() - 1);
                            }

                            if (existingText.length() > 0)
                            {
                                char lastChar = existingText.charAt(existingText.length() - 1);
                                // After punctuation, only a space is added, since the mark already
                                // separates the two parts.
                                if (",.;:!?/-&+_*~".contains(Character.toString(lastChar)))
                                {
                                    insertion = KeyBuilder.builderOf(" ").append(insertion).toString();
                                }
                                else if (!"@#([{<".contains(Character.toString(lastChar)))
                                {
                                    insertion = KeyBuilder.builderOf(", ").append(insertion).toString();
                                }
                            }
                        }

                        int position;
                        if (removedTrailingSpace)
                        {
                            try
                            {
                                // Length minus one is the index of the trailing space, so the
                                // insertion lands just before it. A field holding only " " gets
                                // "MyPlace " this way.
                                position = editTextField.getEditableText().length() - 1;
                                editTextField.getEditableText().replace(position, position, insertion);
                            }
                            catch (Exception e)
                            {
                                // If the replace fails, the click returns without moving the
                                // cursor.
                                return;
                            }
                        }
                        else
                        {
                            editTextField.getEditableText().append(insertion);
                        }

                        // Puts the cursor at the end so typing continues after the inserted place.
                        editTextField.setSelection(editTextField.getEditableText().length());
                    }
                });
                flexboxLayout.addView(suggestionView);
            }
            this.locationView = flexboxLayout;
        }

        // This local variable shadows the field. The message view is built in both cases but
        // stored only when chips are not possible.
        TextView locationView = new TextView(this.context);
        locationView.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        locationView.setPadding(0, ColorUtil.dpToPx(5, this.context), 0, 0);
        locationView.setIncludeFontPadding(false);
        locationView.setGravity(Gravity.CENTER);
        locationView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        locationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        locationView.setTextColor(
                this.context.getResources().getColor(R.color.design_default_color_primary_dark));
        locationView.setText(message);
        if (!isSuggestionRequired) this.locationView = locationView;
        // Half the screen height is the cap for both measured dimensions; on a 1920 px tall
        // screen, the view measures at most 960 px either way.
        int screenHeight = ColorUtil.screenSize(this.context).y / 2;
        // At most: the view may be smaller than the cap but not larger.
        this.locationView.measure(
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        this.locationViewHeight = this.locationView.getMeasuredHeight();
    }

    /**
     * Lets a back key press close the editor before the default key handling runs.
     */
    public class KeyAwareLayout extends LinearLayout
    {
        public KeyAwareLayout(Context context)
        {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event)
        {
            // Only ACTION_DOWN is consumed here; the matching ACTION_UP and all other keys go on
            // to the normal dispatch.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                LocationEditor.this.hide();
                return true;
            }
            else
            {
                return super.dispatchKeyEvent(event);
            }
        }
    }
}
