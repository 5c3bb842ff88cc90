/*
 * Backs a four-page color picker pager: preset colors, shades of the chosen preset, public
 * palettes and the user's own palettes. The constructor builds all four page views up front, and
 * instantiateItem only attaches the prebuilt view for a position. The color click handlers cast
 * the listener to ColorPicker.PaletteHandler. From it they write the color to the picker's color
 * layer, notify its color listener and update its palette adapter. Palette lists come from a
 * PaletteRepository shared through a static instance, and its cached lists are used when present.
 * selection.width holds the preset index that the shade page reads.
 */
package app.adapter;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.PaletteServiceHolder;
import app.callback.ResponseCallback;
import app.data.Resource;
import app.data.Status;
import app.design.Size;
import app.dialogs.ColorPickerDialog;
import app.editor3.ColorDialogListener;
import app.editor3.ColorPicker;
import app.palette.PaletteListCallback;
import app.palette.PaletteRepository;
import app.palette.PaletteRequest;
import app.palette.UserPaletteListCallback;
import app.palette.UserPaletteRequest;

import util.DimensionUtils;

import com.fentato.videobannerad.advideointromaker.R;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.SimpleColorFilter;

import layers.ColorLayer;

import pager.PageAdapter;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class PaletteSlidePagerAdapter extends PageAdapter {
    public Activity activity;
    public PaletteServiceHolder paletteApi;
    public PaletteRepository repository;

    public PaletteListAdapter palettesAdapter;
    public RecyclerView palettesRecycler;
    public LinearLayoutManager palettesLayoutManager;
    public View palettesView;

    public PaletteAdapter myPalettesAdapter;
    public RecyclerView myPalettesRecycler;
    public LinearLayoutManager myPalettesLayoutManager;
    public View myPalettesView;

    /**
     * Only the width field is used, and it holds the index of the preset whose shades are
     * currently shown.
     */
    public Size selection = new Size();
    public ColorAdapter shadeAdapter;
    public RecyclerView shadeRecycler;
    public LinearLayoutManager shadeLayoutManager;
    public View shadeView;
    public int selectedColor;

    public View presetView;
    public ColorAdapter presetAdapter;
    public RecyclerView presetRecycler;
    public LinearLayoutManager presetLayoutManager;
    public OnPaletteActionListener listener;

    @Override
    public int getCount() {
        // There are four pages, but getPageTitle only names the first three; page 3, my palettes,
        // gets a null title.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return activity.getString(R.string.colors);
        } else if (position == 1) {
            return activity.getString(R.string.set_shade);
        } else if (position == 2) {
            return activity.getString(R.string.palette);
        }
        return null;
    }

    /**
     * Each page view is created once and reused. destroyItem detaches it again, which has to
     * happen because a View can be added to only one parent at a time.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.v("colors", "instantiateItem");
        if (position == 0) {
            container.addView(this.presetView);
            return presetView;
        } else if (position == 1) {
            container.addView(this.shadeView);
            return shadeView;
        } else if (position == 2) {
            container.addView(this.palettesView);
            return palettesView;
        } else if (position == 3) {
            container.addView(this.myPalettesView);
            return myPalettesView;
        }

        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object.
        return object == view;
    }

    /**
     * Declares no methods; the constructor's click handlers cast this listener to
     * ColorPicker.PaletteHandler to reach the picker.
     */
    public interface OnPaletteActionListener {
    }

    /**
     * Listener of the "my palettes" page; the palette rows reach this adapter through it.
     */
    public class UserPaletteOwner implements PaletteAdapter.PaletteListener {
        /**
         * Gives code that holds this listener access to the pager.
         */
        public final PaletteSlidePagerAdapter pager = PaletteSlidePagerAdapter.this;
    }

    /**
     * Listener of the public palettes page.
     */
    public class PresetPaletteOwner implements PaletteListAdapter.PaletteListListener {
        public final PaletteSlidePagerAdapter pager = PaletteSlidePagerAdapter.this;
    }

    public PaletteSlidePagerAdapter(Activity activity,
                                    OnPaletteActionListener listener) {
        this.activity = activity;
        this.listener = listener;

        Application application = activity.getApplication();
        // The repository is created once, on first use, from the application, so later pagers
        // share it and its cached palette lists.
        if (PaletteRepository.instance == null) {
            PaletteRepository.instance = new PaletteRepository(application);
        }
        repository = PaletteRepository.instance;
        paletteApi = new PaletteServiceHolder(activity);
        // The starting color shown in the preset header cell until a color is picked.
        selectedColor = ContextCompat.getColor(activity,
                R.color.colorSecondary);

        //preset tab
        presetView = LayoutInflater.from(activity).inflate(R.layout.slide_color_pallete,
                null);
        presetRecycler = presetView.findViewById(R.id.colorList);
        presetLayoutManager =
                new GridLayoutManager(activity,
                        6, GridLayoutManager.VERTICAL, false);
        presetRecycler.setLayoutManager(presetLayoutManager);
        // With the header on, cell 0 is the custom-color cell and cell i shows preset i - 1 from
        // paletteColors.
        presetAdapter = new ColorAdapter(activity, DimensionUtils.paletteColors,
                true);
        presetAdapter.selectedColor = selectedColor;
        presetAdapter.notifyDataSetChanged();
        presetRecycler.setAdapter(presetAdapter);
        presetAdapter.listener = new ColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(View view, int position) {
                // Position 0 is the header, which opens the custom color dialog instead of
                // choosing a preset.
                if (position == 0) {
                    //open the custom color dialog with the current color
                    ColorPicker.PaletteHandler handler = (ColorPicker.PaletteHandler) listener;
                    ColorPickerDialog colorDialog = new ColorPickerDialog(handler.picker.context,
                            selectedColor, new ColorDialogListener(handler), null);
                    MaterialDialog dialog = colorDialog.dialog;
                    // The dialog is shown only when both it and its picker view were actually
                    // created.
                    if (dialog != null && colorDialog.colorPickerView != null) {
                        dialog.show();
                    }
                } else {
                    // Removes the header offset: tapping cell 3 chooses preset index 2. The shade
                    // page later uses this index to look up shades.
                    selection.width = position - 1;
                    // palettes and paletteColors are indexed together, so palettes[i] has to hold
                    // the shades of paletteColors[i].
                    shadeAdapter.setColors(DimensionUtils.palettes[selection.width]);
                    //load all shades and apply the color
                    int color = DimensionUtils.paletteColors.get(selection.width);
                    ColorPicker.PaletteHandler handler = (ColorPicker.PaletteHandler) listener;
                    ColorLayer colorLayer = handler.picker.colorLayer;
                    // The picker may have no color layer. When it has one, the color is stored
                    // both as a raw value and as a filter.
                    if (colorLayer != null) {
                        colorLayer.color = color;
                        colorLayer.colorValue = new SimpleColorFilter(color);
                    }
                    ColorPicker.OnColorChangedListener colorListener = handler.picker.colorListener;
                    if (colorListener != null) {
                        colorListener.onColorChanged(color);
                    }

                    //navigate to shade and select color
                    handler.picker.pager.setCurrentItem(1);
                    handler.picker.paletteAdapter.setSelectedColor(color);
                    // Marks the first shade. The shade grid has no header, so this is adapter
                    // position 0.
                    shadeAdapter.setSelectedPosition(0);
                }
            }
        };

        shadeView = LayoutInflater.from(activity).inflate(R.layout.slide_color_pallete,
                null);
        shadeRecycler = shadeView.findViewById(R.id.colorList);
        shadeLayoutManager =
                new GridLayoutManager(activity,
                        6, GridLayoutManager.VERTICAL, false);
        shadeRecycler.setLayoutManager(shadeLayoutManager);
        // No header here, so a clicked position is a direct index into the current preset's shade
        // list.
        shadeAdapter = new ColorAdapter(activity,
                new ArrayList<Integer>(), false);
        shadeAdapter.setColors(DimensionUtils.palettes[0]);
        shadeRecycler.setAdapter(shadeAdapter);
        shadeAdapter.listener = new ColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(View view, int position) {
                // NO_POSITION (-1) arrives when the cell is being removed, and using it as an
                // index would fail, so it is skipped.
                if (position < 0) {
                    return;
                }

                // Reads from the preset chosen last. After choosing preset index 2, tapping shade
                // 4 reads palettes[2].get(4).
                int color = DimensionUtils.palettes[selection.width].get(position);
                //apply the color
                ColorPicker.PaletteHandler handler = (ColorPicker.PaletteHandler) listener;
                ColorLayer colorLayer = handler.picker.colorLayer;
                if (colorLayer != null) {
                    colorLayer.color = color;
                    colorLayer.colorValue = new SimpleColorFilter(color);
                }
                ColorPicker.OnColorChangedListener colorListener = handler.picker.colorListener;
                if (colorListener != null) {
                    colorListener.onColorChanged(color);
                }
                handler.picker.paletteAdapter.setSelectedColor(color);

                //select new position
                shadeAdapter.setSelectedPosition(position);
            }
        };

        //palettes tab
        palettesView = LayoutInflater.from(activity).inflate(R.layout.slide_color_pallete_palettes,
                null);
        palettesRecycler = palettesView.findViewById(R.id.colorList);
        palettesLayoutManager =
                new LinearLayoutManager(activity,
                        LinearLayoutManager.VERTICAL, false);
        palettesRecycler.setLayoutManager(palettesLayoutManager);
        palettesAdapter = new PaletteListAdapter(activity);
        palettesRecycler.setAdapter(palettesAdapter);
        PaletteRepository paletteRepository = repository;
        // The list is replaced only when the result carries data, but the adapter is notified
        // either way.
        ResponseCallback palettesCallback = new ResponseCallback() {
            @Override
            public void onResponse(Object result) {
                Resource response = (Resource) result;
                PaletteListAdapter adapter = palettesAdapter;
                List palettes = (List) response.data;
                if (palettes != null) {
                    adapter.palettes = palettes;
                }
                adapter.notifyDataSetChanged();
            }
        };
        Application repositoryApplication = paletteRepository.application;
        // Without an application in the repository, no load is attempted and the palettes page
        // stays empty.
        if (repositoryApplication != null) {
            //use the cached palettes when they are already loaded
            List palettes = paletteRepository.palettes;
            if (palettes != null) {
                // A cached list is wrapped as a SUCCESS resource, so both paths share the same
                // callback.
                palettesCallback.onResponse(new Resource<>(Status.SUCCESS, palettes, null));
            } else {
                // The request object is not kept. Its result reaches palettesCallback through
                // PaletteListCallback.
                new PaletteRequest(paletteRepository, "palettes", false, repositoryApplication,
                        paletteRepository.executors, new PaletteListCallback(paletteRepository, palettesCallback));
            }
        }
        // An anonymous subclass gives the palette rows a path back to this pager through its pager
        // field.
        palettesAdapter.listener = new PresetPaletteOwner() {
        };


        //my palettes tab
        myPalettesView = LayoutInflater.from(activity).inflate(R.layout.slide_color_pallete_my_palettes,
                null);
        myPalettesRecycler = myPalettesView.findViewById(R.id.colorList);
        myPalettesLayoutManager =
                new LinearLayoutManager(activity,
                        LinearLayoutManager.VERTICAL, false);
        myPalettesRecycler.setLayoutManager(myPalettesLayoutManager);
        myPalettesAdapter = new PaletteAdapter(activity);
        myPalettesRecycler.setAdapter(myPalettesAdapter);
        // A cache hit fills the adapter right away, before this listener is attached on the next
        // step.
        loadMyPalettes(false);

        myPalettesAdapter.listener = new UserPaletteOwner() {
        };

    }


    /**
     * Loads the user's palettes into the my-palettes adapter. Passing refresh = true skips the
     * cached list and passes the flag on to the request; this happens after a delete, through
     * PaletteReloadCallback. Nothing loads when the repository has no application.
     */
    public void loadMyPalettes(boolean refresh) {
        PaletteRepository paletteRepository = repository;
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(Object result) {
                Resource response = (Resource) result;
                PaletteAdapter adapter = myPalettesAdapter;
                List palettes = (List) response.data;
                if (palettes != null) {
                    adapter.palettes = palettes;
                }
                adapter.notifyDataSetChanged();
            }
        };
        if (paletteRepository.application != null) {
            //use the cached palettes unless a refresh is requested
            List myPalettes = paletteRepository.userPalettes;
            // The cache is used only when it exists and no refresh was asked for; either missing
            // condition sends a new request.
            if (myPalettes != null && !refresh) {
                callback.onResponse(new Resource<>(Status.SUCCESS, myPalettes, null));
            } else {
                new UserPaletteRequest(paletteRepository, "mypalettes", refresh,
                        paletteRepository.application, paletteRepository.executors,
                        new UserPaletteListCallback(paletteRepository, callback));
            }
        }
    }

    /**
     * Shows the given color in the preset header cell and moves the marker onto the header. The
     * shade grid's marker is left where it was.
     */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
        ColorAdapter adapter = presetAdapter;
        adapter.selectedColor = color;
        adapter.notifyDataSetChanged();
        ColorAdapter selectionAdapter = presetAdapter;
        // Assigned directly rather than through setSelectedPosition, because that method would add
        // the header offset and mark cell 1 instead of the header cell 0.
        selectionAdapter.selectedPosition = 0;
        selectionAdapter.notifyDataSetChanged();
    }
}
