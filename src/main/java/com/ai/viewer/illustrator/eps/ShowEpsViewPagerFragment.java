/*
 * Shows one page of a document in a zoomable TouchImageView and reports the result to the host
 * through IFragmentInteraction. newInstance packs the file, server name and page index into the
 * arguments, and onCreate injects psUtils and reads those arguments back. onViewCreated builds the
 * image view, then either redisplays a kept bitmap or calls loadPage. loadPage either decodes the
 * local file at once or queues an ImageRequest whose callbacks, onPageLoaded and onPageFailed,
 * store the result and update the views. onDestroy cancels any request still pending.
 */
package com.ai.viewer.illustrator.eps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.helper.views.TouchImageView;
import com.android.volley.VolleyError;

import java.io.File;

import javax.inject.Inject;

/**
 * One page of an EPS/PS file in ShowEpsActivity's pager. Without a server file id (fileName null)
 * file is the cached PNG and is shown as it is; otherwise page position is fetched from the
 * conversion server through ImageRequest, and the first page is cached as the file's PNG.
 */
public class ShowEpsViewPagerFragment extends Fragment {

    public static final String TAG = ShowEpsViewPagerFragment.class.getSimpleName();

    @Inject
    public PsUtils psUtils;

    public File file;
    public String fileName;
    public int position = 0;
    /**
     * Set only by newInstance and never saved in the Bundle, so a fragment the system recreates
     * has it null; every use checks for that.
     */
    public IFragmentInteraction fragmentInteraction;
    public boolean isDeepLink = false;
    public boolean isFileInMobile = true;

    public TouchImageView pageImageView;
    public Bitmap pageBitmap;
    public ProgressBar progressBar;
    public LinearLayout loadingLayout;
    public ImageRequest imageRequest;
    /**
     * Holds only 0 or 1, because onPageClick increments it from 0 and decrements it otherwise.
     */
    public int clickState = 0;

    public static ShowEpsViewPagerFragment newInstance(File file, String fileName, int position, IFragmentInteraction fragmentInteraction) {
        Bundle args = new Bundle();
        // The keys "file", "fileName" and "pos" must match the ones onCreate reads back.
        args.putSerializable("file", file);
        args.putString("fileName", fileName);
        args.putInt("pos", position);
        ShowEpsViewPagerFragment fragment = new ShowEpsViewPagerFragment();
        fragment.fragmentInteraction = fragmentInteraction;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A deep-linked file that is not stored on the device is deleted when the screen closes, so
     * its page is not cached.
     */
    public void setDeepLinkState(boolean isDeepLink, boolean isFileInMobile) {
        this.isDeepLink = isDeepLink;
        this.isFileInMobile = isFileInMobile;
    }

    public Bitmap getPageBitmap() {
        return pageBitmap;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting before any load guarantees psUtils is set by the time onPageLoaded calls
        // saveBitmap.
        ViewerApplication.getAppComponent().injectShowEpsViewPagerFragment(this);
        Bundle args = getArguments();
        if (args != null) {
            file = (File) args.getSerializable("file");
            fileName = args.getString("fileName");
            position = args.getInt("pos");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lin_img_wrapper, null);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        RelativeLayout pageWrapper = itemView.findViewById(R.id.lin_img_wrapper);
        progressBar = pageWrapper.findViewById(R.id.progressBar);
        loadingLayout = pageWrapper.findViewById(R.id.linPlsWait);

        pageImageView = new TouchImageView(pageWrapper.getContext());
        // The image view is built in code with a 5x zoom limit. Adding it last puts it above the
        // layout's progress views, which showLoading hides once a page arrives.
        pageImageView.setMaxZoom(5.0f);
        pageWrapper.addView(pageImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pageImageView.setOnClickListener(this::onPageClick);

        // A page already loaded is shown again when the pager rebuilds this view.
        if (pageBitmap != null) {
            showPage(pageBitmap);
        } else {
            loadPage();
        }
    }

    public final void loadPage() {
        showLoading(true);
        if (fileName == null) {
            // The local decode runs on the calling thread. A null file, a missing path or bytes
            // that cannot be decoded all give null and go to onPageFailed with no error, so
            // nothing reaches FabricUtil.
            Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                onPageLoaded(bitmap);
            } else {
                onPageFailed(null);
            }
            return;
        }
        // The page is requested at the screen width in pixels, for example 1080 on a
        // 1080-pixel-wide display.
        int width = getResources().getDisplayMetrics().widthPixels;
        imageRequest = new ImageRequest(fileName, position, width, this::onPageLoaded, this::onPageFailed);
        ViewerApplication.getInstance().addToRequestQueue(imageRequest, TAG);
    }

    private void onPageLoaded(Bitmap bitmap) {
        // The bitmap is kept even when the view is already gone, so a rebuilt view can show it
        // without another request.
        pageBitmap = bitmap;
        LogUtil.debug(TAG, "Page loaded for index: " + position);
        // Only the first page of a server-converted file is kept as the file's cached PNG.
        if (fileName != null && position == 0 && !(isDeepLink && !isFileInMobile)) {
            psUtils.saveBitmap(bitmap, file);
        }
        // A callback can arrive after the view is destroyed. Returning here avoids touching dead
        // views, and the host is not told about the page.
        if (getView() == null) {
            return;
        }
        showPage(bitmap);
        if (fragmentInteraction != null) {
            fragmentInteraction.onPageRendered();
        }
    }

    private void onPageFailed(VolleyError error) {
        LogUtil.error(TAG, "Page not loaded for index: " + position);
        // A null error means the local-decode path failed, not the network.
        if (error != null) {
            FabricUtil.logException(error);
        }
        if (getView() == null) {
            return;
        }
        // A failure hides the loading views and leaves pageBitmap null, so taps stay ignored.
        // Nothing retries the load until loadPage is called again.
        showLoading(false);
        if (fragmentInteraction != null) {
            fragmentInteraction.onShowMessage(getString(R.string.network_error_couldnt_open_file));
        }
    }

    public final void showPage(Bitmap bitmap) {
        showLoading(false);
        pageImageView.setImageBitmap(bitmap);
        pageImageView.invalidate();
    }

    /**
     * The null checks are needed because loadPage is public and may run before onViewCreated has
     * looked up these views.
     */
    public final void showLoading(boolean isLoading) {
        int visibility = isLoading ? View.VISIBLE : View.GONE;
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(visibility);
        }
    }

    // Alternates between the primary and secondary actions once the page is shown.
    private void onPageClick(View view) {
        // Taps before a page is shown, or with no host attached, are ignored and leave clickState
        // unchanged.
        if (pageBitmap == null || fragmentInteraction == null) {
            return;
        }
        if (clickState == 0) {
            fragmentInteraction.onPrimaryViewAction(view);
            clickState++;
        } else {
            fragmentInteraction.onSecondaryViewAction(view);
            clickState--;
        }
    }

    @Override
    public void onDestroy() {
        // Only onDestroy cancels the request, so a load can finish after the view is gone; the
        // getView() checks in the callbacks cover that case.
        if (imageRequest != null) {
            imageRequest.cancel();
        }
        super.onDestroy();
    }

    /**
     * The host gets the two actions on alternating taps, onPageRendered after each successful
     * display, and onShowMessage with the network-error text on failure.
     */
    public interface IFragmentInteraction {
        void onPrimaryViewAction(View v);

        void onSecondaryViewAction(View v);

        void onPageRendered();

        void onShowMessage(String msg);
    }
}
