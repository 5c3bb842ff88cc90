package app.palette;

import app.callback.ResponseCallback;
import app.request.Response2;
import app.request.Status2;

public class PaletteListCallback implements ResponseCallback {

    public final PaletteRepository repository;
    public final ResponseCallback  callback;

    public PaletteListCallback(PaletteRepository repository, ResponseCallback callback) {
        this.repository = repository;
        this.callback   = callback;
    }

    @Override
    public void onResponse(Object o) {
        Response2 response = (Response2) o;
        final Status2 status = response.status;
        // Only a successful response replaces the cached palettes. A failure leaves the previous
        // list in place.
        if(status == Status2.SUCCESS) {
            repository.palettes = repository.parsePalettes((String) response.data);
        }
        // The forwarded list is parsed again from the raw data whatever the status. It is null
        // when the data is null or not a JSON array.
        callback.onResponse(new Response2<>(status, repository.parsePalettes((String) response.data), null));
    }
}
