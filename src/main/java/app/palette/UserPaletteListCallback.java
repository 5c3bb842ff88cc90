package app.palette;

import app.callback.ResponseCallback;
import app.request.Response2;
import app.request.Status2;

public class UserPaletteListCallback implements ResponseCallback {

    public final PaletteRepository repository;
    public final ResponseCallback  callback;

    public UserPaletteListCallback(PaletteRepository repository, ResponseCallback callback) {
        this.repository = repository;
        this.callback   = callback;
    }

    @Override
    public void onResponse(Object o) {
        Response2 response = (Response2) o;
        final Status2 status = response.status;
        if(status == Status2.SUCCESS) {
            // Only a successful response replaces userPalettes. A failure keeps the previous list.
            repository.userPalettes = repository.parsePalettes((String) response.data);
        }
        // Parses the data again for the caller whatever the status. Null data or bad JSON gives a
        // null list.
        callback.onResponse(new Response2<>(status, repository.parsePalettes((String) response.data), null));
    }
}
