/*
 * Shows document files in a grid and opens a file in a viewer screen chosen by its extension when
 * it is tapped. When shouldShowPromo is true and the list is not empty, a promo cell is placed at
 * adapter position 1, so every later file sits one position past its list index. The click
 * handler, getItemViewType, bindGridItem and getItemCount all apply that same offset. Favourites
 * are kept in favFiles and in the favourite cache; setFavStatus rebuilds favFiles from the cache
 * and rebinds the grid. The two mode flags must be set before binding, because they switch the
 * promo and the heart icon.
 */
package com.ai.viewer.illustrator.framework.view.recyclerviews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.cache.CacheManager;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.Utility;
import com.ai.viewer.illustrator.eps.ShowEpsActivity;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.ai.viewer.illustrator.framework.view.activity.FavouriteFilesActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.helper.views.FileInfoView;
import com.ai.viewer.illustrator.helper.views.PromoView;
import com.ai.viewer.illustrator.helper.views.ViewerBottomSheet;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.helper.widget.GridRecyclerWrapper;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AllFilesGridRecycler extends GridRecyclerWrapper<File> {

    public String logTag = AllFilesGridRecycler.class.getSimpleName();
    public BitmapFactory.Options options;
    @Inject
    public FunctionUtils functionUtils;
    public BaseActivity activity;
    public boolean fromRecentFragment = false;
    public boolean fromFavAck;
    @Inject
    public Promo promo;
    @Inject
    public Prefs prefs;
    @Inject
    public RemoteConfig remoteConfig;


    public PromoView promoView;
    /**
     * Size limit in megabytes for ps and eps files; the constructor replaces this default with the
     * remote config value.
     */
    public long fileSizeLimit = 10;
    /**
     * Files currently marked as favourites. setData checks membership with File.equals, which
     * compares paths.
     */
    public ArrayList<File> favFiles = new ArrayList<>();
    public ViewerBottomSheet bottomSheet;

    public View snackBarContainerView;

    /**
     * favFileList is not read here; favFiles starts empty until setFavStatus fills it.
     */
    public AllFilesGridRecycler(BaseActivity activity, ArrayList<File> favFileList) {
        super(activity);
        ViewerApplication.getAppComponent().injectAllFilesGridRecycler(AllFilesGridRecycler.this);
        setAdapter(AppRecycler.DisplayMode.GRID);
        this.activity = activity;
        options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        fileSizeLimit = remoteConfig.getEpsFileSizeLimitMb();
        setIRecyclerItemClicked(new AppRecycler.IRecyclerItemClicked<File>() {
            @Override
            public void onItemClicked(int position, File object, View view) {
                File file = object;
                // While the promo occupies position 1, later items are shifted by one
                if(shouldShowPromo() && position == 1){
                    return;
                }else if(position != 0 && shouldShowPromo()){
                    int index = position - 1;
                    file = getItems().get(index);
                }
                if (file == null) {
                    return;
                }
                FabricUtil.log("AllFilesGridRecycler : " + "onItemClicked" + " : " + "File is null");
                String fileExtension = Utility.getFileExtension(file.getName());
                if (fileExtension == null) {
                    return;
                }

                // The file is recorded as recent before the extension checks. A file is recorded
                // even when its type is neither ai nor ps/eps, or when it is over the size limit.
                functionUtils.saveRecentFile(activity, file.getName(), file.getPath());
                if (fileExtension.equalsIgnoreCase("ai")) {
                    Intent showDocumentsIntent = new Intent(activity,
                            ShowPagesActivity.class);
                    showDocumentsIntent.setData(Uri.fromFile(file));
                    showDocumentsIntent.putExtra("docName", file.getName());
                    // This is the raw adapter position, so with the promo shown it is one more
                    // than the file's list index.
                    showDocumentsIntent.putExtra("clickedItemPosition", position);
                    showDocumentsIntent.putExtra("filePath", file.getPath());
                    activity.startActivity(showDocumentsIntent);
                } else if (fileExtension.equalsIgnoreCase("ps") || fileExtension.equalsIgnoreCase("eps")) {
                    // ps and eps files larger than fileSizeLimit are not opened. An alert shows
                    // instead, with the limit in its message.
                    if (FileUtils.isWithinFreeLimit(file, fileSizeLimit)) {
                        Intent showDocumentsIntent = new Intent(activity,
                                ShowEpsActivity.class);
                        showDocumentsIntent.setData(Uri.fromFile(file));
                        showDocumentsIntent.putExtra("docName", file.getName());
                        showDocumentsIntent.putExtra("clickedItemPosition", position);
                        showDocumentsIntent.putExtra("filePath", file.getPath());
                        activity.startActivity(showDocumentsIntent);
                    } else {
                        functionUtils.showAlert(activity, activity.getString(R.string.file_size_limit),
                                String.format(activity.getString(R.string.file_size_excceded), fileSizeLimit),
                                false, activity.getString(R.string.ok), (dialog, which) -> {
                                    dialog.dismiss();
                                }, null, null);
                    }
                }
            }
        });
    }


    @Override
    public int getSpanCount() {
        return getContext().getResources()
                .getInteger(R.integer.all_file_columns);
    }

    @Override
    public RecyclerView.ViewHolder createGridViewHolder(int viewType) {
        if (viewType == 1) {
            // The view is inflated without a parent, so the XML root layout params are dropped.
            // Full-width, wrap-height RecyclerView params are set here instead.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.adapter_grid_files, null, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            return new AllFilesHolder(itemView);
        } else {
            View view = new PromoView(activity);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            return new PromoViewHolder(view);
        }
    }

    // 1 is a file item, 2 is the promo
    @Override
    public int getItemViewType(int position) {
        // Only position 1 is the promo, and only while the promo is enabled. Every other position
        // is a file.
        if(shouldShowPromo()) {
            if (position == 1) {
                return 2;
            }else{
                return 1;
            }
        }else{
            return 1;
        }
    }

    @Override
    public void bindGridItem(RecyclerView.ViewHolder holder, int position, File object) {
        // Position 0 always binds the object it is given, since the promo can never come before
        // it.
        if (position == 0) {
            ((AllFilesHolder) holder).setData(object);
        } else {
            if (shouldShowPromo()) {
                if (position == 1) {
                    ((PromoViewHolder) holder).bindPromo();
                } else {
                    // Past the promo, the passed object is replaced by the item one index earlier.
                    // With files [a, b, c], position 2 binds b.
                    object = getItems().get(position - 1);
                    ((AllFilesHolder) holder).setData(object);
                }
            }else{
                ((AllFilesHolder) holder).setData(object);
            }
        }
    }

    public final boolean shouldShowPromo(){
        // The promo is hidden when no Promo was injected, when prefs turn it off, or when the grid
        // is used for recent files or favourites.
        if (promo == null || !prefs.isPromoEnabled() || fromRecentFragment || fromFavAck){
            return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // An empty list gets no promo row, so an empty grid shows no cells at all. Otherwise the
        // count is the file count plus one: 3 files give 4 cells.
        if(getItems().size() > 0 && shouldShowPromo()) {
            return getItems().size() + 1;
        }else{
            LogUtil.e("tag","count");
            return super.getItemCount();
        }
    }

    /**
     * Holds the views of one file cell and handles the info and favourite taps for the file
     * currently bound to it.
     */
    public class AllFilesHolder extends RecyclerView.ViewHolder {

        public TextView fileName;
        public ImageView docImage,infoIcon, favIcon;


        public AllFilesHolder( View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.docName);
            docImage = itemView.findViewById(R.id.imgDoc);
            infoIcon = itemView.findViewById(R.id.img_info);
            favIcon = itemView.findViewById(R.id.img_fav);
            // The heart icon appears only when the favourites section is enabled in remote config
            // and the grid is not in favourites-ack mode.
            if (remoteConfig.isFavSectionE() && !fromFavAck) {
                favIcon.setVisibility(View.VISIBLE);
            }else{
                favIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Opens a bottom sheet with file details. The sheet is stored in the shared bottomSheet
         * field so that the dismiss callback can close it.
         */
        private void showFileInfo( File file, View anchor) {
            FileInfoView fileInfoView = new FileInfoView(activity);
           ViewerBottomSheet.IBottomSheet fileInfoSheetCallback = new ViewerBottomSheet.IBottomSheet<File>() {
                @Override
                public void onDismiss() {
                    activity.resumeBannerAd();
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                }
                @Override
                public void onResult(File object) {
                    // The sheet reports a file back through onResult. That file is taken out of
                    // the list, and the grid is redrawn without it.
                    removeItem(object);
                    refreshList();
                }
            };
            fileInfoView.showFileInfo(activity, file, true, fileInfoSheetCallback, AllFilesGridRecycler.this);
            bottomSheet = ViewerBottomSheet.newInstance(fileInfoView);
            bottomSheet.show(activity.getSupportFragmentManager(), "FileInfo");
        }

        /**
         * Binds one file. The heart's tag records whether the file is a favourite, and
         * toggleFavourite reads that tag later.
         */
        public void setData( File file) {
            LogUtil.e(logTag,"fav file: setData");
            try {
                if(favFiles.contains(file)){
                    favIcon.setImageResource(R.drawable.ic_hearts);
                    favIcon.setTag(true);
                    LogUtil.e(logTag,"fav file:"+ file.getAbsolutePath());
                }else{
                    favIcon.setImageResource(R.drawable.ic_heart_default);
                    favIcon.setTag(false);
                }
                fileName.setText(file.getName());
                String ext = Utility.getFileExtension(file.getName());
                File cachedBitmapFile = null;

                // ai files take their thumbnail from functionUtils; other types look up the
                // EPS page cache (PsUtils) by absolute path, and an empty result means no thumbnail.
                if ("ai".equalsIgnoreCase(ext)) {
                    cachedBitmapFile = functionUtils.getCachedBitmapFile(file,0);
                } else {
                    String thumbPath = CacheManager.getInstance().getPathCache().get(file.getAbsolutePath());
                    if (!TextUtils.isEmpty(thumbPath)) {
                        cachedBitmapFile = new File(thumbPath);
                    }
                }
                if (cachedBitmapFile != null) {
                    Glide.with(activity).load(cachedBitmapFile).into(docImage);
                } else {
                    int imageId = R.drawable.ic_default;
                    // ai files, files with no extension and unknown types fall back to ic_default.
                    // Only eps and ps files get their own placeholders.
                    if (!TextUtils.isEmpty(ext) && !ext.equalsIgnoreCase("ai")) {
                        if (ext.equalsIgnoreCase("eps")) {
                            imageId = R.drawable.ic_eps_default;
                        } else if (ext.equalsIgnoreCase("ps")) {
                            imageId = R.drawable.ic_ps_default;
                        }
                    }
                    Glide.with(activity).load(imageId).into(docImage);
                }
                // Listeners are set again on every bind because holders are recycled, so the
                // lambdas always capture the file now shown.
                infoIcon.setOnClickListener(v -> showFileInfo(file, v));

                favIcon.setOnClickListener(v -> toggleFavourite(file, v));

            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
                FabricUtil.log(oe.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                FabricUtil.logException(e);
            }
        }

        /**
         * The heart's tag, not favFiles, decides the direction of the toggle. A missing or
         * non-Boolean tag makes the tap do nothing.
         */
        private void toggleFavourite(File file, View v) {
            Object favTag = favIcon.getTag();
            if(favTag != null && favTag instanceof Boolean){
                if((Boolean) favTag){
                    LogAnalyticsEvents.logEvent("FavRemoved");
                    activity.showFavSnackbar(activity.getString(R.string.favUnMarked), () -> {
                        openFavListAfterUnmark();
                    }, snackBarContainerView);
                    // Removing a favourite updates three things together: the favourite cache by
                    // absolute path, the icon and its tag, and favFiles.
                    CacheManager.getInstance().getFavouriteCache().remove(file.getAbsolutePath());
                    favIcon.setImageResource(R.drawable.ic_heart_default);
                    favIcon.setTag(false);
                    boolean isRemoved = favFiles.remove(file);
                    LogUtil.e(logTag, "isRemoved: " + isRemoved);
                }else{
                    LogAnalyticsEvents.logEvent("FavAdded");
                    // Adding a favourite updates the cache, the icon and its tag, and favFiles.
                    // The snackbar action then opens the favourites screen with the updated list.
                    CacheManager.getInstance().getFavouriteCache().put(file.getAbsolutePath());
                    favIcon.setImageResource(R.drawable.ic_hearts);
                    favIcon.setTag(true);
                    boolean isAdded = favFiles.add(file);

                    activity.showFavSnackbar(activity.getString(R.string.favMarked), () -> {
                        openFavListAfterMark();
                    }, snackBarContainerView);
                    LogUtil.e(logTag,"isAdded: "+isAdded);
                }
            }
        }

        /**
         * favFiles is passed as a Serializable extra, so the favourites screen receives the list
         * as it is at the moment of the tap.
         */
        private void openFavListAfterUnmark() {
            Intent favIntent = new Intent(activity, FavouriteFilesActivity.class);
            favIntent.putExtra("favFileList", favFiles);
            activity.startActivity(favIntent);
        }

        private void openFavListAfterMark() {
            Intent intent = new Intent(activity, FavouriteFilesActivity.class);
            intent.putExtra("favFileList", favFiles);
            activity.startActivity(intent);
        }
    }

    /**
     * Holds the promo cell. Each new holder overwrites the shared promoView field, so getPromoView
     * returns the view from the most recently created promo holder.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder  {

        public PromoViewHolder( View itemView) {
            super(itemView);
            promoView = (PromoView)itemView;
        }
        public void bindPromo(){
            // Rotation starts only when a Promo exists, so a promo cell bound without one stays
            // idle.
            if(promo != null){
                promoView.startRotation(activity);
            }
        }
    }
    /**
     * Returns the live favFiles list itself, so changes made by the caller affect the icons on the
     * next bind.
     */
    public ArrayList<File> getListFileObjExistInFavCache(){
        return favFiles;
    }
    public void setFavStatus(){
        // Rebuilt from the favourite cache after every scan, so a rescan does not list a file twice.
        favFiles.clear();
        List<File> fileList = getItems();
        if(fileList != null){
            for(File file: fileList){
                // Membership is checked against the favourite cache, the same store that
                // toggleFavourite writes by absolute path.
                if(FileUtils.isFileCached(file.getAbsoluteFile(),CacheManager.getInstance().getFavouriteCache())){
                    favFiles.add(file);
                }
            }
        }
        // Rebinding the grid makes every heart icon reflect the rebuilt list.
        refreshList();
    }
    /**
     * Turning this on hides the promo, which changes getItemCount and the index offset.
     */
    public void setIsFromRecentFragment(boolean isFromRecentFragment){
        fromRecentFragment = isFromRecentFragment;
    }
    /**
     * Turning this on hides the promo. It also hides the heart in holders created after the call.
     */
    public void setIsFromFavAck(boolean flag){
        fromFavAck = flag;
    }
    public PromoView getPromoView(){
        return promoView;
    }
    public void setSnackBarContainerView(View view){
        snackBarContainerView = view;
    }
}
