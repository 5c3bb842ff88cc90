/*
 * Holds the palette service client built from the application and the palette lists that the list
 * callbacks store after successful replies. It also turns reply text into Palette objects.
 */
package app.palette;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.PaletteServiceHolder;
import app.core.AppExecutors;
import app.design.Palette;

public class PaletteRepository {

    public static         PaletteRepository instance;
    public AppExecutors   executors   = new AppExecutors();
    /**
     * Stays null until a successful palette-list reply arrives; the user list callback fills
     * userPalettes the same way.
     */
    public List<Palette>  palettes    = null;
    public List<Palette>  userPalettes    = null;
    public Application    application;
    public PaletteServiceHolder client;

    public PaletteRepository(Application application) {
        this.application = application;
        client = new PaletteServiceHolder(application);
    }


    /**
     * Returns null for null input or a JSONException, after printing the stack trace. An empty
     * array gives an empty list, and each element goes to Palette.parseJson in order.
     */
    public List<Palette> parsePalettes(String decrypt) {
        if(decrypt == null) return null;

        try {
            JSONArray        array    = new JSONArray(decrypt);
            ArrayList<Palette> palettes = new ArrayList<>();
            Palette           palette;
            for(int i = 0; i < array.length(); i++) {
                palette = new Palette();
                palette.parseJson((JSONObject) array.get(i));
                palettes.add(palette);
            }
            return palettes;
        } catch(JSONException e) {
            e.printStackTrace();
            return null;
        }
    }



}
