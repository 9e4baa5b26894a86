/*
 * Filled by Gson; data stays null when the reply has no data key.
 */
package com.galrono.slideshowmaker.videomaker.moredata;

import java.util.List;

/**
 * The more-apps server's answer: {@code {"data":[...]}}.
 */
public class More_app {

    private List<Moreapp_data> data;

    public List<Moreapp_data> getData() {
        return data;
    }
}
