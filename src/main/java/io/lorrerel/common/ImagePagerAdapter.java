/*
 * Turns a notice object into ViewPager pages, one ImageView per edge of the notice. The notice is
 * held as a plain Object that may be a NoticeCountQuery.NoticeApp or a NoticeApp, and any other
 * type gives zero pages. For each page, instantiateItem picks an image value by language, then by
 * default flag, then by first position. It prepends the notice's base URL and loads the result
 * with Glide over a spinning progress placeholder. Taps are passed with the page position to the
 * listener from setOnItemClickListener.
 */
package io.lorrerel.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private Context context;
    /**
     * Both notice types are handled by parallel instanceof branches here, in getCount and in
     * NoticeDialog. Any other type silently gets zero pages and an empty image value.
     */
    private Object content;
    private OnItemClickListener listener;

    public ImagePagerAdapter(Context context, Object noticeData) {
        this.context = context;
        this.content = noticeData;
    }

    @Override
    public int getCount() {
        // A null content also ends here with zero, since instanceof is false for null.
        int size = 0;
        if (this.content instanceof NoticeCountQuery.NoticeApp) {
            size = ((NoticeCountQuery.NoticeApp) this.content).getEdges().size();
        } else if (this.content instanceof NoticeApp) {
            size = ((NoticeApp) this.content).getEdges().size();
        } else {
            LorrerelLog.logDebug("[indicatorSize] noticeApp incompatible");
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imgView = new ImageView(this.context);
        final androidx.swiperefreshlayout.widget.CircularProgressDrawable progress = new androidx.swiperefreshlayout.widget.CircularProgressDrawable(this.context);
        // -1 as an ARGB int is 0xFFFFFFFF, so the spinner is drawn opaque white.
        progress.setColorSchemeColors(-1);
        progress.setStrokeWidth(10.0f);
        progress.setCenterRadius(60.0f);
        // Started before the load so it animates as a placeholder; only onResourceReady and
        // destroyItem stop it.
        progress.start();

        // The language code is taken from LorreRelManager's context rather than from this.context.
        String lang = LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext());
        String imgUrl = "";

        // A failure anywhere in the lookup, such as a position past the end of the edges or a null
        // image list, is caught below and leaves imgUrl as it stood, often "". The load is then
        // still attempted with just the base URL.
        try {
            if (this.content instanceof NoticeCountQuery.NoticeApp) {
                // Image choice falls through three steps. First comes an image whose lang contains
                // the language code; this is a substring match, not equality. Next comes the first
                // image with default TRUE. Last comes index 0. If all three fail, imgUrl stays "".
                for (NoticeCountQuery.Image img : ((NoticeCountQuery.NoticeApp) this.content).getEdges().get(position).getNode().getImage()) {
                    if (img != null && img.getLang() != null && img.getLang().contains(lang)) {
                        imgUrl = img.getValue();
                        break;
                    }
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    for (NoticeCountQuery.Image img : ((NoticeCountQuery.NoticeApp) this.content).getEdges().get(position).getNode().getImage()) {
                        // default is a Boolean; the null check avoids an unboxing
                        // NullPointerException.
                        if (img != null && img.getDefaultValue() != null && img.getDefaultValue()) {
                            imgUrl = img.getValue();
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    LorrerelLog.logSystem("Not found Image Url. Use zero index image.");
                    // The size check keeps get(0) from throwing on an empty list; with no images
                    // the value stays "".
                    if (((NoticeCountQuery.NoticeApp) this.content).getEdges().get(position).getNode().getImage().size() > 0) {
                        imgUrl = ((NoticeCountQuery.NoticeApp) this.content).getEdges().get(position).getNode().getImage().get(0).getValue();
                    } else {
                        LorrerelLog.logDebug("I can not find the image anywhere. Something wrong.");
                    }
                }
            } else if (this.content instanceof NoticeApp) {
                // Same three-step choice as the branch above, using getImages and getIsDefault for
                // this type.
                for (Image img : ((NoticeApp) this.content).getEdges().get(position).getNode().getImages()) {
                    if (img != null && img.getLang() != null && img.getLang().contains(lang)) {
                        imgUrl = img.getValue();
                        break;
                    }
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    for (Image img : ((NoticeApp) this.content).getEdges().get(position).getNode().getImages()) {
                        if (img != null && img.getIsDefault() != null && img.getIsDefault()) {
                            imgUrl = img.getValue();
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    LorrerelLog.logSystem("Not found Image Url. Use zero index image.");
                    if (((NoticeApp) this.content).getEdges().get(position).getNode().getImages().size() > 0) {
                        imgUrl = ((NoticeApp) this.content).getEdges().get(position).getNode().getImages().get(0).getValue();
                    } else {
                        LorrerelLog.logDebug("I can not find the image anywhere. Something wrong.");
                    }
                }
            } else {
                LorrerelLog.logDebug("[instantiateItem] noticeApp incompatible");
            }
        } catch (Exception e) {
            LorrerelLog.logError("Exception occurs while fetching images", e);
        }

        // The final URL is plain string concatenation with no separator added. A base ending in a
        // slash and a relative image path join directly, and an empty imgUrl loads the base URL
        // alone.
        String baseurl = "";
        if (this.content instanceof NoticeCountQuery.NoticeApp) {
            baseurl = ((NoticeCountQuery.NoticeApp) this.content).getBaseUrl();
        } else if (this.content instanceof NoticeApp) {
            baseurl = ((NoticeApp) this.content).getBaseUrl();
        } else {
            LorrerelLog.logDebug("[baseurl] noticeApp incompatible");
        }

        com.bumptech.glide.DrawableTypeRequest<String> reqBuilder = com.bumptech.glide.Glide.with(this.context)
            .load(baseurl + imgUrl);
        reqBuilder.fitCenter();
        // Using the spinner as placeholder is what lets destroyItem find it on the ImageView if
        // the page goes away before the image arrives.
        reqBuilder.placeholder(progress);
        reqBuilder.listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, and the spinner is not stopped
                // on this path.
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false lets Glide still put the drawable into the ImageView after the
                // spinner stops.
                progress.stop();
                return false;
            }
        });
        reqBuilder.into(imgView);

        // The page view is put in the container before it is returned, and destroyItem removes it
        // again.
        container.addView(imgView);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the final parameter captured from instantiateItem, so each page
                    // reports its own index.
                    listener.onItemClick(v, position);
                }
            }
        });
        return imgView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes container.addView from instantiateItem.
        if (((ImageView) object).getDrawable() instanceof androidx.swiperefreshlayout.widget.CircularProgressDrawable) {
            ((androidx.swiperefreshlayout.widget.CircularProgressDrawable) ((ImageView) object).getDrawable()).stop();
        }
        container.removeView((View) object);
    }

    /**
     * NoticeDialog sets this before handing the adapter to its ViewPager. Setting it later still
     * works, because onClick reads the field at tap time.
     */
    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
