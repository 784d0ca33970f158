/*
 * Keeps at most one loaded AdMob native ad and turns it into a view placed inside a LinearLayout.
 * The constructor injects dependencies and calls requestAd. requestAd checks the ads preference
 * and the remote switch, builds the AdLoader once through loadAd, and fires a request only when
 * nothing is loading and no ad is held. The loader callbacks set the shared nativeAd and adLoaded
 * fields. addAdToLayout either binds the held ad through inflateAdView or, when none is held,
 * calls requestAd so a later call has something to show.
 */
package com.ai.viewer.illustrator.common.utils.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.eps.BaseAdsUtil;
import com.ai.viewer.illustrator.framework.datamodel.AdDetailsModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import javax.inject.Inject;

public class NativeAdsUtil extends BaseAdsUtil {

    /**
     * Assigned through the app component in the constructor, before requestAd runs.
     */
    @Inject
    public AdmobAdsUtil admobAdsUtil;

    public AdLoader adLoader;
    public NativeAd nativeAd;
    public String tag = NativeAdsUtil.class.getSimpleName();
    public AdDetailsModel adDetails;
    /**
     * Set by the loader callbacks. hasNativeAd needs both this flag and a non-null nativeAd.
     */
    public boolean adLoaded;

    public NativeAdsUtil() {
        ViewerApplication.getAppComponent().injectNativeAdsUtil(this);
        // Runs at construction, so a request may already be in flight before any caller asks for
        // an ad.
        requestAd();
    }

    /**
     * Destroys the held ad and drops the reference. adLoaded is left as is, but hasNativeAd still
     * reports false because nativeAd is null. Any exception is only printed.
     */
    public void releaseNativeAd() {
        try {
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
                this.nativeAd = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only builds the loader and does not send a request; requestAd is the caller that sends it.
     * The ad unit id is read from the ad details at build time, so a later change to the details
     * needs a new loader.
     */
    public void loadAd(){
        adDetails = functionUtils.getAdDetails();

        String adUnitId = adDetails.getNativeAdvAd1();
        adLoader = new AdLoader.Builder(ViewerApplication.getAppContext(), adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        // requestAd asks for up to three ads, so this callback can run several
                        // times. Each new ad destroys the previous one, and only the last to
                        // arrive is kept.
                        if(nativeAd!=null)
                            nativeAd.destroy();
                        adLoaded = true;
                        nativeAd = unifiedNativeAd;
                        LogAnalyticsEvents.logNativeAdEvent("Loaded");
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        LogAnalyticsEvents.logNativeAdEvent("FaiToLoad");
                        adLoaded = false;
                        // Clears any ad kept from an earlier success, so hasNativeAd becomes false
                        // until a later request succeeds.
                        nativeAd = null;
                    }
                }).build();
    }

    public boolean hasNativeAd() {
        return nativeAd != null && adLoaded;
    }

    /**
     * Synchronized so two callers cannot both see a null adLoader and build two loaders.
     */
    public synchronized void requestAd(){

        if(!prefs.isAdsEnabled())
            return;
        if(!remoteConfig.isNativeAdvAdsE()) {
            LogUtil.error(tag,"return");
            return;
        }

        // The loader is built only once. Later calls reuse it, along with the ad unit id it was
        // built with.
        if(adLoader == null) {
            loadAd();
        }

        boolean isLoading = adLoader.isLoading();
        boolean hasNativeAd = hasNativeAd();
        // Prevents overlapping requests and keeps a ready ad from being replaced by a new request.
        if (!isLoading && !hasNativeAd) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // request up to three native ads
            adLoader.loadAds(adRequest, 3);
        }
    }

    /**
     * ad is the ad to bind; parent only supplies the context. Returns null
     * if inflation or binding throws, and the exception is logged. A missing media, body or icon
     * asset collapses with GONE. A missing call-to-action, price, store, rating or advertiser uses
     * INVISIBLE and keeps its space.
     */
    public final NativeAdView inflateAdView(ViewGroup parent, NativeAd ad){

        // adView stays null only when inflation itself fails. A throw during binding returns the
        // inflated view as it stands.
        NativeAdView adView = null;

        try {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout attributes are not applied. The caller
            // chooses where the view is added.
            adView = (NativeAdView) inflater.inflate(R.layout.ad_unified, null);

            // Every asset view is registered before any is filled. The casts below depend on the
            // ad_unified layout using these widget types.
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            MediaContent mediaContent = ad.getMediaContent();
            if (mediaContent == null) {
                adView.getMediaView().setVisibility(View.GONE);
            } else {
                adView.getMediaView().setVisibility(View.VISIBLE);
                adView.getMediaView().setMediaContent(mediaContent);
            }
            if (ad.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }
            if (ad.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            }
            if (ad.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (ad.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(ad.getPrice());
            }
            if (ad.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(ad.getStore());
            }
            if (ad.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(ad.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (ad.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called last, after every asset view has been registered and filled.
            adView.setNativeAd(ad);

        }catch(Exception e){
            e.printStackTrace();
            FabricUtil.logException(e);
        }

        return adView;
    }

    /**
     * Each call inflates a fresh view for the same held nativeAd. The ad is not used up, so
     * repeated calls show it again.
     */
    public void addAdToLayout(LinearLayout adLayout){
        if(!prefs.isAdsEnabled()) {
            LogUtil.error(tag, "return");
            return;
        }
        NativeAdView adView = null;
        if(nativeAd!=null){
            adView = inflateAdView(adLayout,nativeAd);
            // The layout is cleared even if inflation returned null, which then leaves it empty.
            adLayout.removeAllViews();
            if(adView!=null) {
                admobAdsUtil.detachAdView(adView);
                adLayout.addView(adView);
            }
        }else{
            // With no ad held, the layout is not touched. A request is started so a later call can
            // fill it.
            requestAd();
        }
    }
}
