/*
 * Turns a raw text reply into palettes, caching them on the repository on success and passing the
 * status plus a parsed list on to the caller.
 */
package app.palette;

import app.callback.ResponseCallback;
import app.data.Resource;
import app.data.Status;

public class PaletteListCallback implements ResponseCallback {

    public final PaletteRepository repository;
    public final ResponseCallback  callback;

    public PaletteListCallback(PaletteRepository repository, ResponseCallback callback) {
        this.repository = repository;
        this.callback   = callback;
    }

    @Override
    public void onResponse(Object o) {
        Resource response = (Resource) o;
        final Status status = response.status;
        if(status == Status.SUCCESS) {
            repository.palettes = repository.parsePalettes((String) response.data);
        }
        // Parses the body a second time, so the caller gets a list separate from the cached one; a
        // null or malformed body yields null.
        callback.onResponse(new Resource<>(status, repository.parsePalettes((String) response.data), null));
    }
}
