/*
 * Main screen of a video player: it loads the device's videos through a MediaLoader, groups them
 * into folders shown in a one-column grid, and offers search, multi-select delete, a properties
 * summary and a "last played" shortcut. Control runs onCreate → setupToolbar → initLists →
 * initViews → initDataIfPermitted, then the loader calls back onDataLoaded → populateAlbums, which
 * fills the static VideoGroupStore.folders list shared with the adapter and the player. The static
 * albumAdapter holds selection state read by the action handlers, the back key and
 * updateSelectionState. Interstitial and native ads are requested at creation, on resume, on
 * return from the player and on back.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import media.photo.editor.tool.videoplayer.R;
import media.photo.editor.tool.videoplayer.splashexit.pubads.PublisherInterstitial;

import tools.videoplayforiphone.com.AppController1;
import tools.videoplayforiphone.com.Extra1.AdConfig;
import tools.videoplayforiphone.com.Extra1.PrefUtils;
import tools.videoplayforiphone.com.Extra1.VideoGroupStore;
import tools.videoplayforiphone.com.Ui.BaseActivity;
import tools.videoplayforiphone.com.Ui.adapter.AlbumAdapter;
import tools.videoplayforiphone.com.Ui.adapter.SearchAdapter;
import tools.videoplayforiphone.com.media.MediaData;
import tools.videoplayforiphone.com.media.MediaLoader;
import tools.videoplayforiphone.com.media.listener.MediaDataListener;
import tools.videoplayforiphone.com.model.FolderSummary;
import tools.videoplayforiphone.com.model.VideoFolder;
import tools.videoplayforiphone.com.model.VideoItem;
import tools.videoplayforiphone.com.util.MediaUtils;
import tools.videoplayforiphone.com.widgets1.ClearableAutoCompleteTextView;
import tools.videoplayforiphone.com.widgets1.CustomTextView;

import static android.os.Build.VERSION.SDK_INT;

public class MainActivity1 extends BaseActivity implements MediaDataListener
{
  /**
   * Orders videos alphabetically by name, ignoring case, so "clip" and "Clip" compare equal.
   */
  public static Comparator<VideoItem> nameComparator = new Comparator<VideoItem>()
  {
    public int compare(VideoItem videoItem, VideoItem videoItem2)
    {
      return videoItem.name.compareToIgnoreCase(videoItem2.name);
    }
  };
  public static boolean adEnabled = true;
  /**
   * Orders by count, largest first: counts 5 and 2 give 2 - 5 = -3 when the 5 is first, so the 5
   * stays ahead.
   */
  public static Comparator<VideoItem> countDescComparator = new Comparator<VideoItem>()
  {
    public int compare(VideoItem videoItem, VideoItem videoItem2)
    {
      return videoItem2.count - videoItem.count;
    }
  };
  /**
   * Orders folder summaries alphabetically by name, ignoring case.
   */
  public static Comparator<FolderSummary> folderNameComparator = new Comparator<FolderSummary>()
  {
    public int compare(FolderSummary folderSummary, FolderSummary folderSummary2)
    {
      return folderSummary.getName().compareToIgnoreCase(folderSummary2.getName());
    }
  };
  public static boolean pendingRefresh = false;
  /**
   * Parses both size strings as int and puts the larger first, e.g. "2048" before "1024"; a size
   * that is not a plain integer makes parseInt throw.
   */
  public static Comparator<VideoItem> reverseSizeComparator = new Comparator<VideoItem>()
  {
    public int compare(VideoItem videoItem, VideoItem videoItem2)
    {
      return Integer.parseInt(videoItem2.size) - Integer.parseInt(videoItem.size);
    }
  };
  /**
   * Shared across the class and replaced by populateAlbums once data arrives; selection counts and
   * the select-all, delete, properties and back handlers all read whichever instance is current.
   */
  public static AlbumAdapter albumAdapter;
  /**
   * Orders videos alphabetically by title, ignoring case.
   */
  public static Comparator<VideoItem> titleComparator = new Comparator<VideoItem>()
  {
    public int compare(VideoItem videoItem, VideoItem videoItem2)
    {
      return videoItem.title.compareToIgnoreCase(videoItem2.title);
    }
  };
  /**
   * Compares the date strings as text, reversed, so the order is the reverse of plain
   * lexicographic order, not parsed dates.
   */
  public static Comparator<VideoItem> reverseDateComparator = new Comparator<VideoItem>()
  {
    public int compare(VideoItem videoItem, VideoItem videoItem2)
    {
      return videoItem2.date.compareToIgnoreCase(videoItem.date);
    }
  };
  /**
   * Puts the longer duration first; equal durations compare as 0, so a stable sort keeps their
   * original order.
   */
  public static Comparator<VideoItem> reverseDurationComparator = new Comparator<VideoItem>()
  {
    public int compare(VideoItem videoItem, VideoItem videoItem2)
    {
      if (videoItem.duration > videoItem2.duration)
      {
        return -1;
      }
      if (videoItem.duration < videoItem2.duration)
      {
        return 1;
      }
      return 0;
    }
  };
  /**
   * Orders by pixel area, largest first: 1920x1080 (2073600) against 1280x720 (921600) yields a
   * positive result when the smaller is first, so the larger moves ahead; each comparison also
   * writes the difference to the log.
   */
  public static Comparator<VideoItem> resolutionComparator = new Comparator<VideoItem>()
  {
    public int compare(VideoItem videoItem, VideoItem videoItem2)
    {
      Log.e("sortingresolution", String.valueOf(videoItem2.width * videoItem2.height - videoItem.width * videoItem.height));
      return videoItem2.width * videoItem2.height - videoItem.width * videoItem.height;
    }
  };
  public ImageView searchIcon;
  /**
   * bottomMenu (the delete/share/select-all bar) is visible only while at least one folder is
   * selected, and fabLayout takes its place otherwise.
   */
  LinearLayout bottomMenu, fabLayout, lastPlayLayout;
  Context context;
  boolean adConfigEnabled = false;
  MediaData mediaData;
  MediaLoader loader;
  ArrayList<String> albumNames = new ArrayList<>();
  ImageView selectAllIcon, deleteIcon, shareIcon;
  public ClearableAutoCompleteTextView searchBox;
  SearchAdapter searchAdapter;
  /**
   * selectedItems is created empty in initLists, filled with every loaded video by populateAlbums
   * for the search adapter, and replaced by a fresh list when a search result is clicked.
   */
  ArrayList<VideoItem> allItems, selectedItems;
  public CustomTextView titleView;
  private RecyclerView albumRecyclerView;
  private ProgressBar progressBar;
  private LinearLayout noMediaLayout;
  private Toolbar toolbar;
  // facebook and admob interstitial Ad
  private InterstitialAd adMobInterstitial;
  private com.facebook.ads.InterstitialAd fbInterstitial;
  private PublisherInterstitial publisherInterstitial;
  private LinearLayout nativeAdContainer;
  AdConfig adConfig;
  private boolean loadingInProgress = false;

  /**
   * Turns a byte count into a short readable size using powers of 1024; zero or negative input
   * returns "0" before the logarithm, which is undefined there.
   */
  public static String formatFileSize(long size)
  {
    if (size <= 0) return "0";
    final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
    // The power of 1024 is found from the logarithm: 1536 bytes gives log10(1536)/log10(1024) ≈
    // 1.06, truncated to 1, so KB is used; 500 bytes gives 0 and stays in B.
    int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
    // Divides by 1024 to that power and keeps at most one decimal: 1536 becomes 1.5, printed as
    // "1.5 KB".
    return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
  }

  /**
   * Returns each item that occurs more than once in the list, judged by VideoItem's equals and
   * hashCode; [a, b, a, a] yields {a}, and the set has no defined order.
   */
  public static Set<VideoItem> findDuplicates(List<VideoItem> listContainingDuplicates)
  {

    final Set<VideoItem> duplicates = new HashSet<>();
    final Set<VideoItem> seen = new HashSet<>();

    for (VideoItem item : listContainingDuplicates)
    {
      // Set.add returns false when the item was already seen, which marks the second and later
      // occurrences.
      if (!seen.add(item))
      {
        duplicates.add(item);
      }
    }
    return duplicates;
  }

  /**
   * On API 23 and above, adds the permission to the list when it is not granted and returns
   * whether the system says a rationale should be shown; granted or pre-23 permissions return true
   * and are not added.
   */
  private boolean collectMissingPermission(List<String> missingPermissions, String permission)
  {
    if (SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
    {
      missingPermissions.add(permission);
      // A false result here is how requestStoragePermissions notes a missing permission for which
      // no rationale is shown.
      return shouldShowRequestPermissionRationale(permission);

    }
    return true;
  }

  /**
   * Creates a new Facebook interstitial for the placement id in R.string.fb_inter with a listener
   * whose callbacks are empty; onResume calls this on each resume, so the field is replaced every
   * time.
   */
  private void loadFbInterstitial(Context context)
  {
    // Create the interstitial unit with a placement ID.
    fbInterstitial = new com.facebook.ads.InterstitialAd(this, context.getResources().getString(R.string.fb_inter));

    // Set a listener to get notified on changes or when the user interact with the ad.
    fbInterstitial.setAdListener(new InterstitialAdListener()
    {
      @Override
      public void onInterstitialDisplayed(Ad ad)
      {
      }

      @Override
      public void onError(Ad ad, AdError adError)
      {
      }

      @Override
      public void onInterstitialDismissed(Ad ad)
      {
      }

      @Override
      public void onAdClicked(Ad ad)
      {
      }

      @Override
      public void onLoggingImpression(Ad ad)
      {
      }

      @Override
      public void onAdLoaded(Ad ad)
      {
      }
    });
  }

  /**
   * Builds the Google Mobile Ads interstitial for the unit id in R.string.admob_inter;
   * requestAdMobAd then fetches into it.
   */
  private void loadAdMobInterstitial(Context context)
  {

    adMobInterstitial = new InterstitialAd(context);
    adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_inter));
    adMobInterstitial.setAdListener(new AdListener()
    {
      @Override
      public void a()
      {
        super.a();
      }

      @Override
      public void onAdFailedToLoad(int errorCode)
      {
        super.onAdFailedToLoad(errorCode);
      }

      @Override
      public void b()
      {
        super.b();
      }

      // Besides the superclass call, this callback asks for another ad through requestAdMobAd.
      @Override
      public void c()
      {
        super.c();
        requestAdMobAd();
      }

      @Override
      public void d()
      {
        super.d();
      }

      @Override
      public void e()
      {
        super.e();
      }

      @Override
      public void f()
      {
        super.f();
      }
    });
  }

  /**
   * The lists must exist before initViews starts data loading, because populateAlbums appends to
   * selectedItems.
   */
  private void initLists()
  {
    allItems = new ArrayList<>();
    selectedItems = new ArrayList<>();
    initViews();
  }

  /**
   * Binds the views, configures the folder grid, wires the last-played shortcut, sets a
   * placeholder adapter, starts loading if permitted and then attaches the bottom-menu actions.
   */
  @SuppressLint("WrongConstant")
  private void initViews()
  {
    bottomMenu = (LinearLayout) findViewById(R.id.lin_bottom_menu);
    progressBar = (ProgressBar) findViewById(R.id.images_loader);
    noMediaLayout = (LinearLayout) findViewById(R.id.noMediaLayout);
    fabLayout = (LinearLayout) findViewById(R.id.lin_fab_button);
    lastPlayLayout = (LinearLayout) findViewById(R.id.lin_last_play);
    selectAllIcon = (ImageView) findViewById(R.id.menu_allselect);
    deleteIcon = (ImageView) findViewById(R.id.menu_delete);
    shareIcon = (ImageView) findViewById(R.id.menu_share);
    albumRecyclerView = ((RecyclerView) findViewById(R.id.album_recyclerview));
    albumRecyclerView.setHasFixedSize(true);
    albumRecyclerView.setItemViewCacheSize(20);
    albumRecyclerView.setDrawingCacheEnabled(true);
    albumRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    // A GridLayoutManager with span count 1 lays folders out as a single column; context must
    // already be set, which onCreate does before initLists.
    albumRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));

    // Replays the last video using two stored preference strings and opens VideoPlayActivity1 with
    // request code 200, so a successful return shows a publisher interstitial in onActivityResult.
    lastPlayLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // With no folders loaded there is nothing to replay, so only a toast appears.
        if (VideoGroupStore.folders.size() > 0)
        {
          // Proceeds when either stored value is non-empty; the position is then parsed from its
          // string with Integer.valueOf.
          if (!PrefUtils.getString(context, "LAST_POSITON1").isEmpty() || !PrefUtils.getString(context, "LAST_GROUP_POSITON1").isEmpty())
          {
            Intent replayIntent = new Intent(context, VideoPlayActivity1.class);
            replayIntent.putExtra("position", Integer.valueOf(PrefUtils.getString(context, "LAST_POSITON1")));
            replayIntent.putExtra("group", PrefUtils.getString(context, "LAST_GROUP_POSITON1"));
            replayIntent.putExtra("type", "lastplay");
            replayIntent.putExtra("loadad", true);
            startActivityForResult(replayIntent, 200);
          }
        } else
        {
          Toast.makeText(getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
        }
      }
    });
    // A placeholder adapter so that onBackPressed and updateSelectionState have a non-null adapter
    // before populateAlbums installs the real one.
    albumAdapter = new AlbumAdapter(this);
    // Starts loading now when permissions allow; otherwise loading starts later from
    // onRequestPermissionsResult.
    initDataIfPermitted();
    setupActions();
  }

  /**
   * Gathers the storage-write and phone-state permissions that are missing and issues one runtime
   * request, code 1, covering all of them.
   */
  private void requestStoragePermissions()
  {
    List<String> missingPermissions = new ArrayList<>();
    List<String> permissionsWithoutRationale = new ArrayList<>();


    // A false return means the permission is missing and no rationale is to be shown; its label is
    // collected, though both branches below send the same request.
    if (!collectMissingPermission(missingPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    {
      permissionsWithoutRationale.add("Read Storage");
    }
    if (!collectMissingPermission(missingPermissions, Manifest.permission.READ_PHONE_STATE))
    {
      permissionsWithoutRationale.add("Phone state");
    }

    // Nothing is requested when both permissions are already granted or the device is below API
    // 23.
    if (missingPermissions.size() <= 0)
    {
      return;
    }
    // Either branch ends in a single requestPermissions call for the whole missing list, guarded
    // again by the API 23 check.
    if (permissionsWithoutRationale.size() > 0)
    {
      for (int i = 0; i < missingPermissions.size(); i++)
      {
        if (SDK_INT >= Build.VERSION_CODES.M)
        {
          requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
        }
        break;
      }
    } else
    {
      Log.e("outsiceforloop0", "forloop");
      if (SDK_INT >= Build.VERSION_CODES.M)
      {
        requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 1);
      }
    }
  }

  /**
   * Non-cancelable dialog whose only button opens the system screen where the user can let this
   * package modify system settings.
   */
  private void showWriteSettingsDialog()
  {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Important!");
    builder.setCancelable(false);
    builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
    builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // The intent targets this app's own package so the settings screen opens on its entry.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
      }
    });
    builder.show();
  }

  /**
   * Creates the publisher interstitial with a listener; onAdReady launches the ad at once, so it
   * appears as soon as it is ready.
   */
  private void loadPublisherInterstitial()
  {
    publisherInterstitial = new PublisherInterstitial(this);
    publisherInterstitial.setListener(new PublisherInterstitial.AdListener()
    {
      // launchAd is called straight from the ready callback, so readiness alone puts the ad on
      // screen.
      @Override
      public void onAdReady()
      {
        super.onAdReady();
        publisherInterstitial.launchAd();
        Log.e("adload finish", " ");
      }

      @Override
      public void onAdFailed(String error)
      {
        super.onAdFailed(error);
        Log.e("error", " " + error);
      }

      @Override
      public void onAdDismissed()
      {
        super.onAdDismissed();
      }
    });
  }

  /**
   * Calls showAd only while isAdLoaded() reports false; the ready callback set in
   * loadPublisherInterstitial then calls launchAd.
   */
  private void showPublisherInterstitial()
  {
    if (publisherInterstitial != null && !publisherInterstitial.isAdLoaded())
    {
      Log.e("adload start", " ");
      publisherInterstitial.showAd();
    }
  }

  /**
   * Shows the Facebook interstitial unless it is null or reported invalidated.
   */
  private void showFbInterstitial()
  {
    if (fbInterstitial != null && !fbInterstitial.isAdInvalidated())
    {
      fbInterstitial.show();
    }
  }

  /**
   * Builds a default AdRequest and loads it into the AdMob interstitial; it does nothing before
   * loadAdMobInterstitial has created the instance.
   */
  private void requestAdMobAd()
  {
    if (adMobInterstitial != null)
    {
      AdRequest adRequest = new AdRequest.Builder().build();
      adMobInterstitial.loadAd(adRequest);
    }
  }

  /**
   * Sets up the toolbar title, overflow icon and search controls; the search box starts hidden and
   * the magnifier icon opens it.
   */
  @Override
  public void setupToolbar(int titleRes, boolean canGoBack)
  {
    this.toolbar = findViewById(R.id.toolbar);
    titleView = toolbar.findViewById(R.id.tv_tital);
    titleView.setText(getResources().getString(titleRes));
    setSupportActionBar(toolbar);

    toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
    searchIcon = toolbar.findViewById(R.id.search_icon);
    searchBox = toolbar.findViewById(R.id.search_box);
    searchBox.setVisibility(View.GONE);
    // The clear control empties the text, so the suggestion list no longer filters on the old
    // query.
    searchBox.setOnClearListener(new ClearableAutoCompleteTextView.OnClearListener()
    {
      @Override
      public void onClear()
      {
        searchBox.setText("");
      }
    });

    // The toolbar's back arrow closes the search rather than leaving the screen.
    this.toolbar.setNavigationOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        toggleSearch(true);
      }
    });
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    if (canGoBack)
    {
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    } else
    {
      getSupportActionBar().setHomeButtonEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    // Tapping the magnifier shows the search box, focuses it and raises the keyboard.
    searchIcon.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        toggleSearch(false);
      }
    });
    // A long press closes the search; returning false lets the view's own long-click handling
    // continue.
    searchBox.setOnLongClickListener(new View.OnLongClickListener()
    {
      @Override
      public boolean onLongClick(View v)
      {
        toggleSearch(true);
        return false;
      }
    });


    // Plays the picked suggestion: the player gets a new list and the index of the clicked row,
    // then the search UI is collapsed and the keyboard hidden.
    searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        Log.e("positionofsearch", String.valueOf(allItems));
        searchAdapter.getFilter();
        VideoItem item = new VideoItem();
        // position indexes the adapter's filtered list, not the full list, so the row shown is the
        // item picked.
        item = searchAdapter.filteredItems.get(position);
        // A fresh list is built so the list the search adapter was created with is left unchanged.
        selectedItems = new ArrayList<>();
        selectedItems.add(item);
        // After the clicked item come any videos that occur more than once in the adapter's items,
        // as found by findDuplicates.
        selectedItems.addAll(findDuplicates(searchAdapter.getItems()));

         Intent replayIntent = new Intent(MainActivity1.this, VideoPlayActivity1.class);
            // pos is the index within the filtered suggestions, while data is the new
            // selectedItems list whose first element is the clicked item.
            replayIntent.putExtra("pos", position);
        replayIntent.putExtra("data", selectedItems);
            replayIntent.putExtra("type", "file");
            startActivityForResult(replayIntent, 200);

          // Sets the shared flag recording that playback was started from search, after
          // startActivityForResult is called.
          VideoGroupStore.openedFromSearch = true;
          searchBox.setVisibility(View.GONE);
          searchIcon.setVisibility(View.VISIBLE);
          titleView.setVisibility(View.VISIBLE);
          InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
          searchBox.setText("");
      }
    });
  }

  /**
   * Switches between the bottom action bar and the floating buttons by selection count and sets
   * the title to the count or the app name.
   */
  public void updateSelectionState(Context context)
  {
    if (MainActivity1.albumAdapter.getSelectedCount() > 0)
    {
      bottomMenu.setVisibility(View.VISIBLE);
      fabLayout.setVisibility(View.GONE);
    } else
    {
      bottomMenu.setVisibility(View.GONE);
      fabLayout.setVisibility(View.VISIBLE);
    }
    // With 3 folders selected the title reads "3 selected"; with none it returns to the app name.
    if (bottomMenu.getVisibility() == View.VISIBLE)
      titleView.setText(String.valueOf(MainActivity1.albumAdapter.getSelectedCount()) + " selected");
    else
      titleView.setText(getResources().getString(R.string.app_name));

  }

  /**
   * Requests a Facebook native ad and, once loaded, inflates R.layout.ad_unitsmall into the given
   * container, replacing whatever it held.
   */
  public void loadNativeAd(final LinearLayout container)
  {
    final NativeAd nativeAd = new NativeAd(this, getString(R.string.native_fb));
    nativeAd.setAdListener(new NativeAdListener()
    {
      @Override
      public void onAdLoaded(Ad ad)
      {
        // The container is made visible only after a successful load; on error it keeps its
        // previous visibility.
        container.setVisibility(View.VISIBLE);
        LinearLayout layoutOfAd = (LinearLayout) LayoutInflater.from(MainActivity1.this).inflate(R.layout.ad_unitsmall, container, false);
        if (container != null)
        {
          container.removeAllViews();
        }

        container.addView(layoutOfAd);
        AdIconView nativeAdIcon = layoutOfAd.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = layoutOfAd.findViewById(R.id.native_ad_title);
        TextView sponsoredLabel = layoutOfAd.findViewById(R.id.sponsored_label);
        MediaView nativeAdMedia = layoutOfAd.findViewById(R.id.native_ad_media);

        TextView nativeAdSocialContext = layoutOfAd.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = layoutOfAd.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = layoutOfAd.findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        LinearLayout adChoicesContainer = layoutOfAd.findViewById(R.id.ad_choices_container);
        AdChoicesView adView = new AdChoicesView(MainActivity1.this, nativeAd, true);
        adChoicesContainer.addView(adView);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable, alongside the
        // media and icon views.
        nativeAd.registerViewForInteraction(layoutOfAd, nativeAdMedia, nativeAdIcon, Arrays.asList(new View[]{nativeAdTitle, nativeAdCallToAction}));

      }

      // A failed load is only logged with its code and message; no retry is made.
      @Override
      public void onError(Ad ad, AdError adError)
      {
        Log.i("hiks", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());

      }

      @Override
      public void onAdClicked(Ad ad)
      {

      }

      @Override
      public void onLoggingImpression(Ad ad)
      {

      }

      @Override
      public void onMediaDownloaded(Ad ad)
      {

      }
    });
    nativeAd.loadAd();
  }

  /**
   * Removes the media-store row whose DATA column equals the file's path, trying the canonical
   * path first and the absolute path if nothing matched.
   */
  public void deleteMediaFile(File file)
  {
    String path;
    ContentResolver contentResolver = AppController1.getInstance().getApplicationContext().getContentResolver();
    try
    {
      // Canonical path resolution can fail with an I/O error, in which case the absolute path is
      // used for both attempts.
      path = file.getCanonicalPath();
    } catch (Exception e)
    {
      path = file.getAbsolutePath();
    }
    Uri uri = MediaStore.Files.getContentUri("external");
    // delete returns the number of rows removed; matching on the exact path string means only an
    // identical stored path is hit.
    int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});
    // When no row matched and the absolute path differs (for example when reached through a
    // symbolic link), a second delete is tried with that form.
    if (result == 0)
    {
      String absolutePath = file.getAbsolutePath();
      if (!absolutePath.equals(path))
      {
        contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});

        Log.e("TAG", "deleteFiles:--------- " + absolutePath);
      }
    }
  }

  /**
   * Convenience wrapper that deletes by path string through deleteMediaFile.
   */
  public void deleteMediaPath(String path)
  {
    deleteMediaFile(new File(path));
  }

  /**
   * Loader callback: copies the freshly loaded videos, albums and all-video list into the working
   * collections, rebuilds the album list and redraws the folders.
   */
  @Override
  public void onDataLoaded(MediaData data)
  {

    mediaData = data;

    if (mediaData.getVideoList() != null)
    {
      // Clearing before adding keeps a repeated load from doubling the entries.
      mediaData.getVideoList().clear();
    }

    mediaData.getVideoList().addAll(mediaData.getLoadedVideoList());

    if (mediaData.getAlbums() != null)
    {
      mediaData.getAlbums().clear();
    }

    mediaData.getAlbums().putAll(mediaData.getLoadedAlbums());


    if (mediaData.getAllVideos() != null)
    {
      mediaData.getAllVideos().clear();
    }
    mediaData.getAllVideos().addAll(mediaData.getLoadedAllVideos());
    // The album list is derived from the album map just refilled, so it must run after putAll.
    mediaData.setAlbumList(MediaUtils.toAlbumList(mediaData.getAlbums()));
    populateAlbums();
  }

  /**
   * With reset true the search box is hidden, emptied and the keyboard dismissed; with false it is
   * shown, focused and the keyboard raised.
   */
  protected void toggleSearch(boolean reset)
  {
    if (reset)
    {
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
      searchBox.setText("");
      titleView.setVisibility(View.VISIBLE);
      searchBox.setVisibility(View.GONE);
      searchIcon.setVisibility(View.VISIBLE);
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

    } else
    {

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      searchIcon.setVisibility(View.GONE);
      searchBox.setVisibility(View.VISIBLE);
      searchBox.requestFocus();
      titleView.setVisibility(View.GONE);
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);

    }
  }

  /**
   * Returns true when loading has started; on API 23 and above both storage-write and phone-state
   * must be granted, otherwise permissions are requested and false is returned.
   */
  public boolean initDataIfPermitted()
  {

    // Below API 23 permissions are granted at install time, so loading starts directly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
    {
      loader = new MediaLoader(this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
    } else
    {
      if (android.support.v4.app.ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
              || android.support.v4.app.ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
      {
        // Loading resumes from onRequestPermissionsResult once the user answers.
        requestStoragePermissions();
        return false;
      } else
      {
        loader = new MediaLoader(this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
      }
    }
    loader.load(this);
    return true;
  }

  /**
   * Attaches the select-all, delete and properties handlers of the bottom action bar; all of them
   * work on albumAdapter's selection and VideoGroupStore.folders.
   */
  public void setupActions()
  {
    selectAllIcon.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // When every folder is already selected, the same button clears the selection instead.
        if (albumAdapter.getSelectedCount() == VideoGroupStore.folders.size())
        {
          albumAdapter.clearSelections();
        } else
        {
          // Selects each folder index in turn, updating the bar's visibility and the "N selected"
          // title after each step.
          for (int i = 0; i < VideoGroupStore.folders.size(); i++)
          {
            albumAdapter.setSelected(i, true);
            boolean hasSelection = albumAdapter.getSelectedCount() > 0;
            if (hasSelection && bottomMenu.getVisibility() == View.GONE)
            {
              bottomMenu.setVisibility(View.VISIBLE);

            } else if (!hasSelection && bottomMenu.getVisibility() == View.VISIBLE)
            {
              bottomMenu.setVisibility(View.GONE);

            }
            if (bottomMenu.getVisibility() == View.VISIBLE)
              titleView.setText(String.valueOf(albumAdapter.getSelectedCount()) + " selected");

          }

        }
      }
    });
    // Asks for confirmation, then deletes every video file in the selected folders and removes
    // those folders from the shared list.
    deleteIcon.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(" Delete ");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            // The adapter's sparse array maps folder positions to selection flags; only entries
            // marked true are copied.
            SparseBooleanArray selection = albumAdapter.getSelectedItems();
            int[] selectedPositions = new int[selection.size()];
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selection.size(); i++)
            {
              if (selection.valueAt(i))
              {
                selectedPositions[i] = selection.keyAt(i);
                sb.append(selection.keyAt(i)).append(":");
              }
            }
            // A snapshot of the shared list keeps the selected positions valid while folders are
            // removed from the original.
            List<VideoFolder> videoFolders = new ArrayList<>();
            videoFolders.addAll(VideoGroupStore.folders);
            for (int i = 0; i < selectedPositions.length; i++)
            {

              // Walks every video of the selected folder, so one folder selection deletes all of
              // its files.
              for (int j = 0; j < videoFolders.get(selectedPositions[i]).getVideos().size(); j++)
              {
                try
                {
                  File file = new File(videoFolders.get(selectedPositions[i]).getVideos().get(j).path);
                  // Only existing regular files are removed from the media store; missing ones
                  // raise a toast instead.
                  if (file.exists() && file.isFile())
                  {
                    deleteMediaPath(file.getAbsolutePath());
                  } else
                  {
                    Toast.makeText(getApplicationContext(), "not exits ", Toast.LENGTH_SHORT).show();
                  }
                } catch (Exception e)
                {
                  // Errors for one file are logged and the loop moves on to the next video.
                  Log.e("TAG", "onClick: errror " + e);

                }
              }
              // remove by object, the indices shift after each removal
              VideoGroupStore.folders.remove(videoFolders.get(selectedPositions[i]));
            }
            // The adapter gets the shortened list and the bar is hidden; selections are cleared
            // only when some folders remain.
            albumAdapter.setItems(VideoGroupStore.folders);
            bottomMenu.setVisibility(View.GONE);
            if (VideoGroupStore.folders.size() > 0)
            {
              albumAdapter.clearSelections();
            }
          }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            dialog.cancel();
          }
        });
        AlertDialog alert = builder.create();
        alert.show();
      }
    });
    // Sums the file count and total size of the selected folders and shows them in a "Properties"
    // dialog, then clears the selection.
    shareIcon.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Positions come from the adapter's selection array, as in the delete handler.
        SparseBooleanArray selection = albumAdapter.getSelectedItems();
        int[] selectedPositions = new int[selection.size()];
        List<VideoFolder> selectedVideoFolders = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selection.size(); i++)
        {
          if (selection.valueAt(i))
          {
            selectedPositions[i] = selection.keyAt(i);
            sb.append(selection.keyAt(i)).append(":");
            selectedVideoFolders.add(VideoGroupStore.folders.get(i));
          }
        }
        // Each video's size string is parsed as a long byte count and added up.
        long size = 0;
        int count = 0;
        for (int i = 0; i < selectedPositions.length; i++)
        {
          for (int k = 0; k < VideoGroupStore.folders.get(selectedPositions[i]).getVideos().size(); k++)
            size += Long.parseLong(VideoGroupStore.folders.get(selectedPositions[i]).getVideos().get(k).size);
          // Two folders with 3 and 2 videos give a count of 5, shown as "5 videos".
          count += VideoGroupStore.folders.get(selectedPositions[i]).getVideos().size();
        }

        // The dialog uses a custom layout whose two text views receive the count and size; the Ok
        // callback does nothing extra.
        MaterialDialog materialDialog = new MaterialDialog.Builder(context).title("Properties")
                .customView(R.layout.multiselectitem_detail_dialog, true)
                .positiveText("Ok").onPositive(new MaterialDialog.SingleButtonCallback()
                {
                  @Override
                  public void onClick(MaterialDialog dialog, DialogAction which)
                  {

                  }
                })
                .build();
        materialDialog.getActionButton(DialogAction.POSITIVE);
        TextView videoCountText = (TextView) materialDialog.findViewById(R.id.contain_name);
        TextView totalSizeText = (TextView) materialDialog.findViewById(R.id.totalsize_name);
        String countsize = new DecimalFormat("###,###,###").format(size);
        videoCountText.setText(String.valueOf(count) + " videos");
        // The total is formatted with formatFileSize, e.g. 3145728 bytes shows as "3 MB".
        totalSizeText.setText(formatFileSize(size));
        materialDialog.show();
        // Clearing the selection and refreshing the state hides the bar and restores the title
        // once the dialog is shown.
        albumAdapter.clearSelections();
        updateSelectionState(getApplicationContext());
      }
    });

  }



  /**
   * Builds one VideoFolder per album key, publishes them as VideoGroupStore.folders, binds a new
   * adapter to the grid and prepares the search adapter over all videos.
   */
  public void populateAlbums()
  {
    albumNames = new ArrayList<>();
    albumNames.addAll(mediaData.getAlbums().keySet());

    HashMap<String, VideoFolder> foldersMap = new HashMap<>();
    HashMap<String, List<VideoItem>> albums = mediaData.getAlbums();

    List<VideoItem> albumVideos;
    VideoFolder folder;
    ArrayList<VideoFolder> folders = new ArrayList<>();
    for (String key : albums.keySet())
    {
      // Each album's list is copied so the folder owns its own list separate from the media data
      // map.
      albumVideos = albums.get(key);
      ArrayList<VideoItem> mediaFiles = new ArrayList<>();
      mediaFiles.addAll(albumVideos);
      folder = new VideoFolder();
      folder.setName(key);
      folder.setVideos(mediaFiles);
      // The thumbnail path, folder path and cover name come from the album's first video, so each
      // album list must be non-empty.
      folder.setThumbnailPath(albumVideos.get(0).folderPath);
      folder.setFolderPath(albumVideos.get(0).folderPath);
      folder.setVideoCount(String.valueOf(albumVideos.size()));
      folder.setCoverName(albumVideos.get(0).name);
      folders.add(folder);
    }

    // A new list object replaces the shared folders list; the folder order follows HashMap key
    // iteration, which is unspecified.
    VideoGroupStore.folders = new ArrayList<>();
    VideoGroupStore.folders.clear();
    VideoGroupStore.folders.addAll(folders);
    progressBar.setVisibility(View.GONE);
    // The real adapter replaces the placeholder and is bound to the same list object just
    // published in VideoGroupStore.
    albumAdapter = new AlbumAdapter(MainActivity1.this, context, VideoGroupStore.folders);
    albumRecyclerView.setAdapter(albumAdapter);
    // Refreshing the selection UI with the new adapter, which starts with no selection, shows the
    // floating buttons and the app-name title.
    updateSelectionState(getApplicationContext());
    albumAdapter.notifyDataSetChanged();
    allItems = new ArrayList<>();
    // The search adapter works on selectedItems, which now also holds every loaded video; a search
    // click gives the player a new list and leaves this one to the adapter.
    selectedItems.addAll(mediaData.getAllVideos());
    searchAdapter = new SearchAdapter(getApplicationContext(), selectedItems);
    searchBox.setAdapter(searchAdapter);

  }

  /**
   * Shows the AdMob interstitial only when it exists and its a() check returns true.
   */
  public void showAdMobInterstitialIfLoaded()
  {
    if (adMobInterstitial != null && adMobInterstitial.a())
    {
      adMobInterstitial.show();
    }
  }

  /**
   * A successful return from the player (request code 200) triggers a publisher interstitial.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == 200)
    {
      showPublisherInterstitial();
    }
  }

  /**
   * In selection mode the back key clears the selection instead of leaving the screen; otherwise
   * it behaves normally and then calls showPublisherInterstitial.
   */
  @Override
  public void onBackPressed()
  {
    // With no folders the selection is left as it is, so back does nothing in selection mode.
    if (albumAdapter.isSelectionMode())
    {
      if (VideoGroupStore.folders.size() > 0)
      {
        albumAdapter.clearSelections();
      }
    } else
    {
      super.onBackPressed();
      showPublisherInterstitial();

    }
  }

  /**
   * Ad setup runs first; context is then assigned before the toolbar and lists, since initViews
   * and the click handlers use it.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    loadAdMobInterstitial(this);
    requestAdMobAd();
    loadPublisherInterstitial();
    nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
    loadNativeAd(nativeAdContainer);
    // Must precede initLists: the grid layout manager and the dialogs in the action handlers are
    // built from this context.
    context = this;

    adConfig = new AdConfig(getApplicationContext());
    adConfigEnabled = adConfig.isEnabled();
    // The toolbar must exist before initLists, because populateAlbums attaches the search adapter
    // to searchBox.
    setupToolbar(R.string.app_name, false);
    initLists();


  }

  /**
   * Clearing first keeps items from being added twice when the menu is rebuilt.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    menu.clear();
    getMenuInflater().inflate(R.menu.menu_album_list_settings, menu);
    menu.setGroupVisible(R.id.my_move, true);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Handles the up button, which closes search, and the settings item; unhandled items fall
   * through to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      // Beyond closing the search, the up button itself is disabled and hidden again.
      case android.R.id.home:
        toggleSearch(true);
        searchBox.clearComposingText();
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        break;

      // Opens the settings screen with request code 100, which onActivityResult does not act on.
      case R.id.settings:
        Intent intent = new Intent(getApplicationContext(), SettingActivity11.class);
        startActivityForResult(intent, 100);
        // The interstitial is shown right after the settings screen is launched.
        showAdMobInterstitialIfLoaded();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * After any permission answer, loading starts when the first requested permission was granted;
   * on API 23 and above the write-settings dialog follows whenever this app may not modify system
   * settings.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Log.e("requestcode", String.valueOf(grantResults));

    if (permissions.length >= 1)
    {
      // Only the first result is checked: storage-write when it was among those missing, otherwise
      // phone-state.
      int storageResult = grantResults[0];
      if (storageResult == PackageManager.PERMISSION_GRANTED)
      {
        loader = new MediaLoader(this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        loader.load(this);
      }
    }
    // This check runs whatever the grant result, so a denial can still be followed by the
    // write-settings dialog.
    if (SDK_INT >= Build.VERSION_CODES.M)
    {
      if (!Settings.System.canWrite(this))
      {
        showWriteSettingsDialog();
      }
    }

  }

  /**
   * Each resume creates a new Facebook interstitial and immediately calls showFbInterstitial.
   */
  @Override
  protected void onResume()
  {
    super.onResume();
    loadFbInterstitial(this);
    showFbInterstitial();


  }
}
