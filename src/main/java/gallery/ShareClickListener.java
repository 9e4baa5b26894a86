package gallery;

import android.content.Intent;
import android.view.View;

import com.galrono.slideshowmaker.videomaker.activity.ShareActivity;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

public class ShareClickListener implements View.OnClickListener {

    public final CreationAdapter adapter;
    public final int position;

    public ShareClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    } 

    @Override
    public void onClick(View view) {
        // position was fixed at bind time and indexes AdConfig.videoPaths, the list the adapter
        // shows; the static selection is set before the activity starts.
        AdConfig.savedVideoPath = AdConfig.videoPaths.get(position);
        Intent intent = new Intent(adapter.context, ShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(intent);
    }

}
