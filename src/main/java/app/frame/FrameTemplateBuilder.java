package app.frame;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;

import app.util.ColorUtil;
import app.common.KeyBuilder;
import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FrameTemplateBuilder
{
    public PrefsStore prefs;


    public FrameItemsRenderer overlay;

    public List<TextElement> items = new ArrayList<>();


    public static HashMap<String, String> stringCache = new HashMap<>();

    public boolean exportMode;



    public FrameTemplateBuilder(Context context, ViewGroup layout, boolean exportMode) {
        prefs = new PrefsStore(context);
        overlay = new FrameItemsRenderer(context, layout);
        this.exportMode = exportMode;

    }


    public void loadTemplate(int frameType, int frameSubType)
    {

        items.clear();
        switch (frameType) {
            case 1: // Celebration
                switch (frameSubType) {
                    case 1:
                        TextElement celebration11 = new TextElement();
                        celebration11.zIndex = 0;
                        celebration11.tag = "frameart_celebration1_image1.png";

                        TextElement celebration12 = KeyBuilder.addAndCreate(items, celebration11);
                        celebration12.zIndex = 1;
                        celebration12.bounds = new RectF(127, 555, 382, 43);
                        celebration12.alignment = "Beautiful moment";
                        celebration12.text = "TrashHand.ttf";
                        celebration12.scale = 33;
                        celebration12.maxLength = 40;
                        celebration12.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        celebration12.gravity = 4;
                        items.add( celebration12);
                        break;

                    case 2:
                        TextElement celebration21 = new TextElement();
                        celebration21.zIndex = 0;
                        celebration21.tag = "frameart_celebration2_image1.png";

                        TextElement celebration22 = KeyBuilder.addAndCreate(items, celebration21);
                        celebration22.zIndex = 1;
                        celebration22.bounds = new RectF(43, 430, 124, 46);
                        celebration22.alignment = "It\u2019s";
                        celebration22.text = "Amatic-Bold.ttf";
                        celebration22.scale = 42;
                        celebration22.maxLength = 16;
                        celebration22.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        celebration22.gravity = 4;

                        TextElement celebration23 = KeyBuilder.addAndCreate(items, celebration22);
                        celebration23.zIndex = 1;
                        celebration23.bounds = new RectF(43, 478, 124, 46);
                        celebration23.alignment = "festivity";
                        celebration23.text = "Amatic-Bold.ttf";
                        celebration23.scale = 42;
                        celebration23.maxLength = 16;
                        celebration23.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        celebration23.gravity = 4;

                        TextElement celebration24 = KeyBuilder.addAndCreate(items, celebration23);
                        celebration24.zIndex = 1;
                        celebration24.bounds = new RectF(43, 526, 124, 46);
                        celebration24.alignment = "Time";
                        celebration24.text = "Amatic-Bold.ttf";
                        celebration24.scale = 42;
                        celebration24.maxLength = 16;
                        celebration24.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        celebration24.gravity = 4;
                        items.add( celebration24);
                        break;

                    case 3:
                        TextElement celebration31 = new TextElement();
                        celebration31.zIndex = 0;
                        celebration31.tag = "frameart_celebration3_image1.png";

                        TextElement celebration32 = KeyBuilder.addAndCreate(items, celebration31);
                        celebration32.zIndex = 1;
                        celebration32.bounds = new RectF(47, 459, 154, 26);
                        celebration32.alignment = "HAPPY";
                        celebration32.text = "sans-serif-condensed.ttf";
                        celebration32.typefaceStyle = Typeface.BOLD_ITALIC;
                        celebration32.scale = 28;
                        celebration32.maxLength = 10;
                        celebration32.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        celebration32.gravity = 5;
                        celebration32.italic = true;
                        celebration32.rotation = -10.0f;
                        celebration32.shadowColor = ColorUtil.argb(1.0f, 0.11f, 0.6f, 0.48f);
                        celebration32.shadowOffset = new PointF(-2.13f, 0.0f);
                        celebration32.shadowRadius = 0.0f;

                        TextElement celebration33 = KeyBuilder.addAndCreate(items, celebration32);
                        celebration33.zIndex = 1;
                        celebration33.bounds = new RectF(47, 486, 155, 26);
                        celebration33.alignment = "Birthday";
                        celebration33.text = "sans-serif-condensed.ttf";
                        celebration33.typefaceStyle = Typeface.BOLD_ITALIC;
                        celebration33.scale = 28;
                        celebration33.maxLength = 10;
                        celebration33.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        celebration33.gravity = 5;
                        celebration33.italic = true;
                        celebration33.rotation = -10.0f;
                        celebration33.shadowColor = ColorUtil.argb(1.0f, 0.11f, 0.6f, 0.48f);
                        celebration33.shadowOffset = new PointF(-2.13f, 0.0f);
                        celebration33.shadowRadius = 0.0f;

                        TextElement celebration34 = KeyBuilder.addAndCreate(items, celebration33);
                        celebration34.zIndex = 1;
                        celebration34.bounds = new RectF(50, 523, 208, 83);
                        celebration34.alignment = "DOlly";
                        celebration34.text = "sans-serif-condensed.ttf";
                        celebration34.typefaceStyle = Typeface.ITALIC;
                        celebration34.scale = 83;
                        celebration34.maxLength = 8;
                        celebration34.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        celebration34.gravity = 5;
                        celebration34.italic = true;
                        celebration34.rotation = -10.0f;
                        celebration34.shadowColor = ColorUtil.argb(1.0f, 0.76f, 0.76f, 0.88f);
                        celebration34.shadowOffset = new PointF(-3.2f, 0.0f);
                        celebration34.shadowRadius = 0.0f;
                        celebration34.showsDateTime = true;
                        celebration34.dateTimeKind = 1;
                        items.add( celebration34);
                        break;

                    case 4:
                        TextElement celebration41 = new TextElement();
                        celebration41.zIndex = 0;
                        celebration41.tag = "frameart_celebration4_image1.png";

                        TextElement celebration42 = KeyBuilder.addAndCreate(items, celebration41);
                        celebration42.zIndex = 1;
                        celebration42.bounds = new RectF(9, 526, 623, 63);
                        celebration42.alignment = "10 Years of Anniversary";
                        celebration42.text = "TimesNewRomanPS-BoldMT.ttf";
                        celebration42.scale = 48;
                        celebration42.maxLength = 36;
                        celebration42.textColor = ColorUtil.argb(1.0f, 0.54f, 0.4f, 0.15f);
                        celebration42.gravity = 4;
                        items.add( celebration42);
                        break;

                    case 5:
                        TextElement celebration51 = new TextElement();
                        celebration51.zIndex = 0;
                        celebration51.tag = "frameart_celebration5_image1.png";

                        TextElement celebration52 = KeyBuilder.addAndCreate(items, celebration51);
                        celebration52.zIndex = 1;
                        celebration52.bounds = new RectF(94, 535, 444, 60);
                        celebration52.alignment = "Beautiful Moment";
                        celebration52.text = "TrashHand.ttf";
                        celebration52.scale = 43;
                        celebration52.maxLength = 30;
                        celebration52.textColor = ColorUtil.argb(1.0f, 1.0f, 0.33f, 0.03f);
                        celebration52.gravity = 4;
                        celebration52.shadowColor = ColorUtil.argb(0.7f, 0.0f, 0.0f, 0.0f);
                        celebration52.shadowOffset = new PointF(2.0f, 2.0f);
                        celebration52.shadowRadius = 0.0f;
                        items.add( celebration52);
                        break;
                }
                break;

            case 2: // Birthday
                switch (frameSubType) {
                    case 1:
                        TextElement birthday11 = new TextElement();
                        birthday11.zIndex = 0;
                        birthday11.tag = "frameart_birthday1_image1.png";

                        TextElement birthday12 = KeyBuilder.addAndCreate(items, birthday11);
                        birthday12.zIndex = 1;
                        birthday12.bounds = new RectF(52, 500, 140, 35);
                        birthday12.alignment = "Happy";
                        birthday12.text = "Lobster_1.3.otf";
                        birthday12.scale = 32;
                        birthday12.maxLength = 12;
                        birthday12.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        birthday12.gravity = 4;
                        birthday12.rotation = -3.0f;

                        TextElement birthday13 = KeyBuilder.addAndCreate(items, birthday12);
                        birthday13.zIndex = 1;
                        birthday13.bounds = new RectF(65, 544, 183, 42);
                        birthday13.alignment = "Birthday";
                        birthday13.text = "Lobster_1.3.otf";
                        birthday13.scale = 35;
                        birthday13.maxLength = 16;
                        birthday13.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        birthday13.gravity = 4;
                        birthday13.rotation = 2.0f;
                        items.add( birthday13);
                        break;

                    case 2:
                        TextElement birthday21 = new TextElement();
                        birthday21.zIndex = 0;
                        birthday21.tag = "frameart_birthday2_image1.png";

                        TextElement birthday22 = KeyBuilder.addAndCreate(items, birthday21);
                        birthday22.zIndex = 1;
                        birthday22.bounds = new RectF(40, 579, 137, 41);
                        birthday22.alignment = "I AM 25";
                        birthday22.text = "BubblegumSans-Regular.ttf";
                        birthday22.scale = 40;
                        birthday22.maxLength = 12;
                        birthday22.textColor = ColorUtil.argb(1.0f, 1.0f, 0.24313726f, 0.2901961f);
                        birthday22.gravity = 4;
                        birthday22.italic = true;
                        items.add( birthday22);
                        break;

                    case 3:
                        TextElement birthday31 = new TextElement();
                        birthday31.zIndex = 0;
                        birthday31.tag = "frameart_birthday3_image1.png";

                        TextElement birthday32 = KeyBuilder.addAndCreate(items, birthday31);
                        birthday32.zIndex = 1;
                        birthday32.bounds = new RectF(9, 465, 302, 60);
                        birthday32.alignment = "QUEENS";
                        birthday32.text = "TimesNewRomanPSMT.ttf";
                        birthday32.scale = 54;
                        birthday32.maxLength = 12;
                        birthday32.textColor = ColorUtil.argb(1.0f, 0.8352941f, 0.7058824f, 0.34901962f);
                        birthday32.gravity = 4;
                        birthday32.italic = true;

                        TextElement birthday33 = KeyBuilder.addAndCreate(items, birthday32);
                        birthday33.zIndex = 1;
                        birthday33.bounds = new RectF(9, 522, 302, 32);
                        birthday33.alignment = "ARE BORN IN";
                        birthday33.text = "TimesNewRomanPSMT.ttf";
                        birthday33.scale = 25;
                        birthday33.maxLength = 25;
                        birthday33.textColor = ColorUtil.argb(1.0f, 0.8352941f, 0.7058824f, 0.34901962f);
                        birthday33.gravity = 4;
                        birthday33.italic = true;

                        TextElement birthday34 = KeyBuilder.addAndCreate(items, birthday33);
                        birthday34.zIndex = 1;
                        birthday34.bounds = new RectF(9, 563, 302, 42);
                        birthday34.alignment = "SEPTEMBER";
                        birthday34.text = "TimesNewRomanPSMT.ttf";
                        birthday34.scale = 46;
                        birthday34.maxLength = 13;
                        birthday34.textColor = ColorUtil.argb(1.0f, 0.8352941f, 0.7058824f, 0.34901962f);
                        birthday34.gravity = 4;
                        birthday34.italic = true;
                        birthday34.showsDateTime = true;
                        birthday34.dateTimeKind = 2;
                        items.add( birthday34);
                        break;

                    case 4:
                        TextElement birthday41 = new TextElement();
                        birthday41.zIndex = 0;
                        birthday41.tag = "frameart_birthday4_image1.png";

                        TextElement birthday42 = KeyBuilder.addAndCreate(items, birthday41);
                        birthday42.zIndex = 1;
                        birthday42.bounds = new RectF(420, 445, 215, 40);
                        birthday42.alignment = "Congratulations";
                        birthday42.text = "Lobster_1.3.otf";
                        birthday42.scale = 32;
                        birthday42.maxLength = 22;
                        birthday42.textColor = ColorUtil.argb(1.0f, 0.16862746f, 0.8392157f, 0.7882353f);
                        birthday42.gravity = 4;

                        TextElement birthday43 = KeyBuilder.addAndCreate(items, birthday42);
                        birthday43.zIndex = 1;
                        birthday43.bounds = new RectF(420, 488, 215, 40);
                        birthday43.alignment = "Dolly";
                        birthday43.text = "Lobster_1.3.otf";
                        birthday43.scale = 32;
                        birthday43.maxLength = 22;
                        birthday43.textColor = ColorUtil.argb(1.0f, 0.16862746f, 0.8392157f, 0.7882353f);
                        birthday43.gravity = 4;
                        items.add( birthday43);
                        break;

                    case 5:
                        TextElement birthday51 = new TextElement();
                        birthday51.zIndex = 0;
                        birthday51.tag = "frameart_birthday5_image1.png";

                        TextElement birthday52 = KeyBuilder.addAndCreate(items, birthday51);
                        birthday52.zIndex = 1;
                        birthday52.bounds = new RectF(176, 513, 290, 29);
                        birthday52.alignment = "HAPPY";
                        birthday52.text = "sans-serif-condensed-light.ttf";
                        birthday52.scale = 28;
                        birthday52.maxLength = 22;
                        birthday52.textColor = ColorUtil.argb(1.0f, 0.4509804f, 0.25490198f, 0.4392157f);
                        birthday52.gravity = 4;
                        birthday52.italic = true;

                        TextElement birthday53 = KeyBuilder.addAndCreate(items, birthday52);
                        birthday53.zIndex = 1;
                        birthday53.bounds = new RectF(144, 544, 354, 51);
                        birthday53.alignment = "BIRTHDAY";
                        birthday53.text = "sans-serif-condensed.ttf";
                        birthday53.scale = 52;
                        birthday53.maxLength = 16;
                        birthday53.textColor = ColorUtil.argb(1.0f, 0.9647059f, 0.58431375f, 0.07058824f);
                        birthday53.gravity = 4;
                        birthday53.italic = true;

                        TextElement birthday54 = KeyBuilder.addAndCreate(items, birthday53);
                        birthday54.zIndex = 1;
                        birthday54.bounds = new RectF(194, 599, 253, 34);
                        birthday54.alignment = "Dolly";
                        birthday54.text = "sans-serif-condensed-light.ttf";
                        birthday54.scale = 28;
                        birthday54.maxLength = 20;
                        birthday54.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        birthday54.gravity = 4;
                        birthday54.italic = true;
                        items.add( birthday54);
                        break;
                }
                break;

            case 3: // Food
                switch (frameSubType) {
                    case 1:
                        TextElement food11 = new TextElement();
                        food11.zIndex = 0;
                        food11.tag = "frameart_food1_image1.png";

                        TextElement food12 = KeyBuilder.addAndCreate(items, food11);
                        food12.zIndex = 1;
                        food12.bounds = new RectF(169, 536, 213, 38);
                        food12.alignment = "I";
                        food12.text = "TrashHand.ttf";
                        food12.scale = 30;
                        food12.maxLength = 30;
                        food12.textColor = ColorUtil.argb(1.0f, 0.36f, 0.36f, 0.37f);
                        food12.gravity = 4;

                        TextElement food13 = KeyBuilder.addAndCreate(items, food12);
                        food13.zIndex = 1;
                        food13.bounds = new RectF(148, 567, 255, 38);
                        food13.alignment = "love ice cream";
                        food13.text = "TrashHand.ttf";
                        food13.scale = 30;
                        food13.maxLength = 33;
                        food13.textColor = ColorUtil.argb(1.0f, 0.36f, 0.36f, 0.37f);
                        food13.gravity = 4;
                        items.add( food13);
                        break;

                    case 2:
                        TextElement food21 = new TextElement();
                        food21.zIndex = 0;
                        food21.tag = "frameart_food2_image1.png";

                        TextElement food22 = KeyBuilder.addAndCreate(items, food21);
                        food22.zIndex = 1;
                        food22.bounds = new RectF(154, 556, 460, 48);
                        food22.alignment = "It's Food Time \ud83d\ude0b";
                        food22.text = "Anton-Regular.ttf";
                        food22.scale = 31;
                        food22.maxLength = 34;
                        food22.textColor = ColorUtil.argb(1.0f, 0.8f, 0.21f, 0.21f);
                        food22.gravity = 5;
                        food22.textBackgroundColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        items.add( food22);
                        break;

                    case 3:
                        TextElement food31 = new TextElement();
                        food31.zIndex = 0;
                        food31.tag = "frameart_food3_image1.png";

                        TextElement food32 = KeyBuilder.addAndCreate(items, food31);
                        food32.zIndex = 1;
                        food32.bounds = new RectF(158, 528, 324, 36);
                        food32.alignment = "Only food is real";
                        food32.text = "Amatic-Bold.ttf";
                        food32.scale = 37;
                        food32.maxLength = 40;
                        food32.textColor = ColorUtil.argb(1.0f, 0.54f, 0.62f, 0.09f);
                        food32.gravity = 4;
                        items.add( food32);
                        break;

                    case 4:
                        TextElement food41 = new TextElement();
                        food41.zIndex = 0;
                        food41.tag = "frameart_food4_image1.png";

                        TextElement food42 = KeyBuilder.addAndCreate(items, food41);
                        food42.zIndex = 1;
                        food42.bounds = new RectF(194, 538, 252, 48);
                        food42.alignment = "Food Party Celebration";
                        food42.text = "Amatic-Bold.ttf";
                        food42.scale = 32;
                        food42.maxLength = 34;
                        food42.textColor = ColorUtil.argb(1.0f, 1.0f, 0.85f, 0.59f);
                        food42.gravity = 4;
                        items.add( food42);
                        break;

                    case 5:
                        TextElement food51 = new TextElement();
                        food51.zIndex = 0;
                        food51.tag = "frameart_food5_image1.png";

                        TextElement food52 = KeyBuilder.addAndCreate(items, food51);
                        food52.zIndex = 1;
                        food52.bounds = new RectF(164, 572, 312, 46);
                        food52.alignment = "My Favorite Food";
                        food52.text = "TulpenOne-Regular.ttf";
                        food52.scale = 35;
                        food52.maxLength = 40;
                        food52.textColor = ColorUtil.argb(1.0f, 0.41f, 0.39f, 0.38f);
                        food52.gravity = 4;
                        items.add( food52);
                        break;
                }
                break;

            case 4: // Love
                switch (frameSubType) {
                    case 1:
                        TextElement love11 = new TextElement();
                        love11.zIndex = 0;
                        love11.tag = "frameart_love1_image1.png";

                        TextElement love12 = KeyBuilder.addAndCreate(items, love11);
                        love12.zIndex = 1;
                        love12.bounds = new RectF(145, 482, 373, 54);
                        love12.alignment = "You are my Princess";
                        love12.text = "Lobster_1.3.otf";
                        love12.scale = 43;
                        love12.maxLength = 25;
                        love12.textColor = ColorUtil.argb(1.0f, 0.92f, 0.23f, 0.34f);
                        love12.gravity = 4;
                        love12.rotation = 10.0f;
                        love12.shadowColor = ColorUtil.argb(0.75f, 0.59f, 0.06f, 0.25f);
                        love12.shadowOffset = new PointF(0.0f, 0.0f);
                        love12.shadowRadius = 5.0f;
                        items.add( love12);
                        break;

                    case 2:
                        TextElement love21 = new TextElement();
                        love21.zIndex = 0;
                        love21.tag = "frameart_love2_image1.png";

                        TextElement love22 = KeyBuilder.addAndCreate(items, love21);
                        love22.zIndex = 1;
                        love22.bounds = new RectF(100, 482, 463, 54);
                        love22.alignment = "I am in love with you";
                        love22.text = "Lobster_1.3.otf";
                        love22.scale = 43;
                        love22.maxLength = 32;
                        love22.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        love22.gravity = 4;
                        love22.shadowColor = ColorUtil.argb(0.5f, 0.0f, 0.0f, 0.0f);
                        love22.shadowOffset = new PointF(-2.0f, -2.0f);
                        love22.shadowRadius = 0.0f;
                        items.add( love22);
                        break;

                    case 3:
                        TextElement love31 = new TextElement();
                        love31.zIndex = 0;
                        love31.tag = "frameart_love3_image1.png";

                        TextElement love32 = KeyBuilder.addAndCreate(items, love31);
                        love32.zIndex = 1;
                        love32.bounds = new RectF(103, 544, 435, 49);
                        love32.alignment = "Valentine";
                        love32.text = "BerkshireSwash-Regular.ttf";
                        love32.scale = 48;
                        love32.maxLength = 22;
                        love32.textColor = ColorUtil.argb(1.0f, 0.84f, 0.24f, 0.24f);
                        love32.gravity = 4;
                        items.add( love32);
                        break;

                    case 4:
                        TextElement love41 = new TextElement();
                        love41.zIndex = 0;
                        love41.tag = "frameart_love4_image1.png";

                        TextElement love42 = KeyBuilder.addAndCreate(items, love41);
                        love42.zIndex = 1;
                        love42.bounds = new RectF(128, 496, 379, 104);
                        love42.alignment = "Love Forever";
                        love42.text = "TulpenOne-Regular.ttf";
                        love42.scale = 68;
                        love42.maxLength = 30;
                        love42.textColor = ColorUtil.argb(1.0f, 0.84f, 0.0f, 0.42f);
                        love42.gravity = 4;
                        items.add( love42);
                        break;

                    case 5:
                        TextElement love51 = new TextElement();
                        love51.zIndex = 0;
                        love51.tag = "frameart_love5_image1.png";

                        TextElement love52 = KeyBuilder.addAndCreate(items, love51);
                        love52.zIndex = 1;
                        love52.bounds = new RectF(132, 432, 376, 59);
                        love52.alignment = "Dolly";
                        love52.text = "Amatic-Bold.ttf";
                        love52.scale = 58;
                        love52.maxLength = 25;
                        love52.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        love52.gravity = 4;
                        love52.shadowColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        love52.shadowOffset = new PointF(0.0f, 0.0f);
                        love52.shadowRadius = 8.54f;

                        TextElement love53 = KeyBuilder.addAndCreate(items, love52);
                        love53.zIndex = 1;
                        love53.bounds = new RectF(176, 496, 289, 35);
                        love53.alignment = "and";
                        love53.text = "Amatic-Bold.ttf";
                        love53.scale = 34;
                        love53.maxLength = 36;
                        love53.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        love53.gravity = 4;
                        love53.shadowColor = ColorUtil.argb(0.8f, 0.0f, 0.0f, 0.0f);
                        love53.shadowOffset = new PointF(0.0f, 0.0f);
                        love53.shadowRadius = 10.43f;

                        TextElement love54 = KeyBuilder.addAndCreate(items, love53);
                        love54.zIndex = 1;
                        love54.bounds = new RectF(132, 536, 376, 59);
                        love54.alignment = "Thomas";
                        love54.text = "Amatic-Bold.ttf";
                        love54.scale = 58;
                        love54.maxLength = 25;
                        love54.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        love54.gravity = 4;
                        love54.shadowColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        love54.shadowOffset = new PointF(0.0f, 0.0f);
                        love54.shadowRadius = 8.54f;
                        items.add( love54);
                        break;

                    case 6:
                        TextElement love61 = new TextElement();
                        love61.zIndex = 0;
                        love61.tag = "frameart_love6_image1.png";

                        TextElement love62 = KeyBuilder.addAndCreate(items, love61);
                        love62.zIndex = 1;
                        love62.bounds = new RectF(59, 466, 522, 76);
                        love62.alignment = "Dolly & Ruse";
                        love62.text = "AlexBrush-Regular.ttf";
                        love62.scale = 74;
                        love62.maxLength = 30;
                        love62.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        love62.gravity = 4;
                        love62.shadowColor = ColorUtil.argb(0.8f, 0.0f, 0.0f, 0.0f);
                        love62.shadowOffset = new PointF(0.0f, 0.0f);
                        love62.shadowRadius = 12.8f;
                        items.add( love62);
                        break;

                    case 7:
                        TextElement love71 = new TextElement();
                        love71.zIndex = 0;
                        love71.tag = "frameart_love7_image1.png";

                        TextElement love72 = KeyBuilder.addAndCreate(items, love71);
                        love72.zIndex = 1;
                        love72.bounds = new RectF(83, 481, 202, 57);
                        love72.alignment = "You & Me";
                        love72.text = "Caveat-Bold.ttf";
                        love72.scale = 43;
                        love72.maxLength = 10;
                        love72.textColor = ColorUtil.argb(1.0f, 1.0f, 0.23f, 0.35f);
                        love72.gravity = 4;

                        TextElement love73 = KeyBuilder.addAndCreate(items, love72);
                        love73.zIndex = 1;
                        love73.bounds = new RectF(40, 535, 288, 58);
                        love73.alignment = "Forever, Please?";
                        love73.text = "Caveat-Bold.ttf";
                        love73.scale = 43;
                        love73.maxLength = 16;
                        love73.textColor = ColorUtil.argb(1.0f, 1.0f, 0.23f, 0.35f);
                        love73.gravity = 4;
                        items.add( love73);
                        break;
                }
                break;

            case 5: // Magazine
                switch (frameSubType) {
                    case 1:
                        TextElement magazine11 = new TextElement();
                        magazine11.zIndex = 0;
                        magazine11.tag = "frameart_magazine1_image1.png";

                        TextElement magazine12 = KeyBuilder.addAndCreate(items, magazine11);
                        magazine12.zIndex = 1;
                        magazine12.bounds = new RectF(26, 6, 359, 83);
                        magazine12.alignment = "Beauty";
                        magazine12.text = "TimesNewRomanPSMT.ttf";
                        magazine12.scale = 75;
                        magazine12.maxLength = 10;
                        magazine12.textColor = ColorUtil.argb(1.0f, 0.17f, 0.17f, 0.17f);
                        magazine12.gravity = 6;
                        magazine12.italic = true;

                        TextElement magazine13 = KeyBuilder.addAndCreate(items, magazine12);
                        magazine13.zIndex = 1;
                        magazine13.bounds = new RectF(26, 89, 78, 24);
                        magazine13.alignment = "Wednesday";
                        magazine13.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine13.scale = 15;
                        magazine13.maxLength = 10;
                        magazine13.textColor = ColorUtil.argb(1.0f, 0.38f, 0.38f, 0.38f);
                        magazine13.gravity = 5;
                        magazine13.editable = false;
                        magazine13.showsDateTime = true;
                        magazine13.dateTimeKind = 3;

                        TextElement magazine14 = KeyBuilder.addAndCreate(items, magazine13);
                        magazine14.zIndex = 1;
                        magazine14.bounds = new RectF(67, 225, 169, 95);
                        magazine14.alignment = "10";
                        magazine14.text = "Homenaje-Regular.ttf";
                        magazine14.scale = 98;
                        magazine14.maxLength = 4;
                        magazine14.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine14.gravity = 5;
                        magazine14.italic = true;
                        magazine14.shadowColor = ColorUtil.argb(0.4f, 0.0f, 0.0f, 0.0f);
                        magazine14.shadowOffset = new PointF(0.0f, 0.0f);
                        magazine14.shadowRadius = 8.0f;

                        TextElement magazine15 = KeyBuilder.addAndCreate(items, magazine14);
                        magazine15.zIndex = 1;
                        magazine15.bounds = new RectF(67, 322, 169, 31);
                        magazine15.alignment = "Ways of Naturel";
                        magazine15.text = "ArialMT.ttf";
                        magazine15.scale = 22;
                        magazine15.maxLength = 16;
                        magazine15.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine15.gravity = 5;
                        magazine15.shadowColor = ColorUtil.argb(0.75f, 0.0f, 0.0f, 0.0f);
                        magazine15.shadowOffset = new PointF(0.0f, 0.0f);
                        magazine15.shadowRadius = 10.0f;

                        TextElement magazine16 = KeyBuilder.addAndCreate(items, magazine15);
                        magazine16.zIndex = 1;
                        magazine16.bounds = new RectF(67, 355, 169, 31);
                        magazine16.alignment = "BEAUTY!";
                        magazine16.text = "Arial-BoldMT.ttf";
                        magazine16.scale = 27;
                        magazine16.maxLength = 10;
                        magazine16.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine16.gravity = 5;
                        magazine16.italic = true;
                        magazine16.shadowColor = ColorUtil.argb(0.75f, 0.0f, 0.0f, 0.0f);
                        magazine16.shadowOffset = new PointF(0.0f, 0.0f);
                        magazine16.shadowRadius = 10.0f;

                        TextElement magazine17 = KeyBuilder.addAndCreate(items, magazine16);
                        magazine17.zIndex = 1;
                        magazine17.bounds = new RectF(67, 422, 152, 163);
                        magazine17.alignment = "Wash your face, moisturizers and face masks, bronzed and beautiful, hair helpers, sun and skin, the healthy diet, sweat it out, have a beauty sleep, spa day every day, and be a natural beauty.";
                        magazine17.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine17.scale = 14;
                        magazine17.maxLength = 192;
                        magazine17.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine17.gravity = 5;
                        magazine17.maxLines = 10;
                        magazine17.shadowColor = ColorUtil.argb(0.75f, 0.0f, 0.0f, 0.0f);
                        magazine17.shadowOffset = new PointF(0.0f, 0.0f);
                        magazine17.shadowRadius = 10.0f;
                        items.add( magazine17);
                        break;

                    case 2:
                        TextElement magazine21 = new TextElement();
                        magazine21.zIndex = 0;
                        magazine21.tag = "frameart_magazine2_image1.png";

                        TextElement magazine22 = KeyBuilder.addAndCreate(items, magazine21);
                        magazine22.zIndex = 1;
                        magazine22.bounds = new RectF(21, 13, 174, 40);
                        magazine22.alignment = "FASHION";
                        magazine22.text = "TimesNewRomanPSMT.ttf";
                        magazine22.scale = 27;
                        magazine22.maxLength = 9;
                        magazine22.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine22.gravity = 5;
                        magazine22.italic = true;

                        TextElement magazine23 = KeyBuilder.addAndCreate(items, magazine22);
                        magazine23.zIndex = 1;
                        magazine23.bounds = new RectF(226, 13, 190, 40);
                        magazine23.alignment = "MAKE-UP";
                        magazine23.text = "TimesNewRomanPSMT.ttf";
                        magazine23.scale = 27;
                        magazine23.maxLength = 9;
                        magazine23.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine23.gravity = 4;
                        magazine23.italic = true;

                        TextElement magazine24 = KeyBuilder.addAndCreate(items, magazine23);
                        magazine24.zIndex = 1;
                        magazine24.bounds = new RectF(445, 13, 173, 40);
                        magazine24.alignment = "TRENDS";
                        magazine24.text = "TimesNewRomanPSMT.ttf";
                        magazine24.scale = 27;
                        magazine24.maxLength = 9;
                        magazine24.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine24.gravity = 6;
                        magazine24.italic = true;

                        TextElement magazine25 = KeyBuilder.addAndCreate(items, magazine24);
                        magazine25.zIndex = 1;
                        magazine25.bounds = new RectF(6, 64, 629, 112);
                        magazine25.alignment = "GORGEOUS";
                        magazine25.text = "TimesNewRomanPSMT.ttf";
                        magazine25.scale = 114;
                        magazine25.maxLength = 10;
                        magazine25.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine25.gravity = 4;
                        magazine25.italic = true;

                        TextElement magazine26 = KeyBuilder.addAndCreate(items, magazine25);
                        magazine26.zIndex = 1;
                        magazine26.bounds = new RectF(58, 231, 133, 80);
                        magazine26.alignment = "HOT SPOTS!";
                        magazine26.text = "TimesNewRomanPSMT.ttf";
                        magazine26.scale = 32;
                        magazine26.maxLength = 14;
                        magazine26.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine26.gravity = 5;
                        magazine26.italic = true;
                        magazine26.maxLines = 2;

                        TextElement magazine27 = KeyBuilder.addAndCreate(items, magazine26);
                        magazine27.zIndex = 1;
                        magazine27.bounds = new RectF(58, 314, 160, 199);
                        magazine27.alignment = "We're presenting here the best natural beauty in the world who hit everyone's heart at their first glance. Her vivacious curves, sporty illustrated figure and stunning eyes make her stand out in a crowd. She was awarded as the sexiest woman on the planet by people in last year's natural beauty event. Branded as a modern fashion model with curves that kill, she sits high on many lists for sexiest and most beautiful. She knew from a young age that modeling was her calling, she was right.";
                        magazine27.text = "TimesNewRomanPSMT.ttf";
                        magazine27.scale = 11;
                        magazine27.maxLength = 490;
                        magazine27.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine27.gravity = 5;
                        magazine27.maxLines = 16;

                        TextElement magazine28 = KeyBuilder.addAndCreate(items, magazine27);
                        magazine28.zIndex = 1;
                        magazine28.bounds = new RectF(409, 474, 214, 86);
                        magazine28.alignment = "LOOKING AHEAD";
                        magazine28.text = "TimesNewRomanPSMT.ttf";
                        magazine28.scale = 37;
                        magazine28.maxLength = 16;
                        magazine28.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine28.gravity = 6;
                        magazine28.italic = true;
                        magazine28.maxLines = 2;

                        TextElement magazine29 = KeyBuilder.addAndCreate(items, magazine28);
                        magazine29.zIndex = 1;
                        magazine29.bounds = new RectF(508, 562, 115, 52);
                        magazine29.alignment = "2050";
                        magazine29.text = "TimesNewRomanPSMT.ttf";
                        magazine29.scale = 51;
                        magazine29.maxLength = 4;
                        magazine29.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        magazine29.gravity = 6;
                        magazine29.italic = true;
                        items.add( magazine29);
                        break;

                    case 3:
                        TextElement magazine31 = new TextElement();
                        magazine31.zIndex = 0;
                        magazine31.tag = "frameart_magazine3_image1.png";

                        TextElement magazine32 = KeyBuilder.addAndCreate(items, magazine31);
                        magazine32.zIndex = 1;
                        magazine32.bounds = new RectF(28, 25, 584, 120);
                        magazine32.alignment = "FASHION";
                        magazine32.text = "TimesNewRomanPSMT.ttf";
                        magazine32.scale = 120;
                        magazine32.maxLength = 12;
                        magazine32.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine32.gravity = 4;
                        magazine32.italic = true;
                        magazine32.shadowColor = ColorUtil.argb(0.75f, 0.0f, 0.0f, 0.0f);
                        magazine32.shadowOffset = new PointF(5.0f, 5.0f);
                        magazine32.shadowRadius = 8.0f;

                        TextElement magazine33 = KeyBuilder.addAndCreate(items, magazine32);
                        magazine33.zIndex = 1;
                        magazine33.bounds = new RectF(196, 144, 247, 39);
                        magazine33.alignment = "HERE\u2019S THE SCOOP!";
                        magazine33.text = "sans-serif-condensed.ttf";
                        magazine33.scale = 22;
                        magazine33.maxLength = 20;
                        magazine33.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine33.gravity = 4;
                        magazine33.italic = true;
                        magazine33.shadowColor = ColorUtil.argb(0.75f, 0.0f, 0.0f, 0.0f);
                        magazine33.shadowOffset = new PointF(0.0f, 0.0f);
                        magazine33.shadowRadius = 10.0f;

                        TextElement magazine34 = KeyBuilder.addAndCreate(items, magazine33);
                        magazine34.zIndex = 1;
                        magazine34.bounds = new RectF(397, 353, 215, 252);
                        magazine34.alignment = "\"SHOCKING IS WHAT I AM GOOD AT\"";
                        magazine34.text = "sans-serif-condensed.ttf";
                        magazine34.typefaceStyle = Typeface.BOLD_ITALIC;
                        magazine34.scale = 41;
                        magazine34.maxLength = 50;
                        magazine34.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine34.gravity = 6;
                        magazine34.italic = true;
                        magazine34.maxLines = 5;
                        magazine34.shadowColor = ColorUtil.argb(0.75f, 0.0f, 0.0f, 0.0f);
                        magazine34.shadowOffset = new PointF(2.0f, 2.0f);
                        magazine34.shadowRadius = 4.0f;
                        items.add( magazine34);
                        break;

                    case 4:
                        TextElement magazine41 = new TextElement();
                        magazine41.zIndex = 1;
                        magazine41.bounds = new RectF(19, 27, 603, 78);
                        magazine41.alignment = "THE LATINA";
                        magazine41.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine41.scale = 82;
                        magazine41.maxLength = 14;
                        magazine41.textColor = ColorUtil.argb(1.0f, 0.92f, 0.05f, 0.55f);
                        magazine41.gravity = 4;
                        magazine41.italic = true;

                        TextElement magazine42 = KeyBuilder.addAndCreate(items, magazine41);
                        magazine42.zIndex = 0;
                        magazine42.tag = "frameart_magazine4_image1.png";

                        TextElement magazine43 = KeyBuilder.addAndCreate(items, magazine42);
                        magazine43.zIndex = 1;
                        magazine43.bounds = new RectF(37, 159, 228, 38);
                        magazine43.alignment = "SECRETS OF";
                        magazine43.text = "ArialRoundedMTBold.ttf";
                        magazine43.scale = 32;
                        magazine43.maxLength = 12;
                        magazine43.textColor = ColorUtil.argb(1.0f, 0.11f, 0.45f, 0.55f);
                        magazine43.gravity = 5;
                        magazine43.italic = true;

                        TextElement magazine44 = KeyBuilder.addAndCreate(items, magazine43);
                        magazine44.zIndex = 1;
                        magazine44.bounds = new RectF(37, 203, 274, 53);
                        magazine44.alignment = "GLAMOUR!";
                        magazine44.text = "ArialRoundedMTBold.ttf";
                        magazine44.scale = 45;
                        magazine44.maxLength = 10;
                        magazine44.textColor = ColorUtil.argb(1.0f, 0.11f, 0.45f, 0.55f);
                        magazine44.gravity = 5;
                        magazine44.italic = true;

                        TextElement magazine45 = KeyBuilder.addAndCreate(items, magazine44);
                        magazine45.zIndex = 1;
                        magazine45.bounds = new RectF(41, 277, 213, 232);
                        magazine45.alignment = "Being glamour & hot is not about your dress size or your zip code. Don't even tilt your head in the mirror while contemplating your hair color, the length of your bangs or shoes. Your appeal has everything to do with the vibe you're giving off. Whatever you do, however and whenever you do, give yourself permission to act goofy at least once a day. No matter what your shape, don't be afraid to bare a little. This is not about spending money on trying to look hot. It's about letting your clothes be an expression of who you are. Accentuate your positives. Go for bold colors or sleek darks, whichever you like. Pay attention to the clothes you choose to wear every day. Go for patterns that make you happy. Choose what's comfortable and reflects your personal style.";
                        magazine45.text = "TimesNewRomanPSMT.ttf";
                        magazine45.scale = 11;
                        magazine45.maxLength = 769;
                        magazine45.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine45.gravity = 5;
                        magazine45.maxLines = 18;
                        magazine45.shadowColor = ColorUtil.argb(0.75f, 0.0f, 0.0f, 0.0f);
                        magazine45.shadowOffset = new PointF(0.0f, 0.0f);
                        magazine45.shadowRadius = 10.0f;

                        TextElement magazine46 = KeyBuilder.addAndCreate(items, magazine45);
                        magazine46.zIndex = 1;
                        magazine46.bounds = new RectF(49, 586, 535, 42);
                        magazine46.alignment = "THE SOUTH MOST STYLISH CITIES";
                        magazine46.text = "TimesNewRomanPSMT.ttf";
                        magazine46.scale = 33;
                        magazine46.maxLength = 29;
                        magazine46.textColor = ColorUtil.argb(1.0f, 0.11f, 0.45f, 0.55f);
                        magazine46.gravity = 5;
                        magazine46.italic = true;
                        items.add( magazine46);
                        break;

                    case 5:
                        TextElement magazine51 = new TextElement();
                        magazine51.zIndex = 0;
                        magazine51.tag = "frameart_magazine5_image1.png";

                        TextElement magazine52 = KeyBuilder.addAndCreate(items, magazine51);
                        magazine52.zIndex = 1;
                        magazine52.bounds = new RectF(207, 7, 265, 56);
                        magazine52.alignment = "THE";
                        magazine52.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine52.scale = 48;
                        magazine52.maxLength = 8;
                        magazine52.textColor = ColorUtil.argb(1.0f, 0.05f, 0.07f, 0.2f);
                        magazine52.gravity = 4;
                        magazine52.italic = true;

                        TextElement magazine53 = KeyBuilder.addAndCreate(items, magazine52);
                        magazine53.zIndex = 1;
                        magazine53.bounds = new RectF(519, 17, 88, 36);
                        magazine53.alignment = "SEP 29 2018";
                        magazine53.text = "TulpenOne-Regular.ttf";
                        magazine53.scale = 32;
                        magazine53.maxLength = 12;
                        magazine53.textColor = ColorUtil.argb(1.0f, 0.05f, 0.07f, 0.2f);
                        magazine53.gravity = 6;
                        magazine53.editable = false;
                        magazine53.italic = true;
                        magazine53.showsDateTime = true;
                        magazine53.dateTimeKind = 101;

                        TextElement magazine54 = KeyBuilder.addAndCreate(items, magazine53);
                        magazine54.zIndex = 1;
                        magazine54.bounds = new RectF(66, 64, 547, 82);
                        magazine54.alignment = "NEW YORKAR";
                        magazine54.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine54.scale = 75;
                        magazine54.maxLength = 10;
                        magazine54.textColor = ColorUtil.argb(1.0f, 0.05f, 0.07f, 0.2f);
                        magazine54.gravity = 4;
                        magazine54.italic = true;
                        items.add( magazine54);
                        break;

                    case 6:
                        TextElement magazine61 = new TextElement();
                        magazine61.zIndex = 1;
                        magazine61.bounds = new RectF(12, 17, 616, 112);
                        magazine61.alignment = "BIG NEWS";
                        magazine61.text = "Arial-BoldMT.ttf";
                        magazine61.scale = 117;
                        magazine61.maxLength = 12;
                        magazine61.textColor = ColorUtil.argb(1.0f, 0.92f, 0.27f, 0.24f);
                        magazine61.gravity = 4;
                        magazine61.italic = true;

                        TextElement magazine62 = KeyBuilder.addAndCreate(items, magazine61);
                        magazine62.zIndex = 1;
                        magazine62.bounds = new RectF(-79, 262, 283, 70);
                        magazine62.alignment = "Hottest";
                        magazine62.text = "Arial-BoldMT.ttf";
                        magazine62.scale = 63;
                        magazine62.maxLength = 8;
                        magazine62.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine62.gravity = 5;
                        magazine62.rotation = -90.0f;
                        magazine62.shadowColor = ColorUtil.argb(0.3f, 0.0f, 0.0f, 0.0f);
                        magazine62.shadowOffset = new PointF(3.0f, 3.0f);
                        magazine62.shadowRadius = 5.0f;

                        TextElement magazine63 = KeyBuilder.addAndCreate(items, magazine62);
                        magazine63.zIndex = 1;
                        magazine63.bounds = new RectF(-9, 320, 283, 70);
                        magazine63.alignment = "Person";
                        magazine63.text = "Arial-BoldMT.ttf";
                        magazine63.scale = 63;
                        magazine63.maxLength = 8;
                        magazine63.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine63.gravity = 5;
                        magazine63.rotation = -90.0f;
                        magazine63.shadowColor = ColorUtil.argb(0.3f, 0.0f, 0.0f, 0.0f);
                        magazine63.shadowOffset = new PointF(3.0f, 3.0f);
                        magazine63.shadowRadius = 5.0f;

                        TextElement magazine64 = KeyBuilder.addAndCreate(items, magazine63);
                        magazine64.zIndex = 1;
                        magazine64.bounds = new RectF(444, 249, 168, 267);
                        magazine64.alignment = "From the Hottest World record of the last month, this is our hottest person alive who was always on a list for being selected as one of the sexiest and hot people for last three years. At the very young age, our model started the career as a model and singer. This person has a tremendous role as a young actor as well in many movies. With enthusiasm, talents, smartness and sexy-looking fashion styles and expression, our role model got into people's heart at an early age. Our model got named in many different magazines with all these unlimited talents.";
                        magazine64.text = "Arial-BoldMT.ttf";
                        magazine64.scale = 11;
                        magazine64.maxLength = 556;
                        magazine64.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine64.gravity = 6;
                        magazine64.maxLines = 20;
                        magazine64.shadowColor = ColorUtil.argb(0.3f, 0.0f, 0.0f, 0.0f);
                        magazine64.shadowOffset = new PointF(3.0f, 3.0f);
                        magazine64.shadowRadius = 5.0f;
                        items.add( magazine64);
                        break;

                    case 7:
                        TextElement magazine71 = new TextElement();
                        magazine71.zIndex = 0;
                        magazine71.tag = "frameart_magazine7_image1.png";

                        TextElement magazine72 = KeyBuilder.addAndCreate(items, magazine71);
                        magazine72.zIndex = 1;
                        magazine72.bounds = new RectF(23, 18, 595, 125);
                        magazine72.alignment = "PLAYBOY";
                        magazine72.text = "Georgia-Bold.ttf";
                        magazine72.scale = 110;
                        magazine72.maxLength = 7;
                        magazine72.textColor = ColorUtil.argb(1.0f, 0.851f, 0.176f, 0.165f);
                        magazine72.gravity = 4;
                        magazine72.italic = true;

                        TextElement magazine73 = KeyBuilder.addAndCreate(items, magazine72);
                        magazine73.zIndex = 1;
                        magazine73.bounds = new RectF(463, 129, 155, 24);
                        magazine73.alignment = "SEPTEMBER 2019";
                        magazine73.text = "ArialMT.ttf";
                        magazine73.scale = 17;
                        magazine73.maxLength = 15;
                        magazine73.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        magazine73.gravity = 6;
                        magazine73.italic = true;
                        magazine73.shadowColor = ColorUtil.argb(0.75f, 0.0f, 0.0f, 0.0f);
                        magazine73.shadowOffset = new PointF(0.0f, 0.0f);
                        magazine73.shadowRadius = 8.0f;
                        magazine73.showsDateTime = true;
                        magazine73.dateTimeKind = 102;

                        TextElement magazine74 = KeyBuilder.addAndCreate(items, magazine73);
                        magazine74.zIndex = 1;
                        magazine74.bounds = new RectF(87, 589, 467, 47);
                        magazine74.alignment = "THE INTERVIEW: DRAKE \u2022 HOW TO STAY COOL GET FIT AND LOOK \u0003SHARP \u2022 TEXAS AFTER HARVEY \u2022 PLAYMATE REVIEW \u2022 SENATOR JEFF FLAKE ARIEL DORFMAN \u2022 ROVE LO \u2022 FEMINISM IN SPORTS \u2022 HERITAGE : ART PAUL";
                        magazine74.text = "ArialMT.ttf";
                        magazine74.scale = 12;
                        magazine74.maxLength = 190;
                        magazine74.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        magazine74.gravity = 4;
                        magazine74.italic = true;
                        magazine74.maxLines = 3;

                        TextElement magazine75 = KeyBuilder.addAndCreate(items, magazine74);
                        magazine75.zIndex = 0;
                        magazine75.tag = "frameart_magazine7_image2.png";
                        items.add( magazine75);
                        break;

                    case 8:
                        TextElement magazine81 = new TextElement();
                        magazine81.zIndex = 0;
                        magazine81.tag = "frameart_magazine8_image1.png";

                        TextElement magazine82 = KeyBuilder.addAndCreate(items, magazine81);
                        magazine82.zIndex = 1;
                        magazine82.bounds = new RectF(44, 64, 548, 120);
                        magazine82.alignment = "DOLLY";
                        magazine82.text = "Baskerville.ttf";
                        magazine82.scale = 110;
                        magazine82.maxLength = 8;
                        magazine82.textColor = ColorUtil.argb(1.0f, 0.851f, 0.176f, 0.165f);
                        magazine82.gravity = 4;
                        magazine82.italic = true;

                        TextElement magazine83 = KeyBuilder.addAndCreate(items, magazine82);
                        magazine83.zIndex = 1;
                        magazine83.bounds = new RectF(102, 32, 438, 43);
                        magazine83.alignment = "THE BEST DRESSED MEN";
                        magazine83.text = "Baskerville.ttf";
                        magazine83.scale = 34;
                        magazine83.maxLength = 20;
                        magazine83.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine83.gravity = 4;
                        magazine83.italic = true;

                        TextElement magazine84 = KeyBuilder.addAndCreate(items, magazine83);
                        magazine84.zIndex = 1;
                        magazine84.bounds = new RectF(451, 126, 141, 45);
                        magazine84.alignment = "AWARD";
                        magazine84.text = "Baskerville.ttf";
                        magazine84.scale = 34;
                        magazine84.maxLength = 5;
                        magazine84.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine84.gravity = 6;
                        magazine84.italic = true;

                        TextElement magazine85 = KeyBuilder.addAndCreate(items, magazine84);
                        magazine85.zIndex = 1;
                        magazine85.bounds = new RectF(32, 494, 256, 111);
                        magazine85.alignment = "Jordan Avery";
                        magazine85.text = "Baskerville-Bold.ttf";
                        magazine85.scale = 49;
                        magazine85.maxLength = 20;
                        magazine85.textColor = ColorUtil.argb(1.0f, 0.851f, 0.176f, 0.165f);
                        magazine85.gravity = 5;
                        magazine85.maxLines = 2;

                        TextElement magazine86 = KeyBuilder.addAndCreate(items, magazine85);
                        magazine86.zIndex = 1;
                        magazine86.bounds = new RectF(143, 186, 356, 35);
                        magazine86.alignment = "Stylish Person of the Year";
                        magazine86.text = "Baskerville.ttf";
                        magazine86.scale = 28;
                        magazine86.maxLength = 28;
                        magazine86.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine86.gravity = 4;
                        items.add( magazine86);
                        break;

                    case 9:
                        TextElement magazine91 = new TextElement();
                        magazine91.zIndex = 0;
                        magazine91.tag = "frameart_magazine9_image1.png";

                        TextElement magazine92 = KeyBuilder.addAndCreate(items, magazine91);
                        magazine92.zIndex = 1;
                        magazine92.bounds = new RectF(20, 22, 598, 167);
                        magazine92.alignment = "Seventeen";
                        magazine92.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine92.scale = 134;
                        magazine92.maxLength = 10;
                        magazine92.textColor = ColorUtil.argb(1.0f, 0.631f, 0.494f, 0.153f);
                        magazine92.gravity = 4;

                        TextElement magazine93 = KeyBuilder.addAndCreate(items, magazine92);
                        magazine93.zIndex = 1;
                        magazine93.bounds = new RectF(20, 207, 219, 124);
                        magazine93.alignment = "Style Awards";
                        magazine93.text = "Georgia-BoldItalic.ttf";
                        magazine93.scale = 50;
                        magazine93.maxLength = 12;
                        magazine93.textColor = ColorUtil.argb(1.0f, 0.016f, 0.051f, 0.075f);
                        magazine93.gravity = 5;
                        magazine93.maxLines = 2;

                        TextElement magazine94 = KeyBuilder.addAndCreate(items, magazine93);
                        magazine94.zIndex = 1;
                        magazine94.bounds = new RectF(20, 341, 225, 224);
                        magazine94.alignment = "BEST HAIR MAKEUP & FASHION TRENDS TO KEEP IN";
                        magazine94.text = "Georgia-Italic.ttf";
                        magazine94.scale = 36;
                        magazine94.maxLength = 50;
                        magazine94.textColor = ColorUtil.argb(1.0f, 0.016f, 0.051f, 0.075f);
                        magazine94.gravity = 5;
                        magazine94.italic = true;
                        magazine94.maxLines = 5;

                        TextElement magazine95 = KeyBuilder.addAndCreate(items, magazine94);
                        magazine95.zIndex = 1;
                        magazine95.bounds = new RectF(448, 244, 176, 130);
                        magazine95.alignment = "KATY PERRY";
                        magazine95.text = "sans-serif-condensed.ttf";
                        magazine95.typefaceStyle = Typeface.BOLD_ITALIC;
                        magazine95.scale = 50;
                        magazine95.maxLength = 12;
                        magazine95.textColor = ColorUtil.argb(1.0f, 0.906f, 0.141f, 0.11f);
                        magazine95.gravity = 6;
                        magazine95.italic = true;
                        magazine95.maxLines = 2;

                        TextElement magazine96 = KeyBuilder.addAndCreate(items, magazine95);
                        magazine96.zIndex = 1;
                        magazine96.bounds = new RectF(386, 453, 241, 177);
                        magazine96.alignment = "PLANET\u2019S BIGGEST DOLLY CELEBRITY!";
                        magazine96.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine96.scale = 36;
                        magazine96.maxLength = 40;
                        magazine96.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        magazine96.gravity = 6;
                        magazine96.italic = true;
                        magazine96.maxLines = 4;

                        TextElement magazine97 = KeyBuilder.addAndCreate(items, magazine96);
                        magazine97.zIndex = 1;
                        magazine97.bounds = new RectF(20, 558, 138, 81);
                        magazine97.alignment = "2019";
                        magazine97.text = "sans-serif-condensed.ttf";
                        magazine97.typefaceStyle = Typeface.BOLD_ITALIC;
                        magazine97.scale = 63;
                        magazine97.maxLength = 4;
                        magazine97.textColor = ColorUtil.argb(1.0f, 0.906f, 0.141f, 0.11f);
                        magazine97.gravity = 5;
                        magazine97.italic = true;
                        magazine97.showsDateTime = true;
                        magazine97.dateTimeKind = 1;
                        items.add( magazine97);
                        break;

                    case 10:
                        TextElement magazine101 = new TextElement();
                        magazine101.zIndex = 0;
                        magazine101.tag = "frameart_magazine10_image1.png";

                        TextElement magazine102 = KeyBuilder.addAndCreate(items, magazine101);
                        magazine102.zIndex = 1;
                        magazine102.bounds = new RectF(13, 1, 300, 196);
                        magazine102.alignment = "VQ";
                        magazine102.text = "HelveticaNeue-Bold.ttf";
                        magazine102.scale = 172;
                        magazine102.maxLength = 2;
                        magazine102.textColor = ColorUtil.argb(1.0f, 0.8f, 0.824f, 0.0f);
                        magazine102.gravity = 5;
                        magazine102.italic = true;

                        TextElement magazine103 = KeyBuilder.addAndCreate(items, magazine102);
                        magazine103.zIndex = 1;
                        magazine103.bounds = new RectF(13, 219, 138, 81);
                        magazine103.alignment = "HOTTEST PERSON!";
                        magazine103.text = "AvenirNextCondensed-Regular.ttf";
                        magazine103.scale = 42;
                        magazine103.maxLength = 15;
                        magazine103.textColor = ColorUtil.argb(1.0f, 0.8f, 0.824f, 0.0f);
                        magazine103.gravity = 5;
                        magazine103.lineSpacing = -15.0f;
                        magazine103.italic = true;

                        TextElement magazine104 = KeyBuilder.addAndCreate(items, magazine103);
                        magazine104.zIndex = 1;
                        magazine104.bounds = new RectF(13, 293, 197, 132);
                        magazine104.alignment = "BADASS SUPERHERO WE ALL WANT TO FOLLOW";
                        magazine104.text = "AvenirNextCondensed-Regular.ttf";
                        magazine104.scale = 38;
                        magazine104.maxLength = 45;
                        magazine104.textColor = ColorUtil.argb(1.0f, 0.694f, 0.698f, 0.702f);
                        magazine104.gravity = 5;
                        magazine104.italic = true;
                        magazine104.lineSpacing = -15.0f;

                        TextElement magazine105 = KeyBuilder.addAndCreate(items, magazine104);
                        magazine105.zIndex = 1;
                        magazine105.bounds = new RectF(13, 499, 359, 76);
                        magazine105.alignment = "TOMMY";
                        magazine105.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine105.scale = 68;
                        magazine105.maxLength = 10;
                        magazine105.textColor = ColorUtil.argb(1.0f, 0.8f, 0.824f, 0.0f);
                        magazine105.gravity = 5;
                        magazine105.italic = true;

                        TextElement magazine106 = KeyBuilder.addAndCreate(items, magazine105);
                        magazine106.zIndex = 1;
                        magazine106.bounds = new RectF(13, 577, 263, 22);
                        magazine106.alignment = "A NEW RISING STAR";
                        magazine106.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine106.scale = 20;
                        magazine106.maxLength = 25;
                        magazine106.textColor = ColorUtil.argb(1.0f, 0.694f, 0.698f, 0.702f);
                        magazine106.gravity = 5;
                        magazine106.italic = true;

                        TextElement magazine107 = KeyBuilder.addAndCreate(items, magazine106);
                        magazine107.zIndex = 1;
                        magazine107.bounds = new RectF(13, 606, 263, 22);
                        magazine107.alignment = "MONEY, SUCCESS AND POWER";
                        magazine107.text = "TimesNewRomanPSMT.ttf";
                        magazine107.scale = 17;
                        magazine107.maxLength = 25;
                        magazine107.textColor = ColorUtil.argb(1.0f, 0.8f, 0.824f, 0.0f);
                        magazine107.gravity = 5;
                        magazine107.italic = true;

                        TextElement magazine108 = KeyBuilder.addAndCreate(items, magazine107);
                        magazine108.zIndex = 1;
                        magazine108.bounds = new RectF(438, 29, 184, 104);
                        magazine108.alignment = "THE DOLLY ISSUE";
                        magazine108.text = "TimesNewRomanPS-BoldMT.ttf";
                        magazine108.scale = 40;
                        magazine108.maxLength = 18;
                        magazine108.textColor = ColorUtil.argb(1.0f, 0.8f, 0.824f, 0.0f);
                        magazine108.gravity = 6;
                        magazine108.italic = true;
                        magazine108.lineSpacing = -15.0f;

                        TextElement magazine109 = KeyBuilder.addAndCreate(items, magazine108);
                        magazine109.zIndex = 1;
                        magazine109.bounds = new RectF(524, 140, 98, 104);
                        magazine109.alignment = "WHY YOUR JOB IS MAKING YOU FAT";
                        magazine109.text = "Arial-BoldMT.ttf";
                        magazine109.scale = 20;
                        magazine109.maxLength = 30;
                        magazine109.textColor = ColorUtil.argb(1.0f, 0.694f, 0.698f, 0.702f);
                        magazine109.gravity = 6;
                        magazine109.italic = true;
                        magazine109.lineSpacing = -5.0f;

                        TextElement magazine1010 = KeyBuilder.addAndCreate(items, magazine109);
                        magazine1010.zIndex = 1;
                        magazine1010.bounds = new RectF(482, 309, 144, 122);
                        magazine1010.alignment = "A MAN\u2019S GUIDE TO DROPPING THE LAST & HARDEST  10 POUNDS!";
                        magazine1010.text = "Arial-BoldMT.ttf";
                        magazine1010.scale = 20;
                        magazine1010.maxLength = 66;
                        magazine1010.textColor = ColorUtil.argb(1.0f, 0.694f, 0.698f, 0.702f);
                        magazine1010.gravity = 6;
                        magazine1010.italic = true;
                        magazine1010.lineSpacing = -5.0f;

                        TextElement magazine1011 = KeyBuilder.addAndCreate(items, magazine1010);
                        magazine1011.zIndex = 1;
                        magazine1011.bounds = new RectF(511, 458, 115, 40);
                        magazine1011.alignment = "SPECIAL EDITION";
                        magazine1011.text = "Arial-BoldMT.ttf";
                        magazine1011.scale = 20;
                        magazine1011.maxLength = 18;
                        magazine1011.textColor = ColorUtil.argb(1.0f, 0.8f, 0.824f, 0.0f);
                        magazine1011.gravity = 6;
                        magazine1011.italic = true;
                        magazine1011.lineSpacing = -5.0f;

                        TextElement magazine1012 = KeyBuilder.addAndCreate(items, magazine1011);
                        magazine1012.zIndex = 1;
                        magazine1012.bounds = new RectF(474, 501, 152, 76);
                        magazine1012.alignment = "DESIGNED TO UPGRADE YOUR LIFE IN 2019";
                        magazine1012.text = "Arial-BoldMT.ttf";
                        magazine1012.scale = 20;
                        magazine1012.maxLength = 44;
                        magazine1012.textColor = ColorUtil.argb(1.0f, 0.694f, 0.698f, 0.7f);
                        magazine1012.gravity = 6;
                        magazine1012.italic = true;
                        magazine1012.lineSpacing = -5.0f;
                        items.add( magazine1012);
                        break;

                    case 11:
                        TextElement magazine111 = new TextElement();
                        magazine111.zIndex = 0;
                        magazine111.tag = "frameart_magazine11_image1.png";

                        TextElement magazine112 = KeyBuilder.addAndCreate(items, magazine111);
                        magazine112.zIndex = 1;
                        magazine112.bounds = new RectF(27, 7, 584, 155);
                        magazine112.alignment = "VOGUE";
                        magazine112.text = "Didot-Bold.ttf";
                        magazine112.scale = 130;
                        magazine112.maxLength = 8;
                        magazine112.textColor = ColorUtil.argb(1.0f, 0.98f, 0.282f, 0.043f);
                        magazine112.gravity = 4;
                        magazine112.italic = true;

                        TextElement magazine113 = KeyBuilder.addAndCreate(items, magazine112);
                        magazine113.zIndex = 1;
                        magazine113.bounds = new RectF(8, 141, 209, 90);
                        magazine113.alignment = "Social Supermodel";
                        magazine113.text = "Futura-CondensedExtraBold.otf";
                        magazine113.scale = 41;
                        magazine113.maxLength = 20;
                        magazine113.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine113.gravity = 5;
                        magazine113.lineSpacing = -9.0f;

                        TextElement magazine114 = KeyBuilder.addAndCreate(items, magazine113);
                        magazine114.zIndex = 1;
                        magazine114.bounds = new RectF(8, 226, 226, 58);
                        magazine114.alignment = "Bella Hadid";
                        magazine114.text = "Didot-Bold.ttf";
                        magazine114.scale = 45;
                        magazine114.maxLength = 11;
                        magazine114.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine114.gravity = 5;

                        TextElement magazine115 = KeyBuilder.addAndCreate(items, magazine114);
                        magazine115.zIndex = 1;
                        magazine115.bounds = new RectF(8, 285, 226, 70);
                        magazine115.alignment = "> 6 million followers on instagram";
                        magazine115.text = "TimesNewRomanPSMT.ttf";
                        magazine115.scale = 21;
                        magazine115.maxLength = 60;
                        magazine115.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine115.gravity = 5;
                        magazine115.lineSpacing = -5.0f;

                        TextElement magazine116 = KeyBuilder.addAndCreate(items, magazine115);
                        magazine116.zIndex = 1;
                        magazine116.bounds = new RectF(8, 357, 167, 112);
                        magazine116.alignment = "100";
                        magazine116.text = "GillSans.otf";
                        magazine116.scale = 98;
                        magazine116.maxLength = 3;
                        magazine116.textColor = ColorUtil.argb(1.0f, 0.98f, 0.282f, 0.043f);
                        magazine116.gravity = 5;
                        magazine116.italic = true;

                        TextElement magazine117 = KeyBuilder.addAndCreate(items, magazine116);
                        magazine117.zIndex = 1;
                        magazine117.bounds = new RectF(8, 462, 268, 169);
                        magazine117.alignment = "Fashion Styles!";
                        magazine117.text = "Cochin-Bold.ttf";
                        magazine117.scale = 75;
                        magazine117.maxLength = 15;
                        magazine117.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine117.gravity = 5;
                        magazine117.lineSpacing = -17.0f;

                        TextElement magazine118 = KeyBuilder.addAndCreate(items, magazine117);
                        magazine118.zIndex = 1;
                        magazine118.bounds = new RectF(441, 158, 187, 95);
                        magazine118.alignment = "TASTIEST THINGS";
                        magazine118.text = "GillSans.otf";
                        magazine118.scale = 45;
                        magazine118.maxLength = 16;
                        magazine118.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine118.gravity = 6;
                        magazine118.italic = true;
                        magazine118.lineSpacing = -10.0f;

                        TextElement magazine119 = KeyBuilder.addAndCreate(items, magazine118);
                        magazine119.zIndex = 1;
                        magazine119.bounds = new RectF(467, 249, 156, 23);
                        magazine119.alignment = "TO EAT & STAY FIT";
                        magazine119.text = "GillSans.otf";
                        magazine119.scale = 18;
                        magazine119.maxLength = 18;
                        magazine119.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine119.gravity = 6;
                        magazine119.italic = true;

                        TextElement magazine1110 = KeyBuilder.addAndCreate(items, magazine119);
                        magazine1110.zIndex = 1;
                        magazine1110.bounds = new RectF(485, 287, 149, 117);
                        magazine1110.alignment = "THE NEW RULES OF FANDOM";
                        magazine1110.text = "Futura-CondensedExtraBold.otf";
                        magazine1110.scale = 35;
                        magazine1110.maxLength = 24;
                        magazine1110.textColor = ColorUtil.argb(1.0f, 0.98f, 0.282f, 0.043f);
                        magazine1110.gravity = 6;
                        magazine1110.italic = true;
                        magazine1110.lineSpacing = -8.0f;

                        TextElement magazine1111 = KeyBuilder.addAndCreate(items, magazine1110);
                        magazine1111.zIndex = 1;
                        magazine1111.bounds = new RectF(456, 427, 178, 177);
                        magazine1111.alignment = "ON THE HUNT OF YOUNG BOYS";
                        magazine1111.text = "GillSans.otf";
                        magazine1111.scale = 35;
                        magazine1111.maxLength = 32;
                        magazine1111.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine1111.gravity = 6;
                        magazine1111.italic = true;
                        magazine1111.lineSpacing = -8.0f;
                        items.add( magazine1111);
                        break;

                    case 12:
                        TextElement magazine121 = new TextElement();
                        magazine121.zIndex = 0;
                        magazine121.tag = "frameart_magazine12_image1.png";

                        TextElement magazine122 = KeyBuilder.addAndCreate(items, magazine121);
                        magazine122.zIndex = 1;
                        magazine122.bounds = new RectF(240, 7, 160, 25);
                        magazine122.alignment = "PREMEUM EDITON";
                        magazine122.text = "GillSans.otf";
                        magazine122.scale = 17;
                        magazine122.maxLength = 16;
                        magazine122.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine122.gravity = 4;
                        magazine122.italic = true;

                        TextElement magazine123 = KeyBuilder.addAndCreate(items, magazine122);
                        magazine123.zIndex = 1;
                        magazine123.bounds = new RectF(6, 32, 629, 145);
                        magazine123.alignment = "Billionaire";
                        magazine123.text = "Cochin-Bold.ttf";
                        magazine123.scale = 120;
                        magazine123.maxLength = 12;
                        magazine123.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine123.gravity = 4;

                        TextElement magazine124 = KeyBuilder.addAndCreate(items, magazine123);
                        magazine124.zIndex = 1;
                        magazine124.bounds = new RectF(18, 379, 178, 80);
                        magazine124.alignment = "KYLIE JENNER";
                        magazine124.text = "Georgia.ttf";
                        magazine124.scale = 40;
                        magazine124.maxLength = 12;
                        magazine124.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine124.gravity = 5;
                        magazine124.italic = true;
                        magazine124.lineSpacing = -15.0f;

                        TextElement magazine125 = KeyBuilder.addAndCreate(items, magazine124);
                        magazine125.zIndex = 1;
                        magazine125.bounds = new RectF(18, 453, 233, 22);
                        magazine125.alignment = "AMONG THE WORLD\u2019S";
                        magazine125.text = "ArialMT.ttf";
                        magazine125.scale = 20;
                        magazine125.maxLength = 18;
                        magazine125.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine125.gravity = 5;
                        magazine125.italic = true;

                        TextElement magazine126 = KeyBuilder.addAndCreate(items, magazine125);
                        magazine126.zIndex = 1;
                        magazine126.bounds = new RectF(18, 476, 226, 127);
                        magazine126.alignment = "70 MOST POWERFUL PEOPLE";
                        magazine126.text = "Arial-BoldMT.ttf";
                        magazine126.scale = 35;
                        magazine126.maxLength = 27;
                        magazine126.textColor = ColorUtil.argb(1.0f, 0.984f, 0.957f, 0.086f);
                        magazine126.gravity = 5;
                        magazine126.italic = true;
                        magazine126.maxLines = 3;

                        TextElement magazine127 = KeyBuilder.addAndCreate(items, magazine126);
                        magazine127.zIndex = 1;
                        magazine127.bounds = new RectF(454, 325, 164, 68);
                        magazine127.alignment = "INSIDE THE BRAIN OF";
                        magazine127.text = "ArialMT.ttf";
                        magazine127.scale = 27;
                        magazine127.maxLength = 20;
                        magazine127.textColor = ColorUtil.argb(1.0f, 0.984f, 0.957f, 0.086f);
                        magazine127.gravity = 4;
                        magazine127.italic = true;
                        magazine127.lineSpacing = -2.0f;

                        TextElement magazine128 = KeyBuilder.addAndCreate(items, magazine127);
                        magazine128.zIndex = 1;
                        magazine128.bounds = new RectF(437, 395, 198, 31);
                        magazine128.alignment = "BILL GATES";
                        magazine128.text = "Arial-BoldMT.ttf";
                        magazine128.scale = 27;
                        magazine128.maxLength = 12;
                        magazine128.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        magazine128.gravity = 4;
                        magazine128.italic = true;
                        items.add( magazine128);
                        break;
                }
                break;

            case 6: // Seasons
                switch (frameSubType) {
                    case 1:
                        TextElement seasons11 = new TextElement();
                        seasons11.zIndex = 0;
                        seasons11.tag = "frameart_seasons1_image1.png";

                        TextElement seasons12 = KeyBuilder.addAndCreate(items, seasons11);
                        seasons12.zIndex = 1;
                        seasons12.bounds = new RectF(13, 460, 248, 47);
                        seasons12.alignment = "Pleasant morning";
                        seasons12.text = "Caveat-Bold.ttf";
                        seasons12.scale = 30;
                        seasons12.maxLength = 16;
                        seasons12.textColor = ColorUtil.argb(1.0f, 0.14f, 0.16f, 0.19f);
                        seasons12.gravity = 4;
                        seasons12.italic = true;
                        seasons12.textBackgroundColor = ColorUtil.argb(1.0f, 1.0f, 0.76f, 0.76f);
                        items.add( seasons12);
                        break;

                    case 2:
                        TextElement seasons21 = new TextElement();
                        seasons21.zIndex = 0;
                        seasons21.tag = "frameart_seasons2_image1.png";

                        TextElement seasons22 = KeyBuilder.addAndCreate(items, seasons21);
                        seasons22.zIndex = 1;
                        seasons22.bounds = new RectF(27, 519, 586, 76);
                        seasons22.alignment = "Springtime";
                        seasons22.text = "BerkshireSwash-Regular.ttf";
                        seasons22.scale = 60;
                        seasons22.maxLength = 22;
                        seasons22.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        seasons22.gravity = 4;
                        seasons22.shadowColor = ColorUtil.argb(0.5f, 0.0f, 0.0f, 0.0f);
                        seasons22.shadowOffset = new PointF(0.0f, 0.0f);
                        seasons22.shadowRadius = 8.0f;
                        items.add( seasons22);
                        break;

                    case 3:
                        TextElement seasons31 = new TextElement();
                        seasons31.zIndex = 0;
                        seasons31.tag = "frameart_seasons3_image1.png";

                        TextElement seasons32 = KeyBuilder.addAndCreate(items, seasons31);
                        seasons32.zIndex = 1;
                        seasons32.bounds = new RectF(31, 539, 579, 51);
                        seasons32.alignment = "Summer Vacation Time";
                        seasons32.text = "KaushanScript-Regular.ttf";
                        seasons32.scale = 35;
                        seasons32.maxLength = 35;
                        seasons32.textColor = ColorUtil.argb(1.0f, 0.29f, 0.27f, 0.26f);
                        seasons32.gravity = 4;
                        seasons32.shadowColor = ColorUtil.argb(1.0f, 0.96f, 0.78f, 0.48f);
                        seasons32.shadowOffset = new PointF(0.0f, 3.0f);
                        seasons32.shadowRadius = 0.0f;
                        items.add( seasons32);
                        break;

                    case 4:
                        TextElement seasons41 = new TextElement();
                        seasons41.zIndex = 0;
                        seasons41.tag = "frameart_seasons4_image1.png";

                        TextElement seasons42 = KeyBuilder.addAndCreate(items, seasons41);
                        seasons42.zIndex = 1;
                        seasons42.bounds = new RectF(78, 568, 538, 62);
                        seasons42.alignment = "Winter Time";
                        seasons42.text = "KaushanScript-Regular.ttf";
                        seasons42.scale = 43;
                        seasons42.maxLength = 28;
                        seasons42.textColor = ColorUtil.argb(1.0f, 0.35f, 0.71f, 0.73f);
                        seasons42.gravity = 4;
                        items.add( seasons42);
                        break;

                    case 5:
                        TextElement seasons51 = new TextElement();
                        seasons51.zIndex = 0;
                        seasons51.tag = "frameart_seasons5_image1.png";

                        TextElement seasons52 = KeyBuilder.addAndCreate(items, seasons51);
                        seasons52.zIndex = 1;
                        seasons52.bounds = new RectF(171, 535, 382, 47);
                        seasons52.alignment = "Beautiful Autumn Nature";
                        seasons52.text = "KaushanScript-Regular.ttf";
                        seasons52.scale = 37;
                        seasons52.maxLength = 22;
                        seasons52.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        seasons52.gravity = 4;
                        items.add( seasons52);
                        break;

                    case 6:
                        TextElement seasons61 = new TextElement();
                        seasons61.zIndex = 0;
                        seasons61.tag = "frameart_seasons6_image1.png";

                        TextElement seasons62 = KeyBuilder.addAndCreate(items, seasons61);
                        seasons62.zIndex = 1;
                        seasons62.bounds = new RectF(32, 559, 577, 44);
                        seasons62.alignment = "Some people feel the rain";
                        seasons62.text = "BerkshireSwash-Regular.ttf";
                        seasons62.scale = 30;
                        seasons62.maxLength = 47;
                        seasons62.textColor = ColorUtil.argb(1.0f, 0.569f, 0.831f, 0.933f);
                        seasons62.gravity = 4;
                        seasons62.textBackgroundColor = ColorUtil.argb(1.0f, 0.102f, 0.102f, 0.102f);
                        items.add( seasons62);
                        break;
                }
                break;

            case 7: // Travel
                switch (frameSubType) {
                    case 1:
                        TextElement travel11 = new TextElement();
                        travel11.zIndex = 0;
                        travel11.tag = "frameart_travel1_image1.png";

                        TextElement travel12 = KeyBuilder.addAndCreate(items, travel11);
                        travel12.zIndex = 1;
                        travel12.bounds = new RectF(38, 553, 462, 65);
                        travel12.alignment = "It's a beautiful day!";
                        travel12.text = "Caveat-Bold.ttf";
                        travel12.scale = 47;
                        travel12.maxLength = 30;
                        travel12.textColor = ColorUtil.argb(1.0f, 0.0f, 0.21f, 0.53f);
                        travel12.gravity = 4;
                        items.add( travel12);
                        break;

                    case 2:
                        TextElement travel21 = new TextElement();
                        travel21.zIndex = 0;
                        travel21.tag = "frameart_travel2_image1.png";

                        TextElement travel22 = KeyBuilder.addAndCreate(items, travel21);
                        travel22.zIndex = 1;
                        travel22.bounds = new RectF(146, 547, 402, 55);
                        travel22.alignment = "IT\u2019S TRAVEL TIME";
                        travel22.text = "Amatic-Bold.ttf";
                        travel22.scale = 47;
                        travel22.maxLength = 38;
                        travel22.textColor = ColorUtil.argb(1.0f, 0.02f, 0.46f, 0.51f);
                        travel22.gravity = 4;
                        travel22.italic = true;
                        items.add( travel22);
                        break;

                    case 3:
                        TextElement travel31 = new TextElement();
                        travel31.zIndex = 0;
                        travel31.tag = "frameart_travel3_image1.png";

                        TextElement travel32 = KeyBuilder.addAndCreate(items, travel31);
                        travel32.zIndex = 1;
                        travel32.bounds = new RectF(5, 585, 470, 53);
                        travel32.alignment = "I love to travel";
                        travel32.text = "KaushanScript-Regular.ttf";
                        travel32.scale = 32;
                        travel32.maxLength = 36;
                        travel32.textColor = ColorUtil.argb(1.0f, 0.23f, 0.29f, 0.49f);
                        travel32.gravity = 4;
                        items.add( travel32);
                        break;

                    case 4:
                        TextElement travel41 = new TextElement();
                        travel41.zIndex = 0;
                        travel41.tag = "frameart_travel4_image1.png";

                        TextElement travel42 = KeyBuilder.addAndCreate(items, travel41);
                        travel42.zIndex = 1;
                        travel42.bounds = new RectF(171, 515, 299, 46);
                        travel42.alignment = "ADVENTURE";
                        travel42.text = "Anton-Regular.ttf";
                        travel42.scale = 40;
                        travel42.maxLength = 16;
                        travel42.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        travel42.gravity = 4;
                        travel42.italic = true;
                        travel42.textBackgroundColor = ColorUtil.argb(1.0f, 0.36f, 0.4f, 0.36f);
                        items.add( travel42);
                        break;

                    case 5:
                        TextElement travel51 = new TextElement();
                        travel51.zIndex = 0;
                        travel51.tag = "frameart_travel5_image1.png";

                        TextElement travel52 = KeyBuilder.addAndCreate(items, travel51);
                        travel52.zIndex = 1;
                        travel52.bounds = new RectF(298, 553, 271, 37);
                        travel52.alignment = "Riverside";
                        travel52.text = "TimesNewRomanPSMT.ttf";
                        travel52.scale = 28;
                        travel52.maxLength = 25;
                        travel52.textColor = ColorUtil.argb(1.0f, 0.25f, 0.23f, 0.24f);
                        travel52.gravity = 4;
                        travel52.rotation = -1.0f;
                        travel52.isLocation = true;
                        items.add( travel52);
                        break;

                    case 6:
                        TextElement travel61 = new TextElement();
                        travel61.zIndex = 0;
                        travel61.tag = "frameart_travel6_image1.png";

                        TextElement travel62 = KeyBuilder.addAndCreate(items, travel61);
                        travel62.zIndex = 1;
                        travel62.bounds = new RectF(109, 539, 311, 40);
                        travel62.alignment = "On the way to Canada";
                        travel62.text = "TrashHand.ttf";
                        travel62.scale = 30;
                        travel62.maxLength = 30;
                        travel62.textColor = ColorUtil.argb(1.0f, 0.275f, 0.169f, 0.09f);
                        travel62.gravity = 4;
                        items.add( travel62);
                        break;

                    case 7:
                        TextElement travel71 = new TextElement();
                        travel71.zIndex = 0;
                        travel71.tag = "frameart_travel7_image1.png";

                        TextElement travel72 = KeyBuilder.addAndCreate(items, travel71);
                        travel72.zIndex = 1;
                        travel72.bounds = new RectF(127, 561, 386, 46);
                        travel72.alignment = "Travel was  New Point Of View";
                        travel72.text = "TrashHand.ttf";
                        travel72.scale = 35;
                        travel72.maxLength = 30;
                        travel72.textColor = ColorUtil.argb(1.0f, 0.2f, 0.082f, 0.059f);
                        travel72.gravity = 4;
                        items.add( travel72);
                        break;

                    case 8:
                        TextElement travel81 = new TextElement();
                        travel81.zIndex = 0;
                        travel81.tag = "frameart_travel8_image1.png";

                        TextElement travel82 = KeyBuilder.addAndCreate(items, travel81);
                        travel82.zIndex = 1;
                        travel82.bounds = new RectF(186, 545, 271, 40);
                        travel82.alignment = "To travel is to live";
                        travel82.text = "TrashHand.ttf";
                        travel82.scale = 30;
                        travel82.maxLength = 28;
                        travel82.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        travel82.gravity = 4;
                        items.add( travel82);
                        break;

                    case 9:
                        TextElement travel91 = new TextElement();
                        travel91.zIndex = 1;
                        travel91.bounds = new RectF(24, 584, 592, 35);
                        travel91.alignment = "Miami Beach, Indonesia";
                        travel91.text = "sans-serif-condensed.ttf";
                        travel91.scale = 25;
                        travel91.maxLength = 70;
                        travel91.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        travel91.gravity = 4;
                        travel91.textBackgroundColor = ColorUtil.argb(1.0f, 0.161f, 0.663f, 0.878f);
                        travel91.isLocation = true;

                        TextElement travel92 = KeyBuilder.addAndCreate(items, travel91);
                        travel92.zIndex = 0;
                        travel92.tag = "frameart_travel9_image1.png";
                        items.add( travel92);
                        break;

                    case 10:
                        TextElement travel101 = new TextElement();
                        travel101.zIndex = 0;
                        travel101.tag = "frameart_travel10_image1.png";

                        TextElement travel102 = KeyBuilder.addAndCreate(items, travel101);
                        travel102.zIndex = 1;
                        travel102.bounds = new RectF(79, 558, 506, 54);
                        travel102.alignment = "Bali, Bankok";
                        travel102.text = "sans-serif-condensed.ttf";
                        travel102.scale = 30;
                        travel102.maxLength = 60;
                        travel102.textColor = ColorUtil.argb(1.0f, 0.192f, 0.212f, 0.298f);
                        travel102.gravity = 4;
                        travel102.isLocation = true;
                        items.add( travel102);
                        break;

                    case 11:
                        TextElement travel111 = new TextElement();
                        travel111.zIndex = 0;
                        travel111.tag = "frameart_travel11_image1.png";

                        TextElement travel112 = KeyBuilder.addAndCreate(items, travel111);
                        travel112.zIndex = 1;
                        travel112.bounds = new RectF(136, 575, 430, 37);
                        travel112.alignment = "RAINBOW MOUNTAIN, PERU";
                        travel112.text = "BebasNeue-Regular.ttf";
                        travel112.scale = 30;
                        travel112.maxLength = 50;
                        travel112.textColor = ColorUtil.argb(1.0f, 0.137f, 0.122f, 0.125f);
                        travel112.gravity = 4;
                        travel112.isLocation = true;
                        items.add( travel112);
                        break;

                    case 12:
                        TextElement travel121 = new TextElement();
                        travel121.zIndex = 0;
                        travel121.tag = "frameart_travel12_image1.png";

                        TextElement travel122 = KeyBuilder.addAndCreate(items, travel121);
                        travel122.zIndex = 1;
                        travel122.bounds = new RectF(143, 570, 391, 39);
                        travel122.alignment = "Berkeley, USA";
                        travel122.text = "BubblegumSans-Regular.ttf";
                        travel122.scale = 30;
                        travel122.maxLength = 40;
                        travel122.textColor = ColorUtil.argb(1.0f, 0.137f, 0.122f, 0.125f);
                        travel122.gravity = 4;
                        travel122.isLocation = true;
                        items.add( travel122);
                        break;

                    case 13:
                        TextElement travel131 = new TextElement();
                        travel131.zIndex = 0;
                        travel131.tag = "frameart_travel13_image1.png";

                        TextElement travel132 = KeyBuilder.addAndCreate(items, travel131);
                        travel132.zIndex = 1;
                        travel132.bounds = new RectF(146, 560, 385, 51);
                        travel132.alignment = "Times Square, Belgium";
                        travel132.text = "Anton-Regular.ttf";
                        travel132.scale = 32;
                        travel132.maxLength = 40;
                        travel132.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        travel132.gravity = 4;
                        travel132.isLocation = true;
                        items.add( travel132);
                        break;

                    case 14:
                        TextElement travel141 = new TextElement();
                        travel141.zIndex = 0;
                        travel141.tag = "frameart_travel14_image1.png";

                        TextElement travel142 = KeyBuilder.addAndCreate(items, travel141);
                        travel142.zIndex = 1;
                        travel142.bounds = new RectF(172, 561, 373, 41);
                        travel142.alignment = "Sunset Beach, Jermany";
                        travel142.text = "Homenaje-Regular.ttf";
                        travel142.scale = 30;
                        travel142.maxLength = 40;
                        travel142.textColor = ColorUtil.argb(1.0f, 0.011f, 0.62f, 0.737f);
                        travel142.gravity = 4;
                        travel142.isLocation = true;
                        items.add( travel142);
                        break;

                    case 15:
                        TextElement travel151 = new TextElement();
                        travel151.zIndex = 1;
                        travel151.bounds = new RectF(37, 569, 565, 39);
                        travel151.alignment = "Lake Yamanaka, Yamanashi";
                        travel151.text = "Homenaje-Regular.ttf";
                        travel151.scale = 30;
                        travel151.maxLength = 60;
                        travel151.textColor = ColorUtil.argb(1.0f, 0.137f, 0.122f, 0.125f);
                        travel151.gravity = 4;
                        travel151.textBackgroundColor = ColorUtil.argb(1.0f, 0.937f, 0.765f, 0.098f);
                        travel151.isLocation = true;

                        TextElement travel152 = KeyBuilder.addAndCreate(items, travel151);
                        travel152.zIndex = 0;
                        travel152.tag = "frameart_travel15_image1.png";
                        items.add( travel152);
                        break;

                    case 16:
                        TextElement travel161 = new TextElement();
                        travel161.zIndex = 0;
                        travel161.tag = "frameart_travel16_image1.png";

                        TextElement travel162 = KeyBuilder.addAndCreate(items, travel161);
                        travel162.zIndex = 1;
                        travel162.bounds = new RectF(124, 566, 426, 45);
                        travel162.alignment = "Denali USA";
                        travel162.text = "BebasNeue-Regular.ttf";
                        travel162.scale = 30;
                        travel162.maxLength = 50;
                        travel162.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        travel162.gravity = 4;
                        travel162.isLocation = true;
                        items.add( travel162);
                        break;

                    case 17:
                        TextElement travel171 = new TextElement();
                        travel171.zIndex = 0;
                        travel171.tag = "frameart_travel17_image1.png";

                        TextElement travel172 = KeyBuilder.addAndCreate(items, travel171);
                        travel172.zIndex = 1;
                        travel172.bounds = new RectF(31, 496, 261, 38);
                        travel172.alignment = "Champs Elys\u00e9es";
                        travel172.text = "sans-serif-condensed.ttf";
                        travel172.typefaceStyle = Typeface.BOLD_ITALIC;
                        travel172.scale = 28;
                        travel172.maxLength = 25;
                        travel172.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        travel172.gravity = 4;
                        travel172.rotation = -7.0f;
                        travel172.isLocation = true;

                        TextElement travel173 = KeyBuilder.addAndCreate(items, travel172);
                        travel173.zIndex = 1;
                        travel173.bounds = new RectF(114, 548, 231, 40);
                        travel173.alignment = "London";
                        travel173.text = "sans-serif-condensed.ttf";
                        travel173.typefaceStyle = Typeface.BOLD_ITALIC;
                        travel173.scale = 28;
                        travel173.maxLength = 25;
                        travel173.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        travel173.gravity = 4;
                        travel173.rotation = -7.0f;
                        travel173.isLocation = true;
                        items.add( travel173);
                        break;

                    default:
                        TextElement travel181 = new TextElement();
                        travel181.zIndex = 0;
                        travel181.tag = "frameart_travel18_image1.png";

                        TextElement travel182 = KeyBuilder.addAndCreate(items, travel181);
                        travel182.zIndex = 1;
                        travel182.bounds = new RectF(43, 478, 379, 41);
                        travel182.alignment = "Nissi Beach, NewYork";
                        travel182.text = "Caveat-Bold.ttf";
                        travel182.scale = 32;
                        travel182.maxLength = 40;
                        travel182.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        travel182.gravity = 4;
                        travel182.rotation = -4.0f;
                        travel182.isLocation = true;

                        TextElement travel183 = KeyBuilder.addAndCreate(items, travel182);
                        travel183.zIndex = 1;
                        travel183.bounds = new RectF(32, 561, 322, 41);
                        travel183.alignment = "Tasmania, Australia";
                        travel183.text = "Caveat-Bold.ttf";
                        travel183.scale = 32;
                        travel183.maxLength = 35;
                        travel183.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        travel183.gravity = 4;
                        travel183.rotation = -4.0f;
                        travel183.isLocation = true;
                        items.add( travel183);
                        break;
                }
                break;

            case 8: // Vintage
                switch (frameSubType) {
                    case 1:
                        TextElement vintage11 = new TextElement();
                        vintage11.zIndex = 0;
                        vintage11.tag = "frameart_vintage1_image1.png";

                        TextElement vintage12 = KeyBuilder.addAndCreate(items, vintage11);
                        vintage12.zIndex = 1;
                        vintage12.bounds = new RectF(194, 504, 251, 49);
                        vintage12.alignment = "I Love Bird";
                        vintage12.text = "BerkshireSwash-Regular.ttf";
                        vintage12.scale = 32;
                        vintage12.maxLength = 23;
                        vintage12.textColor = ColorUtil.argb(1.0f, 0.39f, 0.31f, 0.26f);
                        vintage12.gravity = 4;
                        items.add( vintage12);
                        break;

                    case 2:
                        TextElement vintage21 = new TextElement();
                        vintage21.zIndex = 0;
                        vintage21.tag = "frameart_vintage2_image1.png";

                        TextElement vintage22 = KeyBuilder.addAndCreate(items, vintage21);
                        vintage22.zIndex = 1;
                        vintage22.bounds = new RectF(207, 504, 226, 41);
                        vintage22.alignment = "I\u2032m more vintage";
                        vintage22.text = "Lobster_1.3.otf";
                        vintage22.scale = 32;
                        vintage22.maxLength = 20;
                        vintage22.textColor = ColorUtil.argb(1.0f, 0.57f, 0.38f, 0.29f);
                        vintage22.gravity = 4;
                        vintage22.rotation = -6.0f;

                        TextElement vintage23 = KeyBuilder.addAndCreate(items, vintage22);
                        vintage23.zIndex = 1;
                        vintage23.bounds = new RectF(226, 544, 188, 41);
                        vintage23.alignment = "than fashion";
                        vintage23.text = "Lobster_1.3.otf";
                        vintage23.scale = 32;
                        vintage23.maxLength = 17;
                        vintage23.textColor = ColorUtil.argb(1.0f, 0.57f, 0.38f, 0.29f);
                        vintage23.gravity = 4;
                        vintage23.rotation = -6.0f;
                        items.add( vintage23);
                        break;

                    case 3:
                        TextElement vintage31 = new TextElement();
                        vintage31.zIndex = 0;
                        vintage31.tag = "frameart_vintage3_image1.png";

                        TextElement vintage32 = KeyBuilder.addAndCreate(items, vintage31);
                        vintage32.zIndex = 1;
                        vintage32.bounds = new RectF(329, 52, 276, 54);
                        vintage32.alignment = "Hiiii";
                        vintage32.text = "TimesNewRomanPS-BoldMT.ttf";
                        vintage32.scale = 43;
                        vintage32.maxLength = 15;
                        vintage32.textColor = ColorUtil.argb(1.0f, 0.95f, 0.89f, 0.65f);
                        vintage32.gravity = 4;
                        vintage32.italic = true;
                        vintage32.rotation = 10.0f;
                        items.add( vintage32);
                        break;

                    case 4:
                        TextElement vintage41 = new TextElement();
                        vintage41.zIndex = 0;
                        vintage41.tag = "frameart_vintage4_image1.png";

                        TextElement vintage42 = KeyBuilder.addAndCreate(items, vintage41);
                        vintage42.zIndex = 1;
                        vintage42.bounds = new RectF(3, 587, 635, 50);
                        vintage42.alignment = "Love has no borders";
                        vintage42.text = "TrashHand.ttf";
                        vintage42.scale = 39;
                        vintage42.maxLength = 50;
                        vintage42.textColor = ColorUtil.argb(1.0f, 0.16f, 0.07f, 0.13f);
                        vintage42.gravity = 4;
                        items.add( vintage42);
                        break;

                    case 5:
                        TextElement vintage51 = new TextElement();
                        vintage51.zIndex = 0;
                        vintage51.tag = "frameart_vintage5_image1.png";

                        TextElement vintage52 = KeyBuilder.addAndCreate(items, vintage51);
                        vintage52.zIndex = 1;
                        vintage52.bounds = new RectF(29, 545, 583, 61);
                        vintage52.alignment = "I\u2032m just a vintage soul";
                        vintage52.text = "Optima-ExtraBlack.ttf";
                        vintage52.scale = 37;
                        vintage52.maxLength = 27;
                        vintage52.textColor = ColorUtil.argb(1.0f, 1.0f, 0.96f, 0.76f);
                        vintage52.gravity = 4;
                        vintage52.italic = true;
                        vintage52.shadowColor = ColorUtil.argb(1.0f, 0.14f, 0.12f, 0.13f);
                        vintage52.shadowOffset = new PointF(6.0f, 6.0f);
                        vintage52.shadowRadius = 0.0f;
                        items.add( vintage52);
                        break;
                }
                break;

            case 9: // Kids
                switch (frameSubType) {
                    case 1:
                        TextElement kids11 = new TextElement();
                        kids11.zIndex = 0;
                        kids11.tag = "frameart_Kids1_image1.png";

                        TextElement kids12 = KeyBuilder.addAndCreate(items, kids11);
                        kids12.zIndex = 1;
                        kids12.bounds = new RectF(64, 560, 509, 49);
                        kids12.alignment = "Let\u2019s Fulfill , little wishes";
                        kids12.text = "BubblegumSans-Regular.ttf";
                        kids12.scale = 35;
                        kids12.maxLength = 40;
                        kids12.textColor = ColorUtil.argb(1.0f, 0.639f, 0.498f, 0.4f);
                        kids12.gravity = 4;
                        items.add( kids12);
                        break;

                    case 2:
                        TextElement kids21 = new TextElement();
                        kids21.zIndex = 0;
                        kids21.tag = "frameart_Kids2_image1.png";

                        TextElement kids22 = KeyBuilder.addAndCreate(items, kids21);
                        kids22.zIndex = 1;
                        kids22.bounds = new RectF(84, 593, 472, 43);
                        kids22.alignment = "Shh\u2026Baby is Sleeping";
                        kids22.text = "Amatic-Bold.ttf";
                        kids22.scale = 35;
                        kids22.maxLength = 55;
                        kids22.textColor = ColorUtil.argb(1.0f, 0.208f, 0.408f, 0.51f);
                        kids22.gravity = 4;
                        items.add( kids22);
                        break;

                    case 3:
                        TextElement kids31 = new TextElement();
                        kids31.zIndex = 0;
                        kids31.tag = "frameart_Kids3_image1.png";

                        TextElement kids32 = KeyBuilder.addAndCreate(items, kids31);
                        kids32.zIndex = 1;
                        kids32.bounds = new RectF(53, 547, 471, 50);
                        kids32.alignment = "Nurturing CHildhood";
                        kids32.text = "TrashHand.ttf";
                        kids32.scale = 35;
                        kids32.maxLength = 45;
                        kids32.textColor = ColorUtil.argb(1.0f, 0.992f, 0.682f, 0.682f);
                        kids32.gravity = 5;
                        kids32.textBackgroundColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        items.add( kids32);
                        break;

                    case 4:
                        TextElement kids41 = new TextElement();
                        kids41.zIndex = 0;
                        kids41.tag = "frameart_Kids4_image1.png";

                        TextElement kids42 = KeyBuilder.addAndCreate(items, kids41);
                        kids42.zIndex = 1;
                        kids42.bounds = new RectF(35, 548, 570, 47);
                        kids42.alignment = "Emerging leaders";
                        kids42.text = "BubblegumSans-Regular.ttf";
                        kids42.scale = 35;
                        kids42.maxLength = 40;
                        kids42.textColor = ColorUtil.argb(1.0f, 0.357f, 0.357f, 0.357f);
                        kids42.gravity = 4;
                        kids42.textBackgroundColor = ColorUtil.argb(1.0f, 0.949f, 0.808f, 0.851f);
                        items.add( kids42);
                        break;

                    case 5:
                        TextElement kids51 = new TextElement();
                        kids51.zIndex = 0;
                        kids51.tag = "frameart_Kids5_image1.png";

                        TextElement kids52 = KeyBuilder.addAndCreate(items, kids51);
                        kids52.zIndex = 1;
                        kids52.bounds = new RectF(158, 556, 324, 40);
                        kids52.alignment = "Its Playful Learning";
                        kids52.text = "Lobster_1.3.otf";
                        kids52.scale = 32;
                        kids52.maxLength = 28;
                        kids52.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        kids52.gravity = 4;
                        items.add( kids52);
                        break;
                }
                break;

            case 10: // Girly
                switch (frameSubType) {
                    case 1:
                        TextElement girly11 = new TextElement();
                        girly11.zIndex = 0;
                        girly11.tag = "frameart_girly1_image1.png";

                        TextElement girly12 = KeyBuilder.addAndCreate(items, girly11);
                        girly12.zIndex = 1;
                        girly12.bounds = new RectF(27, 535, 587, 61);
                        girly12.alignment = "Sweet dreams";
                        girly12.text = "BubblegumSans-Regular.ttf";
                        girly12.scale = 54;
                        girly12.maxLength = 25;
                        girly12.textColor = ColorUtil.argb(1.0f, 0.93f, 0.63f, 0.63f);
                        girly12.gravity = 4;
                        girly12.strokeColor = ColorUtil.argb(1.0f, 0.11f, 0.11f, 0.11f);
                        girly12.strokeWidth = -3.0f;
                        items.add( girly12);
                        break;

                    case 2:
                        TextElement girly21 = new TextElement();
                        girly21.zIndex = 0;
                        girly21.tag = "frameart_girly2_image1.png";

                        TextElement girly22 = KeyBuilder.addAndCreate(items, girly21);
                        girly22.zIndex = 1;
                        girly22.bounds = new RectF(156, 548, 329, 64);
                        girly22.alignment = "HAPPY GIRLS ARE THE PRETTIEST";
                        girly22.text = "Caveat-Bold.ttf";
                        girly22.scale = 23;
                        girly22.maxLength = 30;
                        girly22.textColor = ColorUtil.argb(1.0f, 1.0f, 0.9f, 0.92f);
                        girly22.gravity = 4;
                        girly22.italic = true;
                        items.add( girly22);
                        break;

                    case 3:
                        TextElement girly31 = new TextElement();
                        girly31.zIndex = 0;
                        girly31.tag = "frameart_girly3_image1.png";

                        TextElement girly32 = KeyBuilder.addAndCreate(items, girly31);
                        girly32.zIndex = 1;
                        girly32.bounds = new RectF(60, 438, 160, 55);
                        girly32.alignment = "I\u2019m so cute";
                        girly32.text = "Amatic-Bold.ttf";
                        girly32.scale = 44;
                        girly32.maxLength = 18;
                        girly32.textColor = ColorUtil.argb(1.0f, 0.29f, 0.25f, 0.25f);
                        girly32.gravity = 4;
                        girly32.rotation = -6.0f;
                        items.add( girly32);
                        break;

                    case 4:
                        TextElement girly41 = new TextElement();
                        girly41.zIndex = 0;
                        girly41.tag = "frameart_girly4_image1.png";

                        TextElement girly42 = KeyBuilder.addAndCreate(items, girly41);
                        girly42.zIndex = 1;
                        girly42.bounds = new RectF(126, 524, 389, 87);
                        girly42.alignment = "DRESS LIKE YOU\u2019RE ALREADY FAMOUS";
                        girly42.text = "Amatic-Bold.ttf";
                        girly42.scale = 42;
                        girly42.maxLength = 42;
                        girly42.textColor = ColorUtil.argb(1.0f, 0.2f, 0.2f, 0.2f);
                        girly42.gravity = 4;
                        girly42.italic = true;
                        items.add( girly42);
                        break;

                    case 5:
                        TextElement girly51 = new TextElement();
                        girly51.zIndex = 0;
                        girly51.tag = "frameart_girly5_image1.png";

                        TextElement girly52 = KeyBuilder.addAndCreate(items, girly51);
                        girly52.zIndex = 1;
                        girly52.bounds = new RectF(146, 524, 364, 67);
                        girly52.alignment = "THERE IS A PRINCESS INSIDE ALL OF US";
                        girly52.text = "Amatic-Bold.ttf";
                        girly52.scale = 43;
                        girly52.maxLength = 40;
                        girly52.textColor = ColorUtil.argb(1.0f, 0.2f, 0.2f, 0.2f);
                        girly52.gravity = 4;
                        girly52.italic = true;
                        items.add( girly52);
                        break;
                }
                break;

            case 11: // Friendship
                switch (frameSubType) {
                    case 1:
                        TextElement friendship11 = new TextElement();
                        friendship11.zIndex = 0;
                        friendship11.tag = "frameart_friendship1_image1.png";

                        TextElement friendship12 = KeyBuilder.addAndCreate(items, friendship11);
                        friendship12.zIndex = 1;
                        friendship12.bounds = new RectF(144, 538, 476, 54);
                        friendship12.alignment = "\"Friendship never dies\"";
                        friendship12.text = "TrashHand.ttf";
                        friendship12.scale = 47;
                        friendship12.maxLength = 30;
                        friendship12.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        friendship12.gravity = 6;
                        friendship12.rotation = -3.0f;
                        items.add( friendship12);
                        break;

                    case 2:
                        TextElement friendship21 = new TextElement();
                        friendship21.zIndex = 0;
                        friendship21.tag = "frameart_friendship2_image1.png";

                        TextElement friendship22 = KeyBuilder.addAndCreate(items, friendship21);
                        friendship22.zIndex = 1;
                        friendship22.bounds = new RectF(3, 578, 235, 52);
                        friendship22.alignment = "Be with you";
                        friendship22.text = "MarckScript-Regular.ttf";
                        friendship22.scale = 35;
                        friendship22.maxLength = 17;
                        friendship22.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        friendship22.gravity = 4;
                        items.add( friendship22);
                        break;

                    case 3:
                        TextElement friendship31 = new TextElement();
                        friendship31.zIndex = 0;
                        friendship31.tag = "frameart_friendship3_image1.png";

                        TextElement friendship32 = KeyBuilder.addAndCreate(items, friendship31);
                        friendship32.zIndex = 1;
                        friendship32.bounds = new RectF(39, 585, 563, 39);
                        friendship32.alignment = "Best Friend";
                        friendship32.text = "Lobster_1.3.otf";
                        friendship32.scale = 38;
                        friendship32.maxLength = 40;
                        friendship32.textColor = ColorUtil.argb(1.0f, 0.94f, 0.5f, 0.33f);
                        friendship32.gravity = 4;
                        items.add( friendship32);
                        break;

                    case 4:
                        TextElement friendship41 = new TextElement();
                        friendship41.zIndex = 0;
                        friendship41.tag = "frameart_friendship4_image1.png";

                        TextElement friendship42 = KeyBuilder.addAndCreate(items, friendship41);
                        friendship42.zIndex = 1;
                        friendship42.bounds = new RectF(146, 571, 468, 53);
                        friendship42.alignment = "The greatest gift of life";
                        friendship42.text = "Lobster_1.3.otf";
                        friendship42.scale = 41;
                        friendship42.maxLength = 40;
                        friendship42.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        friendship42.gravity = 5;
                        items.add( friendship42);
                        break;

                    case 5:
                        TextElement friendship51 = new TextElement();
                        friendship51.zIndex = 0;
                        friendship51.tag = "frameart_friendship5_image1.png";

                        TextElement friendship52 = KeyBuilder.addAndCreate(items, friendship51);
                        friendship52.zIndex = 1;
                        friendship52.bounds = new RectF(140, 36, 401, 49);
                        friendship52.alignment = "Friendship Forever";
                        friendship52.text = "MarckScript-Regular.ttf";
                        friendship52.scale = 43;
                        friendship52.maxLength = 25;
                        friendship52.textColor = ColorUtil.argb(1.0f, 1.0f, 0.18f, 0.53f);
                        friendship52.gravity = 5;
                        items.add( friendship52);
                        break;
                }
                break;

            case 12: // Floral
                switch (frameSubType) {
                    case 1:
                        TextElement floral11 = new TextElement();
                        floral11.zIndex = 0;
                        floral11.tag = "frameart_floral1_image1.png";

                        TextElement floral12 = KeyBuilder.addAndCreate(items, floral11);
                        floral12.zIndex = 1;
                        floral12.bounds = new RectF(185, 530, 265, 40);
                        floral12.alignment = "lovely tropical";
                        floral12.text = "TrashHand.ttf";
                        floral12.scale = 30;
                        floral12.maxLength = 30;
                        floral12.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        floral12.gravity = 4;
                        items.add( floral12);
                        break;

                    case 2:
                        TextElement floral21 = new TextElement();
                        floral21.zIndex = 0;
                        floral21.tag = "frameart_floral2_image1.png";

                        TextElement floral22 = KeyBuilder.addAndCreate(items, floral21);
                        floral22.zIndex = 1;
                        floral22.bounds = new RectF(58, 513, 524, 59);
                        floral22.alignment = "Flower blooms your soul";
                        floral22.text = "BerkshireSwash-Regular.ttf";
                        floral22.scale = 49;
                        floral22.maxLength = 26;
                        floral22.textColor = ColorUtil.argb(1.0f, 0.13f, 0.13f, 0.3f);
                        floral22.gravity = 4;
                        floral22.textBackgroundColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        items.add( floral22);
                        break;

                    case 3:
                        TextElement floral31 = new TextElement();
                        floral31.zIndex = 0;
                        floral31.tag = "frameart_floral3_image1.png";

                        TextElement floral32 = KeyBuilder.addAndCreate(items, floral31);
                        floral32.zIndex = 1;
                        floral32.bounds = new RectF(172, 520, 287, 54);
                        floral32.alignment = "Be Nice, Like A Flower";
                        floral32.text = "KaushanScript-Regular.ttf";
                        floral32.scale = 37;
                        floral32.maxLength = 25;
                        floral32.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        floral32.gravity = 4;
                        items.add( floral32);
                        break;

                    case 4:
                        TextElement floral41 = new TextElement();
                        floral41.zIndex = 0;
                        floral41.tag = "frameart_floral4_image1.png";

                        TextElement floral42 = KeyBuilder.addAndCreate(items, floral41);
                        floral42.zIndex = 1;
                        floral42.bounds = new RectF(179, 543, 284, 49);
                        floral42.alignment = "Elisabeth";
                        floral42.text = "TrashHand.ttf";
                        floral42.scale = 34;
                        floral42.maxLength = 24;
                        floral42.textColor = ColorUtil.argb(1.0f, 0.43f, 0.49f, 0.48f);
                        floral42.gravity = 4;
                        items.add( floral42);
                        break;

                    case 5:
                        TextElement floral51 = new TextElement();
                        floral51.zIndex = 0;
                        floral51.tag = "frameart_floral5_image1.png";

                        TextElement floral52 = KeyBuilder.addAndCreate(items, floral51);
                        floral52.zIndex = 1;
                        floral52.bounds = new RectF(148, 500, 321, 49);
                        floral52.alignment = "Beauty in your mind";
                        floral52.text = "MarckScript-Regular.ttf";
                        floral52.scale = 34;
                        floral52.maxLength = 24;
                        floral52.textColor = ColorUtil.argb(1.0f, 0.97f, 0.94f, 0.89f);
                        floral52.gravity = 4;
                        items.add( floral52);
                        break;
                }
                break;

            case 13: // General
                switch (frameSubType) {
                    case 1:
                        TextElement general11 = new TextElement();
                        general11.zIndex = 1;
                        general11.bounds = new RectF(18, 504, 604, 132);
                        general11.alignment = "#Dolly";
                        general11.text = "TrashHand.ttf";
                        general11.scale = 75;
                        general11.maxLength = 24;
                        general11.textColor = ColorUtil.argb(1.0f, 0.44f, 0.86f, 0.42f);
                        general11.gravity = 4;
                        items.add( general11);
                        break;

                    case 2:
                        TextElement general21 = new TextElement();
                        general21.zIndex = 0;
                        general21.tag = "frameart_general2_image1.png";

                        TextElement general22 = KeyBuilder.addAndCreate(items, general21);
                        general22.zIndex = 1;
                        general22.bounds = new RectF(200, 519, 240, 35);
                        general22.alignment = "Dolly Love";
                        general22.text = "TrashHand.ttf";
                        general22.scale = 36;
                        general22.maxLength = 20;
                        general22.textColor = ColorUtil.argb(1.0f, 0.28f, 0.02f, 0.2f);
                        general22.gravity = 4;
                        general22.textBackgroundColor = ColorUtil.argb(1.0f, 1.0f, 0.79f, 0.34f);
                        items.add( general22);
                        break;

                    case 3:
                        TextElement general31 = new TextElement();
                        general31.zIndex = 0;
                        general31.tag = "frameart_general3_image1.png";

                        TextElement general32 = KeyBuilder.addAndCreate(items, general31);
                        general32.zIndex = 1;
                        general32.bounds = new RectF(215, 523, 202, 59);
                        general32.alignment = "Happy";
                        general32.text = "BebasNeue-Regular.ttf";
                        general32.scale = 50;
                        general32.maxLength = 13;
                        general32.textColor = ColorUtil.argb(1.0f, 0.99f, 0.48f, 0.07f);
                        general32.gravity = 4;

                        TextElement general33 = KeyBuilder.addAndCreate(items, general32);
                        general33.zIndex = 1;
                        general33.bounds = new RectF(171, 578, 299, 52);
                        general33.alignment = "Friendversary";
                        general33.text = "BebasNeue-Regular.ttf";
                        general33.scale = 43;
                        general33.maxLength = 22;
                        general33.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        general33.gravity = 4;
                        general33.shadowColor = ColorUtil.argb(1.0f, 0.58f, 0.18f, 0.2f);
                        general33.shadowOffset = new PointF(2.0f, 1.0f);
                        general33.shadowRadius = 0.0f;
                        items.add( general33);
                        break;

                    case 4:
                        TextElement general41 = new TextElement();
                        general41.zIndex = 0;
                        general41.tag = "frameart_general4_image1.png";

                        TextElement general42 = KeyBuilder.addAndCreate(items, general41);
                        general42.zIndex = 1;
                        general42.bounds = new RectF(98, 501, 445, 100);
                        general42.alignment = "Love your life";
                        general42.text = "Amatic-Bold.ttf";
                        general42.scale = 59;
                        general42.maxLength = 33;
                        general42.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        general42.gravity = 4;
                        items.add( general42);
                        break;

                    case 5:
                        TextElement general51 = new TextElement();
                        general51.zIndex = 0;
                        general51.tag = "frameart_general5_image1.png";

                        TextElement general52 = KeyBuilder.addAndCreate(items, general51);
                        general52.zIndex = 1;
                        general52.bounds = new RectF(18, 566, 605, 47);
                        general52.alignment = "Keep Smiling, Cause Life is Beautiful";
                        general52.text = "TrashHand.ttf";
                        general52.scale = 32;
                        general52.maxLength = 60;
                        general52.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        general52.gravity = 4;
                        items.add( general52);
                        break;

                    case 6:
                        TextElement general61 = new TextElement();
                        general61.zIndex = 0;
                        general61.tag = "frameart_general6_image1.png";

                        TextElement general62 = KeyBuilder.addAndCreate(items, general61);
                        general62.zIndex = 1;
                        general62.bounds = new RectF(142, 596, 356, 37);
                        general62.alignment = "Swing to the Heavens";
                        general62.text = "Amatic-Bold.ttf";
                        general62.scale = 31;
                        general62.maxLength = 43;
                        general62.textColor = ColorUtil.argb(1.0f, 0.329f, 0.584f, 0.604f);
                        general62.gravity = 4;
                        items.add( general62);
                        break;

                    case 7:
                        TextElement general71 = new TextElement();
                        general71.zIndex = 0;
                        general71.tag = "frameart_general7_image1.png";

                        TextElement general72 = KeyBuilder.addAndCreate(items, general71);
                        general72.zIndex = 1;
                        general72.bounds = new RectF(6, 13, 628, 38);
                        general72.alignment = "Life is a great big canvas, Throw all the paint on it You Can.";
                        general72.text = "BubblegumSans-Regular.ttf";
                        general72.scale = 28;
                        general72.maxLength = 65;
                        general72.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        general72.gravity = 4;
                        items.add( general72);
                        break;

                    case 8:
                        TextElement general81 = new TextElement();
                        general81.zIndex = 0;
                        general81.tag = "frameart_general8_image1.png";

                        TextElement general82 = KeyBuilder.addAndCreate(items, general81);
                        general82.zIndex = 1;
                        general82.bounds = new RectF(75, 508, 491, 54);
                        general82.alignment = "BELIEVE IN YOURSELF";
                        general82.text = "sans-serif-condensed.ttf";
                        general82.typefaceStyle = Typeface.BOLD_ITALIC;
                        general82.scale = 38;
                        general82.maxLength = 30;
                        general82.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        general82.gravity = 4;
                        general82.italic = true;
                        general82.rotation = -10.15f;
                        general82.shadowColor = ColorUtil.argb(1.0f, 0.584f, 0.141f, 0.275f);
                        general82.shadowOffset = new PointF(4.0f, 4.0f);
                        general82.shadowRadius = 0.0f;
                        items.add( general82);
                        break;

                    case 9:
                        TextElement general91 = new TextElement();
                        general91.zIndex = 0;
                        general91.tag = "frameart_general9_image1.png";

                        TextElement general92 = KeyBuilder.addAndCreate(items, general91);
                        general92.zIndex = 1;
                        general92.bounds = new RectF(154, 555, 327, 54);
                        general92.alignment = "#Instadaily";
                        general92.text = "BubblegumSans-Regular.ttf";
                        general92.scale = 40;
                        general92.maxLength = 20;
                        general92.textColor = ColorUtil.argb(1.0f, 0.541f, 0.502f, 0.42f);
                        general92.gravity = 4;
                        items.add( general92);
                        break;

                    case 10:
                        TextElement general101 = new TextElement();
                        general101.zIndex = 0;
                        general101.tag = "frameart_general10_image1.png";

                        TextElement general102 = KeyBuilder.addAndCreate(items, general101);
                        general102.zIndex = 1;
                        general102.bounds = new RectF(154, 513, 333, 48);
                        general102.alignment = "Positive Vibes, Positive Life";
                        general102.text = "Caveat-Bold.ttf";
                        general102.scale = 33;
                        general102.maxLength = 35;
                        general102.textColor = ColorUtil.argb(1.0f, 0.212f, 0.247f, 0.259f);
                        general102.gravity = 4;
                        general102.rotation = 0.81f;
                        items.add( general102);
                        break;
                }
                break;

            case 14: // Special
                switch (frameSubType) {
                    case 1:
                        TextElement special11 = new TextElement();
                        special11.zIndex = 1;
                        special11.bounds = new RectF(38, 25, 565, 126);
                        special11.alignment = "WHEN YOU SPENT HOURS DOING A SCHOOL PROJECT";
                        special11.text = "Anton-Regular.ttf";
                        special11.scale = 42;
                        special11.maxLength = 60;
                        special11.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        special11.gravity = 4;
                        special11.italic = true;
                        special11.maxLines = 2;
                        special11.strokeColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        special11.strokeWidth = -3.0f;

                        TextElement special12 = KeyBuilder.addAndCreate(items, special11);
                        special12.zIndex = 1;
                        special12.bounds = new RectF(38, 486, 565, 126);
                        special12.alignment = "AND YOUR LITTLE BROTHER TEARS IT TO PIECES";
                        special12.text = "Anton-Regular.ttf";
                        special12.scale = 42;
                        special12.maxLength = 60;
                        special12.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        special12.gravity = 4;
                        special12.italic = true;
                        special12.maxLines = 2;
                        special12.strokeColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        special12.strokeWidth = -3.0f;
                        items.add( special12);
                        break;

                    case 2:
                        TextElement special21 = new TextElement();
                        special21.zIndex = 0;
                        special21.tag = "frameart_special2_image1.png";

                        TextElement special22 = KeyBuilder.addAndCreate(items, special21);
                        special22.zIndex = 1;
                        special22.bounds = new RectF(14, 3, 612, 100);
                        special22.alignment = "I helped my husband to become a millionaire";
                        special22.text = "BubblegumSans-Regular.ttf";
                        special22.scale = 44;
                        special22.maxLength = 60;
                        special22.textColor = ColorUtil.argb(1.0f, 0.95f, 0.9f, 0.4f);
                        special22.gravity = 4;
                        special22.maxLines = 2;

                        TextElement special23 = KeyBuilder.addAndCreate(items, special22);
                        special23.zIndex = 1;
                        special23.bounds = new RectF(14, 536, 612, 100);
                        special23.alignment = "Before he was billionaire";
                        special23.text = "BubblegumSans-Regular.ttf";
                        special23.scale = 44;
                        special23.maxLength = 60;
                        special23.textColor = ColorUtil.argb(1.0f, 0.95f, 0.9f, 0.4f);
                        special23.gravity = 4;
                        special23.maxLines = 2;
                        items.add( special23);
                        break;

                    case 3:
                        TextElement special31 = new TextElement();
                        special31.zIndex = 0;
                        special31.tag = "frameart_special3_image1.png";

                        TextElement special32 = KeyBuilder.addAndCreate(items, special31);
                        special32.zIndex = 1;
                        special32.bounds = new RectF(17, 292, 606, 57);
                        special32.alignment = "Hello World \ud83d\ude0e";
                        special32.text = "ArialMT.ttf";
                        special32.scale = 30;
                        special32.maxLength = 50;
                        special32.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        special32.gravity = 4;
                        items.add( special32);
                        break;

                    case 4:
                        TextElement special41 = new TextElement();
                        special41.zIndex = 1;
                        special41.bounds = new RectF(29, 384, 583, 222);
                        special41.alignment = "Together we are stronger";
                        special41.text = "Anton-Regular.ttf";
                        special41.scale = 42;
                        special41.maxLength = 100;
                        special41.textColor = ColorUtil.argb(1.0f, 0.84f, 0.0f, 0.42f);
                        special41.gravity = 4;
                        special41.lineSpacing = 30.0f;
                        special41.textBackgroundColor = ColorUtil.argb(1.0f, 1.0f, 0.1f, 0.55f);
                        special41.strokeColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        special41.strokeWidth = -3.0f;
                        items.add( special41);
                        break;

                    case 5:
                        TextElement special51 = new TextElement();
                        special51.zIndex = 1;
                        special51.bounds = new RectF(60, 412, 521, 181);
                        special51.alignment = "I wish, everything Was as easy as getting fat";
                        special51.text = "Anton-Regular.ttf";
                        special51.scale = 37;
                        special51.maxLength = 100;
                        special51.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        special51.gravity = 4;
                        special51.lineSpacing = 5.0f;
                        special51.textBackgroundColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        items.add( special51);
                        break;

                    case 6:
                        TextElement special61 = new TextElement();
                        special61.zIndex = 0;
                        special61.tag = "frameart_special6_image1.png";

                        TextElement special62 = KeyBuilder.addAndCreate(items, special61);
                        special62.zIndex = 1;
                        special62.bounds = new RectF(14, 3, 612, 100);
                        special62.alignment = "3 Types of people";
                        special62.text = "sans-serif-condensed.ttf";
                        special62.typefaceStyle = Typeface.BOLD_ITALIC;
                        special62.scale = 40;
                        special62.maxLength = 80;
                        special62.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        special62.gravity = 4;
                        special62.maxLines = 2;

                        TextElement special63 = KeyBuilder.addAndCreate(items, special62);
                        special63.zIndex = 1;
                        special63.bounds = new RectF(14, 536, 612, 100);
                        special63.alignment = "Positive, nagative and \u2018RELATIVE\u2019";
                        special63.text = "sans-serif-condensed.ttf";
                        special63.typefaceStyle = Typeface.BOLD_ITALIC;
                        special63.scale = 40;
                        special63.maxLength = 80;
                        special63.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        special63.gravity = 4;
                        special63.maxLines = 2;
                        items.add( special63);
                        break;

                    case 7:
                        TextElement special71 = new TextElement();
                        special71.zIndex = 0;
                        special71.tag = "frameart_special7_image1.png";

                        TextElement special72 = KeyBuilder.addAndCreate(items, special71);
                        special72.zIndex = 1;
                        special72.bounds = new RectF(14, 6, 612, 100);
                        special72.alignment = "LIFE IS SHORT, SMILE WHILE YOU STILL HAVE TEETH";
                        special72.text = "BebasNeue-Regular.ttf";
                        special72.scale = 40;
                        special72.maxLength = 100;
                        special72.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        special72.gravity = 4;
                        special72.maxLines = 2;
                        items.add( special72);
                        break;

                    case 8:
                        TextElement special81 = new TextElement();
                        special81.zIndex = 0;
                        special81.tag = "frameart_special8_image1.png";

                        TextElement special82 = KeyBuilder.addAndCreate(items, special81);
                        special82.zIndex = 1;
                        special82.bounds = new RectF(14, 536, 612, 100);
                        special82.alignment = "A problem is a chance for doing best in future";
                        special82.text = "sans-serif-condensed.ttf";
                        special82.typefaceStyle = Typeface.BOLD_ITALIC;
                        special82.scale = 40;
                        special82.maxLength = 80;
                        special82.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        special82.gravity = 4;
                        special82.maxLines = 2;
                        items.add( special82);
                        break;

                    case 9:
                        TextElement special91 = new TextElement();
                        special91.zIndex = 0;
                        special91.tag = "frameart_special9_image1.png";

                        TextElement special92 = KeyBuilder.addAndCreate(items, special91);
                        special92.zIndex = 1;
                        special92.bounds = new RectF(14, 536, 612, 100);
                        special92.alignment = "Good, better, best Never let it rest";
                        special92.text = "BubblegumSans-Regular.ttf";
                        special92.scale = 40;
                        special92.maxLength = 85;
                        special92.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        special92.gravity = 4;
                        special92.maxLines = 2;
                        items.add( special92);
                        break;

                    case 10:
                        TextElement special101 = new TextElement();
                        special101.zIndex = 0;
                        special101.tag = "frameart_special10_image1.png";

                        TextElement special102 = KeyBuilder.addAndCreate(items, special101);
                        special102.zIndex = 1;
                        special102.bounds = new RectF(14, 3, 612, 100);
                        special102.alignment = "Work hard, stay positive";
                        special102.text = "BerkshireSwash-Regular.ttf";
                        special102.scale = 40;
                        special102.maxLength = 70;
                        special102.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        special102.gravity = 4;
                        special102.maxLines = 2;
                        items.add( special102);
                        break;
                }
                break;

            case 15: // Auto Day & Time
                switch (frameSubType) {
                    case 1:
                        TextElement auto11 = new TextElement();
                        auto11.zIndex = 1;
                        auto11.bounds = new RectF(25, 509, 273, 61);
                        auto11.textPrefix = "Good";
                        auto11.alignment = "Good Afternoon";
                        auto11.text = "Anton-Regular.ttf";
                        auto11.scale = 42;
                        auto11.maxLength = 14;
                        auto11.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        auto11.gravity = 4;
                        auto11.rotation = 20.0f;
                        auto11.textBackgroundColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                        auto11.showsDateTime = true;
                        auto11.dateTimeKind = 401;
                        items.add( auto11);
                        break;

                    case 2:
                        TextElement auto21 = new TextElement();
                        auto21.zIndex = 0;
                        auto21.tag = "frameart_auto2_image1.png";

                        TextElement auto22 = KeyBuilder.addAndCreate(items, auto21);
                        auto22.zIndex = 1;
                        auto22.bounds = new RectF(80, 550, 131, 48);
                        auto22.alignment = "07:00";
                        auto22.text = "DS-DIGI.TTF";
                        auto22.scale = 53;
                        auto22.maxLength = 5;
                        auto22.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        auto22.gravity = 4;
                        auto22.rotation = -1.0f;
                        auto22.showsDateTime = true;
                        auto22.dateTimeKind = 201;
                        items.add( auto22);
                        break;

                    case 3:
                        TextElement auto31 = new TextElement();
                        auto31.zIndex = 0;
                        auto31.tag = "frameart_auto3_image1.png";

                        TextElement auto32 = KeyBuilder.addAndCreate(items, auto31);
                        auto32.zIndex = 1;
                        auto32.bounds = new RectF(54, 453, 178, 76);
                        auto32.alignment = "07:00";
                        auto32.text = "Homenaje-Regular.ttf";
                        auto32.scale = 85;
                        auto32.maxLength = 5;
                        auto32.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        auto32.gravity = 4;
                        auto32.showsDateTime = true;
                        auto32.dateTimeKind = 202;

                        TextElement auto33 = KeyBuilder.addAndCreate(items, auto32);
                        auto33.zIndex = 1;
                        auto33.bounds = new RectF(106, 540, 74, 44);
                        auto33.alignment = "PM";
                        auto33.text = "Homenaje-Regular.ttf";
                        auto33.scale = 40;
                        auto33.maxLength = 2;
                        auto33.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        auto33.gravity = 4;
                        auto33.italic = true;
                        auto33.showsDateTime = true;
                        auto33.dateTimeKind = 301;
                        items.add( auto33);
                        break;

                    case 4:
                        TextElement auto41 = new TextElement();
                        auto41.zIndex = 1;
                        auto41.bounds = new RectF(46, 520, 201, 73);
                        auto41.alignment = "07:00";
                        auto41.text = "DS-DIGI.TTF";
                        auto41.scale = 89;
                        auto41.maxLength = 5;
                        auto41.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        auto41.gravity = 4;
                        auto41.showsDateTime = true;
                        auto41.dateTimeKind = 202;

                        TextElement auto42 = KeyBuilder.addAndCreate(items, auto41);
                        auto42.zIndex = 1;
                        auto42.bounds = new RectF(248, 556, 57, 34);
                        auto42.alignment = "PM";
                        auto42.text = "ArialMT.ttf";
                        auto42.scale = 34;
                        auto42.maxLength = 2;
                        auto42.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        auto42.gravity = 4;
                        auto42.italic = true;
                        auto42.showsDateTime = true;
                        auto42.dateTimeKind = 301;
                        items.add( auto42);
                        break;

                    case 5:
                        TextElement auto51 = new TextElement();
                        auto51.zIndex = 0;
                        auto51.tag = "frameart_auto5_image1.png";

                        TextElement auto52 = KeyBuilder.addAndCreate(items, auto51);
                        auto52.zIndex = 1;
                        auto52.bounds = new RectF(50, 467, 105, 79);
                        auto52.alignment = "20";
                        auto52.text = "ArialMT.ttf";
                        auto52.scale = 80;
                        auto52.maxLength = 2;
                        auto52.textColor = ColorUtil.argb(1.0f, 0.89f, 0.89f, 0.89f);
                        auto52.gravity = 4;
                        auto52.showsDateTime = true;
                        auto52.dateTimeKind = 5;

                        TextElement auto53 = KeyBuilder.addAndCreate(items, auto52);
                        auto53.zIndex = 0;
                        auto53.tag = "frameart_auto5_image2.png";

                        TextElement auto54 = KeyBuilder.addAndCreate(items, auto53);
                        auto54.zIndex = 1;
                        auto54.bounds = new RectF(3, 584, 199, 33);
                        auto54.alignment = "WEDNESDAY";
                        auto54.text = "ArialMT.ttf";
                        auto54.scale = 29;
                        auto54.maxLength = 9;
                        auto54.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                        auto54.gravity = 4;
                        auto54.italic = true;
                        auto54.showsDateTime = true;
                        auto54.dateTimeKind = 3;
                        items.add( auto54);
                        break;

                    case 6:
                        TextElement auto61 = new TextElement();
                        auto61.zIndex = 0;
                        auto61.tag = "frameart_auto6_image1.png";

                        TextElement auto62 = KeyBuilder.addAndCreate(items, auto61);
                        auto62.zIndex = 1;
                        auto62.bounds = new RectF(57, 516, 223, 54);
                        auto62.textPrefix = "Good";
                        auto62.alignment = "Good Afternoon";
                        auto62.text = "Amatic-Bold.ttf";
                        auto62.scale = 53;
                        auto62.maxLength = 14;
                        auto62.textColor = ColorUtil.argb(1.0f, 0.04f, 0.12f, 0.02f);
                        auto62.gravity = 4;
                        auto62.showsDateTime = true;
                        auto62.dateTimeKind = 401;
                        items.add( auto62);
                        break;

                    case 7:
                        TextElement auto71 = new TextElement();
                        auto71.zIndex = 0;
                        auto71.tag = "frameart_auto7_image1.png";

                        TextElement auto72 = KeyBuilder.addAndCreate(items, auto71);
                        auto72.zIndex = 1;
                        auto72.bounds = new RectF(89, 494, 71, 44);
                        auto72.alignment = "31";
                        auto72.text = "Arial-BoldMT.ttf";
                        auto72.scale = 53;
                        auto72.maxLength = 2;
                        auto72.textColor = ColorUtil.argb(1.0f, 0.25f, 0.36f, 0.55f);
                        auto72.gravity = 4;
                        auto72.showsDateTime = true;
                        auto72.dateTimeKind = 5;

                        TextElement auto73 = KeyBuilder.addAndCreate(items, auto72);
                        auto73.zIndex = 1;
                        auto73.bounds = new RectF(82, 539, 81, 22);
                        auto73.alignment = "Wednesday";
                        auto73.text = "Arial-BoldMT.ttf";
                        auto73.scale = 17;
                        auto73.maxLength = 9;
                        auto73.textColor = ColorUtil.argb(1.0f, 0.25f, 0.36f, 0.55f);
                        auto73.gravity = 4;
                        auto73.showsDateTime = true;
                        auto73.dateTimeKind = 3;
                        items.add( auto73);
                        break;

                    case 8:
                        TextElement auto81 = new TextElement();
                        auto81.zIndex = 0;
                        auto81.tag = "frameart_auto8_image1.png";

                        TextElement auto82 = KeyBuilder.addAndCreate(items, auto81);
                        auto82.zIndex = 1;
                        auto82.bounds = new RectF(89, 485, 259, 74);
                        auto82.alignment = "Wednesday";
                        auto82.text = "AlexBrush-Regular.ttf";
                        auto82.scale = 56;
                        auto82.maxLength = 9;
                        auto82.textColor = ColorUtil.argb(1.0f, 0.03f, 0.03f, 0.03f);
                        auto82.gravity = 4;
                        auto82.showsDateTime = true;
                        auto82.dateTimeKind = 3;
                        items.add( auto82);
                        break;

                    case 9:
                        TextElement auto91 = new TextElement();
                        auto91.zIndex = 0;
                        auto91.tag = "frameart_auto9_image1.png";

                        TextElement auto92 = KeyBuilder.addAndCreate(items, auto91);
                        auto92.zIndex = 1;
                        auto92.bounds = new RectF(76, 523, 232, 54);
                        auto92.alignment = "Wednesday";
                        auto92.text = "AlexBrush-Regular.ttf";
                        auto92.scale = 52;
                        auto92.maxLength = 9;
                        auto92.textColor = ColorUtil.argb(1.0f, 0.03f, 0.03f, 0.03f);
                        auto92.gravity = 4;
                        auto92.showsDateTime = true;
                        auto92.dateTimeKind = 3;
                        items.add( auto92);
                        break;

                    case 10:
                        TextElement auto101 = new TextElement();
                        auto101.zIndex = 0;
                        auto101.tag = "frameart_auto10_image1.png";

                        TextElement auto102 = KeyBuilder.addAndCreate(items, auto101);
                        auto102.zIndex = 1;
                        auto102.bounds = new RectF(54, 529, 73, 25);
                        auto102.alignment = "FEB";
                        auto102.text = "ArialMT.ttf";
                        auto102.scale = 22;
                        auto102.maxLength = 3;
                        auto102.textColor = ColorUtil.argb(1.0f, 0.6f, 0.57f, 0.89f);
                        auto102.gravity = 4;
                        auto102.italic = true;
                        auto102.showsDateTime = true;
                        auto102.dateTimeKind = 4;

                        TextElement auto103 = KeyBuilder.addAndCreate(items, auto102);
                        auto103.zIndex = 1;
                        auto103.bounds = new RectF(50, 555, 85, 41);
                        auto103.alignment = "20";
                        auto103.text = "Arial-BoldMT.ttf";
                        auto103.scale = 48;
                        auto103.maxLength = 2;
                        auto103.textColor = ColorUtil.argb(1.0f, 0.24f, 0.22f, 0.22f);
                        auto103.gravity = 4;
                        auto103.showsDateTime = true;
                        auto103.dateTimeKind = 5;
                        items.add( auto103);
                        break;
                }
                break;

            case 16: // Auto day, single template
                if (frameSubType == 0) {
                    TextElement auto01 = new TextElement();
                    auto01.zIndex = 0;
                    auto01.tag = "frameart_auto9_image1.png";

                    TextElement auto02 = KeyBuilder.addAndCreate(items, auto01);
                    auto02.zIndex = 1;
                    auto02.bounds = new RectF(76, 523, 232, 54);
                    auto02.alignment = "Wednesday";
                    auto02.text = "AlexBrush-Regular.ttf";
                    auto02.scale = 52;
                    auto02.maxLength = 9;
                    auto02.textColor = ColorUtil.argb(1.0f, 0.03f, 0.03f, 0.03f);
                    auto02.gravity = 4;
                    auto02.showsDateTime = true;
                    auto02.dateTimeKind = 3;
                    items.add( auto02);
                }
                break;

            case 17: // Birthday, single template
                if (frameSubType == 3) {
                    TextElement birthday31 = new TextElement();
                    birthday31.zIndex = 0;
                    birthday31.tag = "frameart_birthday3_image1.png";

                    TextElement birthday32 = KeyBuilder.addAndCreate(items, birthday31);
                    birthday32.zIndex = 1;
                    birthday32.bounds = new RectF(9, 465, 302, 60);
                    birthday32.alignment = "QUEENS";
                    birthday32.text = "TimesNewRomanPSMT.ttf";
                    birthday32.scale = 54;
                    birthday32.maxLength = 12;
                    birthday32.textColor = ColorUtil.argb(1.0f, 0.8352941f, 0.7058824f, 0.34901962f);
                    birthday32.gravity = 4;
                    birthday32.italic = true;

                    TextElement birthday33 = KeyBuilder.addAndCreate(items, birthday32);
                    birthday33.zIndex = 1;
                    birthday33.bounds = new RectF(9, 522, 302, 32);
                    birthday33.alignment = "ARE BORN IN";
                    birthday33.text = "TimesNewRomanPSMT.ttf";
                    birthday33.scale = 25;
                    birthday33.maxLength = 25;
                    birthday33.textColor = ColorUtil.argb(1.0f, 0.8352941f, 0.7058824f, 0.34901962f);
                    birthday33.gravity = 4;
                    birthday33.italic = true;

                    TextElement birthday34 = KeyBuilder.addAndCreate(items, birthday33);
                    birthday34.zIndex = 1;
                    birthday34.bounds = new RectF(9, 563, 302, 42);
                    birthday34.alignment = "SEPTEMBER";
                    birthday34.text = "TimesNewRomanPSMT.ttf";
                    birthday34.scale = 46;
                    birthday34.maxLength = 13;
                    birthday34.textColor = ColorUtil.argb(1.0f, 0.8352941f, 0.7058824f, 0.34901962f);
                    birthday34.gravity = 4;
                    birthday34.italic = true;
                    birthday34.showsDateTime = true;
                    birthday34.dateTimeKind = 2;
                    items.add( birthday34);
                }
                break;

            case 18: // Food, single template
                if (frameSubType == 1) {
                    TextElement food11 = new TextElement();
                    food11.zIndex = 0;
                    food11.tag = "frameart_food1_image1.png";

                    TextElement food12 = KeyBuilder.addAndCreate(items, food11);
                    food12.zIndex = 1;
                    food12.bounds = new RectF(169, 536, 213, 38);
                    food12.alignment = "I";
                    food12.text = "TrashHand.ttf";
                    food12.scale = 30;
                    food12.maxLength = 30;
                    food12.textColor = ColorUtil.argb(1.0f, 0.36f, 0.36f, 0.37f);
                    food12.gravity = 4;

                    TextElement food13 = KeyBuilder.addAndCreate(items, food12);
                    food13.zIndex = 1;
                    food13.bounds = new RectF(148, 567, 255, 38);
                    food13.alignment = "love ice cream";
                    food13.text = "TrashHand.ttf";
                    food13.scale = 30;
                    food13.maxLength = 33;
                    food13.textColor = ColorUtil.argb(1.0f, 0.36f, 0.36f, 0.37f);
                    food13.gravity = 4;
                    items.add( food13);
                }
                break;

            case 19: // Travel, single template
                if (frameSubType == 11) {
                    TextElement travel111 = new TextElement();
                    travel111.zIndex = 0;
                    travel111.tag = "frameart_travel11_image1.png";

                    TextElement travel112 = KeyBuilder.addAndCreate(items, travel111);
                    travel112.zIndex = 1;
                    travel112.bounds = new RectF(136, 575, 430, 37);
                    travel112.alignment = "RAINBOW MOUNTAIN, PERU";
                    travel112.text = "BebasNeue-Regular.ttf";
                    travel112.scale = 30;
                    travel112.maxLength = 50;
                    travel112.textColor = ColorUtil.argb(1.0f, 0.137f, 0.122f, 0.125f);
                    travel112.gravity = 4;
                    travel112.isLocation = true;
                    items.add( travel112);
                }
                break;

            case 20: // Travel, single template
                if (frameSubType == 8) {
                    TextElement travel81 = new TextElement();
                    travel81.zIndex = 0;
                    travel81.tag = "frameart_travel8_image1.png";

                    TextElement travel82 = KeyBuilder.addAndCreate(items, travel81);
                    travel82.zIndex = 1;
                    travel82.bounds = new RectF(186, 545, 271, 40);
                    travel82.alignment = "To travel is to live";
                    travel82.text = "TrashHand.ttf";
                    travel82.scale = 30;
                    travel82.maxLength = 28;
                    travel82.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                    travel82.gravity = 4;
                    items.add( travel82);
                }
                break;

            case 21: // Vintage, single template
                if (frameSubType == 1) {
                    TextElement vintage11 = new TextElement();
                    vintage11.zIndex = 0;
                    vintage11.tag = "frameart_vintage1_image1.png";

                    TextElement vintage12 = KeyBuilder.addAndCreate(items, vintage11);
                    vintage12.zIndex = 1;
                    vintage12.bounds = new RectF(194, 504, 251, 49);
                    vintage12.alignment = "I Love Bird";
                    vintage12.text = "BerkshireSwash-Regular.ttf";
                    vintage12.scale = 32;
                    vintage12.maxLength = 23;
                    vintage12.textColor = ColorUtil.argb(1.0f, 0.39f, 0.31f, 0.26f);
                    vintage12.gravity = 4;
                    items.add( vintage12);
                }
                break;

            case 22: // Special, single template
                if (frameSubType == 7) {
                    TextElement special71 = new TextElement();
                    special71.zIndex = 0;
                    special71.tag = "frameart_special7_image1.png";

                    TextElement special72 = KeyBuilder.addAndCreate(items, special71);
                    special72.zIndex = 1;
                    special72.bounds = new RectF(14, 6, 612, 100);
                    special72.alignment = "LIFE IS SHORT, SMILE WHILE YOU STILL HAVE TEETH";
                    special72.text = "BebasNeue-Regular.ttf";
                    special72.scale = 40;
                    special72.maxLength = 100;
                    special72.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                    special72.gravity = 4;
                    special72.maxLines = 2;
                    items.add( special72);
                }
                break;

            case 23: // Special, single template
                if (frameSubType == 9) {
                    TextElement special91 = new TextElement();
                    special91.zIndex = 0;
                    special91.tag = "frameart_special9_image1.png";

                    TextElement special92 = KeyBuilder.addAndCreate(items, special91);
                    special92.zIndex = 1;
                    special92.bounds = new RectF(14, 536, 612, 100);
                    special92.alignment = "Good, better, best Never let it rest";
                    special92.text = "BubblegumSans-Regular.ttf";
                    special92.scale = 40;
                    special92.maxLength = 85;
                    special92.textColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f);
                    special92.gravity = 4;
                    special92.maxLines = 2;
                    items.add( special92);
                }
                break;

            case 24: // Special, single template
                if (frameSubType == 10) {
                    TextElement special101 = new TextElement();
                    special101.zIndex = 0;
                    special101.tag = "frameart_special10_image1.png";

                    TextElement special102 = KeyBuilder.addAndCreate(items, special101);
                    special102.zIndex = 1;
                    special102.bounds = new RectF(14, 3, 612, 100);
                    special102.alignment = "Work hard, stay positive";
                    special102.text = "BerkshireSwash-Regular.ttf";
                    special102.scale = 40;
                    special102.maxLength = 70;
                    special102.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                    special102.gravity = 4;
                    special102.maxLines = 2;
                    items.add( special102);
                }
                break;

            case 25: // Special, single template
                if (frameSubType == 8) {
                    TextElement special81 = new TextElement();
                    special81.zIndex = 0;
                    special81.tag = "frameart_special8_image1.png";

                    TextElement special82 = KeyBuilder.addAndCreate(items, special81);
                    special82.zIndex = 1;
                    special82.bounds = new RectF(14, 536, 612, 100);
                    special82.alignment = "A problem is a chance for doing best in future";
                    special82.text = "sans-serif-condensed.ttf";
                    special82.typefaceStyle = Typeface.BOLD_ITALIC;
                    special82.scale = 40;
                    special82.maxLength = 80;
                    special82.textColor = ColorUtil.argb(1.0f, 0.0f, 0.0f, 0.0f);
                    special82.gravity = 4;
                    special82.maxLines = 2;
                    items.add( special82);
                }
                break;

            default:
                break;
        }

        overlay.renderFrame(prefs, items, frameType, frameSubType, !exportMode);


    }


}
