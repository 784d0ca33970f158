/*
 * Hosts the app's main screen: a navigation drawer, a tabbed pager of document lists, an exit
 * dialog that promotes other apps, and the opening of documents that arrive as intent data URIs.
 * initViews drives start-up. It injects dependencies, logs one-time usage events, starts ads,
 * builds the drawer and tabs through setupViews, processes the launch intent, and schedules a
 * delayed task. processDeepLinkIntent reads the shared intent field, which onNewIntent also
 * replaces. Under scoped storage it hands the URI to AllDocsFragment; otherwise it resolves the
 * URI to a File on an RxJava io thread and opens ShowPagesActivity. Back presses close the drawer
 * first, then show the exit dialog, whose promoted app rotates through an index stored in prefs.
 * onDestroy releases the scheduler, the subscription, ads and the promo data.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.changelist.TutorialsAppUseFragment;
import com.ai.viewer.illustrator.common.app.AppOpenAdManager;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.AnalyticsConstants;
import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.errors.FileNotCreatedException;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.CheckExternalStorageStatusUtil;
import com.ai.viewer.illustrator.common.utils.DatabaseRefUtil;
import com.ai.viewer.illustrator.common.utils.FATracker;
import com.ai.viewer.illustrator.common.utils.FabricUtil;
import com.ai.viewer.illustrator.common.utils.FileUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.common.utils.NetworkUtil;
import com.ai.viewer.illustrator.common.utils.UiUtil;
import com.ai.viewer.illustrator.common.utils.ViewerUtils;
import com.ai.viewer.illustrator.common.utils.ads.AdmobInterstitialUtil;
import com.ai.viewer.illustrator.common.utils.ads.StartAppUtil;
import com.ai.viewer.illustrator.eps.PsFragment;
import com.ai.viewer.illustrator.framework.datamodel.OtherApp;
import com.ai.viewer.illustrator.framework.datamodel.OtherAppList;
import com.ai.viewer.illustrator.framework.datamodel.Promo;
import com.ai.viewer.illustrator.framework.view.adapters.ViewPagerAdapter;
import com.ai.viewer.illustrator.framework.view.fragments.AllDocsFragment;
import com.ai.viewer.illustrator.framework.view.fragments.BaseFragment;
import com.ai.viewer.illustrator.framework.view.fragments.InfoFragment;
import com.ai.viewer.illustrator.framework.view.fragments.RecentFragment;
import com.ai.viewer.illustrator.helper.tasks.PermissionsHelper;
import com.ai.viewer.illustrator.helper.views.PromoView;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.ai.viewer.illustrator.helper.widget.GridRecyclerWrapper;
import com.ai.viewer.illustrator.internalstorage.FileChooserActivity;
import com.ai.viewer.illustrator.notifications.NotificationUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil;
import com.ai.viewer.illustrator.storagechanges.StorageChangesUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {
  public static final String TAG = "MainActivity";
  /**
   * Delay before onDelayedStart runs, counted from the scheduling call near the end of initViews;
   * it is static, so every instance shares one value.
   */
  public static long delayMillis = 1500L;
  public AlertDialog moreAppsDialog;
  public AlertDialog promoDialog;
  /**
   * Runs on the scheduler's worker thread, not the main thread, because initViews hands it to a
   * ScheduledThreadPoolExecutor.
   */
  public Runnable delayedTask = () -> onDelayedStart();
  /**
   * The pager opens on tab 1, which setupViews always fills with allDocsFragment; tab 0 is recents
   * or tutorials.
   */
  public int initialPageIndex = 1;
  public DrawerLayout drawerLayout;
  public ViewPagerAdapter viewPagerAdapter;
  public NavigationView navigationView;
  public TabLayout tabLayout;
  public ViewPager viewPager;
  public ScheduledExecutorService scheduler;
  /**
   * The intent that processDeepLinkIntent reads. It starts as getIntent() and is replaced in
   * onNewIntent. Its data is set to null once a non-scoped resolution finishes, so a later call on
   * the same intent returns early.
   */
  public Intent intent;
  /**
   * Subscription of the background URI resolution, kept so onDestroy can dispose it while the work
   * is still running.
   */
  public Disposable disposable;
  public AllDocsFragment allDocsFragment;
  public RecentFragment recentFragment;
  /**
   * Cached list of promoted apps, filled lazily by loadOtherApps the first time an exit or
   * more-apps dialog is built.
   */
  public @Nullable
  List<OtherApp> otherApps;
  /**
   * Set in initViews before setupViews and processDeepLinkIntent run. It picks the first tab,
   * whether storage drawer items are hidden, and which deep-link path is taken.
   */
  public boolean isScopedStorage;
  @Inject
  public StartAppUtil startAppUtil;
  @Inject
  public StorageChangesUtil storageChangesUtil;
  @Inject
  public @Nullable Promo promo;
  @Inject
  public NotificationUtils notificationUtils;
  @Inject
  public Prefs prefs;
  @Inject
  public RemoteConfig remoteConfig;
  @Inject
  public AppOpenAdManager appOpenAdManager;
  @Inject
  public FunctionUtils functionUtils;
  /**
   * Created and initialised again on each call to initViews.
   */
  public DatabaseRefUtil databaseRefUtil;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_base_drawer;
  }

  /**
   * Handles taps on the body of the exit promo row. When the app has no store link, it falls back
   * to a fixed store URL and logs the click as coming from the exit dialog.
   */
  private void openExitPromoApp(OtherApp otherApp, View v) {
    // Without an app (no rotation and no fixed app) the blank promo opens nothing.
    if (otherApp == null) {
      return;
    }
    String url =
            !TextUtils.isEmpty(otherApp.getPlayStoreLink()) ? otherApp.getPlayStoreLink() : "http://play.google.com/store/apps/details?id=com.viewer.eps";
    functionUtils.openPlayStoreForApp(
            this,
            url,
            AnalyticsConstants.OtherAppClickedFrom.EXIT_DIALOG,
            otherApp.getAppName());
  }

  /**
   * Handles the install button of the exit promo row, so both parts of the row lead to the same
   * store page.
   */
  private void openExitButtonApp(OtherApp otherApp, View v) {
    // Same null check and fallback as openExitPromoApp.
    if (otherApp == null) {
      return;
    }
    String url =
            !TextUtils.isEmpty(otherApp.getPlayStoreLink()) ? otherApp.getPlayStoreLink() : "http://play.google.com/store/apps/details?id=com.viewer.eps";
    functionUtils.openPlayStoreForApp(
            this,
            url,
            AnalyticsConstants.OtherAppClickedFrom.EXIT_DIALOG,
            otherApp.getAppName());
  }

  /**
   * Called only through delayedTask, so runDelayedTasks runs on the scheduler thread, about
   * delayMillis after initViews.
   */
  private void onDelayedStart() {
    functionUtils.runDelayedTasks(this);
  }

  /**
   * A keyboard opened by one page's search field is closed when another page is selected.
   */
  private void onPageSwitched() {
    UiUtil.hideKeyboard(viewPager);
  }

  /**
   * Callback of the language list dialog; the second argument is passed unchanged to
   * changeLanguage as the chosen entry of R.array.lang_array.
   */
  private void applyLanguage(DialogInterface dialog, int id) {
    functionUtils.changeLanguage(this, id);
  }

  /**
   * Passed to requestStoragePermissions so that deep-link processing runs again on the current
   * intent field after permission is granted.
   */
  private void processIntentAfterPermission() {
    processDeepLinkIntent();
  }

  /**
   * Runs on an RxJava io thread, so any exception here reaches the observer's onError. The Boolean
   * of the result becomes isFileStored in openFileViewer: true means the URI points at a file
   * already on the device, and false means the content was copied.
   */
  private Pair<File, Boolean> resolveUriToFile(Uri uri) throws Exception {
    LogUtil.d(TAG, "Uri : " + uri.toString());

    String realPathFromUri = FileUtils.getRealPath(this, uri);
    // A non-empty real path means the document can be opened in place, with no copy.
    if (!TextUtils.isEmpty(realPathFromUri)) {
      File file = new File(realPathFromUri);
      return new Pair<>(file, true);
    }

    // Otherwise the content is copied into the app's root folder on external storage. A null
    // folder means it could not be created, and that aborts the resolution.
    File destinationFolder = FileUtils.createFolder(Constants.APP_ROOT_FOLDER_EXT_STORAGE);
    if (destinationFolder == null) {
      throw new FileNotCreatedException();

    }
    File copiedFileObj = NetworkUtil.copyFile(this, uri, destinationFolder);
    return new Pair<>(copiedFileObj, false);
  }

  /**
   * Opens the store page for an app tapped in the more-apps dialog. A null app, or one with a null
   * or empty link, does nothing.
   */
  private void openMoreAppFromDialog(int position, OtherApp otherApp, View view) {
    if (otherApp == null) {
      return;
    }
    if (otherApp.getPlayStoreLink() == null || otherApp.getPlayStoreLink().length() == 0) {
    } else {

      functionUtils.openPlayStoreForApp(
              this,
              otherApp.getPlayStoreLink(),
              AnalyticsConstants.OtherAppClickedFrom.MORE_APPS_DIALOG,
              otherApp.getAppName());
    }
  }

  /**
   * Closes the drawer first and then handles the chosen item. Items that set a tag are logged to
   * analytics at the end; debug settings sets none, so it is not logged. Every path returns true,
   * so the item is treated as handled.
   */
  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {

    if (drawerLayout != null) {
      drawerLayout.closeDrawer(GravityCompat.START);
    }
    String tag = "";
    switch (item.getItemId()) {
      case R.id.action_rate:
        tag = "RateUs";
        functionUtils.openPlayStore(this);
        break;

      case R.id.action_debug_settings:
        startActivity(new Intent(this, DebugSettingsActivity.class));
        break;

      case R.id.action_changelist:
        tag = "Tutorials";
        startActivity(new Intent(this, TutorialsAppUseActivity.class));
        break;

      case R.id.action_fav_files:
        tag = "FavFiles";
        // The grid view is null until AllDocsFragment has loaded its files, so the user is asked
        // to wait instead of receiving an empty favourites list.
        if (allDocsFragment.getFileGridView() == null) {
          Toast.makeText(this, R.string.plsWaitTillFilesLoaded, Toast.LENGTH_LONG).show();
        } else {
          Intent favFileIntent = new Intent(this, FavouriteFilesActivity.class);
          favFileIntent.putExtra(
                  "favFileList",
                  allDocsFragment.getFileGridView().getListFileObjExistInFavCache());
          startActivity(favFileIntent);
        }
        break;

      case R.id.action_my_pdfs:
        tag = "MyPdfs";
        Intent myFilesIntent = new Intent(this, MyPdfsActivity.class);
        startActivity(myFilesIntent);
        break;

      case R.id.action_share:
        tag = "Share";
        functionUtils.shareApp(this);
        break;

      case R.id.action_change_lang:
        tag = "Language";

        functionUtils.showListDialog(
                this,
                getString(R.string.change_language),
                R.array.lang_array,
                this::applyLanguage);
        break;

      case R.id.action_apps:
        tag = "MoreApps";
        showMoreAppsDialog();
        break;
      case R.id.action_mail:
        tag = "ContactUs";

        functionUtils.sendEmail(
                "contact@viewer.example", getString(R.string.contact_email_header), this);
        break;
      case R.id.action_info:
        tag = "Info";
        startActivity(new Intent(this, InfoActivity.class));
        break;
      case R.id.action_my_pngs:
        tag = "MyPngs";
        Intent pngIntent = new Intent(this, MyPngsActivity.class);
        startActivity(pngIntent);
        break;

      case R.id.action_sdcard:
        tag = "SdCard";

        String sdcardPath = functionUtils.getPrimaryStoragePath();
        // With no primary storage path, a toast is shown and the method returns early, so the
        // SdCard tag is not logged.
        if (TextUtils.isEmpty(sdcardPath)) {
          Toast.makeText(this, R.string.nosdcardFound, Toast.LENGTH_LONG).show();
          return true;
        }
        Intent intent = new Intent(this, FileChooserActivity.class);
        intent.putExtra("filePath", sdcardPath);
        startActivity(intent);
        break;

      case R.id.action_internalStorage:
        tag = "InternalStorage";
        startActivity(new Intent(this, FileChooserActivity.class));
        break;
      case R.id.action_inapp:
        tag = "InApp";
        functionUtils.showPurchaseOptions(this, inAppPurchaseHelper);
        break;
      case R.id.action_shortcut:
        tag = "Shortcut";
        startActivity(new Intent(this, ShortcutActivity.class));
        break;

      default:
        break;
    }
    if (!TextUtils.isEmpty(tag)) {
      LogAnalyticsEvents.logNavigationItem(tag);
    }
    return true;
  }

  /**
   * With no promo, it falls straight through to the base back behaviour. Otherwise the exit view
   * is built in promo mode. The app comes from the rotating list when the remote flag allows, else
   * from the promo's fixed app. If both are null, the row keeps its layout defaults and its clicks
   * do nothing. The "yes" action releases and resets the ads before leaving.
   */
  public final void showExitPromoDialog() {
    if (promo == null) {
      super.onBackPressed();
      return;
    }
    final View dialogLayout = createExitDialogView(true);
    if (dialogLayout == null) {
      return;
    }

    LinearLayout linearPromo = dialogLayout.findViewById(R.id.lin_eps_promo);

    TextView txtAppName = linearPromo.findViewById(R.id.txt_app_name);
    TextView txtAppDesc = linearPromo.findViewById(R.id.txt_app_desc);

    ImageView imageViewPromo = linearPromo.findViewById(R.id.img_promo);
    Button btnInstall = linearPromo.findViewById(R.id.btn_install);

    // Each call moves the stored rotation index on by one, so successive exits can show different
    // apps.
    OtherApp promoApp = getNextPromoApp(promo);

    if (promoApp == null) {
      promoApp = promo.getPromoApp();
    }
    if (promoApp != null) {
      txtAppName.setText(promoApp.getAppName());
      if (!TextUtils.isEmpty(promoApp.getIconUrl())) {
        Glide.with(this).load(promoApp.getIconUrl()).into(imageViewPromo);
      }
      txtAppDesc.setText(promoApp.getAppDesc());
    }

    // The lambdas below need an effectively final variable, and promoApp may be reassigned by the
    // fallback above.
    final OtherApp finalPromoApp = promoApp;
    linearPromo.setOnClickListener(v -> openExitPromoApp(finalPromoApp, v));
    btnInstall.setOnClickListener(v -> openExitButtonApp(finalPromoApp, v));

    // A dialog still showing from an earlier back press is dismissed, so the dialogs do not stack.
    if (promoDialog != null && promoDialog.isShowing()) {
      promoDialog.dismiss();
    }
    promoDialog =
            functionUtils.showCustomDialog(
                    this,
                    null,
                    0,
                    dialogLayout,
                    getString(R.string.yes),
                    new Runnable() {
                      @Override
                      public void run() {
                        startAppUtil.releaseAds();
                        startAppUtil.resetAdFlags();
                        // The qualified super call skips this class's onBackPressed, which would
                        // otherwise open the exit dialog again instead of leaving.
                        MainActivity.super.onBackPressed();
                      }
                    },
                    getString(R.string.no),
                    null,
                    null,
                    null);
  }

  /**
   * Picks promoted apps in round-robin order, using the index stored under "NextPromoAppIdToShow".
   * Example: with 3 apps and a stored index of 3, the index resets to 0, app 0 is returned and 1
   * is stored. It returns null when the remote flag is off or the promo or its list is null. For
   * an empty list, get(0) throws; the exception is logged and null is returned with the index
   * unchanged.
   */
  public final OtherApp getNextPromoApp(@Nullable Promo promoJson) {
    if (!remoteConfig.isShowPromoFromOtherAppList() || promoJson == null) {
      return null;
    }
    OtherApp promoApp = null;
    List<OtherApp> tempList = promoJson.getListOtherApps();

    if (tempList != null) {
      try {
        int currentPromoIndex = prefs.getInt("NextPromoAppIdToShow", 0);

        if (currentPromoIndex >= tempList.size()) {
          currentPromoIndex = 0;
        }
        promoApp = tempList.get(currentPromoIndex);

        currentPromoIndex++;

        prefs.putInt("NextPromoAppIdToShow", currentPromoIndex);
      } catch (Exception e) {
        FabricUtil.log(
                "Exception while getting promo apps from other apps: " + e.getMessage());
      }
    }

    return promoApp;
  }

  /**
   * Builds the exit layout. With isPromoDialog true, the promo row and the exit prompt are visible
   * and the app grid is hidden; with false, the reverse. The two-column grid is created and filled
   * in both modes, and a tap opens the app's store page logged as an exit-dialog click.
   */
  public final View createExitDialogView(boolean isPromoDialog) {

    if (otherApps == null) {
      loadOtherApps();
    }
    View view = getLayoutInflater().inflate(R.layout.layout_exit, null);

    GridRecyclerWrapper<OtherApp> recyclerWrapper =
            new GridRecyclerWrapper<OtherApp>(this) {
              @Override
              public int getSpanCount() {
                // Two columns of promoted apps.
                return 2;
              }

              @Override
              public RecyclerView.ViewHolder createGridViewHolder(int viewType) {
                View view = getLayoutInflater().inflate(R.layout.layout_apps_item, null);
                // The item view was inflated without a parent, so it has no layout params from its
                // XML root. Full width with content height is set here explicitly.
                view.setLayoutParams(
                        new RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT));

                return new MoreAppsHolder(view);
              }

              @Override
              public void bindGridItem(
                      RecyclerView.ViewHolder holder, int adapterPosition, OtherApp t) {

                // Only MoreAppsHolder can bind an OtherApp; any other holder is left untouched.
                if (holder instanceof MoreAppsHolder) {

                  ((MoreAppsHolder) holder).bindApp(t);
                }
              }
            };
    recyclerWrapper.setIRecyclerItemClicked(
            new AppRecycler.IRecyclerItemClicked<OtherApp>() {
              @Override
              public void onItemClicked(int position, OtherApp otherApp, View view) {
                if (otherApp == null) {
                  return;
                }
                if (otherApp.getPlayStoreLink() == null
                        || otherApp.getPlayStoreLink().length() == 0) {
                } else {

                  functionUtils.openPlayStoreForApp(
                          MainActivity.this,
                          otherApp.getPlayStoreLink(),
                          AnalyticsConstants.OtherAppClickedFrom.EXIT_DIALOG,
                          otherApp.getAppName());
                }
              }
            });

    recyclerWrapper.setItems(otherApps);

    LinearLayout linearRecyclerWrapper =
            view.findViewById(R.id.lin_recycler_wrapper);
    LinearLayout linearPromo = view.findViewById(R.id.lin_eps_promo);
    TextView txtContent = view.findViewById(R.id.txt_content);

    // The exit prompt text follows the promo row's visibility, so the grid-only mode shows no
    // prompt.
    linearPromo.setVisibility(isPromoDialog ? View.VISIBLE : View.GONE);
    linearRecyclerWrapper.setVisibility(isPromoDialog ? View.GONE : View.VISIBLE);
    txtContent.setVisibility(isPromoDialog ? View.VISIBLE : View.GONE);
    txtContent.setText(getString(R.string.exit_prompt));

    int padding = getResources().getDimensionPixelOffset(R.dimen.medium_padding);
    recyclerWrapper.setPadding(padding, padding, padding, padding);
    linearRecyclerWrapper.addView(recyclerWrapper);
    recyclerWrapper.initialize();
    return view;
  }

  /**
   * Loads the promoted apps once per activity: first from JSON saved in prefs under
   * "otherapp.json", and if that is empty, from the bundled asset of the same name. Any later call
   * returns at once because the field is already set.
   */
  public void loadOtherApps() {
    if (otherApps != null) {
      return;
    }
    String json = prefs.getString("otherapp.json");
    if (TextUtils.isEmpty(json)) {
      json = functionUtils.readAssetJson(ViewerApplication.getInstance(), "otherapp.json");
    }

    OtherAppList otherAppList = functionUtils.fromJson(json, OtherAppList.class);

    otherApps = otherAppList.getListOtherApp();
  }

  /**
   * Runs the task only when it is not null; onBackPressed passes a method reference, which is
   * never null.
   */
  public final void runIfNotNull(Runnable runnable) {
    if (runnable != null) {
      runnable.run();
    }
  }

  /**
   * Called at the end of setupViews, so remote settings are fetched only after the tabs are built.
   */
  public final void checkRemoteConfig() {
    new RemoteConfigUtil().fetchConfigUpdates(this);
  }

  public AllDocsFragment getAllDocsFragment() {
    return allDocsFragment;
  }

  /**
   * Attaches the activity before init and loadAds, and does nothing if injection left startAppUtil
   * null.
   */
  public final void initStartAppAds() {
    if (startAppUtil != null) {
      startAppUtil.attachActivity(this);
      startAppUtil.init(null);
      startAppUtil.loadAds();
    }
  }

  /**
   * Builds the toolbar, drawer and three tabs. Tab 0 is recents, or tutorials under scoped
   * storage; tab 1 is all documents; tab 2 is PostScript files, or the info page when PostScript
   * is unsupported. In that last case the drawer's info item is hidden, since info is already a
   * tab. A pref makes the drawer open on one start only.
   */
  public final void setupViews() {

    Toolbar toolbar = findViewById(R.id.toolbar);

    setSupportActionBar(toolbar);

    FrameLayout frameLayout = findViewById(R.id.content_detail);
    drawerLayout = findViewById(R.id.drawer_layout);
    tabLayout = findViewById(R.id.tabs);
    viewPager = findViewById(R.id.viewpager);
    ActionBarDrawerToggle toggle =
            new ActionBarDrawerToggle(
                    this,
                    drawerLayout,
                    toolbar,
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(toggle);
    // Syncs the toggle icon with the drawer's current open or closed state.
    toggle.syncState();
    navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
    // Under scoped storage, the storage entries are removed from the drawer.
    if (isScopedStorage) {
      storageChangesUtil.hideStorageMenuItems(navigationView);
    }

    recentFragment = RecentFragment.newInstance();
    allDocsFragment = AllDocsFragment.newInstance();

    viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

    if (!isScopedStorage) {
      viewPagerAdapter.addFragment(recentFragment, getString(R.string.action_recents));
    } else {
      TutorialsAppUseFragment tutorialsFragment = new TutorialsAppUseFragment();
      viewPagerAdapter.addFragment(tutorialsFragment, getString(R.string.tutorials));
    }

    viewPagerAdapter.addFragment(allDocsFragment, getString(R.string.aiFiles));

    boolean isPostScriptSupported = remoteConfig.isPostscriptSupported();

    Log.i(TAG, "postscript supported:" + isPostScriptSupported);

    if (isPostScriptSupported) {
      viewPagerAdapter.addFragment(PsFragment.newInstance(), getString(R.string.psFiles));
    } else {
      if (navigationView != null) {
        MenuItem viewIndexItem = navigationView.getMenu().findItem(R.id.action_info);
        if (viewIndexItem != null) {
          viewIndexItem.setVisible(false);
        }
      }

      viewPagerAdapter.addFragment(InfoFragment.newInstance(), getString(R.string.info));
    }

    viewPager.setAdapter(viewPagerAdapter);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageSelected(int position) {
        onPageSwitched();
        invalidateOptionsMenu();
      }
    });

    viewPager.requestLayout();
    // With three tabs and the pager starting on the middle one, a limit of 2 keeps every page's
    // fragment alive while the user swipes.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setCurrentItem(initialPageIndex);
    tabLayout.setupWithViewPager(viewPager);

    // The drawer is opened on a single start: the flag is cleared right after it is read as true.
    if (prefs.isShowDrawerOnStart()) {
      if (drawerLayout != null) {
        drawerLayout.openDrawer(GravityCompat.START);
      }
      prefs.setShowDrawerOnStart(false);
    }
    checkRemoteConfig();
  }

  /**
   * Each BaseFragment page held by the adapter gets the result first, then the base class handles
   * it.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (viewPagerAdapter != null && viewPagerAdapter.getFragments() != null) {
      for (Fragment fragment : viewPagerAdapter.getFragments()) {
        if (fragment instanceof BaseFragment) {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // An open drawer takes the back press; only a closed drawer leads to the exit dialog.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
    } else {
      runIfNotNull(this::showExitPromoDialog);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_main_activity, menu);
    // Users eligible by install date do not see the purchase action in the toolbar.
    if (remoteConfig.isEligibleByInstallDate()) {
      menu.findItem(R.id.action_purchase).setVisible(false);
    }
    return true;
  }

  /**
   * Releases what this activity started. shutdownNow cancels the delayed task if it has not run
   * yet. Disposing the subscription stops a pending URI resolution from calling back into a
   * destroyed activity. The promo's app list is cleared. Application resources are cleared only
   * after super.onDestroy.
   */
  @Override
  public void onDestroy() {
    prefs.putBoolean("isOpenNextAckCalled", false);
    if (permissionsUtil != null) {
      permissionsUtil.release();
    }

    if (allDocsFragment != null) {
      PromoView allDocsPromoView = allDocsFragment.getPromoView();
      if (allDocsPromoView != null) {
        allDocsPromoView.stopRotation();
      }
    }

    if (scheduler != null) {
      scheduler.shutdownNow();
    }

    if (inAppPurchaseHelper != null) {

      inAppPurchaseHelper.destroy();
    }

    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }

    if (promo != null) {
      promo.setListOtherApps(null);
    }

    if (admobAdsUtil != null) {
      admobAdsUtil.clearAdViews();
    }

    if (appOpenAdManager != null) {
      appOpenAdManager.unregister();
      appOpenAdManager.destroy();
    }

    super.onDestroy();

    ViewerApplication.getInstance().clearResources();
  }

  @Override
  public void onNewIntent(Intent newIntent) {
    super.onNewIntent(newIntent);

    notificationUtils.handleIntent(this, newIntent, getInAppPurchaseHelper());
    // The field is replaced before processing because processDeepLinkIntent reads this field
    // rather than getIntent().
    intent = newIntent;
    processDeepLinkIntent();
  }

  /**
   * Handles the purchase and share actions; any other id returns false so other handlers can
   * process it.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    String tag = "";
    boolean consumedEvent = true;
    switch (item.getItemId()) {
      case R.id.action_purchase:
        LogAnalyticsEvents.logPurchaseClick("BtnClickedFromActionBar");
        functionUtils.showPurchaseOptions(this, inAppPurchaseHelper);
        break;

      case R.id.action_fb_share:

        functionUtils.shareApp(this);
        break;

      default:
        consumedEvent = false;
        break;
    }
    if (!TextUtils.isEmpty(tag)) {
      LogAnalyticsEvents.logMenuItemClick(tag);
    }
    return consumedEvent;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The saved locale is applied again on each resume, so a language changed from the drawer
    // takes effect when the user returns.
    ViewerUtils.applyLocale(this, prefs);
  }

  @Override
  public void onStart() {
    // Registration happens before super.onStart, and onStop undoes it.
    CheckExternalStorageStatusUtil.register(this);
    super.onStart();
  }

  @Override
  public void onStop() {
    try {
      // An IllegalArgumentException from unregistering is printed and ignored, so onStop still
      // reaches super.
      CheckExternalStorageStatusUtil.unregister(this);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    super.onStop();
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    ViewerApplication.getAppComponent().injectMainActivity(this);

    new PermissionsHelper(this);

    appOpenAdManager.register();
    // Ad state kept in prefs is reset on each creation of the main screen.
    prefs.putBoolean("isInterstitialAdVisible", false);
    prefs.setLastAdTime(0L);
    prefs.putBoolean("openFileChooserUsed", false);

    if (prefs.isFreeUser()) {
      LogAnalyticsEvents.logUsageEvent("UsedByFreeUser");
    } else {
      LogAnalyticsEvents.logUsageEvent("UsedByPaidUser");
    }

    isScopedStorage = storageChangesUtil.isScopedStorageAvailable();

    // One-time analytics by storage mode. A pre-scoped launch stores isAndroidVerLessThan11. When
    // a later launch finds scoped storage and has not yet logged it, that earlier flag also
    // triggers the upgrade event, and both events are then marked as logged.
    if (isScopedStorage) {
      if (!prefs.getBoolean("isAndroid10AboveEventLogged", false)) {
        if (prefs.getBoolean("isAndroidVerLessThan11", false)) {
          LogAnalyticsEvents.logUsageEvent("AndroidUpgradedTo11OrAbove");
        }
        prefs.putBoolean("isAndroid10AboveEventLogged", true);
        LogAnalyticsEvents.logUsageEvent("Android10AboveDevice");
      }
    } else {
      prefs.putBoolean("isAndroidVerLessThan11", true);
      if (!prefs.getBoolean("isUptoAndroid10EventLogged", false)) {
        LogAnalyticsEvents.logUsageEvent("Android10UptoDevice");
        prefs.putBoolean("isUptoAndroid10EventLogged", true);
      }
    }

    initStartAppAds();

    // When the remote flag is on, paid users get the free PS module enabled.
    if (remoteConfig.isAllowFreePsModuleForOldPaidUser()) {
      if (!prefs.isFreeUser()) {
        prefs.setFreePsModuleEnabled(true);
      }
    }

    // The launch count is read before the interstitial request and stored incremented afterwards.
    int launchCount = prefs.getLaunchCount();
    databaseRefUtil = new DatabaseRefUtil(this);
    databaseRefUtil.init();

    interstitialAdUtil.showInterstitial(
            this, AdmobInterstitialUtil.AdsTag.MAIN_ACK_OPEN, false, false);
    prefs.setLaunchCount(++launchCount);
    interstitialEnabled = false;
    setupViews();
    updateNavigationMenu();

    intent = getIntent();
    processDeepLinkIntent();

    // A single-thread scheduler runs delayedTask once, delayMillis (1500 ms by default) after this
    // point.
    scheduler = new ScheduledThreadPoolExecutor(1);
    scheduler.schedule(delayedTask, delayMillis, TimeUnit.MILLISECONDS);
    prefs.isFreeUser();

    notificationUtils.createChannel("ViewerApplication");
    notificationUtils.handleIntent(this, getIntent(), getInAppPurchaseHelper());
  }

  /**
   * Ignores a null file. A file already on the device is added to the recent list; a copied one is
   * not. The viewer gets the file URI, name, path and the stored flag.
   */
  public final void openFileViewer(File savedFile, boolean isFileStored) {
    if (savedFile == null) {
      return;
    }
    if (isFileStored) {
      functionUtils.saveRecentFile(this, savedFile.getName(), savedFile.getPath());

      LogAnalyticsEvents.logFileEvent("FileStoredInMobile");
    } else {
      LogAnalyticsEvents.logFileEvent("FileNotStoredInMobile");
    }

    LogAnalyticsEvents.logFileEvent("FileOpenUptoAnd10"); //for android 10 upto user
    Intent showPagesIntent = new Intent(this, ShowPagesActivity.class);
    showPagesIntent.setData(Uri.fromFile(savedFile));
    showPagesIntent.putExtra("docName", savedFile.getName());
    showPagesIntent.putExtra("filePath", savedFile.getPath());
    showPagesIntent.putExtra("isThroughDeepLink", true);
    showPagesIntent.putExtra("isFileStoredInMobile", isFileStored);
    startActivity(showPagesIntent);
  }

  /**
   * Returns when there is no intent or no data URI. Under scoped storage the URI goes to
   * AllDocsFragment. Otherwise storage permission is needed: without it, a request is made and
   * processIntentAfterPermission retries later. With it, the URI is resolved on an io thread and
   * delivered on the main thread. Each callback that follows dismisses the progress dialog shown
   * beforehand.
   */
  public final void processDeepLinkIntent() {

    if (intent == null) {
      Log.i(TAG, "return");
      return;
    }
    Uri uri = intent.getData();

    if (uri == null) {
      LogUtil.e(TAG, "return");
      return;
    }

    if (isScopedStorage) {
      AllDocsFragment allDocsFragment = getAllDocsFragment();
      if (allDocsFragment != null) {
        allDocsFragment.handleDeepLink(uri);
      }
    } else {

      if (!permissionsUtil.hasStoragePermissions(this)) {
        permissionsUtil.requestStoragePermissions(this::processIntentAfterPermission, this);
        FATracker.trackEvent("DeepLinkProcessIntentNoStoragePermission");
        LogUtil.e(TAG, "return");
        return;
      }

      showProgressDialog(true);
      Observable.fromCallable(() -> resolveUriToFile(uri))
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Observer<Pair<File, Boolean>>() {
                        @Override
                        public void onComplete() {
                          dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                          dismissProgressDialog();
                          ViewerUtils.showToast(MainActivity.this, getString(R.string.error));
                          // Clearing the data after a failure keeps a later call from retrying the
                          // same URI.
                          intent.setData(null);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                          // Kept so onDestroy can cancel the resolution.
                          disposable = d;
                        }

                        @Override
                        public void onNext(Pair<File, Boolean> fileBooleanPair) {
                          dismissProgressDialog();
                          // The data is cleared before opening, so the same URI is not opened a
                          // second time later.
                          intent.setData(null);
                          // A null pair or a null file both end in the generic error toast, and
                          // each case is logged.
                          if (fileBooleanPair != null) {
                            if (fileBooleanPair.first != null) {
                              LogUtil.d(TAG, "File path : " + fileBooleanPair.first.getAbsolutePath());
                              LogUtil.d(TAG, "isFileStored : " + String.valueOf(fileBooleanPair.second));
                              openFileViewer(fileBooleanPair.first, fileBooleanPair.second);
                            } else {
                              FabricUtil.log("Main activity : processIntent() : subscribeWith() : fileBooleanPair.first  is null i.r copied file object is null");
                              //show error
                              ViewerUtils.showToast(MainActivity.this, getString(R.string.error));
                            }
                          } else {
                            FabricUtil.log("Main activity : processIntent() : subscribeWith() : fileBooleanPair is null");
                            //show error
                            ViewerUtils.showToast(MainActivity.this, getString(R.string.error));
                          }
                        }
                      });
    }
  }

  /**
   * Builds a two-column grid of promoted apps with the more-apps item layout and shows it in a
   * titled dialog. Any dialog still showing is dismissed first, and the app list is loaded lazily
   * as in the exit dialog.
   */
  public final void showMoreAppsDialog() {
    if (otherApps == null) {
      loadOtherApps();
    }
    if (moreAppsDialog != null && moreAppsDialog.isShowing()) {
      moreAppsDialog.dismiss();
    }
    View dialogLayout = getLayoutInflater().inflate(R.layout.layout_recycler_wrapper, null);
    GridRecyclerWrapper<OtherApp> recyclerWrapper =
            new GridRecyclerWrapper<OtherApp>(this) {
              @Override
              public int getSpanCount() {
                return 2;
              }

              @Override
              public RecyclerView.ViewHolder createGridViewHolder(int viewType) {
                View view = getLayoutInflater().inflate(R.layout.layout_more_apps, null);
                view.setLayoutParams(
                        new RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT));
                return new MoreAppsHolder(view);
              }

              @Override
              public void bindGridItem(
                      RecyclerView.ViewHolder holder,
                      int adapterPosition,
                      OtherApp otherApp) {
                if (holder instanceof MoreAppsHolder) {
                  ((MoreAppsHolder) holder).bindApp(otherApp);
                }
              }
            };

    recyclerWrapper.setIRecyclerItemClicked(
            (position, otherApp, view) -> openMoreAppFromDialog(position, otherApp, view));

    recyclerWrapper.setItems(otherApps);
    LinearLayout linearRecyclerWrapper =
            dialogLayout.findViewById(R.id.lin_recycler_wrapper);
    int padding = getResources().getDimensionPixelOffset(R.dimen.medium_padding);
    recyclerWrapper.setPadding(padding, padding, padding, padding);
    linearRecyclerWrapper.addView(recyclerWrapper);
    recyclerWrapper.initialize();
    moreAppsDialog =
            functionUtils.showCustomViewDialog(this, getString(R.string.moreApps), dialogLayout);
  }

  /**
   * Puts the selected language into the drawer's language title, and hides the SD card item when
   * no primary storage path exists. An exception while checking the path is logged, and the rest
   * of the method still runs. Returns early before setupViews has set navigationView.
   */
  public final void updateNavigationMenu() {
    if (navigationView == null) {
      return;
    }
    String selectedLanguage = prefs.getSelectedLanguage();
    LogUtil.d(MainActivity.class.getSimpleName(), "Locale Set : " + selectedLanguage);
    Menu menu = navigationView.getMenu();
    MenuItem languageItem = menu.findItem(R.id.action_change_lang);
    languageItem.setTitle(getString(R.string.action_language, selectedLanguage));
    try {

      if (TextUtils.isEmpty(functionUtils.getPrimaryStoragePath())) {
        MenuItem sdCardItem = menu.findItem(R.id.action_sdcard);
        if (sdCardItem != null) {
          sdCardItem.setVisible(false);
        }
      }
    } catch (Exception e) {
      FabricUtil.logException(e);
    }
    navigationView.invalidate();
  }

  /**
   * Inner (non-static) holder, so bindApp can pass the enclosing activity to Glide for icon
   * loading.
   */
  public class MoreAppsHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;

    public MoreAppsHolder(View itemView) {
      super(itemView);
      this.iconView = itemView.findViewById(R.id.img_app_icon);
      this.nameView = itemView.findViewById(R.id.txt_app_name);
    }

    public void bindApp(OtherApp otherApp) {
      // An app without a name is logged and not bound, which leaves the holder's views unchanged.
      if (otherApp == null || TextUtils.isEmpty(otherApp.getAppName())) {
        FabricUtil.logException(
                new Exception(
                        "Main activity: setData :either data, appname , palystore link is null"));
        return;
      }
      this.nameView.setText(otherApp.getAppName());

      Glide.with(MainActivity.this).load(otherApp.getIconUrl()).into(this.iconView);
    }
  }
}
