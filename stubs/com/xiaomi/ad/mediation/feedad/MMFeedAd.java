package com.xiaomi.ad.mediation.feedad;

import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Xiaomi mediation ad SDK: a loaded feed ad, texts only, with no icon or images.
 */
public class MMFeedAd {
    private final String mTitle;
    private final List<MMAdImage> mImages = new ArrayList<>();

    public MMFeedAd(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return "";
    }

    public String getBrand() {
        return "";
    }

    public MMAdImage getIcon() {
        return null;
    }

    public List<MMAdImage> getImageList() {
        return mImages;
    }

    public void destroy() {
        mImages.clear();
    }
}
