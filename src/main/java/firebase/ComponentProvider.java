/*
 * Supplies a DataCollectionConfigStorage on demand: each get call builds a new one from the stored
 * Context, the FirebaseApp's persistence key and the Publisher fetched from that same app, so
 * nothing is cached between calls.
 */
package firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class ComponentProvider implements Provider {
    public final FirebaseApp firebaseApp;
    public final Context context;

    @Override
    public final Object get() {
        FirebaseApp firebaseApp = this.firebaseApp;
        Context context = this.context;
        return new DataCollectionConfigStorage(context, firebaseApp.getPersistenceKey(), firebaseApp.get(Publisher.class));
    }

    public ComponentProvider(FirebaseApp firebaseApp, Context context) {
        this.firebaseApp = firebaseApp;
        this.context = context;
    }

}
