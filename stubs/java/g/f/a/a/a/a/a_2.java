// Stand-in for Firebase-UI's FirebaseImageLoader.Factory (storage reference -> InputStream), under the
// name the app calls: it opens the URL the storage reference stands for (a file: URL when the storage
// stand-in maps its bucket to a folder, else the reference's own URL).
package g.f.a.a.a.a;

import android.content.Context;
import com.bumptech.glide.Registry;
import com.bumptech.glide.request.ImageRequest;
import com.google.firebase.storage.StorageReference;

import java.io.IOException;
import java.io.InputStream;

public class a_2 implements Registry.ModelLoaderFactory {

    public a_2() {
    }

    @Override
    public InputStream open(Context context, Object model) throws IOException {
        String url = model instanceof StorageReference ? ((StorageReference) model).getUrl() : String.valueOf(model);
        return ImageRequest.openUrl(context, url);
    }
}
