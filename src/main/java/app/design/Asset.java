/*
 * Holds one image: its source url and uuid, a full bitmap and a thumbnail. Scene fills url and
 * uuid from JSON, and bindAssets passes the asset to ImageLayers with the same uuid. loadBitmaps
 * then fetches both bitmaps from url.
 */
package app.design;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class Asset {
    public String url;
    public Bitmap bitmap;
    public Bitmap thumbnail;
    public String uuid;

    public Asset(){}

    public Asset(Bitmap bitmap, Bitmap thumbnail){
        this.bitmap = bitmap;
        this.thumbnail = thumbnail;
        // Bitmaps already in memory get a fresh random uuid as their key.
        uuid = UUID.randomUUID().toString();
    }

    public void loadBitmaps(Context context){
        try{
            Log.e("#####", "loadFromUrlSync fontSize called");
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(this.url);
            // get() blocks until Glide finishes, so call this off the main thread;
            // Integer.MIN_VALUE is Glide's original-size value.
            FutureTarget<Bitmap> futureBitmap = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            bitmap = futureBitmap.get();

            // Center-cropped to a 100 by 100 override; a failed load leaves that field as it was.
            requestBuilder = Glide.with(context).asBitmap().apply(new RequestOptions().centerCrop().override(100, 100));
            requestBuilder.load(this.url);
            futureBitmap = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            thumbnail = futureBitmap.get();
        }catch (ExecutionException e) {
            e.printStackTrace();
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }
}
