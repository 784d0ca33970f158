/*
 * Shows one page image inside a pager, with up to 5x zoom, an optional ad and a two-state tap
 * callback to the host. The bitmap can come from three places. The first is the object passed to
 * newInstance: a Bitmap is shown at once, and a File is decoded by Glide. The second is a pair
 * from functionUtils' shared bitmap subject whose index equals position. The third is an EventBus
 * "refresh_ai_page" event for the same index. onCreate injects before loadPages subscribes, and
 * the subject and event handlers draw into pageImageView, which onViewCreated creates. Until
 * showPage runs, pageLoaded stays false and taps are ignored.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.ads.NativeAdsUtil;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.helper.views.TouchImageView;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowPagesViewPagerFragment extends Fragment {


    public AdView adView;
    public boolean adsEnabled;
    /**
     * Page index read from the "pos" argument; it is compared with subject pair indices and event
     * indices.
     */
    public int position = 0;
    /**
     * A Bitmap, a File or null; any other type is neither shown nor marked as loading.
     */
    public Object pageSource;
    public TouchImageView pageImageView;
    public Bitmap pageBitmap;
    public boolean pageLoaded;
    public IViewClick viewClickListener;
    public LinearLayout loadingLayout;
    /**
     * Holds only 0 or 1: with 0 the next tap is a first click, with 1 a second click.
     */
    public int clickState = 0;
    /**
     * Set through setHostActivity and possibly null, so showPage and showLoading check it first.
     */
    public ShowPagesActivity hostActivity;

    public LinearLayout adContainer;
    /**
     * This page's subscription to functionUtils' shared bitmap subject, disposed in onDestroy.
     */
    public Disposable pagesSubscription;

    @Inject
    public FunctionUtils functionUtils;

    @Inject
    public AdmobAdsUtil admobAdsUtil;
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public NativeAdsUtil nativeAdsUtil;


    /**
     * pageSource and the listener are plain fields rather than arguments, so if the system
     * recreates the fragment from its arguments, only the position is restored.
     */
    public static ShowPagesViewPagerFragment newInstance(int instanceCounter, Object data, IViewClick viewClickListener) {
        Bundle args = new Bundle();
        // The "pos" key must match the key read back in onCreate.
        args.putInt("pos", instanceCounter);
        ShowPagesViewPagerFragment fragment = new ShowPagesViewPagerFragment();
        fragment.pageSource = data;
        fragment.viewClickListener = viewClickListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        // adView is non-null only when the banner branch in onViewCreated ran, so native ads and disabled ads
        // skip this.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }

        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        RelativeLayout pageWrapper = itemView.findViewById(R.id.lin_img_wrapper);
        ProgressBar progressBar = pageWrapper.findViewById(R.id.progressBar);
        loadingLayout = pageWrapper.findViewById(R.id.linPlsWait);

        adContainer = pageWrapper.findViewById(R.id.linAd);
        adsEnabled = remoteConfig.isAdsEPageFragmentEnabled();
        // Remote config chooses between a native ad and a banner. If the inflated layout has no
        // linAd, no ad is added.
        if (adsEnabled && adContainer != null) {
            if (remoteConfig.isNativeAdsEPageFragment()) {
                nativeAdsUtil.addAdToLayout(adContainer);
            } else {
                adView = admobAdsUtil.getOnScreenBannerAd(true);
                adContainer.addView(adView);
            }
        }
        // Render the page image to the ImageView.
        pageImageView = new TouchImageView(pageWrapper.getContext());
        pageImageView.setMaxZoom(5.0f);

        pageWrapper.addView(pageImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A null source means the bitmap is expected later from the subject or an event, so the
        // loading layout shows meanwhile.
        if (pageSource == null) {
            showLoading();
        } else if (pageSource instanceof Bitmap) {
            ShowPagesViewPagerFragment.this.showPage();
            pageImageView.setImageBitmap((Bitmap) pageSource);
        } else if (pageSource instanceof File) {
            // Glide decodes the File and calls back on the main thread. A failed load still calls
            // showPage, so the loader hides and taps become active with no image set.
            Glide.with(this).asBitmap().load(pageSource).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    ShowPagesViewPagerFragment.this.showPage();
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    showPage();
                    pageImageView.setImageBitmap(resource);
                }
            });
        }
        pageImageView.setOnClickListener(this::onPageClick);
    }


    // Alternates between the first-click and second-click callbacks once the page is shown.
    private void onPageClick(View view) {
        if (!pageLoaded)
            return;

        if (clickState == 0) {
            if (viewClickListener != null)
                viewClickListener.onFirstClick(view);
            // For example, starting at 0, a tap calls onFirstClick and moves to 1, then the next
            // tap calls onSecondClick and returns to 0; the state changes even with no listener.
            clickState++;
        } else {
            if (viewClickListener != null)
                viewClickListener.onSecondClick(view);
            clickState--;
        }

    }

    /**
     * Taps become active, the loader hides and the host's page number shows again.
     */
    public final void showPage() {
        pageLoaded = true;
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (hostActivity != null) {
            hostActivity.setPageNumberVisible(true);
        }


    }

    public void setHostActivity(ShowPagesActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * The host's page number is hidden only when ads are enabled for this page. adsEnabled is set
     * in onViewCreated before onViewCreated calls this.
     */
    public final void showLoading() {
        pageLoaded = false;
        if (hostActivity != null) {
            if (adsEnabled)
                hostActivity.setPageNumberVisible(false);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewerApplication.getAppComponent().injectShowPagesViewPagerFragment(this);
        // Registration here is paired with unregister in onDestroy, so the two lifecycle callbacks
        // must stay matched.
        EventBus.getDefault().register(this);
        // Falls back to 0 when getArguments() returns null, so such a fragment takes page 0's bitmaps.
        position = this.getArguments() != null ? this.getArguments().getInt("pos") : 0;
        LogUtil.error("mPos", "mpos=" + position);
        loadPages();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's root LayoutParams are not applied from a parent.
        return inflater.inflate(R.layout.lin_img_wrapper, null);
    }

    /**
     * Unboxes the pair's Integer index and compares it with position; for example, the pair (3,
     * bitmap) passes only for the fragment at position 3.
     */
    private boolean isPageForPosition(Pair<Integer, Bitmap> integerBitmapPair) throws Exception {
        return integerBitmapPair.first == position;
    }

    public final void loadPages() {
        // observeOn moves matching pairs to the main thread before onPageParsed touches the view.
        pagesSubscription = functionUtils.getBitmapSubject().filter(this::isPageForPosition).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPageParsed);
    }

    private void onPageParsed(Pair<Integer, Bitmap> integerBitmapPair) throws Exception {
        LogUtil.debug(ShowPagesViewPagerFragment.class.getSimpleName(), "Page Parsed for index: " + integerBitmapPair.first);
        pageBitmap = integerBitmapPair.second;
        // A matching pair with a null bitmap leaves the page as it was.
        if (pageBitmap != null) {
            showPage();
            pageImageView.setImageBitmap(pageBitmap);
            pageImageView.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Null if onCreate never reached loadPages.
        if (pagesSubscription != null) {
            pagesSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the view is only touched on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MessageEvent event) {
        if (event == null) return;
        if (event.getType().equals("refresh_ai_page")) {
            // For this event type, getData must hold a boxed Integer index and getData2 a Bitmap
            // or null; other types make these casts throw ClassCastException.
            int index = (int) event.getData();
            LogUtil.debug(ShowPagesViewPagerFragment.class.getSimpleName(), "From Pos Argument : " + position);
            // An event for another page leaves this one as it is.
            if (position != index) {
                return;
            }
            LogUtil.debug(ShowPagesViewPagerFragment.class.getSimpleName(), "Page Parsed from event: " + index);
            pageBitmap = (Bitmap) event.getData2();
            if (pageBitmap != null) {
                showPage();
                pageImageView.setImageBitmap(pageBitmap);
                pageImageView.invalidate();
            }

        }
    }


    /**
     * Host callbacks for taps on the page image; onPageClick calls them in turn, first then
     * second.
     */
    public interface IViewClick {
        void onSecondClick(View view);

        void onFirstClick(View view);
    }
}
