/*
 * Layers editor listener that keeps the LayersClickListener which created it, reaching the
 * activity through it.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import app.editor3.LayersEditor;

public class LayerItemListener implements LayersEditor.LayersListener {
    public final LayersClickListener clickListener;

    public LayerItemListener(LayersClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
