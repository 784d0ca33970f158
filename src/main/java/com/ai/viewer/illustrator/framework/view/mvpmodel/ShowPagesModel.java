/*
 * Serves the pages of a PDF as bitmaps to an MVP presenter, and saves page images or the whole
 * document. INIT_RENDERER opens a PdfRenderer and loads a cached map from page index to saved PNG
 * path. GET_PAGE decodes the cached image for a page; when there is none, it renders the page with
 * PdfRenderer, saves it as a PNG and records the path, so the next request hits the cache. Work
 * runs on the RxJava io scheduler and results reach the callback on the Android main thread. Each
 * subscription joins disposables, so handleDataQuery(GET_INITIAL_DATA) must run before any user
 * action. The renderer, currentPage and pagePaths are shared by these background chains; the
 * synchronized getter, renderer and saver take turns on them, and the render size is fitted to the
 * screen and then shrunk to fit heap limits read from remote config.
 */
package com.ai.viewer.illustrator.framework.view.mvpmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.cache.CacheManager;
import com.ai.viewer.illustrator.common.errors.ArgsRequiredException;
import com.ai.viewer.illustrator.common.errors.CacheUnavailableException;
import com.ai.viewer.illustrator.common.errors.FileAlreadyExistsException;
import com.ai.viewer.illustrator.common.errors.FileNotAvailableException;
import com.ai.viewer.illustrator.common.errors.NoDataException;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FATracker;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.datamodel.BitmapProperties;
import com.ai.viewer.illustrator.mvparch.IMvpQuery;
import com.ai.viewer.illustrator.mvparch.IUserAction;
import com.ai.viewer.illustrator.mvparch.Model;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the MVP Model for the page viewer, with ShowPagesQuery for data queries and
 * ShowPagesUA for user actions.
 */
public class ShowPagesModel implements Model<ShowPagesModel.ShowPagesQuery,ShowPagesModel.ShowPagesUA> {
    public static final String TAG = ShowPagesModel.class.getSimpleName();
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public Context context;
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public Prefs prefs;
    public File file;
    /**
     * Opened lazily by initRenderer or renderPage, then reused for every page until release closes
     * them.
     */
    public ParcelFileDescriptor fileDescriptor;
    public PdfRenderer pdfRenderer;
    public CompositeDisposable disposables;
    /**
     * The single page that is open at a time; renderPage closes it before opening the next one.
     */
    public PdfRenderer.Page currentPage;
    /**
     * Taken from the CacheManager entry for the file, or from the renderer when no page-path cache
     * exists; stays 0 if neither sets it.
     */
    public int pageCount;
    /**
     * Index and bitmap of the latest GET_PAGE result, read by the presenter through
     * getLastRenderedPage.
     */
    public Pair<Integer, Bitmap> lastRenderedPage;
    public int screenWidth;
    public int screenHeight;
    /**
     * Working bitmap size in pixels, rewritten in turn by renderPage, reduceForMemory and
     * fitToMemory; the last values size the bitmap.
     */
    public int pageHeight, pageWidth;
    /**
     * Matches Bitmap.Config.ARGB_8888, which renderPage uses for every page.
     */
    public int bytesPerPixel = 4;
    public boolean pagesRendered = false;
    /**
     * Each fitToMemory pass divides both sides by this value.
     */
    public double scaleStep = 1.5;
    /**
     * Share of the free heap that hasEnoughMemory allows one bitmap to use: available MB divided
     * by this value.
     */
    public double memoryDivisor = 5.0;
    /**
     * Highest whole divisor that reduceForMemory tries before falling back to screen height.
     */
    public long maxDivisor = 5;
    /**
     * Size cap in MB above which fitToMemory keeps shrinking.
     */
    public long minSpaceLimit = 20L;
    /**
     * True selects fitToMemory alone in renderPage; false selects reduceForMemory.
     */
    public boolean useFixedScaling = false;
    /**
     * Subscription of the latest fallback render, so the next request can dispose it.
     */
    public Disposable pendingDisposable;
    /**
     * Page index to absolute path of that page's saved PNG; it is also stored as JSON per document
     * through functionUtils.
     */
    public Map<Integer, String> pagePaths;
    /**
     * Scratch size used by reduceForMemory while it searches for a size that fits.
     */
    public double scaledWidth, scaledHeight;

    public ShowPagesModel() {

        // Injection must come first, because the next lines read remoteConfig.
        ViewerApplication.getAppComponent().injectShowPagesModel(this);
        // Full display size in pixels; renderPage scales each page to fit inside it.
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        minSpaceLimit = remoteConfig.getBitmapResizeLimitInMb();
        maxDivisor = remoteConfig.getBitmapResizeForLoopLimit();
        scaleStep = remoteConfig.getBitmapResizeDivFactor();
        memoryDivisor = remoteConfig.getBitmapResizeAvlMemDivFactor();
        useFixedScaling = remoteConfig.isBitmapResizeUseDivideWhileLogic();

        // The byte limit never drops below 20 MB. A scale step of 1 or less would never shrink the
        // page in fitToMemory, so it falls back to 1.5; a non-positive memory divisor falls back
        // to 1.0, so later divisions never divide by zero or flip sign.
        if (minSpaceLimit < 20L)
            minSpaceLimit = 20L;
        if (scaleStep <= 1) scaleStep = 1.5;
        if (memoryDivisor <= 0) memoryDivisor = 1.0;
    }

    /**
     * Free heap in MB is max heap minus used heap, and used heap is total minus free. For example,
     * max 256, total 100 and free 20 give 256 - 80 = 176. If the lookup throws, it returns 50.
     */
    public static long getAvailableHeapMb() {
        long availableHeapSizeInMB = 50;
        try {
            Runtime rt = Runtime.getRuntime();
            long maxHeapSizeInMB = rt.maxMemory() / (1024 * 1024);
            long usedHeapSizeInMB = (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024);
            availableHeapSizeInMB = maxHeapSizeInMB - usedHeapSizeInMB;
            LogUtil.verbose(TAG, "info");

        } catch (Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }

        return availableHeapSizeInMB;
    }

    private synchronized File getLocalPageFile(File file, int index) throws Exception {
        // An empty map is loaded once from the cached JSON. With no JSON this throws
        // CacheUnavailableException, and with no entry for the index it throws
        // FileNotAvailableException; GET_PAGE turns both into a fresh render.
        if (pagePaths == null || pagePaths.size() == 0) {
            String cachedFilePaths = functionUtils.getCachedJson(file);
            if (!TextUtils.isEmpty(cachedFilePaths)) {
                pagePaths = functionUtils.parseIntegerStringMap(cachedFilePaths);
            } else {
                throw new CacheUnavailableException();
            }
        }
        File fileFromMap = functionUtils.getFileFromMap(pagePaths, index);
        if (fileFromMap == null) {
            throw new FileNotAvailableException();
        }
        LogUtil.debug(TAG, "GET_PAGE :: From locally saved, File -" + fileFromMap.getAbsolutePath());
        return fileFromMap;
    }

    /**
     * Copies the source document byte for byte to the path that FileUtils.createPdfFile gives. It
     * refuses to overwrite an existing file, and reports a missing source or destination as
     * NoDataException.
     */
    public static Boolean copyDocumentToFile(File file) throws Exception {
        File destFile = FileUtils.createPdfFile(file);

        if (file == null || destFile == null) {
            throw new NoDataException();
        } else if (destFile.exists()) {
            throw new FileAlreadyExistsException();
        } else {

            // Both streams are closed whether the copy succeeds or fails.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = new FileOutputStream(destFile, false)) {
                // Copies in 1 KB chunks until read signals the end of the stream.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                FabricUtil.logException(e);
                // Any read or write failure is logged and reported as FileNotAvailableException.
                throw new FileNotAvailableException();
            }
            return Boolean.TRUE;
        }

    }

    /**
     * The destination depends on the action: a PDF path for the document, or a per-index PNG path.
     * The source is the page image already recorded in pagePaths, so only pages that were rendered
     * or loaded from cache can be saved; any other case ends in NoDataException.
     */
    private Boolean savePageFile(final ShowPagesUA userAction, File file, final int index) throws Exception {

        File imageFile = null;
        File sourcefile = null;

        if (userAction == ShowPagesUA.SAVE_DOCUMENT_AS_PDF) {
            imageFile = FileUtils.createPdfFile(file);
        } else if (userAction == ShowPagesUA.SAVE_PAGES_AS_PNG) {
            imageFile = FileUtils.createPngFile(index, file);
        }

        if (pagePaths.containsKey(index)) {
            String path = pagePaths.get(index);
            if (!TextUtils.isEmpty(path))
                sourcefile = new File(path);
        }

        if (sourcefile == null || imageFile == null) {
            throw new NoDataException();
        } else {
            if (imageFile.exists()) {
            }
            try {
                // Copy failures are reported as FileNotAvailableException, the same error that the
                // document copy uses.
                FileUtils.copyFile(sourcefile, imageFile);
            } catch (IOException e) {
                throw new FileNotAvailableException();
            }

            return Boolean.TRUE;
        }
    }

    @Override
    public void release() {
        // The order matters: PdfRenderer refuses to close while a page is open, and the descriptor
        // backs the renderer. One shared try means a failure skips the closes after it.
        try {
            if (currentPage != null) {
                currentPage.close();
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleDataQuery(ShowPagesQuery showPagesQuery, DataQueryCallback dataQueryCallback) {
        if (showPagesQuery == ShowPagesQuery.GET_INITIAL_DATA) {
            ViewerApplication.getAppComponent().injectShowPagesModel(this);
            // Every user action adds its subscription here, so this query must be handled before
            // INIT_RENDERER or any other action.
            disposables = new CompositeDisposable();
            dataQueryCallback.onModelUpdated(this, showPagesQuery);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void handleUserAction(ShowPagesUA userAction, Bundle extras, final UserActionCallback callback) {
        switch (userAction) {
            case INIT_RENDERER:
                if (extras == null) {
                    callback.onError(userAction, new ArgsRequiredException());
                } else {
                    final File file = (File) extras.getSerializable("file");
                    if (file == null) {
                        callback.onError(userAction, new ArgsRequiredException());
                        return;
                    }
                    // Starts from an empty map, so getLocalPageFile reloads from cached JSON on
                    // its first request and savePageBitmap has a map to add to even when no cache
                    // exists.
                    pagePaths = new HashMap<>();
                    // readCachedPath yields the valid cached JSON or an empty string; initRenderer
                    // opens the renderer and parses the JSON or throws CacheUnavailableException;
                    // checkCacheHit fills pageCount. That exception leads to onCacheError, which
                    // still reports success.
                    disposables.add(loadCachedPaths(file)
                            .map(s -> initRenderer(file, s))
                            .map(pageIntegerStringMap -> checkCacheHit(file, pageIntegerStringMap))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(pageIntegerStringMap -> onCacheLoaded(callback, userAction, pageIntegerStringMap),
                                    throwable -> onCacheError(file, callback, userAction, throwable))
                    );
                }
                break;
            case GET_PAGE:
                if (extras == null) {
                    callback.onError(userAction, new ArgsRequiredException());
                } else {
                    final File file = (File) extras.getSerializable("file");
                    // Bundle.getInt returns 0 for a missing key, so a request without an index
                    // asks for the first page.
                    final int index = extras.getInt("index");

                    // A missing file ends this action without any callback.
                    if (file == null) {
                        return;
                    }

                    LogUtil.debug(TAG, "GET_PAGE :: Get file for Index " + index);

                    // Uses the cached PNG when one exists; on a cache or file miss it renders and
                    // saves the page, then decodes the file and stores the bitmap as
                    // lastRenderedPage.
                    disposables.add(getPageFile(file, index)
                            .onErrorResumeNext(throwable -> fallbackToRenderer(file, index, throwable))
                            .map(pageFile -> decodeBitmapFromFile(pageFile))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bitmap -> onBitmapRendered(index, callback, userAction, bitmap),
                                    throwable -> onGetPageError(callback, userAction, throwable))
                    );
                }
                break;
            case SAVE_PAGES_AS_PNG:
                if (extras == null) {
                    callback.onError(userAction, new ArgsRequiredException());
                } else {
                    int index = extras.getInt("index");
                    final File file = (File) extras.getSerializable("file");

                    // A negative index or missing file is rejected before any disk work starts.
                    if (file == null || index < 0) {
                        callback.onError(userAction, new ArgsRequiredException());
                    } else {
                        savePageAsPng(index, file, userAction)
                                .subscribe(new SingleObserver<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);
                                    }
                                    @Override
                                    public void onSuccess(Boolean o) {
                                        // With save counting on, one of two counters goes up by
                                        // one, chosen by a remote flag; with it off, the callback
                                        // still fires.
                                        if (prefs.isSaveCountEnabled()) {

                                            if (remoteConfig.isSaveAsPngShowRewardV()) {
                                                LogUtil.verbose("rewardVideo", "Step 4 : onSuccess");
                                                int count = prefs.getRewardedSaveCount();
                                                prefs.setRewardedSaveCount(++count);
                                            } else {
                                                int count = prefs.getSaveCount();
                                                prefs.setSaveCount(++count);
                                            }
                                        }

                                        callback.onModelUpdated(ShowPagesModel.this, userAction);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        callback.onError(userAction, e);
                                    }
                                });

                    }
                }
                break;
            case SAVE_DOCUMENT_AS_PDF:
                if (extras == null) {
                    callback.onError(userAction, new ArgsRequiredException());
                } else {
                    int index = extras.getInt("index");
                    final File file = (File) extras.getSerializable("file");

                    // The index must be non-negative here too, although copying the document uses
                    // only the file.
                    if (file == null || index < 0) {
                        callback.onError(userAction, new ArgsRequiredException());
                    } else {
                        saveDocumentAsPdf(file)
                                .subscribe(new SingleObserver<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onSuccess(Boolean o) {
                                        callback.onModelUpdated(ShowPagesModel.this, userAction);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        callback.onError(userAction, e);
                                    }
                                });


                    }
                }
                break;

            default:
                break;

        }
    }

    public final Single<String> loadCachedPaths(File file) {
        // fromCallable defers the disk read until subscription, so it runs on the io scheduler
        // that the caller sets downstream.
        return Single.fromCallable(() -> this.readCachedPath(file));
    }

    public final Single<File> getPageFile(File file, int index) {
        return Single.fromCallable(() -> getLocalPageFile(file, index));
    }

    private Map initRenderer(File file, String pageIntegerStringMap) throws Exception {
        LogUtil.info(TAG, "showPagesModel() :: getCachedBitmapProp returns bitmapProperties");

        // Opened at most once per model; a repeated INIT_RENDERER reuses the open renderer.
        if (pdfRenderer == null) {
            LogUtil.debug(TAG, "INIT_RENDERER ::Intiating renderer....");
            try {
                fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                pdfRenderer = new PdfRenderer(fileDescriptor);
            } catch (IOException e) {
                FATracker.trackEvent("ioExceptionWhileCreatingPdfRender");
                // The open failure is tracked and rethrown; it is not CacheUnavailableException,
                // so onCacheError passes it to onError.
                throw e;
            }
        }

        // The renderer is opened before this check, so onCacheError can still read the page count
        // from it when the cache is empty.
        if (TextUtils.isEmpty(pageIntegerStringMap)) {
            LogUtil.debug(TAG, "INIT_RENDERER ::Cache not available");
            throw new CacheUnavailableException();
        } else {
            return functionUtils.parseIntegerStringMap(pageIntegerStringMap);
        }
    }

    private Map checkCacheHit(File file, Map pageIntegerStringMap) throws Exception {
        LogUtil.trace(TAG, "Got cache hit");

        // CacheManager maps a document's absolute path to its page count as text, for example "12"
        // becoming 12. An absent entry leaves pageCount unchanged, and unparsable text is logged
        // and ignored.
        if (CacheManager.getInstance().getCache().contains(file.getAbsolutePath())) {
            try {
                pageCount = Integer.parseInt(CacheManager.getInstance().getCache().get(file.getAbsolutePath()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                FabricUtil.logException(e);
            }
        }

        return pageIntegerStringMap;
    }

    private void onCacheLoaded(UserActionCallback userActionCallback, ShowPagesUA userAction, Map pagePaths) throws Exception {
        LogUtil.trace(TAG, "doOnNext : updating model; map object received");
        // Replaces the empty map with the one parsed from the cache, on the main thread.
        this.pagePaths = pagePaths;
        userActionCallback.onModelUpdated(this, userAction);
    }

    private void onCacheError(File file, UserActionCallback userActionCallback, ShowPagesUA userAction, Throwable throwable) throws Exception {
        LogUtil.error(TAG, "Error", throwable);
        // A missing cache is the normal first-open case. The renderer's page count is stored in
        // CacheManager for the next checkCacheHit, and success is reported so pages render on
        // demand.
        if (throwable instanceof CacheUnavailableException) {
            if (pdfRenderer != null) {
                pageCount = pdfRenderer.getPageCount();
                CacheManager.getInstance().getCache().put(file.getAbsolutePath(), Integer.toString(pageCount));
            }
            userActionCallback.onModelUpdated(this, userAction);
        } else {
            userActionCallback.onError(userAction, throwable);
        }
    }

    private SingleSource<File> fallbackToRenderer(File file, int index, Throwable throwable) throws Exception {
        // Only the two cache-miss errors trigger rendering; any other error, such as a failed
        // decode, still fails the chain.
        if (throwable instanceof FileNotAvailableException || throwable instanceof CacheUnavailableException) {
            LogUtil.debug(TAG, "GET_PAGE :: Exception, trying with renderer now");
            return renderPageFallback(file, index);
        } else {
            return Single.error(throwable);
        }
    }

    /**
     * Disposes the previous render first, so only the latest page request delivers its page. A
     * render already running is not stopped by that, so renderPage and savePageBitmap take turns
     * on the shared renderer, currentPage and pagePaths. The chain is render, save as PNG, then
     * turn the path into a File.
     */
    public final Single<File> renderPageFallback(final File file, final int index) {
        LogUtil.debug(TAG, "fileFromRenderer : for file - " + file.getAbsolutePath() + " with index -- " + index);
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            LogUtil.debug(TAG, "fileFromRenderer :: disposing prev single ");
            pendingDisposable.dispose();
        }
        return renderPageSingle(file, index)
                .flatMap(bitmap -> saveRenderedPage(file, index, bitmap))
                .map(s -> toFile(s))
                .doOnSubscribe(disposable -> setPendingDisposable(disposable))
                .doOnSuccess(renderedFile -> onRendered(renderedFile));
    }

    /**
     * Mapping from Single.just defers renderPage until subscription rather than running it when
     * the chain is built.
     */
    public final Single<Bitmap> renderPageSingle(final File file, final int index) {
        return Single.just(index)
                .map(pageIndex -> renderPage(file, pageIndex));
    }

    private SingleSource<String> saveRenderedPage(File file, int index, Bitmap bitmap) throws Exception {
        return savePageAsync(file, index, bitmap);
    }

    /**
     * An empty path, which savePageBitmap returns for a null bitmap or empty name, becomes
     * FileNotAvailableException and reaches the GET_PAGE error callback.
     */
    public static File toFile(String filePath) throws Exception {
        if (TextUtils.isEmpty(filePath)) {
            throw new FileNotAvailableException();
        }
        return new File(filePath);
    }

    private void setPendingDisposable(Disposable disposable) throws Exception {
        pendingDisposable = disposable;
    }

    private void onRendered(File file) throws Exception {
        LogUtil.debug(TAG, "fileFromRenderer :: Got from renderer");

        isPagesRendered();
    }

    private Bitmap decodeBitmapFromFile(File file) throws Exception {
        // The stream closes after decoding. decodeStream returns null for data it cannot decode,
        // and RxJava 2's map rejects null, so that case ends in onGetPageError.
        try (InputStream in = context.getContentResolver().openInputStream(Uri.fromFile(file))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private void onBitmapRendered(int index, UserActionCallback callback, ShowPagesUA userAction, Bitmap bitmap) throws Exception {
        // Runs on the main thread; the presenter reads this pair right after the callback.
        lastRenderedPage = new Pair<>(index, bitmap);
        callback.onModelUpdated(this, userAction);
    }

    public static void onGetPageError(UserActionCallback callback, ShowPagesUA userAction, Throwable throwable) throws Exception {
        callback.onError(userAction, throwable);
    }

    public final Single<Boolean> savePageAsPng(int index, File file, final ShowPagesUA action) {
        // Scheduled on io with results on the main thread, so handleUserAction can subscribe to it
        // directly.
        return Single.fromCallable(() -> savePageFile(action, file, index))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cached page paths count only when the cached bitmap properties exist, are not outdated
     * against the file's lastModified, and have non-zero width and height. Otherwise the cache is
     * purged and an empty string is returned, which initRenderer turns into
     * CacheUnavailableException.
     */
    private String readCachedPath(File file) throws Exception {
        String cachedImagePaths = functionUtils.getCachedJson(file);
        if (!TextUtils.isEmpty(cachedImagePaths)) {
            BitmapProperties cachedBitmapProperties = functionUtils.getCachedBitmapProperties(file);
            if (cachedBitmapProperties != null && !cachedBitmapProperties.isOutdated(file.lastModified()) && cachedBitmapProperties.getHeight() != 0 && cachedBitmapProperties.getWidth() != 0) {
                return cachedImagePaths;
            } else {
                functionUtils.purgeCache(file);
            }
        }
        return "";
    }

    public boolean isPagesRendered() {
        return pagesRendered;
    }

    /**
     * Synchronized with getLocalPageFile and savePageBitmap, so only one thread at a time uses the
     * renderer, currentPage and pagePaths.
     */
    private synchronized Bitmap renderPage(final File file, Integer index) throws Exception {

        try {
            // The previous page is closed first because PdfRenderer allows only one open page; a
            // failed close is logged and rendering goes on.
            if (currentPage != null) {
                currentPage.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FabricUtil.logException(e);
        }
        // Opens the renderer here when INIT_RENDERER has not already done so.
        if (pdfRenderer == null) {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            pdfRenderer.getPageCount();
        }

        currentPage = pdfRenderer.openPage(index);

        pageHeight = currentPage.getHeight();
        pageWidth = currentPage.getWidth();

        LogUtil.verbose(TAG, "Height :" + pageHeight);
        LogUtil.verbose(TAG, "Width :" + pageWidth);

        double scale;
        // Takes the smaller of the two ratios, so the whole page fits the screen. A 612 x 792 page
        // on a 1080 x 1920 screen gives 1.765 and 2.424, so the scale is 1.765 and the size about
        // 1080 x 1397.
        double scaleWidth=(double) screenWidth/currentPage.getWidth();
        double scaleHeight=(double) screenHeight/currentPage.getHeight();

        scale = Math.min(scaleWidth, scaleHeight);
        LogUtil.verbose("BitmapRes", "BitmapRes d2:" + scale);

        // Never render below the page's own size
        if (scale < 1) {
            scale = 1;
        }


        Bitmap bitmap = null;
        pageWidth = (int) (pageWidth * scale);

        pageHeight = (int) (pageHeight * scale);
        long spaceReq = pageHeight * pageWidth * bytesPerPixel / (1024 * 1024);

        long availableHeapMb = getAvailableHeapMb();
        LogUtil.verbose("BitmapRes", "BitmapRes ht wt d2:" + pageHeight + "," + pageWidth);

        LogUtil.verbose(TAG, "New height :" + pageHeight);
        LogUtil.verbose(TAG, "New width :" + pageWidth);
        LogUtil.verbose(TAG, "after");

        // Either path leaves the final size in pageHeight and pageWidth, which createBitmap reads
        // next.
        if (useFixedScaling) {
            fitToMemory(pageHeight, pageWidth);
        } else {
            reduceForMemory();
        }

        LogUtil.verbose(TAG, "New height :" + pageHeight);
        LogUtil.verbose(TAG, "New width :" + pageWidth);

        // If memory runs out, the error is logged and the method returns whatever bitmap is set. A
        // null result fails the map in renderPageSingle, which rejects null, and GET_PAGE ends in
        // its error callback.
        try {
            bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            LogUtil.info(TAG, "Single -> map : Got Bitmap ? :  For index : " + index);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            LogUtil.info(TAG, "Single -> map : Got Bitmap ? :  For index : " + index);
        }

        LogUtil.info(TAG, "Single -> map : Got Bitmap ? :  For index : " + index);
        return bitmap;

    }

    // Shrinks the page dimensions step by step until the bitmap fits into the available heap
    public final void reduceForMemory() {

        double startHeight = 0;
        double startWidth, divisor;
        long spaceReq;
        startHeight = scaledHeight = pageHeight;
        startWidth = scaledWidth = pageWidth;
        double baseRatio = startWidth / startHeight;

        // Nothing is resized when the remote feature flag is off or when the page already fits in
        // the allowed share of heap.
        if (remoteConfig.isFeatureReduceBitmapSizeE()) {

            boolean enoughMem = hasEnoughMemory(scaledHeight, scaledWidth);
            if (!enoughMem) {
                LogAnalyticsEvents.logEvent("LowAvlMem");
                // Tries dividing by 1.5 first, then by every whole number from 2 to maxDivisor,
                // stopping at the first size that fits. With 100 MB free and memoryDivisor 5 the
                // limit is 20 MB. A 2000 x 3000 page needs 22 MB, so it fails; dividing by 1.5
                // gives 1333 x 2000 at 10 MB, which fits.
                setScaleFromDivisor(1.5);
                enoughMem = hasEnoughMemory(scaledHeight, scaledWidth);
                if (!enoughMem) {
                    for (int divFactor = 2; divFactor <= maxDivisor; divFactor++) {
                        divisor = divFactor;
                        setScaleFromDivisor(divisor);
                        enoughMem = hasEnoughMemory(scaledHeight, scaledWidth);
                        if (enoughMem) {
                            LogAnalyticsEvents.logEvent("DivFactor" + divisor);
                            LogUtil.verbose(TAG, "break");
                            break;
                        }
                    }
                }
                if (!enoughMem) {
                    LogAnalyticsEvents.logEvent("EnoughMemNotAvlAfterForLoop");
                    // Last resort: screen height, with the width taken as screen height times the
                    // page's width/height ratio, so the page keeps its shape.
                    scaledHeight = screenHeight;
                    scaledWidth = screenHeight * baseRatio;
                    enoughMem = hasEnoughMemory(scaledHeight, scaledWidth);
                    if (enoughMem) {
                        LogAnalyticsEvents.logEvent("EnoughMemAvlAfterScreenSize");
                    } else {
                        LogAnalyticsEvents.logEvent("EnoughMemNotAvlAfterScreenSize");
                    }
                } else {
                    LogAnalyticsEvents.logEvent("EnoughMemAvlAfterForLoop");
                }


                // Whichever size the search settled on is truncated to whole pixels.
                pageHeight = (int) scaledHeight;
                pageWidth = (int) scaledWidth;

                spaceReq = calculateMemorySpace(pageHeight, pageWidth);
                // After the heap check, the bitmap must also stay within minSpaceLimit MB; a
                // larger size is shrunk further by fitToMemory.
                if (spaceReq > minSpaceLimit) {
                    LogAnalyticsEvents.logEvent("SpaceReqBitmapGrLimit");
                    fitToMemory(pageHeight,pageWidth);
                } else {
                    LogAnalyticsEvents.logEvent("SpaceReqBitmapLsLimit");
                }

                if (!enoughMem) {
                    FATracker.trackEvent("AvailableHeapMemoryStillLessAfterReducingDimen");
                } else {
                    FATracker.trackEvent("AvailableHeapMemorySufficientAfterReducingDimen");
                }
            }
        }else{
            LogUtil.verbose(TAG,"else case");

        }
        LogUtil.verbose(TAG,"end");

    }


    /**
     * pageWidth and pageHeight stay unchanged during the search in reduceForMemory, so each
     * divisor applies to the starting size, not to the previous try.
     */
    public final void setScaleFromDivisor(double divisor) {
        scaledWidth = pageWidth / divisor;
        scaledHeight = pageHeight / divisor;
    }


    // Divides both dimensions by scaleStep until the bitmap size is within the limit
    public final void fitToMemory(int height, int width) {
        long spaceReq;
        // Each pass truncates to int, since the compound division casts back. With scaleStep 1.5
        // and a 20 MB limit, 4000 x 3000 (45 MB) becomes 2666 x 2000 at 20 MB, and the loop stops
        // because 20 is not above 20.
        int ht = height;
        int wt = width;
        spaceReq = calculateMemorySpace(height, width);
        while (spaceReq > minSpaceLimit){

            ht /= scaleStep;
            wt /= scaleStep;
            spaceReq = calculateMemorySpace(ht, wt);
            LogUtil.verbose(TAG, "spaceReq" + spaceReq);

        }
        // The result is written even when no pass ran, so pageHeight and pageWidth always hold the
        // input size or a smaller one.
        pageHeight = ht;
        pageWidth = wt;
        LogUtil.verbose(TAG,"end");
    }

    // Compares the bitmap size in MB with the share of free heap allowed for it
    public final boolean hasEnoughMemory(double h, double w) {
        long availableHeapMb = getAvailableHeapMb();
        // When the divided share falls under 20 MB but the heap has more than 20 MB free, half the
        // free heap is allowed instead. For example, 60 MB free with divisor 5 gives 12, so 30 is
        // used.
        int dividedSpace = (int) (availableHeapMb / memoryDivisor);

        long finalSpace;
        if (dividedSpace < 20L && availableHeapMb > 20L) {
            finalSpace = availableHeapMb / 2;
        } else {
            finalSpace = dividedSpace;
        }
        long spaceReq = (int) (h) * (int) w * bytesPerPixel / (1024 * 1024);

        // Strictly greater, so a bitmap needing exactly the allowed MB does not fit.
        return finalSpace > spaceReq;
    }

    public final long calculateMemorySpace(int height, int width) {
        // Integer MB, rounded down: 1080 x 1397 x 4 bytes is 6,035,040, which gives 5.
        return height * width * bytesPerPixel / (1024 * 1024);
    }





    public final Single<String> savePageAsync(final File file, final int index, final Bitmap renderedBitmap) {
        // Saves the bitmap and records its path, then lets notifyRefresh post events before the
        // path moves on to toFile.
        return Single.fromCallable(() -> savePageBitmap(renderedBitmap, file, index))
                .map(s -> notifyRefresh(index, s));
    }

    public final BitmapProperties buildBitmapProperties(Bitmap renderedBitmap, long lastModified) {
        // Size comes from the bitmap actually rendered, and the timestamp from the document;
        // readCachedPath later checks both.
        return new BitmapProperties(renderedBitmap.getHeight(), renderedBitmap.getWidth(), lastModified);
    }

    /**
     * Writes the bitmap to a new PNG from createCapturedFile, adds its path to pagePaths and saves
     * the whole map against the document. It returns an empty string for a null bitmap, an empty
     * file name or a failed save.
     */
    private synchronized String savePageBitmap(Bitmap renderedBitmap, File file, int index) throws Exception {
        if (renderedBitmap == null) {
            LogUtil.verbose(TAG, "return");
            return "";
        }
        if (TextUtils.isEmpty(file.getName())) {
            LogUtil.verbose(TAG, "return");
            return "";
        }
        File newTempFile = FileUtils.createCapturedFile(context, "png");
        String imagePath = FileUtils.saveBitmap(renderedBitmap, newTempFile.getName(), newTempFile.getParentFile().getAbsolutePath());
        if (!TextUtils.isEmpty(imagePath)) {
            pagePaths.put(index, imagePath);
            // The whole map is stored each time, so later sessions read every saved page through
            // readCachedPath.
            functionUtils.cacheFileMap(file, pagePaths);
            BitmapProperties bitmapProperties = buildBitmapProperties(renderedBitmap, file.lastModified());
            // Page 0 always writes properties, which gives the cache the entry that readCachedPath
            // requires before it trusts the path map.
            if (index == 0 || functionUtils.isBitmapPropertiesChanged(bitmapProperties, file)) {
                functionUtils.cacheBitmapProperties(file, bitmapProperties);
            }
        }
        LogUtil.info(TAG, "Observable.range -> map : saved path : " + imagePath);
        return imagePath;
    }

    public static String notifyRefresh(int index, String s) throws Exception {
        // Only saving the first page posts the three refresh events; the path passes through
        // unchanged.
        if (index == 0) {
            EventBus.getDefault().post(new MessageEvent("RefreshRecent"));
            EventBus.getDefault().post(new MessageEvent("RefreshAllFiles"));
            EventBus.getDefault().post(new MessageEvent("refresh_match_file_rec_and_11_above"));
        }
        return s;
    }

    public File getFile() {
        return file;
    }

    public int getPageCount() {
        return pageCount;
    }

    public Pair<Integer, Bitmap> getLastRenderedPage() {
        return lastRenderedPage;
    }

    /**
     * Lets the MVP framework list every query this model handles.
     */
    public ShowPagesQuery[] getQueryValues() {
        return ShowPagesQuery.values();
    }

    /**
     * Lets the MVP framework list every user action this model handles.
     */
    public ShowPagesUA[] getUserActionValues() {
        return ShowPagesUA.values();
    }

    public final Single<Boolean> saveDocumentAsPdf(final File file) {
        // Copies on the io scheduler and delivers the result on the main thread.
        return Single.fromCallable(() -> copyDocumentToFile(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The only query loads the initial data, with id 0.
     */
    public enum ShowPagesQuery implements IMvpQuery {

        GET_INITIAL_DATA(0);

        public int id;

        ShowPagesQuery(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }
    }

    /**
     * Ids 1 to 4 identify the actions to the MVP framework through getId.
     */
    public enum ShowPagesUA implements IUserAction {

        INIT_RENDERER(1), GET_PAGE(2), SAVE_PAGES_AS_PNG(3), SAVE_DOCUMENT_AS_PDF(4);

        public int id;

        ShowPagesUA(int id) {
            this.id = id;
        }

        @Override
        public int getId() {
            return this.id;
        }
    }
}
