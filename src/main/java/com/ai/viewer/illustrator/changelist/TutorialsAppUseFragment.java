/*
 * Loads a change list and shows it as a list of tutorial rows, each opening its video when tapped.
 * The pipeline in initViews first tries getTutorials; if that yields nothing, it hands
 * refreshSubject to emptyFile and parses the first JSON string that appears on the subject. The
 * pipeline keeps only the first ChangeList it gets. buildItems splits the changes into two headed
 * groups of RList rows, and showChangeList renders them on the main thread; any error goes to
 * showError instead. RList.layoutId ties each row to the holder type created for it.
 */
package com.ai.viewer.illustrator.changelist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.changelist.models.ChangeList;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.NetworkUtil;
import com.ai.viewer.illustrator.framework.view.fragments.BaseFragment;
import com.ai.viewer.illustrator.helper.widget.ListRecyclerWrapper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TutorialsAppUseFragment extends BaseFragment {
    public static String TAG = TutorialsAppUseFragment.class.getSimpleName();

    @Inject
    public Gson gson;

    @Inject
    public FunctionUtils tutorialsFunctionUtils;

    @Inject
    public DialogUtils dialogUtils;

    public TextView errorText;
    public LinearLayout container;
    public ListRecyclerWrapper<RList<Object>> recyclerWrapper;
    public PublishSubject<String> refreshSubject;

    /**
     * One list row: value is a heading String or a ChangeList.Change, and layoutId is both its
     * view type and the layout inflated for it.
     */
    public class RList<T> {
        public T value;
        public int layoutId;

        public RList(T value, int layoutId) {
            this.value = value;
            this.layoutId = layoutId;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_changelist;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViews(View v) {
        // Injection must run before the pipeline below, because its callbacks use gson,
        // tutorialsFunctionUtils and dialogUtils.
        ViewerApplication.getAppComponent().injectTutorialsAppUseFragment(this);
        // The subject must exist before the pipeline is built, because subscribeChanges passes it
        // to emptyFile.
        refreshSubject = PublishSubject.create();
        container = v.findViewById(R.id.container);
        errorText = v.findViewById(R.id.txt_error);

        // Start in the loading state; the loading indicator is hidden again by either
        // showChangeList or showError.
        errorText.setVisibility(View.GONE);
        showLoadingGif(getString(R.string.loadingPlsWait));

        // concat subscribes to the second source only if loadChangeList completes without
        // emitting. Inside merge, refreshSubject is subscribed before subscribeChanges runs, so
        // strings pushed during emptyFile are not dropped by the PublishSubject. take(1) ends
        // everything after the first ChangeList. subscribeOn runs getTutorials and emptyFile on
        // the io scheduler.
        Observable.concat(
                Observable.create(this::loadChangeList),
                Observable.merge(refreshSubject, Observable.create(this::subscribeChanges)).map(this::parseChangeList)
        )
                .take(1L)
                .map(this::buildItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showChangeList, this::showError);
    }

    /**
     * When getTutorials returns null, no ChangeList is passed to emitter.onNext from this source.
     */
    private void loadChangeList(ObservableEmitter emitter) throws Exception {
        ChangeList changeList = tutorialsFunctionUtils.getTutorials(ViewerApplication.getAppContext());
        // Completing here without a value makes concat move on to the refresh source.
        if (changeList == null) {
            emitter.onComplete();
        } else {
            emitter.onNext(changeList);
        }
    }

    private void subscribeChanges(ObservableEmitter emitter) throws Exception {
        // Completes right after emptyFile returns, so the merged stream ends only if
        // refreshSubject does; until then, values come only from the subject.
        tutorialsFunctionUtils.emptyFile(refreshSubject);
        emitter.onComplete();
    }

    private ChangeList parseChangeList(String response) throws Exception {
        return gson.fromJson(response, ChangeList.class);
    }

    /**
     * Changes with releasedIn below 90 go to the "other features" group, and all others go to
     * "what's new", keeping their order. For example, releasedIn values 95, 40 and 90 become a
     * whats_new heading, then 95, then 90, then an other_features heading, then 40. A null changes
     * list makes the loop throw, and the error reaches showError.
     */
    private List buildItems(ChangeList changeList) throws Exception {
        //filter
        List<ChangeList.Change> list = changeList.getChanges();

        List<ChangeList.Change> whatNews = new ArrayList<>();
        List<ChangeList.Change> othersWork = new ArrayList<>();

        for (ChangeList.Change item :
                list) {
            if (item.getReleasedIn() < 90) {
                othersWork.add(item);
            } else {
                whatNews.add(item);
            }
        }

        //build items
        List<RList<Object>> newList = new ArrayList<>();
        // The "what's new" heading appears only when that group is non-empty. The other_features
        // heading below is always added, even when that group is empty.
        if (whatNews.size() > 0) {
            newList.add(new RList(getString(R.string.whats_new), R.layout.layout_changelist_heading));
        }
        for (ChangeList.Change item : whatNews) {
            newList.add(new RList(item, R.layout.item_list_changelist));
        }
        newList.add(new RList(getString(R.string.other_features), R.layout.layout_changelist_heading));
        for (ChangeList.Change item : othersWork) {
            newList.add(new RList(item, R.layout.item_list_changelist));
        }
        return newList;
    }

    /**
     * The container is hidden and the error text shown. The Throwable itself is not displayed.
     */
    private void showError(Throwable e) throws Exception {
        errorText.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        hideLoadingGif();
    }

    /**
     * Builds a new wrapper on each call and replaces the container's children with it, so the list
     * shown is always the one from the latest call.
     */
    public final void showChangeList(List<RList<Object>> newList) {
        hideLoadingGif();
        recyclerWrapper = new ListRecyclerWrapper<RList<Object>>(ViewerApplication.getAppContext()) {

            @Override
            public int getViewType(int position) {
                RList<Object> item = getItemAt(position);
                return item.layoutId;
            }

            // Any view type other than the heading layout gets a content holder. Because the views
            // are inflated with no parent, their layout params are set here so that rows fill the
            // width and wrap their height.
            @Override
            public RecyclerView.ViewHolder createListViewHolder(int layoutId) {
                if (layoutId == R.layout.layout_changelist_heading) {
                    View view = LayoutInflater.from(ViewerApplication.getAppContext())
                            .inflate(R.layout.layout_changelist_heading, null);
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    return new HeadingItemViewHolder(view);
                } else {
                    View view = LayoutInflater.from(ViewerApplication.getAppContext()).inflate(R.layout.item_list_changelist, null);
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    return new ContentViewHolder(view);
                }
            }

            @Override
            public void bindListItem(RecyclerView.ViewHolder holder, int position, RList<Object> rList) {
                // The cast is chosen by holder type, which follows from the row's layoutId:
                // content rows carry a Change and heading rows carry a String.
                if (holder instanceof ContentViewHolder) {
                    ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                    contentViewHolder.bind((ChangeList.Change) rList.value, position);
                } else if (holder instanceof HeadingItemViewHolder) {
                    ((HeadingItemViewHolder) holder).setTitle((String) rList.value);
                }
            }
        };

        container.removeAllViews();
        container.addView(recyclerWrapper, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        recyclerWrapper.setItems(newList);
        recyclerWrapper.refresh();
    }

    /**
     * Holds the heading text view and sets its text from the row's String value.
     */
    public class HeadingItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleView;

        public HeadingItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.txt_heading);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }


    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleView;
        public TextView descView;
        public FrameLayout videoContainer;
        public ImageView thumbnailView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.txt_title);
            descView = itemView.findViewById(R.id.txt_desc);
            videoContainer = itemView.findViewById(R.id.container_video);
            thumbnailView = itemView.findViewById(R.id.img_thumbnail);
        }

        /**
         * Opens the video only when a network is available, passing the video id under the
         * "videoId" key that ChangeListVideoActivity reads. Otherwise it shows a no-internet
         * message dialog.
         */
        private void onItemClick(ChangeList.Change item, View view) {
            if (NetworkUtil.isNetworkAvailable(ViewerApplication.getAppContext())) {
                Intent intent = new Intent(activity, ChangeListVideoActivity.class);
                intent.putExtra("videoId", item.getYouTubeVideoId());
                startActivity(intent);
            } else {
                dialogUtils.showMessageDialog(activity, getString(R.string.noInternetConnection),
                        getString(R.string.noIntMessage), getString(R.string.ok), null);
            }
        }

        public void bind(ChangeList.Change item, final int position) {
            // A null Change is skipped, and no text, thumbnail or click listener is set for the
            // row.
            if (item == null) return;

            titleView.setText(item.getName());
            descView.setText(item.getDescription());
            View.OnClickListener onClickListener = (view) -> {
                onItemClick(item, view);
            };
            // Tying Glide to the fragment lets the image load follow the fragment's lifecycle.
            Glide.with(TutorialsAppUseFragment.this).load(Uri.parse(thumbnailUrl(item.getYouTubeVideoId()))).into(thumbnailView);

            // The whole row and the video area share one listener, so tapping either opens the
            // same video.
            itemView.setOnClickListener(onClickListener);
            videoContainer.setOnClickListener(onClickListener);
        }

        /**
         * Inserts the id, without encoding, into a fixed image address pattern to form the
         * thumbnail URL.
         */
        public final String thumbnailUrl(String id) {
            return "https://img.youtube.com/vi/" + id + "/0.jpg";
        }
    }
}
