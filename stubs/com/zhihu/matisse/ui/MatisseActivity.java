// Stand-in for the Matisse image picker's screen (com.zhihu.matisse, with its Unsplash tab, is not
// served here). It joins the app's album pieces (album.loader, app.album, app.gallery) and the
// Unsplash client (app.unsplash): an album title that opens the album list, a grid of the album's
// images and, when the spec asks for it, an Unsplash tab with search. A tap picks; the result is
// "extra_result_selection" (a list of content Uris) or "extra_result_selection_unsplash_url".
package com.zhihu.matisse.ui;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;
import com.google.android.material.tabs.TabLayout;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import album.loader.AlbumMediaCollection;
import album.loader.AlbumCollection;
import app.album.AlbumSpinner;
import app.album.AlbumSpinnerClickListener;
import app.album.GridSpacingDecoration;
import app.unsplash.ArrayResponseHandler;
import app.unsplash.DownloadResponseLogger;
import app.unsplash.EndlessScrollListener;
import app.unsplash.ResultsResponseHandler;
import app.unsplash.UnsplashClient;
import app.unsplash.UnsplashPhoto;
import config.AppConfig;

public class MatisseActivity extends AppCompatActivity implements AlbumCollection.AlbumCallbacks,
        AlbumMediaCollection.AlbumMediaCallbacks, AdapterView.OnItemSelectedListener,
        UnsplashClient.PhotoListCallback {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_UNSPLASH_URL = "extra_result_selection_unsplash_url";
    public static final int ALBUMS_LOADER = 1;
    public static final int MEDIA_LOADER = 2;
    public static final int PER_PAGE = 30;

    public SelectionSpec spec;
    public AlbumCollection albumCollection = new AlbumCollection();
    public AlbumMediaCollection mediaCollection = new AlbumMediaCollection();
    public AlbumSpinner albumSpinner;
    public AlbumsAdapter albumsAdapter;
    public MediaAdapter mediaAdapter = new MediaAdapter();
    public ArrayList<Uri> selection = new ArrayList<>();

    public UnsplashClient unsplashClient;
    public PhotoAdapter photoAdapter = new PhotoAdapter();
    public String query;
    public EndlessScrollListener scrollListener;
    public TextView titleView;
    public RecyclerView galleryGrid;
    public LinearLayout unsplashPanel;
    public TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionSpec.InstanceHolder.INSTANCE;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(dp(16), dp(12), dp(16), dp(12));
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        FrameLayout pages = new FrameLayout(this);
        galleryGrid = grid(mediaAdapter);
        pages.addView(galleryGrid);

        albumSpinner = new AlbumSpinner(this);
        albumsAdapter = new AlbumsAdapter(this);
        albumSpinner.adapter = albumsAdapter;
        albumSpinner.popup.setAdapter(albumsAdapter);
        albumSpinner.itemSelectedListener = this;
        albumSpinner.titleView = titleView;
        albumSpinner.popup.setAnchorView(titleView);
        titleView.setOnClickListener(new AlbumSpinnerClickListener(albumSpinner));

        if (spec.unsplashEnabled) {
            if (spec.unsplashKey != null) {
                AppConfig.Holder.INSTANCE.unsplashClientId = spec.unsplashKey;
            }
            unsplashClient = new UnsplashClient(this);
            addUnsplashTab(root, pages);
        }
        root.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        mediaCollection.bind(this, this);
        albumCollection.contextRef = new WeakReference<Context>(this);
        albumCollection.loaderManager = LoaderManager.getInstance(this);
        albumCollection.host = this;
        albumCollection.loaderId = ALBUMS_LOADER;
        if (savedInstanceState != null) {
            albumCollection.currentSelection = savedInstanceState.getInt("state_current_selection");
        }
        albumCollection.loaderManager.initLoader(albumCollection.loaderId, null, albumCollection);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_current_selection", albumCollection.currentSelection);
    }

    public void addUnsplashTab(LinearLayout root, FrameLayout pages) {
        unsplashPanel = new LinearLayout(this);
        unsplashPanel.setOrientation(LinearLayout.VERTICAL);
        unsplashPanel.setVisibility(View.GONE);
        final EditText search = new EditText(this);
        search.setSingleLine(true);
        search.setHint(R.string.picker_search_unsplash);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = v.getText().toString().trim();
                loadPhotos(text.isEmpty() ? null : text, 1);
                return true;
            }
        });
        unsplashPanel.addView(search);
        RecyclerView photoGrid = grid(photoAdapter);
        scrollListener = new EndlessScrollListener(photoGrid.getLayoutManager(), 1) {
            @Override
            public void onLoadMore(int page) {
                loadPhotos(query, page);
            }
        };
        photoGrid.addOnScrollListener(scrollListener);
        unsplashPanel.addView(photoGrid, new LinearLayout.LayoutParams(-1, -1));
        pages.addView(unsplashPanel);

        tabs = new TabLayout(this);
        tabs.addTab(tabs.newTab().setText(R.string.picker_tab_gallery));
        tabs.addTab(tabs.newTab().setText(R.string.picker_tab_unsplash));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                boolean unsplash = tab.getPosition() == 1;
                unsplashPanel.setVisibility(unsplash ? View.VISIBLE : View.GONE);
                galleryGrid.setVisibility(unsplash ? View.GONE : View.VISIBLE);
                titleView.setEnabled(!unsplash);
                if (unsplash && photoAdapter.photos.isEmpty()) {
                    loadPhotos(null, 1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        root.addView(tabs);
    }

    /** The latest photos, or the search results for query; page 1 starts a new list. */
    public void loadPhotos(String query, int page) {
        if (page == 1) {
            this.query = query;
            photoAdapter.photos.clear();
            photoAdapter.notifyDataSetChanged();
            scrollListener.currentPage = scrollListener.startingPageIndex;
            scrollListener.previousTotalItemCount = 0;
            scrollListener.loading = true;
        }
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            params.put("query", query);
        }
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(PER_PAGE));
        if (query == null) {
            unsplashClient.sendRequest("photos", params, new ArrayResponseHandler(unsplashClient, this));
        } else {
            unsplashClient.sendRequest("search/photos", params, new ResultsResponseHandler(unsplashClient, this));
        }
    }

    @Override
    public void onPhotosLoaded(List<UnsplashPhoto> photos) {
        photoAdapter.photos.addAll(photos);
        photoAdapter.notifyDataSetChanged();
    }

    /** Unsplash asks that a download be reported before the photo is used. */
    public void pickPhoto(UnsplashPhoto photo) {
        unsplashClient.sendRequest("photos/" + photo.id + "/download", null, new DownloadResponseLogger(unsplashClient));
        Intent result = new Intent();
        result.putExtra(EXTRA_RESULT_SELECTION_UNSPLASH_URL, photo.rawUrl);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * A tap adds the image, and a second tap on the same one adds nothing. As soon as the list
     * holds maxSelectable Uris, the result goes back at once, so with the default of 1 the first
     * tap closes the screen. Matisse itself toggles a check mark on each tap and returns the picks
     * only when its Apply button is pressed.
     */
    public void pickImage(Uri uri) {
        if (!selection.contains(uri)) {
            selection.add(uri);
        }
        if (selection.size() >= spec.maxSelectable) {
            Intent result = new Intent();
            // Only the Uri list goes into the result. Matisse's own screen also puts the matching
            // file paths under their own extra, so a caller that reads paths from this result
            // finds none.
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selection);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    public void onAlbumSelected(Album album) {
        Bundle args = new Bundle();
        args.putParcelable("args_album", album);
        // The capture flag goes into the loader arguments, but this stub's AlbumMediaLoader never
        // reads it, so no camera cell appears. Matisse adds a capture item at the start of the
        // all-images album when capture is on.
        args.putBoolean("args_enable_capture", spec.capture);
        mediaCollection.loaderManager.restartLoader(MEDIA_LOADER, args, mediaCollection);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        albumCollection.currentSelection = position;
        Cursor cursor = albumsAdapter.getCursor();
        cursor.moveToPosition(position);
        onAlbumSelected(Album.valueOf(cursor));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        mediaAdapter.cursor = cursor;
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumReset() {
        mediaAdapter.cursor = null;
        mediaAdapter.notifyDataSetChanged();
    }

    public RecyclerView grid(RecyclerView.Adapter<?> adapter) {
        int columns = spec.spanCount;
        if (!spec.fixedSpan) {
            columns = Math.max(1, getResources().getDisplayMetrics().widthPixels / dp(120));
        }
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, columns));
        grid.addItemDecoration(new GridSpacingDecoration(columns, dp(4), false));
        grid.setAdapter(adapter);
        return grid;
    }

    public int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public ImageView cell(ViewGroup parent) {
        ImageView image = new ImageView(this);
        int width = parent.getWidth() > 0 ? parent.getWidth() / ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount() : dp(120);
        image.setLayoutParams(new RecyclerView.LayoutParams(-1, width));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    /** The album list of the album popup. */
    public static class AlbumsAdapter extends CursorAdapter {
        public AlbumsAdapter(Context context) {
            super(context, null, false);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            TextView row = new TextView(context);
            row.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.album_item_height));
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(row.getMinHeight() / 4, 0, row.getMinHeight() / 4, 0);
            return row;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            Album album = Album.valueOf(cursor);
            String name = album.isAll() ? context.getString(R.string.album_name_all) : album.displayName;
            ((TextView) view).setText(name + " (" + album.count + ")");
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    /** The images of the selected album. */
    public class MediaAdapter extends RecyclerView.Adapter<Holder> {
        public Cursor cursor;

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(cell(parent));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            cursor.moveToPosition(position);
            final Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
            spec.imageEngine.loadThumbnail(MatisseActivity.this, dp(120), (ImageView) holder.itemView, uri);
            // A tap picks the image at once, and spec.showPreview and spec.countable are never
            // read here. Matisse can open a preview screen on a thumbnail tap, and it shows
            // numbered checks when countable is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickImage(uri);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
        }
    }

    /** The Unsplash photos loaded so far. */
    public class PhotoAdapter extends RecyclerView.Adapter<Holder> {
        public final List<UnsplashPhoto> photos = new ArrayList<>();

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(cell(parent));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final UnsplashPhoto photo = photos.get(position);
            spec.imageEngine.loadThumbnail(MatisseActivity.this, dp(120), (ImageView) holder.itemView, photo.thumbUrl);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickPhoto(photo);
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
