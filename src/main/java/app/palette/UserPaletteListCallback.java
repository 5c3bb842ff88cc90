/*
 * Does the same work as the palette list callback for user palettes. On success the parsed list is
 * cached in the repository's userPalettes, and every reply is forwarded with its status.
 */
package app.palette;

import app.callback.ResponseCallback;
import app.data.Resource;
import app.data.Status;

public class UserPaletteListCallback implements ResponseCallback {

    public final PaletteRepository repository;
    public final ResponseCallback  callback;

    public UserPaletteListCallback(PaletteRepository repository, ResponseCallback callback) {
        this.repository = repository;
        this.callback   = callback;
    }

    @Override
    public void onResponse(Object o) {
        Resource response = (Resource) o;
        final Status status = response.status;
        if(status == Status.SUCCESS) {
            repository.userPalettes = repository.parsePalettes((String) response.data);
        }
        // Parsed again here, so the forwarded list is a separate object from the cached one.
        callback.onResponse(new Resource<>(status, repository.parsePalettes((String) response.data), null));
    }
}
