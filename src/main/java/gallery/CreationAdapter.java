/*
 * Shows a list of file paths as RecyclerView rows, each with the file name, an image loaded by
 * Glide and a delete button. Binding attaches a ShareClickListener to the image and a
 * DeleteClickListener to the button, and both reach back into this adapter for its activity,
 * context, path list and views. The delete flow writes pendingDeleteIndex and pendingUris here,
 * edits paths directly, and swaps emptyView and recyclerView visibility when the list runs out.
 * The screen width is read once in the constructor and sizes every row's image.
 */
package gallery;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrono.slideshowmaker.videomaker.R;

import java.util.ArrayList;
import java.util.List;

public class CreationAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public Context context;
    /**
     * Static, so every adapter shares it. It stays at -200 until a confirmed delete stores a row
     * index, and nothing here resets it.
     */
    public static int pendingDeleteIndex = -200;
    public List<Uri> pendingUris;
    public ArrayList<String> paths = new ArrayList();
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;
    public final int screenWidth;

    public CreationAdapter(Activity activity, ArrayList<String> paths, Context context, RecyclerView recyclerView, LinearLayout emptyView) {
        this.context = context;
        this.activity = activity;
        // The caller's list object is kept rather than copied, so removals by the delete flow also
        // change the caller's list.
        this.paths = paths;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final CreationHolder holder = (CreationHolder) viewHolder;
        String path = this.paths.get(position);
        // Shows only the text after the last slash: "/x/y/clip.mp4" gives "clip.mp4". With no
        // slash, lastIndexOf returns -1 and the whole path is shown.
        holder.title.setText(path.substring(path.lastIndexOf("/") + 1));
        holder.title.setSelected(true);
        Glide.with(this.context).load(path).into(holder.image);
        // Both listeners capture position at bind time, so rows must be rebound after removals to
        // act on the right item.
        holder.image.setOnClickListener(new ShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationHolder(LayoutInflater.from(this.context).inflate(R.layout.grid_mycreation_gridadpater, parent, false));
    }

    // asks the user to confirm deleting the given media URIs (Android 11 and above)
    public void requestDeleteUris(Context context, List<Uri> uris) {
        // Below Android 11 nothing is requested. The context must be an Activity or the cast
        // throws, and the user's answer returns to that activity under request code 1231.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(context.getContentResolver(), uris);
            try {
                ((Activity) context).startIntentSenderForResult(pendingIntent.getIntentSender(), 1231, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public class CreationHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView image;
        public TextView title;

        public CreationHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.myImage);
            this.deleteButton = view.findViewById(R.id.delete);
            this.title = view.findViewById(R.id.textview);
            try {
                // Height is the screen width over 1.8, truncated: a 1080-pixel screen gives
                // 600-pixel images.
                this.image.getLayoutParams().height = (int) (CreationAdapter.this.screenWidth / 1.8d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
