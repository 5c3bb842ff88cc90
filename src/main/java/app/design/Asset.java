package app.design;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * Image asset fetched from url; Scene.bindAssets links it to ImageLayers whose assetUuid equals
 * uuid.
 */
public class Asset {
    public String url;
    public Bitmap bitmap;
    public Bitmap thumbnail;
    public String uuid;

    public Asset(){}

    public Asset(Bitmap bitmap, Bitmap thumbnail){
        this.bitmap = bitmap;
        this.thumbnail = thumbnail;
        // Locally built assets get a fresh random uuid; parsed ones take theirs from JSON.
        uuid = UUID.randomUUID().toString();
    }

    /**
     * Blocks twice: full bitmap first, then a 100 by 100 thumbnail. If the first request fails,
     * the thumbnail is never requested and both fields keep their old values.
     */
    public void loadBitmaps(Context context){
        try{
            Log.e("#####", "loadFromUrlSync fontSize called");
            a3.h_2<Bitmap> requestBuilder = a3.b.d(context).f();
            requestBuilder.G(this.url);
            w3.d_2 forWidth = new w3.d_2(Integer.MIN_VALUE, Integer.MIN_VALUE);
            requestBuilder.D(forWidth, forWidth, requestBuilder, a4.e_2.b);
            bitmap = (Bitmap) forWidth.get();

            requestBuilder = a3.b.d(context).f().a(((w3.f_2) new w3.f_2().c()).n(100, 100));
            requestBuilder.G(this.url);
            forWidth = new w3.d_2(Integer.MIN_VALUE, Integer.MIN_VALUE);
            requestBuilder.D(forWidth, forWidth, requestBuilder, a4.e_2.b);
            thumbnail = (Bitmap) forWidth.get();
        }catch (ExecutionException e) {
            e.printStackTrace();
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }
}
