/*
 * Shows the style controls for one text layer and writes each change straight into that layer.
 * createView inflates the layout, wires every control and then calls refreshButtons, which redraws
 * the bold, italic, font, size and background controls from the layer. The bold, italic and
 * background handlers call refreshButtons again after changing their fields. Text, color, font and
 * size edits open other screens through the listener, and the outline color picker reaches back
 * into this editor through OutlineColorClickListener. When pendingOpen is set before the view is
 * built, the text input screen opens at once.
 */
package app.editor3;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fentato.videobannerad.advideointromaker.R;

import app.render.FontLoader;
import app.callback.ResponseCallback;
import androidx.core.content.ContextCompat;
import layers.TextLayer;
import screens.EditorScreen;
import styles.TextBackground;

public class TextStyleEditor extends EditorScreen {

    /**
     * Layer being edited; the same object is handed to the sub-editors opened from here.
     */
    public TextLayer style;

    public Button outlineButton;
    public TextView fontNameView;

    public Button boldButton;
    public Button italicsButton;
    public Button doneButton;

    public Button fontSizeButton;

    /**
     * Labels indexed by background type, loaded on the first refreshButtons call; it needs entries
     * for types 0 to 2.
     */
    public String[] backgroundTypes;
    public Button outlineColorButton;
    public CardView fontCard;
    /**
     * Set before createView to jump straight into text entry; it is cleared once that screen
     * opens, so a rebuilt view does not open it again.
     */
    public boolean pendingOpen;
    public Drawable[] backgroundDrawables = new Drawable[3];

    public TextStyleEditor(TextLayer style) {
        this.style = style;
        pendingOpen = false;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.editor_text_editor, null);

        backgroundDrawables[0] = ContextCompat.getDrawable(activity, R.drawable.ic_text_background_01);
        backgroundDrawables[1] = activity.getDrawable(R.drawable.ic_text_background_02);
        backgroundDrawables[2] =activity.getDrawable(R.drawable.ic_text_background_03);

        TextView textView = view.findViewById(R.id.text);
        // The preview text is set only here; refreshButtons does not update it.
        textView.setText(style.text);
        view.findViewById(R.id.textCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorScreen editor = new TextInputEditor(style);
                listener.openEditor(editor);
            }
        });

        Button colorButton = view.findViewById(R.id.color);
        // Tinted from the color layer when the view is built; refreshButtons does not repaint this
        // button.
        colorButton.setBackgroundTintList(ColorStateList.valueOf(style.colorLayer.color));
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPicker colorPickerView = new ColorPicker(style.colorLayer);
                listener.openEditor(colorPickerView);
            }
        });

        boldButton = view.findViewById(R.id.bold);
        boldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style.bold = !style.bold;
                // Redraw so the bold button's tint matches the new flag.
                refreshButtons();
            }
        });

        italicsButton = view.findViewById(R.id.italics);
        italicsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style.italic = !style.italic;
                refreshButtons();
            }
        });

        fontNameView = view.findViewById(R.id.font);
        fontCard = view.findViewById(R.id.fontCard);
        fontCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontPicker fonts = new FontPicker(style);
                listener.openEditor(fonts);
            }
        });


        fontSizeButton = view.findViewById(R.id.sizeCard);
        fontSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slider covers sizes 1 to 100 and starts at the current fontSize. Each change is
                // written to the layer right away. The size button's label updates only the next
                // time refreshButtons runs.
                EditorScreen slider = new SliderEditor(new SliderEditor.ValueListener() {
                    @Override
                    public void onValueChanged(int value) {

                        Log.e("====","onValueChanged fontSize: "+value);

                        style.fontSize = value;

                        Log.e("#####","setFontSize fontSize: "+style.fontSize);

                    }
                }, style.fontSize, R.string.font_size, 1, 100, R.string.blank, 0);
                listener.openEditor(slider);
            }
        });

        outlineButton = view.findViewById(R.id.outlineBtn);
        outlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cycles the background type 0 -> 1 -> 2 -> 0
                TextBackground bg = style.background;
                // A type outside 0 to 2 is left as it is. Example: type 2 becomes 0, and
                // refreshButtons then hides the outline color button.
                if (bg.type == 0)
                    bg.type = 1;
                else if (bg.type == 1)
                    bg.type = 2;
                else if (bg.type == 2)
                    bg.type = 0;
                refreshButtons();
            }
        });

        outlineColorButton = view.findViewById(R.id.outlineColor);
        // The listener keeps this editor so it can read the background and open the picker through
        // this editor's listener.
        outlineColorButton.setOnClickListener(new OutlineColorClickListener(this));

        doneButton = view.findViewById(R.id.doneBtn);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextStyleEditor.this.onDone();
            }
        });

        // Must run after every button above has been found, since refreshButtons uses them all.
        refreshButtons();

        if (this.pendingOpen) {
            EditorScreen typeEditor = new TextInputEditor(this.style);
            this.listener.openEditor(typeEditor);
            this.pendingOpen = false;
        }
        return view;
    }

    /**
     * Repaints the controls from the layer's current values. It needs createView to have run
     * first, because it uses the buttons found there.
     */
    public void refreshButtons() {
        if (backgroundTypes == null)
            backgroundTypes = activity.getResources().getStringArray(R.array.background_types);

        // An active flag gets the secondary color as its tint, an inactive one gets the primary
        // color.
        boldButton.setBackgroundTintList(ColorStateList.valueOf(style.bold ? ContextCompat.getColor(activity, R.color.colorSecondary) : ContextCompat.getColor(activity, R.color.colorPrimary)));

        italicsButton.setBackgroundTintList(ColorStateList.valueOf(style.italic ? ContextCompat.getColor(activity, R.color.colorSecondary) : ContextCompat.getColor(activity, R.color.colorPrimary)));

        Log.e("#####","refreshButtonStates fontName: "+style.fontName);
        fontNameView.setText(style.fontName);
        // The font name shows at once, and its typeface is applied when the loader's callback
        // delivers it.
        FontLoader.loadTypeface(activity, style.fontName, false, false, new ResponseCallback<Typeface>() {
            @Override
            public void onResponse(Typeface typeface) {
                Log.e("#####","refreshButtonStates onSuccess: "+style.fontName);
                fontNameView.setTypeface(typeface);
            }
        });


        String sizeText = style.fontSize + "";
        Log.e("#####","refreshButtonStates fontSize: "+sizeText);
        // Passed as a String because the int overload of TextView.setText treats the number as a
        // resource id. Example: size 24 shows "24".
        fontSizeButton.setText(sizeText);


        // The background type is used as the array index, so it must lie within the labels array.
        outlineButton.setText(backgroundTypes[style.background.type]);


        // Type 0 hides the color button and resets its tint to the primary color. Any other type
        // shows the button, tinted with the background color.
        if (style.background.type == 0) {
            outlineColorButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
            outlineColorButton.setVisibility(View.GONE);
        } else {
            outlineColorButton.setBackgroundTintList(ColorStateList.valueOf(style.background.color));
            outlineColorButton.setVisibility(View.VISIBLE);
        }
    }

}
