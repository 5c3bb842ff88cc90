/*
 * Runs the design editor. onCreate builds the shared palettes, filter presets and default bitmaps,
 * and wires the canvas (AnimationSurface), timeline, toolbar and bottom sheets. It then loads a
 * design by id, share url or template slug, or builds a new one with a solid background. Load
 * results, export progress and export outcomes come back through the view model's listener. The
 * buttons, the options menu and surface selection push property editors onto EditorLayout's screen
 * stack, and back closes sheets and pops screens before it leaves the activity. Export asks for
 * storage permission when needed, pauses the canvas and runs a movie, GIF or PNG task on the view
 * model's executor, with isRendering and menuMode as the state these handlers share.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.editor.EditorLayout;
import com.fentato.videobannerad.advideointromaker.timeline.TimelineSeekBar;
import com.fentato.videobannerad.advideointromaker.view.AnimationSurface;

import app.adapter.DesignSizeAdapter;

import app.api.DesignDataCallback;
import app.api.ApiClientHolder;
import app.api.ElementArrayCallback;
import app.api.ElementServiceHolder;
import app.api.DesignPreviewCallback;
import app.api.DesignStyleCallback;

import app.callback.ResponseCallback;

import app.core.AppExecutors;
import core.PermissionRequester;
import app.core.StoragePermissionCallback;

import app.design.BackgroundElement;
import app.design.CanvasSize;
import app.design.DesignElement;
import app.design.ElementData;
import app.design.Scene;

import app.dialogs.DurationDialog;
import app.dialogs.InfoDialog;
import app.dialogs.LoadingDialog;
import app.dialogs.RenderingDialog;
import app.dialogs.SettingsBottomSheet;

import elements.ElementsPanel;
import elements.ElementsRequest;

import com.zomato.photofilters.geometry.CurvePoint;

import com.afollestad.materialdialogs.MaterialDialog;

import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import layers.ColorLayer;
import layers.ImageLayer;

import app.editor2.EditorSelectionListener;
import app.editor2.EditorSliderListener;

import render.ColorPalette;
import app.render.FontLoader;
import app.render.FilterPreset;

import screens.EditorScreen;
import screens.SelectionScreen;
import app.editor3.SizeEditor;
import app.editor3.SliderEditor;

import util.DimensionUtils;

import app.editor.ProjectLoadedCallback;
import app.editor.EditorViewModel;
import app.editor.GifExportTask;
import app.editor.MovieExportTask;
import app.editor.PngExportTask;
import app.editor.ProjectLoadedSilentCallback;
import app.editor.ProjectReloadCallback;

import androidx.lifecycle.ViewModelProvider;

/**
 * Editor screen. onCreate fills static state shared through DimensionUtils, FontLoader and
 * ImageLayer (margins, palettes, filter presets, default bitmaps), and the last open editor's
 * onDestroy clears or recycles most of it. The rest of the state stays valid only between those
 * two calls.
 */
public class EditActivity extends AppCompatActivity {

    /**
     * context and activity both point to this activity and are set to null in onDestroy, so any
     * listener that runs after that point sees null in these fields.
     */
    public Context context;
    public Activity activity;
    public LinearLayout elementsBottomSheet;
    public EditorLayout editorLayout;
    public ElementsPanel elementsPanel;
    public SettingsBottomSheet settingsSheet;
    public Toolbar toolbar;
    public ConstraintLayout rootLayout;
    public Group homeGroup;
    /**
     * Each of the three floating buttons opens a fresh editor screen. zoomBackButton and zoomText
     * are visible only while the canvas reports a zoom value other than 100.
     */
    public ImageView addFab, layersFab, resizeFab, zoomBackButton;
    /**
     * onCreateOptionsMenu fills these fields. updateMenuVisibility dereferences all six, so it
     * works only after the menu has been created.
     */
    public MenuItem settingsItem, exportItem, transparencyItem, arrangeForwardItem, arrangeBackwardItem, deleteItem;
    public TextView zoomText;
    public AnimationSurface animationSurface;
    public TimelineSeekBar timelineSeekBar;
    /**
     * Holds the scene, the executors, the design and element services, the frame renderer and the
     * encoder. All loading and all export go through this object.
     */
    public EditorViewModel viewModel;
    public int menuMode = 2; // 0: all actions hidden, 1: element actions shown, otherwise export and settings shown
    public PermissionRequester permissionRequester;
    /**
     * Set when an export starts and cleared in onRenderFinish or onRenderFail. While it is set,
     * startRender returns at once and onResume leaves the surface paused.
     */
    public boolean isRendering = false;
    public RenderingDialog generatingDialog;
    public LoadingDialog loadingDialog;
    public RelativeLayout propertyEditorScroll;
    public DurationDialog durationDialog;
    public CoordinatorLayout bottomSheetLayout;
    // Editors open now; the static state they share is released when the last one is destroyed.
    static int openEditors;

    static {
        // Catching Error as well as Exception covers UnsatisfiedLinkError, which loadLibrary
        // throws when the native library cannot be loaded. The activity still starts, and only a
        // log line records the failure.
        try {
            System.loadLibrary("NativeImageProcessor");
        } catch (Error | Exception e) {
            Log.e("ndk", e.getMessage());
        }
    }

    /**
     * Starts the export if writing to storage is allowed, otherwise asks for the permission.
     */
    public void startRender(int type, boolean cropToMyVideo) {
        // A second call while an export is running is ignored, so repeated taps cannot queue a
        // second export task on the executor.
        if (isRendering) return;
        if (ContextCompat.checkSelfPermission(permissionRequester.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            isRendering = true;
            // show dialog
            generatingDialog.progressView.setProgress(0);
            Dialog dialog = generatingDialog.dialog;
            if (dialog != null && generatingDialog.context != null) {
                dialog.show();
            }

            // pause surface render
            animationSurface.paused = true;
            animationSurface.stopDrawThread();
            // start export
            int frame = animationSurface.frame;
            if (type == 0) {
                viewModel.executors.executor.execute(new MovieExportTask(viewModel, cropToMyVideo));
            } else if (type == 1) {
                viewModel.executors.executor.execute(new GifExportTask(viewModel, cropToMyVideo));
            } else if (type == 2) {
                viewModel.executors.executor.execute(new PngExportTask(viewModel, frame, cropToMyVideo));
            }
        } else {
            // Without the permission, the requested type is kept on the requester, so that
            // onRequestPermissionsResult can replay the same export once the permission is
            // granted.
            PermissionRequester requester = permissionRequester;
            requester.requestedType = type;
            // When the platform says a rationale should be shown, a dialog explains the request
            // and hands its positive button to a StoragePermissionCallback built with the
            // requester. Otherwise the system prompt appears at once.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requester.activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(requester.activity);
                builder.widgetColor(ContextCompat.getColor(requester.activity, R.color.colorPrimary));
                builder.title(requester.activity.getText(R.string.Permission_save_title));
                CharSequence content = requester.activity.getText(R.string.Permission_save_content);
                builder.content(content);
                builder.positiveText(R.string.Permission_save_agree);
                builder.negativeText(requester.activity.getText(R.string.Permission_save_disagree));
                builder.onPositive(new StoragePermissionCallback(requester));
                builder.show();
            } else {
                // The request code 254 is the value that onRequestPermissionsResult checks before
                // it replays the export.
                ActivityCompat.requestPermissions(requester.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 254);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the screen on top of the editor stack, which is the last entry in
        // screens. With an empty stack nothing is forwarded.
        if (editorLayout.screens.size() != 0) {
            ArrayList<EditorScreen> screens = editorLayout.screens;
            screens.get(screens.size() - 1).onActivityResult(requestCode, resultCode, data);
        }
        // A result for request 4751 with RESULT_OK starts an export of the type named in
        // key_render_type, with cropping on. When that extra is absent the type is 0, the movie
        // export.
        if (requestCode == 4751 && resultCode == RESULT_OK) {
            startRender(data.getIntExtra("key_render_type", 0), true);
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes the innermost open thing first: the elements sheet, then the settings sheet,
        // then the top editor screen, and only after that the activity. The toolbar's navigation
        // button calls this same method, so both follow this order.
        if (elementsPanel.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) { // elements sheet expanded
            elementsPanel.close();
            return;
        }

        if (settingsSheet.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) { // close bottom sheet
            settingsSheet.closeSettings();
            return;
        }

        // The size is read before popScreen changes the stack, because the branch below depends on
        // how many screens there were before the pop.
        boolean isLastScreen = editorLayout.screens.size() == 1;
        boolean screenStillOpen = editorLayout.popScreen();

        // When the stack held a single screen and popScreen returns false, the editor is treated
        // as empty. The canvas returns to its normal height, the selection clears, the home
        // buttons come back, and the menu goes back to export and settings.
        if (isLastScreen) {
            if (!screenStillOpen) {
                resetSurfaceLayout();
                animationSurface.clearSelection();
                homeGroup.setVisibility(View.VISIBLE);
                editorLayout.setVisibility(View.GONE);
                menuMode = 2;
                updateMenuVisibility();
            }
        } else if (!screenStillOpen) {
            if (viewModel.showPreview) {
                setResult(RESULT_OK);
                super.onBackPressed();
            } else {
                //Go back to main activity and close this
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        context = this;
        activity = this;
        // The shared sizes are computed again on every onCreate from dp values, 20 dp for the
        // margin and 15 dp each for the handles and the spacing, converted to pixels for the
        // current display.
        DimensionUtils.clearCache();
        DimensionUtils.margin = DimensionUtils.dpToPx(20, context.getApplicationContext());
        DimensionUtils.setHandleSize(DimensionUtils.dpToPx(15, context.getApplicationContext()));
        DimensionUtils.spacing = DimensionUtils.dpToPx(15, context.getApplicationContext());

        // FontLoader keeps the application context, not the activity, so this static field does
        // not hold a reference to the activity once it is destroyed.
        FontLoader.appContext = context.getApplicationContext();
        FontLoader.fontProvider = new AppExecutors();
        // Each palette colour becomes one list. Index 0 is the colour itself, followed by
        // ColorPalette.shadeCount shades with the same hue and saturation and a lightness of
        // step/shadeCount, from darkest to white. palettes[i] lines up with paletteColors.get(i),
        // and an empty array resource leaves both empty.
        int paletteResId = R.array.default_palette;
        int[] paletteVal = context.getApplicationContext().getResources().getIntArray(paletteResId);
        DimensionUtils.palettes = new ArrayList[paletteVal.length];
        DimensionUtils.paletteColors = new ArrayList<>();
        for (int i = 0; i < paletteVal.length; i++) {
            int val = paletteVal[i];
            DimensionUtils.paletteColors.add(val);
            ArrayList<Integer> shades = new ArrayList<>();
            shades.add(val);
            int step = 0;
            // step is incremented before it is used, so lightness is never 0. The last step gives
            // lightness 1.0, where chroma is 0 and base is 1, so all three channels come out as
            // 255 and the shade is white. A shadeCount of 0 leaves only the original colour in the
            // list.
            while (step < ColorPalette.shadeCount) {
                step++;
                float lightness = (float) step / ColorPalette.shadeCount;
                float[] hsl = new float[3];
                ColorUtils.colorToHSL(val, hsl);
                hsl[2] = lightness;
                // convert the shade from HSL back to RGB
                float hue = hsl[0];
                float saturation = hsl[1];
                float light = hsl[2];
                float chroma = (1.0F - Math.abs(light * 2.0F - 1.0F)) * saturation;
                float base = light - 0.5F * chroma;
                float secondary = (1.0F - Math.abs(hue / 60.0F % 2.0F - 1.0F)) * chroma;
                int red;
                int green;
                int blue;
                // The sector is the hue cast to int and then divided by 60. A hue of exactly 360
                // gives 6, which is handled the same as sector 5. Any other value makes the shade
                // black.
                switch ((int) hue / 60) {
                    case 0:
                        red = Math.round((chroma + base) * 255.0F);
                        green = Math.round((secondary + base) * 255.0F);
                        blue = Math.round(base * 255.0F);
                        break;
                    case 1:
                        red = Math.round((secondary + base) * 255.0F);
                        green = Math.round((chroma + base) * 255.0F);
                        blue = Math.round(base * 255.0F);
                        break;
                    case 2:
                        red = Math.round(base * 255.0F);
                        green = Math.round((chroma + base) * 255.0F);
                        blue = Math.round((secondary + base) * 255.0F);
                        break;
                    case 3:
                        red = Math.round(base * 255.0F);
                        green = Math.round((secondary + base) * 255.0F);
                        blue = Math.round((chroma + base) * 255.0F);
                        break;
                    case 4:
                        red = Math.round((secondary + base) * 255.0F);
                        green = Math.round(base * 255.0F);
                        blue = Math.round((chroma + base) * 255.0F);
                        break;
                    case 5:
                    case 6:
                        red = Math.round((chroma + base) * 255.0F);
                        green = Math.round(base * 255.0F);
                        blue = Math.round((secondary + base) * 255.0F);
                        break;
                    default:
                        red = 0;
                        green = 0;
                        blue = 0;
                        break;
                }
                // Clamping keeps values that rounding pushes to the edges inside 0..255 before
                // Color.rgb packs them into an opaque colour.
                shades.add(Color.rgb(MathUtils.clamp(red, 0, 255), MathUtils.clamp(green, 0, 255), MathUtils.clamp(blue, 0, 255)));
                Log.v("colors", "shade: " + lightness);
            }
            DimensionUtils.palettes[i] = shades;
        }
        Context imageContext = context.getApplicationContext();
        // The counter goes up once for each onCreate and down once in onDestroy, so the static
        // release there happens only when the count falls back to zero.
        openEditors++;
        try {
            // The default bitmaps are static fields, recycled and cleared when the last editor is
            // destroyed. If decoding runs out of memory, this is only logged and the fields keep
            // their previous values.
            ImageLayer.fallbackBitmap = BitmapFactory.decodeResource(imageContext.getResources(), R.drawable.default_img_thumb);
            ImageLayer.defaultBitmap = BitmapFactory.decodeResource(imageContext.getResources(), R.drawable.default_image);
        } catch (OutOfMemoryError oom) {
            // out of memory
            Log.e("memory", "low memory while loading default images");
        }

        // The view model comes from the activity's ViewModelProvider with the Android view model
        // factory, so it can reach the Application through getApplication. The new-design branch
        // below uses that for resources.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(EditorViewModel.class);

        Context appContext = this.context.getApplicationContext();
        // Filter presets in the order the user sees them listed. Every curve here starts at (0,0),
        // ends at (255,255), and has strictly increasing first values. Each FilterPreset holds its
        // sub-filters in the order they are added.
        ArrayList<FilterPreset> filters = new ArrayList<>();

        // Struck.
        CurvePoint[] curve1 = new CurvePoint[5];
        // ToneCurveSubFilter takes a curve for all channels first, then the red, green and blue
        // curves. Struck is the only preset that fills all four from distinct arrays through the
        // constructor alone.
        curve1[0] = new CurvePoint(0, 0);
        curve1[1] = new CurvePoint(80, 43);
        curve1[2] = new CurvePoint(149, 102);
        curve1[3] = new CurvePoint(201, 173);
        curve1[4] = new CurvePoint(255, 255);

        CurvePoint[] rcurve1 = new CurvePoint[5];
        rcurve1[0] = new CurvePoint(0, 0);
        rcurve1[1] = new CurvePoint(125, 147);
        rcurve1[2] = new CurvePoint(177, 199);
        rcurve1[3] = new CurvePoint(213, 228);
        rcurve1[4] = new CurvePoint(255, 255);

        CurvePoint[] gcurve1 = new CurvePoint[6];
        gcurve1[0] = new CurvePoint(0, 0);
        gcurve1[1] = new CurvePoint(57, 76);
        gcurve1[2] = new CurvePoint(103, 130);
        gcurve1[3] = new CurvePoint(167, 192);
        gcurve1[4] = new CurvePoint(211, 229);
        gcurve1[5] = new CurvePoint(255, 255);

        CurvePoint[] bcurve1 = new CurvePoint[7];
        bcurve1[0] = new CurvePoint(0, 0);
        bcurve1[1] = new CurvePoint(38, 62);
        bcurve1[2] = new CurvePoint(75, 112);
        bcurve1[3] = new CurvePoint(116, 158);
        bcurve1[4] = new CurvePoint(171, 204);
        bcurve1[5] = new CurvePoint(212, 233);
        bcurve1[6] = new CurvePoint(255, 255);

        FilterPreset struckFilter = new FilterPreset();
        struckFilter.name = appContext.getString(R.string.struck);
        struckFilter.subFilters.add(new ToneCurveSubFilter(curve1, rcurve1, gcurve1, bcurve1));

        filters.add(struckFilter);

        // Clarendon.
        CurvePoint[] rcurve2 = new CurvePoint[4];
        rcurve2[0] = new CurvePoint(0, 0);
        rcurve2[1] = new CurvePoint(56, 68);
        rcurve2[2] = new CurvePoint(196, 206);
        rcurve2[3] = new CurvePoint(255, 255);

        CurvePoint[] gcurve2 = new CurvePoint[4];
        gcurve2[0] = new CurvePoint(0, 0);
        gcurve2[1] = new CurvePoint(46, 77);
        gcurve2[2] = new CurvePoint(160, 200);
        gcurve2[3] = new CurvePoint(255, 255);

        CurvePoint[] bcurve2 = new CurvePoint[4];
        bcurve2[0] = new CurvePoint(0, 0);
        bcurve2[1] = new CurvePoint(33, 86);
        bcurve2[2] = new CurvePoint(126, 220);
        bcurve2[3] = new CurvePoint(255, 255);


        FilterPreset clarendonFilter = new FilterPreset(appContext.getString(R.string.clarendon));
        clarendonFilter.subFilters.add(new ContrastSubFilter(1.5f));
        clarendonFilter.subFilters.add(new BrightnessSubFilter(-10));
        // A null curve argument supplies no curve for that channel. Clarendon bends red, green and
        // blue separately, and only after the contrast and brightness steps.
        clarendonFilter.subFilters.add(new ToneCurveSubFilter(null, rcurve2, gcurve2, bcurve2));

        filters.add(clarendonFilter);

        // Old Man
        FilterPreset oldmanFilter = new FilterPreset(appContext.getString(R.string.oldman));
        oldmanFilter.subFilters.add(new BrightnessSubFilter(30));
        oldmanFilter.subFilters.add(new SaturationSubFilter(0.8f));
        oldmanFilter.subFilters.add(new ContrastSubFilter(1.3f));
        oldmanFilter.subFilters.add(new VignetteSubFilter(appContext, 100));
        oldmanFilter.subFilters.add(new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.1f));

        filters.add(oldmanFilter);

        // Mars
        FilterPreset marsFilter = new FilterPreset(appContext.getString(R.string.mars));
        marsFilter.subFilters.add(new ContrastSubFilter(1.5f));
        marsFilter.subFilters.add(new BrightnessSubFilter(10));

        filters.add(marsFilter);

        // Rise.
        CurvePoint[] bcurveRise = new CurvePoint[4];
        bcurveRise[0] = new CurvePoint(0, 0);
        bcurveRise[1] = new CurvePoint(39, 70);
        bcurveRise[2] = new CurvePoint(150, 200);
        bcurveRise[3] = new CurvePoint(255, 255);

        CurvePoint[] rcurveRise = new CurvePoint[4];
        rcurveRise[0] = new CurvePoint(0, 0);
        rcurveRise[1] = new CurvePoint(45, 64);
        rcurveRise[2] = new CurvePoint(170, 190);
        rcurveRise[3] = new CurvePoint(255, 255);

        FilterPreset riseFilter = new FilterPreset(appContext.getString(R.string.rise));
        riseFilter.subFilters.add(new ContrastSubFilter(1.9f));
        riseFilter.subFilters.add(new BrightnessSubFilter(60));
        riseFilter.subFilters.add(new VignetteSubFilter(appContext, 200));
        riseFilter.subFilters.add(new ToneCurveSubFilter(null, rcurveRise, null, bcurveRise));

        filters.add(riseFilter);

        // April.

        CurvePoint[] bcurveApril = new CurvePoint[4];
        bcurveApril[0] = new CurvePoint(0, 0);
        bcurveApril[1] = new CurvePoint(39, 70);
        bcurveApril[2] = new CurvePoint(150, 200);
        bcurveApril[3] = new CurvePoint(255, 255);

        CurvePoint[] rcurveApril = new CurvePoint[4];
        rcurveApril[0] = new CurvePoint(0, 0);
        rcurveApril[1] = new CurvePoint(45, 64);
        rcurveApril[2] = new CurvePoint(170, 190);
        rcurveApril[3] = new CurvePoint(255, 255);

        // April uses the same red and blue curve points as Rise. The two differ only in contrast
        // (1.5 against 1.9), brightness (5 against 60) and vignette (150 against 200).
        FilterPreset aprilFilter = new FilterPreset(appContext.getString(R.string.april));
        aprilFilter.subFilters.add(new ContrastSubFilter(1.5f));
        aprilFilter.subFilters.add(new BrightnessSubFilter(5));
        aprilFilter.subFilters.add(new VignetteSubFilter(appContext, 150));
        aprilFilter.subFilters.add(new ToneCurveSubFilter(null, rcurveApril, null, bcurveApril));

        filters.add(aprilFilter);

        // Amazon.

        CurvePoint[] bcurveAmazon = new CurvePoint[6];
        bcurveAmazon[0] = new CurvePoint(0, 0);
        bcurveAmazon[1] = new CurvePoint(11, 40);
        bcurveAmazon[2] = new CurvePoint(36, 99);
        bcurveAmazon[3] = new CurvePoint(86, 151);
        bcurveAmazon[4] = new CurvePoint(167, 209);
        bcurveAmazon[5] = new CurvePoint(255, 255);

        // Amazon bends only the blue channel, after a mild contrast of 1.2.
        FilterPreset amazonFilter = new FilterPreset(appContext.getString(R.string.amazon));
        amazonFilter.subFilters.add(new ContrastSubFilter(1.2f));
        amazonFilter.subFilters.add(new ToneCurveSubFilter(null, null, null, bcurveAmazon));

        filters.add(amazonFilter);

        // Starlit
        CurvePoint[] curveStarlit = new CurvePoint[8];
        curveStarlit[0] = new CurvePoint(0, 0);
        curveStarlit[1] = new CurvePoint(34, 6);
        curveStarlit[2] = new CurvePoint(69, 23);
        curveStarlit[3] = new CurvePoint(100, 58);
        curveStarlit[4] = new CurvePoint(150, 154);
        curveStarlit[5] = new CurvePoint(176, 196);
        curveStarlit[6] = new CurvePoint(207, 233);
        curveStarlit[7] = new CurvePoint(255, 255);

        // Starlit is a single curve applied through the all-channel argument, with no per-channel
        // curves.
        FilterPreset starlitFilter = new FilterPreset();
        starlitFilter.name = appContext.getString(R.string.starlit);
        starlitFilter.subFilters.add(new ToneCurveSubFilter(curveStarlit, null, null, null));
        filters.add(starlitFilter);

// Whisper.

        CurvePoint[] rgbCurveWhisper = new CurvePoint[3];
        rgbCurveWhisper[0] = new CurvePoint(0, 0);
        rgbCurveWhisper[1] = new CurvePoint(174, 109);
        rgbCurveWhisper[2] = new CurvePoint(255, 255);

        CurvePoint[] rcurveWhisper = new CurvePoint[4];
        rcurveWhisper[0] = new CurvePoint(0, 0);
        rcurveWhisper[1] = new CurvePoint(70, 114);
        rcurveWhisper[2] = new CurvePoint(157, 145);
        rcurveWhisper[3] = new CurvePoint(255, 255);

        CurvePoint[] gcurveWhisper = new CurvePoint[3];
        gcurveWhisper[0] = new CurvePoint(0, 0);
        gcurveWhisper[1] = new CurvePoint(109, 138);
        gcurveWhisper[2] = new CurvePoint(255, 255);

        CurvePoint[] bcurveWhisper = new CurvePoint[3];
        bcurveWhisper[0] = new CurvePoint(0, 0);
        bcurveWhisper[1] = new CurvePoint(113, 152);
        bcurveWhisper[2] = new CurvePoint(255, 255);

        FilterPreset whisperFilter = new FilterPreset();
        whisperFilter.name = appContext.getString(R.string.whisper);
        whisperFilter.subFilters.add(new ContrastSubFilter(1.5f));
        whisperFilter.subFilters.add(new ToneCurveSubFilter(rgbCurveWhisper, rcurveWhisper, gcurveWhisper, bcurveWhisper));

        filters.add(whisperFilter);

// Lime.

        CurvePoint[] bcurveLime = new CurvePoint[3];
        bcurveLime[0] = new CurvePoint(0, 0);
        bcurveLime[1] = new CurvePoint(165, 114);
        bcurveLime[2] = new CurvePoint(255, 255);

        FilterPreset limeFilter = new FilterPreset();
        limeFilter.name = appContext.getString(R.string.lime);
        limeFilter.subFilters.add(new ToneCurveSubFilter(null, null, null, bcurveLime));

        filters.add(limeFilter);

        CurvePoint[] gcurveTender = new CurvePoint[3];
        gcurveTender[0] = new CurvePoint(0, 0);
        gcurveTender[1] = new CurvePoint(113, 142);
        gcurveTender[2] = new CurvePoint(255, 255);

        // The shown names come from string resources, not from the variable names. tenderFilter
        // shows R.string.haan, sweetsFilter R.string.bluemess, nostalgiaFilter R.string.adele,
        // hudsonFilter R.string.cruz and sierraFilter R.string.audrey.
        FilterPreset tenderFilter = new FilterPreset(appContext.getString(R.string.haan));
        tenderFilter.subFilters.add(new ContrastSubFilter(1.3f));
        tenderFilter.subFilters.add(new BrightnessSubFilter(60));
        tenderFilter.subFilters.add(new VignetteSubFilter(appContext, 200));
        tenderFilter.subFilters.add(new ToneCurveSubFilter(null, null, gcurveTender, null));

        filters.add(tenderFilter);

        CurvePoint[] rcurveSweets = new CurvePoint[8];
        rcurveSweets[0] = new CurvePoint(0, 0);
        rcurveSweets[1] = new CurvePoint(86, 34);
        rcurveSweets[2] = new CurvePoint(117, 41);
        rcurveSweets[3] = new CurvePoint(146, 80);
        rcurveSweets[4] = new CurvePoint(170, 151);
        rcurveSweets[5] = new CurvePoint(200, 214);
        rcurveSweets[6] = new CurvePoint(225, 242);
        rcurveSweets[7] = new CurvePoint(255, 255);

        FilterPreset sweetsFilter = new FilterPreset();
        sweetsFilter.name = appContext.getString(R.string.bluemess);
        // Unlike the earlier presets that combine a curve with contrast or brightness, Sweets adds
        // its red curve before the brightness and contrast steps.
        sweetsFilter.subFilters.add(new ToneCurveSubFilter(null, rcurveSweets, null, null));
        sweetsFilter.subFilters.add(new BrightnessSubFilter(30));
        sweetsFilter.subFilters.add(new ContrastSubFilter(1.0f));

        filters.add(sweetsFilter);

        // nostalgiaFilter, hudsonFilter and sierraFilter all start from
        // SaturationSubFilter(-100.0f). The second and third add the same contrast 1.3 and
        // brightness 20, and sierraFilter also lifts red with a curve.
        FilterPreset nostalgiaFilter = new FilterPreset(appContext.getString(R.string.adele));
        nostalgiaFilter.subFilters.add(new SaturationSubFilter(-100.0f));

        filters.add(nostalgiaFilter);

        FilterPreset hudsonFilter = new FilterPreset(appContext.getString(R.string.cruz));
        hudsonFilter.subFilters.add(new SaturationSubFilter(-100.0f));
        hudsonFilter.subFilters.add(new ContrastSubFilter(1.3f));
        hudsonFilter.subFilters.add(new BrightnessSubFilter(20));

        filters.add(hudsonFilter);

        FilterPreset metropolisFilter = new FilterPreset(appContext.getString(R.string.metropolis));

        metropolisFilter.subFilters.add(new SaturationSubFilter(-1.0f));
        metropolisFilter.subFilters.add(new ContrastSubFilter(1.7f));
        metropolisFilter.subFilters.add(new BrightnessSubFilter(70));

        filters.add(metropolisFilter);

        CurvePoint[] rcurveSierra = new CurvePoint[3];
        rcurveSierra[0] = new CurvePoint(0, 0);
        rcurveSierra[1] = new CurvePoint(124, 138);
        rcurveSierra[2] = new CurvePoint(255, 255);

        FilterPreset sierraFilter = new FilterPreset(appContext.getString(R.string.audrey));
        sierraFilter.subFilters.add(new SaturationSubFilter(-100.0f));
        sierraFilter.subFilters.add(new ContrastSubFilter(1.3f));
        sierraFilter.subFilters.add(new BrightnessSubFilter(20));
        sierraFilter.subFilters.add(new ToneCurveSubFilter(null, rcurveSierra, null, null));

        filters.add(sierraFilter);

        // The list is published through DimensionUtils.filters. onDestroy sets it back to null
        // when the last editor closes, so any reader outside an open editor must expect null.
        DimensionUtils.filters = filters;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Video Intro Maker");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Up navigation goes through onBackPressed, so it closes sheets and screens in the same
        // order as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        context.getApplicationContext();
        zoomText = (TextView) findViewById(R.id.zoom);
        // Tapping either the zoom label or the back-from-zoom button resets the canvas view.
        zoomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationSurface.resetView();
            }
        });
        zoomBackButton = (ImageView) findViewById(R.id.zoomBackBtn);
        zoomBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animationSurface.resetView();
            }
        });

        bottomSheetLayout = (CoordinatorLayout) findViewById(R.id.coordinateBottomSheet);
        homeGroup = (Group) findViewById(R.id.homeGroup);
        rootLayout = (ConstraintLayout) findViewById(R.id.root);
        // Cancelling the progress dialog sets the cancelled flags on the view model's frame
        // renderer and encoder. It does not clear isRendering or resume the surface here.
        generatingDialog = new RenderingDialog(context,
                getString(R.string.generating_video), new ResponseCallback() {
            @Override
            public void onResponse(Object data) {
                // cancel the running export
                viewModel.frameRenderer.cancelled = true;
                viewModel.encoder.cancelled = true;
            }
        });
        // The loading dialog is shown at once and is closed by onLoadComplete or by onDestroy.
        // Because it is cancelable, the user can also dismiss it with back while a load is still
        // running.
        loadingDialog = new LoadingDialog(context, getString(R.string.loading));
        // Each empty anonymous subclass such as LoadingListener is one of the inner listener types
        // declared at the end of this class, and it carries this activity as editActivity.
        loadingDialog.callback = new LoadingListener() {};
        loadingDialog.message = "loading";
        try {
            if (loadingDialog.dialog != null && loadingDialog.context != null) {
                loadingDialog.dialog.setCancelable(true);
                loadingDialog.dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        durationDialog = new DurationDialog(context, new DurationListener() {});

        timelineSeekBar = (TimelineSeekBar) findViewById(R.id.timeline);
        timelineSeekBar.setCallback(new EditActivityCallback() {});

        animationSurface = (AnimationSurface) findViewById(R.id.baseSurface);

        animationSurface.setCallback(new PlaybackCallback() {});
        // Inside this class the simple name refers to the inner
        // EditActivity.EditorSelectionListener, because a member type shadows the imported
        // app.editor2 name. The add button's handler names the imported type in full.
        animationSurface.setOnSelectedListener(new EditorSelectionListener() {
            @Override
            public void onSelectionCleared() {
                // Clearing the selection drops every editor screen and returns to home mode. The
                // home buttons and the timeline become visible, the timeline leaves move mode, and
                // the menu shows export and settings again.
                editorLayout.clearScreens();
                homeGroup.setVisibility(View.VISIBLE);
                editorLayout.setVisibility(View.GONE);
                timelineSeekBar.setVisibility(View.VISIBLE);
                timelineSeekBar.setElementMoveMode(false);
                menuMode = 2;
                updateMenuVisibility();
            }

            @Override
            public void onZoom(int value) {
                // A value of 100 counts as unzoomed and hides the zoom controls again. Any other
                // value, for example 150, hides the toolbar, shows the zoom controls and sets the
                // label to "x150". INVISIBLE keeps the toolbar's space in the layout.
                if (value == 100) {
                    zoomText.setVisibility(View.GONE);
                    zoomBackButton.setVisibility(View.GONE);
                    findViewById(R.id.zoomBackLabel).setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.INVISIBLE);
                    zoomBackButton.setVisibility(View.VISIBLE);
                    findViewById(R.id.zoomBackLabel).setVisibility(View.VISIBLE);
                    zoomText.setVisibility(View.VISIBLE);
                    zoomText.setText("x" + value);
                }
            }
        });
        // The surface draws with the same frame renderer whose cancelled flag the progress
        // dialog's cancel action sets.
        animationSurface.setRenderer(viewModel.frameRenderer);

        propertyEditorScroll = (RelativeLayout) findViewById(R.id.propertyEditorScroll);

        // EditorLayout gets the activity and the view model directly. onDestroy clears its
        // activity field and each screen's listener.
        editorLayout = (EditorLayout) findViewById(R.id.propertyEditor);
        editorLayout.activity = this;
        editorLayout.viewModel = viewModel;
        editorLayout.setCallback(new EditorLayout.EditorCallback() {
            @Override
            public void onScreenChanged(EditorScreen screen) {
                // A full-screen editor makes the canvas take 100% of its constrained height. It
                // removes the property editor's top constraint, attaches the canvas bottom to the
                // top of the property editor and hides the timeline. resetSurfaceLayout undoes all
                // three changes.
                if (screen != null && screen.fullScreen) {
                    // full screen
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) animationSurface.getLayoutParams();
                    lp.height = 0;
                    lp.matchConstraintPercentHeight = 1.0f;
                    animationSurface.setLayoutParams(lp);

                    ConstraintSet cs = new ConstraintSet();
                    cs.clone(rootLayout);
                    cs.clear(R.id.propertyEditorScroll, ConstraintSet.TOP);
                    cs.connect(R.id.baseSurface, ConstraintSet.BOTTOM, R.id.propertyEditorScroll, ConstraintSet.TOP, 0);
                    cs.applyTo(rootLayout);

                    timelineSeekBar.setVisibility(View.GONE);
                } else {
                    resetSurfaceLayout();
                }
                propertyEditorScroll.requestLayout();
                // A non-null screen switches from the home buttons to the editor. A null screen
                // only puts menuMode back to 2 and does not show the home group here.
                if (screen != null) {
                    homeGroup.setVisibility(View.GONE);
                    editorLayout.setVisibility(View.VISIBLE);
                } else {
                    menuMode = 2;
                }
                updateMenuVisibility();
            }

            @Override
            public void onToolSelected(int category) {
                // Elements are fetched by category with an empty search term. The ElementsRequest
                // ties the reply to the elements panel, and the request goes through the view
                // model that the panel holds.
                ElementsPanel elementsPanel = EditActivity.this.elementsPanel;
                EditorViewModel viewModel = elementsPanel.viewModel;
                ElementsRequest request = new ElementsRequest(elementsPanel, category);
                ElementServiceHolder elementService = viewModel.elementService;
                elementService.apiClient.get("/elements?search=&category=" + category,
                        new ElementArrayCallback(elementService, request));
            }
        });

        addFab = (ImageView) findViewById(R.id.add_fab);
        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a selection screen is already on top, nothing is pushed. Otherwise the
                // stack is cleared and a new selection screen becomes its only entry. Either way
                // the editor replaces the home buttons and the timeline is hidden.
                if (!(editorLayout.getCurrentScreen() instanceof SelectionScreen)) {
                    if (!editorLayout.isEmpty()) {
                        editorLayout.clearScreens();
                    }
                    // The fully qualified name picks the app.editor2 listener, because the simple
                    // name inside this class means the inner EditorSelectionListener.
                    editorLayout.pushScreen(new SelectionScreen(new app.editor2.EditorSelectionListener(editorLayout)));
                }

                homeGroup.setVisibility(View.GONE);
                editorLayout.setVisibility(View.VISIBLE);
                timelineSeekBar.setVisibility(View.GONE);
            }
        });

        layersFab = (ImageView) findViewById(R.id.layers_fab);
        layersFab.setOnClickListener(new LayersClickListener(this));

        resizeFab = (ImageView) findViewById(R.id.resize_fab);
        resizeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditorLayout layout = editorLayout;
                SizeEditor.SizeListener listener = new SizeEditor.SizeListener() {
                    @Override
                    public void onSizeSelected(int sizePreset, int width, int height) {
                        if (sizePreset != 0) {
                            viewModel.selectPosition(sizePreset);
                        } else {
                            Scene scene = viewModel.scene;
                            if (scene != null) {
                                scene.sizePreset = 0;
                                scene.width = width;
                                scene.height = height;
                                viewModel.showPreview = false;
                            }
                        }
                        animationSurface.syncSize();
                    }
                };
                Scene scene = viewModel.scene;
                // As with the other tool buttons, the stack is cleared so that the size editor is
                // the only screen.
                if (!layout.isEmpty()) {
                    layout.clearScreens();
                }
                layout.pushScreen(new SizeEditor(listener, scene));
            }
        });

        elementsBottomSheet = (LinearLayout) findViewById(R.id.elements_bottom_sheet);

        // The elements panel keeps the application context rather than the activity.
        elementsPanel = new ElementsPanel(context.getApplicationContext(),
                viewModel, elementsBottomSheet, new ElementsPanel.ElementsCallback() {});

        settingsSheet = new SettingsBottomSheet(activity, viewModel,
                (NestedScrollView) findViewById(R.id.settings_bottom_sheet));
        settingsSheet.callback = new SettingsListener() {};

        // The view model reports load and export events through this one listener. It is assigned
        // before any of the load requests further down are made.
        viewModel.listener = new EditorViewModel.EditorListener() {
            @Override
            public void onLoadSuccess(Scene scene) {
                // the canvas takes the scene's aspect and the timeline its duration
                animationSurface.syncSize();
                timelineSeekBar.setMaxValue(scene.getDurationMs());
            }

            @Override
            public void onLoadComplete(Scene scene) {
                if (loadingDialog.dialog != null) {
                    loadingDialog.dialog.dismiss();
                }
            }

            @Override
            public void onExportProgress(int progress) {
                generatingDialog.progressView.setProgress(progress);
            }

            // The export tasks report from their worker thread; the views are touched on the UI
            // thread.
            @Override
            public void onExportComplete(final File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRenderFinish(file);
                    }
                });
            }

            @Override
            public void onExportError(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRenderFail(message);
                    }
                });
            }

            // A failure shows an error dialog with the message. It then clears isRendering,
            // restarts drawing and closes the progress dialog, so a new export can be started.
            public void onRenderFail(final String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InfoDialog infoDialog = new InfoDialog(context,
                                getString(R.string.error_general), msg, R.drawable.ic_info_outline_white_24dp,
                                null, "");
                        try {
                            if (infoDialog.context != null) {
                                infoDialog.dialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                isRendering = false;
                animationSurface.resume();
                try {
                    if (generatingDialog.dialog != null && generatingDialog.context != null) {
                        generatingDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new StringBuilder().append("render fail: ").append(msg);
            }

            // A finished export opens ShareVideoActivity with the File passed as a Serializable
            // extra named videoFilePath. A null file skips that step but still ends the render
            // state the same way a failure does.
            public void onRenderFinish(File output) {
                isRendering = false;

                if (output != null) {
                    startActivity(new Intent(EditActivity.this, ShareVideoActivity.class)
                            .putExtra("videoFilePath", output));
                }

                Log.d("render", "onRenderFinish");
                animationSurface.resume();
                try {
                    if (generatingDialog.dialog != null && generatingDialog.context != null) {
                        generatingDialog.dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Once permission is granted, this callback replays the export with the type the requester
        // stored, always with cropping on.
        permissionRequester = new PermissionRequester(activity, new ResponseCallback<Integer>() {
            @Override
            public void onResponse(Integer data) {
                startRender(data, true);
            }
        });
        // The open type set by openDesign (0), openShareUrl (1) or openTemplate (2) decides which
        // path and which pair of callbacks load the scene. If the extra that a branch needs is
        // missing, no request is made.
        if (getIntent().hasExtra("key_design_open_type")) {
            int type = getIntent().getIntExtra("key_design_open_type", 0);
            if (type == 0) {
                // open design id
                if (getIntent().hasExtra("key_design_id")) {
                    long id = getIntent().getLongExtra("key_design_id", 0);
                    ApiClientHolder designService = viewModel.designService;
                    ProjectLoadedCallback loadedCallback = new ProjectLoadedCallback(viewModel);
                    designService.apiClient.get("/designs/" + id, null, 10000, true,
                            new DesignDataCallback(designService, loadedCallback));
                }
            } else if (type == 1) {
                // open share url
                if (getIntent().hasExtra("key_design_share_url")) {
                    String url = getIntent().getStringExtra("key_design_share_url");
                    ApiClientHolder designService = viewModel.designService;
                    ProjectLoadedSilentCallback loadedCallback = new ProjectLoadedSilentCallback(viewModel);
                    designService.apiClient.get("/share/designs/" + url, null, 10000, true,
                            new DesignPreviewCallback(designService, loadedCallback));
                }
            } else if (type == 2 && getIntent().hasExtra("key_design_template_slug")) {
                // open template slug
                String slug = getIntent().getStringExtra("key_design_template_slug");
                ApiClientHolder designService = viewModel.designService;
                ProjectReloadCallback loadedCallback = new ProjectReloadCallback(viewModel);
                System.out.println("DD--------->>>" + slug);
                designService.apiClient.get("/designs/templateslug/" + slug, null, 10000, true,
                        new DesignStyleCallback(designService, loadedCallback));
            }
        } else {
            // With no open type, a new design is built locally. An empty Scene gets, as its canvas
            // background, the solid-background Lottie JSON from the raw resources, with the fill
            // at the given key path coloured #eeeeee. loadProject then runs on that scene.
            if (viewModel.listener != null) {
                // new design with a solid background
                Context application = this.viewModel.getApplication();
                Scene scene = new Scene();
                CanvasSize canvasSize = scene.canvasSize;
                ElementData background = new ElementData();
                Resources resources = application.getResources();
                StringBuilder lottieJson = new StringBuilder();
                // Lines are read one at a time and joined with "\n", so the JSON text keeps its
                // line breaks, including one after the last line.
                Scanner scanner = new Scanner(resources.openRawResource(R.raw.background_solid));
                while (scanner.hasNextLine()) {
                    lottieJson.append(scanner.nextLine() + "\n");
                }
                scanner.close();
                background.elementJson = lottieJson.toString();
                background.id = 4L;
                background.previewUrl = "https://cdn.example/element-preview/background_solid.gif";
                BackgroundElement backgroundElement = new BackgroundElement(background);
                backgroundElement.setColorLayer(new ColorLayer(new KeyPath("Shape Layer 1", "Rectangle 1", "Fill 1"), Color.parseColor("#eeeeee")));
                canvasSize.background = backgroundElement;

                viewModel.scene = scene;
                viewModel.loadProject();
            }
        }
    }

    /**
     * Sets the normal editing layout: the canvas takes 60% of its constrained height with no
     * bottom constraint, the property editor sits below the timeline, and the timeline is visible.
     * It undoes the full-screen layout that onScreenChanged applies.
     */
    public void resetSurfaceLayout() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) animationSurface.getLayoutParams();
        lp.height = 0;
        lp.matchConstraintPercentHeight = 0.6f;
        animationSurface.setLayoutParams(lp);
        ConstraintSet cs = new ConstraintSet();
        cs.clone(rootLayout);
        cs.clear(R.id.baseSurface, ConstraintSet.BOTTOM);
        cs.connect(R.id.propertyEditorScroll, ConstraintSet.TOP, R.id.timeline, ConstraintSet.BOTTOM, 0);
        cs.applyTo(rootLayout);
        timelineSeekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // release resources
        viewModel.cancelled = true;
        super.onDestroy();
        // memory
        if (--openEditors == 0) {
            if (ImageLayer.fallbackBitmap != null) ImageLayer.fallbackBitmap.recycle();
            if (ImageLayer.defaultBitmap != null) ImageLayer.defaultBitmap.recycle();
            ImageLayer.fallbackBitmap = ImageLayer.defaultBitmap = null;
            LottieCompositionFactory.clearCache(this);
            DimensionUtils.filters = null;
        }
        // Views and helpers are taken apart field by field, dropping their links back into this
        // activity. The surface loses its selection, renderer and scale detector and its draw
        // thread is interrupted, and every editor screen loses its listener.
        if (animationSurface != null) {
            animationSurface.selectedElement = null;
            if (animationSurface.drawThread != null) {
                animationSurface.drawThread.interrupt();
            }
            animationSurface.renderer = null;
            animationSurface.scaleDetector = null;
        }
        animationSurface = null;
        if (editorLayout != null) {
            for (int i = 0; i < editorLayout.screens.size(); i++) {
                if (editorLayout.screens.get(i) != null)
                    editorLayout.screens.get(i).listener = null;
            }
            editorLayout.activity = null;
        }
        editorLayout = null;
        timelineSeekBar = null;
        elementsPanel = null;
        if (settingsSheet != null) {
            settingsSheet.durationView = null;
            settingsSheet.activity = null;
        }
        settingsSheet = null;
        elementsBottomSheet = null;
        addFab = null;
        resizeFab = null;
        layersFab = null;
        activity = null;
        context = null;
        toolbar = null;
        rootLayout = null;
        zoomBackButton = null;
        homeGroup = null;
        settingsItem = null;
        zoomText = null;
        propertyEditorScroll = null;
        arrangeBackwardItem = arrangeForwardItem = deleteItem = exportItem = transparencyItem = null;
        if (permissionRequester != null) {
            permissionRequester.activity = null;
        }
        permissionRequester = null;
        // Each dialog is dismissed before its fields are cleared, because the platform reports a
        // dialog still showing when its activity is destroyed as a leaked window.
        if (loadingDialog != null) {
            if (loadingDialog.dialog != null) {
                loadingDialog.dialog.dismiss();
            }
            loadingDialog.context = null;
            loadingDialog.dialog = null;
        }
        loadingDialog = null;
        if (generatingDialog != null) {
            if (generatingDialog.dialog != null) {
                generatingDialog.dialog.dismiss();
            }
            if (generatingDialog.progressView != null) {
                generatingDialog.progressView = null;
            }
            generatingDialog.context = null;
            generatingDialog.dialog = null;
        }
        generatingDialog = null;
        if (durationDialog != null) {
            if (durationDialog.dialog != null) {
                durationDialog.dialog.dismiss();
            }
            durationDialog.dialog = null;
        }
        durationDialog = null;
        // removeAllViews detaches the bottom sheets' views from the coordinator before the field
        // is dropped.
        if (bottomSheetLayout != null) {
            bottomSheetLayout.removeAllViews();
        }
        bottomSheetLayout = null;
        // Scene teardown marks the scene cancelled. Each element's Lottie drawable stops animating
        // and drops its composition, and the element's data and composition are cleared. The
        // element and asset lists are then emptied and the scene is removed from the view model.
        if (viewModel != null) {
            if (viewModel.scene != null) {
                viewModel.scene.cancelled = true;
                if (viewModel.scene.elements != null) {
                    for (int i = 0; i < viewModel.scene.elements.size(); i++) {
                        DesignElement element = viewModel.scene.elements.get(i);
                        LottieDrawable drawable;
                        if (element.data != null && (drawable = element.data.drawable) != null) {
                            drawable.cancelAnimation();
                            element.data.drawable.clearComposition();
                        }
                        element.data = null;
                        element.composition = null;
                    }
                    viewModel.scene.elements.clear();
                }
                viewModel.scene.elements = null;
                viewModel.scene.assets.clear();
                viewModel.scene.canvasSize = null;
                viewModel.scene = null;
            }
        }
        Log.v("Memory", "closing edit activity");
        DimensionUtils.clearCache();
        // System.gc only asks the VM for a collection, and the VM may ignore the request.
        System.gc();
        Log.v("Memory", "cg done");
        DimensionUtils.clearCache();
    }

    @Override
    public void onLowMemory() {
        Log.v("Memory", "low memory in edit activity");
        super.onLowMemory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items are kept in fields for updateMenuVisibility. Returning true displays the menu.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        arrangeForwardItem = menu.findItem(R.id.arrange_forward);
        arrangeBackwardItem = menu.findItem(R.id.arrange_backward);
        deleteItem = menu.findItem(R.id.delete);
        exportItem = menu.findItem(R.id.export);
        settingsItem = menu.findItem(R.id.settings);
        transparencyItem = menu.findItem(R.id.transparency);
        return true;
    }

    /**
     * Mode 0 hides all six items, and mode 1 shows only the four element actions. Any other value
     * shows only export and settings.
     */
    public void updateMenuVisibility() {
        if (menuMode == 0) {
            arrangeForwardItem.setVisible(false);
            arrangeBackwardItem.setVisible(false);
            transparencyItem.setVisible(false);
            deleteItem.setVisible(false);
        } else if (menuMode == 1) {
            arrangeForwardItem.setVisible(true);
            arrangeBackwardItem.setVisible(true);
            transparencyItem.setVisible(true);
            deleteItem.setVisible(true);
        } else {
            arrangeForwardItem.setVisible(false);
            arrangeBackwardItem.setVisible(false);
            transparencyItem.setVisible(false);
            deleteItem.setVisible(false);
        }

        // Export and settings show exactly when the element actions are hidden, except in mode 0,
        // where both groups are hidden.
        if (menuMode != 0 && menuMode != 1) {
            exportItem.setVisible(true);
            settingsItem.setVisible(true);
        } else {
            exportItem.setVisible(false);
            settingsItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.arrange_backward:
                Scene scene = viewModel.scene;
                // Only the first element with selected set moves, one place toward index 0. At index
                // 0 it stays where it is.
                for (int i = 0; i < scene.elements.size(); i++) {
                    if (scene.elements.get(i).selected) {
                        int dest = i - 1;
                        if (dest >= 0) {
                            Collections.swap(scene.elements, i, dest);
                        }
                        break;
                    }
                }
                // After rearranging, showPreview is cleared, so back leads to MainActivity rather
                // than returning RESULT_OK.
                viewModel.showPreview = false;
                return true;

            case R.id.arrange_forward:
                scene = viewModel.scene;
                for (int i = 0; i < scene.elements.size(); i++) {
                    if (scene.elements.get(i).selected) {
                        int dest = i + 1;
                        // Moves the first element with selected set one place toward the end. The
                        // last element stays where it is.
                        if (scene.elements.size() > dest) {
                            Collections.swap(scene.elements, i, dest);
                        }
                        break;
                    }
                }
                viewModel.showPreview = false;
                return true;
            case R.id.settings:
                // The settings sheet opens on the scene's size preset: the list scrolls to index
                // sizePreset and selects it. For preset 0, the custom size, the adapter also
                // receives the scene's current width and height. The duration view shows
                // durationSec.
                SettingsBottomSheet sheet = settingsSheet;
                sheet.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                sheet.recyclerView.scrollToPosition(sheet.editor.scene.sizePreset);
                sheet.adapter.setSelectedIndex(sheet.editor.scene.sizePreset);
                Scene sheetScene = sheet.editor.scene;
                if (sheetScene.sizePreset == 0) {
                    DesignSizeAdapter sizeAdapter = sheet.adapter;
                    sizeAdapter.designWidth = sheetScene.width;
                    sizeAdapter.designHeight = sheetScene.height;
                }
                sheet.durationView.setValue(sheet.editor.scene.durationSec);
                return true;
            case R.id.delete:
                scene = viewModel.scene;
                // remove(i--) steps back after each removal, so the element that slides into slot
                // i is checked as well. For example, with elements 2 and 3 selected, removing 2
                // moves the old 3 into slot 2; i drops to 1 and the loop brings it back to 2, so
                // that element is removed too.
                for (int i = 0; i < scene.elements.size(); i++) {
                    if (scene.elements.get(i).selected) {
                        scene.elements.remove(i--);
                    }
                }
                animationSurface.clearSelection();
                viewModel.showPreview = false;
                return true;
            case R.id.export:
                // Mode 0 is set without calling updateMenuVisibility, so it takes effect on the
                // next call to it. The export is the movie type with cropping on.
                menuMode = 0;
                startRender(0, true);
                return true;
            case R.id.transparency:
                EditorLayout layout = editorLayout;
                DesignElement selectedElement = animationSurface.getSelectedElement();
                // Transparency opens only when an element is selected, and no second slider is
                // stacked when one is already on top. The slider starts from the element's
                // transparency on a 0 to 100 range with a percent label.
                if (selectedElement != null) {
                    if (!layout.isEmpty()) {
                        ArrayList<EditorScreen> screens = layout.screens;
                        if (screens.get(screens.size() - 1) != null
                                && screens.get(screens.size() - 1) instanceof SliderEditor) {
                            return true;
                        }
                    }
                    layout.pushScreen(new SliderEditor(new EditorSliderListener(layout, selectedElement),
                            selectedElement.transparency, R.string.transparency, 0, 100, R.string.percent, 100));
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the export that waited for the storage permission runs once it is granted
        if (requestCode == 254 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionRequester.callback.onResponse(permissionRequester.requestedType);
        }
    }

    @Override
    public void onPause() {
        // Leaving the foreground stops the surface's draw thread the same way startRender does.
        if (animationSurface != null) {
            animationSurface.paused = true;
            animationSurface.stopDrawThread();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("render", "onResume isRendering:" + isRendering);
        // While an export runs, the surface stays paused on return, and onRenderFinish or
        // onRenderFail resume it instead.
        if (!isRendering) {
            animationSurface.resume();
        }
    }


    /**
     * These builders cover the three ways onCreate can load a design. Each sets the open type that
     * picks its branch and the extra that branch reads.
     */
    public static void openDesign(Context context, long id) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("key_design_id", id);
        intent.putExtra("key_design_open_type", 0);
        context.startActivity(intent);
    }

    public static void openShareUrl(Context context, String url) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("key_design_share_url", url);
        intent.putExtra("key_design_open_type", 1);
        context.startActivity(intent);
    }

    public static void openTemplate(Context context, String slug) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("key_design_template_slug", slug);
        intent.putExtra("key_design_open_type", 2);
        context.startActivity(intent);
    }

    /**
     * The activity's own listener types. AnimationSurface, TimelineSeekBar and the dialogs cast
     * their callbacks to these and reach the activity through editActivity.
     */
    public class PlaybackCallback implements AnimationSurface.FrameCallback {
        public final EditActivity editActivity = EditActivity.this;
    }

    /**
     * onCreate implements both abstract methods in the anonymous subclass it passes to
     * setOnSelectedListener.
     */
    public abstract class EditorSelectionListener implements AnimationSurface.SelectionListener {
        public final EditActivity editActivity = EditActivity.this;

        public abstract void onSelectionCleared();

        public abstract void onZoom(int value);
    }

    public class EditActivityCallback implements TimelineSeekBar.SeekBarCallback {
        public final EditActivity editActivity = EditActivity.this;
    }

    public class SettingsListener implements SettingsBottomSheet.SettingsSheetCallback {
        public final EditActivity editActivity = EditActivity.this;
    }

    public class DurationListener implements DurationDialog.DurationCallback {
        public final EditActivity editActivity = EditActivity.this;
    }

    public class LoadingListener implements LoadingDialog.LoadingDialogListener {
        public final EditActivity editActivity = EditActivity.this;
    }
}
