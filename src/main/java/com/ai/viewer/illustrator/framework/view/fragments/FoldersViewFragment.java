/*
 * Lists the subdirectories of one folder path as rows, each showing the folder name, its entry
 * count and a delete button; tapping a row passes the folder to a click listener. initViews
 * injects dependencies, restores the path and listener, sets the empty message and builds the
 * recycler with an empty list. loadFolders then lists the directory and streams each subdirectory
 * into the recycler on the main thread. Deleting a folder asks for confirmation, removes it from
 * disk, then clears the list and loads it again. The listing subscription is kept so onDestroyView
 * can cancel it.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.Toast.ToastUtility;
import com.ai.viewer.illustrator.common.utils.ViewerUtils;
import com.ai.viewer.illustrator.framework.view.activity.MyPngsActivity;
import com.ai.viewer.illustrator.helper.views.DividerItemDecoration;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.helper.widget.ListRecyclerWrapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

public class FoldersViewFragment extends BaseFragment {

    //region fields


    public static String viewHolderClassName = FolderViewHolder.class.getName();
    /**
     * Holds the list; setFolderItems pads it and adds the recycler to it once, on the first call.
     */
    public LinearLayout listContainer;
    /**
     * Null until the first setFolderItems call, which initViews makes before loadFolders so that
     * onNext finds it built; later calls reuse the same wrapper.
     */
    public ListRecyclerWrapper<File> folderRecycler;
    /**
     * Receives a tapped folder; when it stays null, row taps do nothing.
     */
    public IFileClick fileClickListener;
    /**
     * Its visibility follows the recycler through the items observer: visible when the list is
     * empty, gone otherwise.
     */
    public TextView emptyText;
    //endregion

    //region objects
    @Inject
    public Prefs prefs6;

    /**
     * Shows the yes/no confirmation before a folder is deleted.
     */
    @Inject
    public FunctionUtils folderFunctionUtils;

    /**
     * Also kept in the arguments bundle, so a fragment the system rebuilds reads it back in
     * initViews.
     */
    public String folderPath;

    /**
     * Holds the subscription of the latest loadFolders run, stored from onSubscribe and disposed
     * in onDestroyView.
     */
    public Disposable disposable;
    //endregion

    //region factory

    public static FoldersViewFragment newInstance(String folderPath, IFileClick listener) {
        // The path goes into the arguments too. The click listener is set straight on the
        // instance; a rebuilt fragment takes MyPngsActivity's in initViews.
        Bundle args = new Bundle();
        FoldersViewFragment fragment = new FoldersViewFragment();
        fragment.folderPath = folderPath;
        fragment.fileClickListener = listener;
        // The key "folderPath" must match the one initViews reads back.
        args.putString("folderPath", folderPath);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region lifecycle override methods
    @Override
    public void onDetach() {
        // When the host is MyPngsActivity, its copy menu is hidden as this fragment leaves; the
        // instanceof test also skips a null activity.
        if (activity != null && activity instanceof MyPngsActivity) {
            ((MyPngsActivity) activity).hideCopyMenu();
        }

        super.onDetach();
    }
    //endregion

    //region view setup and loading

    @Override
    public void initViews(View view) {
        // Injection must come before loadFolders, which reads prefs6. The delete dialog in the
        // rows needs folderFunctionUtils.
        ViewerApplication.getAppComponent().injectFoldersViewFragment(this);
        // Both fallbacks run only while the field is still null, so values given to newInstance
        // take precedence.
        if (folderPath == null && getArguments() != null) folderPath = getArguments().getString("folderPath");
        if (fileClickListener == null && getActivity() instanceof MyPngsActivity)
            fileClickListener = ((MyPngsActivity) getActivity())::showFolderFiles;

        listContainer = view.findViewById(R.id.lin_recycler_wrapper);
        emptyText = view.findViewById(R.id.txt_empty);

        emptyText.setText(getString(R.string.nothing_to_see));

        // Any path that contains the PNG store folder path gets the PNG icon and the no-PNG
        // message; other folders keep the generic text.
        if (!TextUtils.isEmpty(folderPath) && folderPath.contains(Constants.PNG_STORE_FOLDER_PATH_INT_STORAGE)) {
            emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_default_png, 0, 0);
            emptyText.setText(R.string.no_png_found);
        }

        // Builds the recycler with an empty list first, so loadFolders can append to it item by
        // item.
        setFolderItems(new ArrayList<>());
        loadFolders();
    }

    /**
     * Removes the children depth-first and then the entry itself, since File.delete only removes a
     * directory once it is empty. The outcome is only logged and a failed child does not stop the
     * walk, so the caller checks exists afterwards.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File f : file.listFiles())
                deleteRecursively(f);
        }
        boolean result = file.delete();
        LogUtil.e(viewHolderClassName, "result : " + result);
    }

    /**
     * Each early exit hides the wait layout again: an empty path shows an error toast, a path that
     * does not exist returns silently and a plain file shows an error toast. For a folder holding
     * a/, b/ and c.png, only a and b reach onNext, in listFiles order; the wait layout hides when
     * a is added and again on completion.
     */
    public final void loadFolders() {
        showWaitLayout();

        if (TextUtils.isEmpty(folderPath)) {
            hideWaitLayout();
            LogUtil.e(viewHolderClassName, "folder path is empty");
            FabricUtil.log("FilesViewFragment :  getFilesFromDevice() : Folder path is empty");

            ToastUtility.showToast(getString(R.string.error),getActivity());
            return;
        }
        File sourceFile = new File(folderPath);
        if (!sourceFile.exists()) {
            hideWaitLayout();
            return;
        }

        if (!sourceFile.isDirectory()) {
            hideWaitLayout();

            ToastUtility.showToast(getString(R.string.error),getActivity());

            return;
        }


        if (prefs6.isAdsRemoved()) {
            if (sourceFile.listFiles() != null) {
                int size = sourceFile.listFiles().length;
            }
        }


        // listFiles() runs on the calling thread and returns null for a folder that cannot be
        // read, which then lists as empty. Only the directory filter runs on the io scheduler, and
        // items arrive on the main thread so the recycler is touched there.
        File[] sourceFiles = sourceFile.listFiles();
        Observable.fromArray(sourceFiles != null ? sourceFiles : new File[0])
                .filter(File::isDirectory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onComplete() {
                        // Also ends the wait when the folder has no subdirectories and onNext
                        // never ran.
                        hideWaitLayout();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rows added before the failure stay in the list.
                        hideWaitLayout();
                        FabricUtil.logException(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(File file) {
                        if (folderRecycler != null) {
                            folderRecycler.addItem(file);
                            // A count of exactly 1 marks the first row of this run, because every
                            // caller shown empties the list before loading.
                            if (folderRecycler.getItemCount() == 1) {
                                // hide the wait layout once the first folder is displayed.
                                hideWaitLayout();
                            }
                        }
                    }
                });
    }
    //endregion

    //region list methods

    public final void setFolderItems(List<File> files) {
        // On repeat calls the existing wrapper is cleared, given the new list and refreshed;
        // returning here keeps it from being added to listContainer a second time.
        if (folderRecycler != null) {
            folderRecycler.clearItems();
            folderRecycler.setItems(files);
            folderRecycler.refresh();
            return;
        }
        (folderRecycler = new ListRecyclerWrapper<File>(getActivity()) {
            @Override
            public RecyclerView.ViewHolder createListViewHolder(int viewType) {
                // Inflated without a parent, so the row gets full-width, wrap-height params set by
                // hand.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_doc_folder_item, null, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new FolderViewHolder(view);
            }

            @Override
            public void bindListItem(RecyclerView.ViewHolder viewHolder, int position, File item) {
                // Only FolderViewHolder rows are created above, so the check guards the cast.
                if (viewHolder instanceof FolderViewHolder) {
                    FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;

                    folderViewHolder.bind(item);

                }
            }

            @Override
            public RecyclerView.ItemDecoration getItemDecorator() {
                return new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            }

        }).setItems(files);
        // Keeps emptyText in step with the item count for the lifetime of the wrapper.
        folderRecycler.setIItemsObserverListener(new AppRecycler.IItemsObserverListener() {
            @Override
            public void onItemsPresent(int itemCount) {

                emptyText.setVisibility(View.GONE);
            }

            @Override
            public void onItemsEmpty() {
                emptyText.setVisibility(View.VISIBLE);
            }
        });

        // The padding and the addView below happen only on this first call.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.medium_padding);
        listContainer.setPadding(padding, padding, padding, padding);
        listContainer.addView(folderRecycler, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        folderRecycler.refresh();
    }

    //endregion

    //region override methods, onDestroyView
    @Override
    public void onDestroyView() {
        // Stops a listing that is still delivering items from adding rows after the view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    //endregion

    //region interface IFileClick

    public interface IFileClick {
        /**
         * Called with the tapped folder.
         */
        void onFileClick(File file);
    }
    //endregion

    //region class FolderViewHolder
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Inner class: its rows call the fragment's getString, folderFunctionUtils, setFolderItems
         * and loadFolders directly.
         */
        public View rootView;
        public ImageView deleteButton;
        public TextView nameText;
        public TextView pagesText;

        /**
         * Looks up the row's views once; bind fills them for each folder.
         */
        public FolderViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            deleteButton = itemView.findViewById(R.id.img_delete);

            nameText = itemView.findViewById(R.id.txt_doc_name);
            pagesText = itemView.findViewById(R.id.txt_no_of_pages);
        }

        /**
         * A null file is logged and leaves the row unbound. The second text shows how many entries
         * the folder holds, 0 when it cannot be read.
         */
        public void bind(File file) {
            if (file == null) {
                LogUtil.e(viewHolderClassName,"file is null");
                return;
            }

            nameText.setText(file.getName());
            File[] children = file.listFiles();
            pagesText.setText(String.format(Locale.getDefault(), getString(R.string.no_of_pages), children != null ? children.length : 0));

            deleteButton.setOnClickListener((view) -> {

                // Only the yes button carries an action; no dismisses the dialog with nothing to
                // run.
                folderFunctionUtils.showDialogWithButtons(getActivity(), null, getString(R.string.delete_folder_prompt), getContext().getString(R.string.yes), () -> {
                    // deleteQuietly reports failure with false and does not throw. The manual
                    // recursive delete is then tried, and it counts as success only if the folder
                    // is gone afterwards.
                    boolean result = FileUtils.deleteQuietly(file);
                    if (!result) {
                        try {
                            deleteRecursively(file);
                            result = !file.exists();
                        } catch (Exception e) {
                            FabricUtil.logException(e);
                        }
                    }

                    // On success the list is emptied and loaded again from disk, so the deleted
                    // folder drops out; on failure nothing is shown.
                    if (result) {
                        ViewerUtils.showToast(getContext(),
                                getString(R.string.folder_deleted_successfully));
                        setFolderItems(new ArrayList<>());
                        loadFolders();
                    }


                }, getContext().getString(R.string.no), null, null, null);

            });

            // A tap anywhere on the row reports the folder; the delete icon has its own handler.
            rootView.setOnClickListener((view) -> {
                notifyFolderClicked(file, view);
            });
        }

        /**
         * A null listener turns the tap into a no-op.
         */
        private void notifyFolderClicked(File folder, View view) {
            if (fileClickListener != null)
                fileClickListener.onFileClick(folder);
        }


    }
    //endregion

    //region propertis override methods
    @Override
    public int getLayoutResId() {
        // This layout provides lin_recycler_wrapper and txt_empty, which initViews looks up.
        return R.layout.layout_recycler_wrapper;
    }

    //endregion
}
